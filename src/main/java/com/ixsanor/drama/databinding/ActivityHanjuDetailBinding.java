/*
 * Binds the single list view of the hanju detail screen, looked up by id from the root when the
 * binding is built.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityHanjuDetailBinding extends PlainBinding {
    public final RecyclerView recyclerview;

    protected ActivityHanjuDetailBinding(Object component, View root) {
        super(component, root);
        recyclerview = root.findViewById(R.id.recyclerview);
    }
}
