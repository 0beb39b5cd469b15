/*
 * Binds the second main tab's more text view and its two lists, ryHot and ryVideo, each looked up
 * once from the root in the constructor.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class FraMainTwoBinding extends PlainBinding {
    public final TextView tvMore;
    public final RecyclerView ryHot;
    public final RecyclerView ryVideo;

    protected FraMainTwoBinding(Object component, View root) {
        super(component, root);
        tvMore = root.findViewById(R.id.tv_more);
        ryHot = root.findViewById(R.id.ry_hot);
        ryVideo = root.findViewById(R.id.ry_video);
    }
}
