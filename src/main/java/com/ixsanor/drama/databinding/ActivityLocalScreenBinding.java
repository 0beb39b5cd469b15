/*
 * Gives the local-screen activity its list, its hint text and its no-data image and text, each
 * found once under the root. It also offers a listener setter that attaches the listener to no
 * view.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityLocalScreenBinding extends PlainBinding {
    /**
     * Each of these fields is null when its id is missing from the inflated layout, because
     * findViewById returns null in that case.
     */
    public final RecyclerView rvLocal;
    public final TextView tvHint;
    public final ImageView ivNodata;
    public final TextView tvNodata;

    protected ActivityLocalScreenBinding(Object component, View root) {
        super(component, root);
        rvLocal = root.findViewById(R.id.rv_local);
        tvHint = root.findViewById(R.id.tv_hint);
        ivNodata = root.findViewById(R.id.iv_nodata);
        tvNodata = root.findViewById(R.id.tv_nodata);
    }

    /** The screen's onClickCallback switches on no id, so no view takes the listener. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
