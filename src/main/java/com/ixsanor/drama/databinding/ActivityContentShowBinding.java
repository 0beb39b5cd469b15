/*
 * Holds the content-show screen's title text view and list, each looked up once from the given
 * root at construction; a field stays null if the layout lacks its id.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityContentShowBinding extends PlainBinding {
    public final TextView tvContentItle;
    public final RecyclerView ry;

    protected ActivityContentShowBinding(Object component, View root) {
        super(component, root);
        tvContentItle = root.findViewById(R.id.tv_content_itle);
        ry = root.findViewById(R.id.ry);
    }
}
