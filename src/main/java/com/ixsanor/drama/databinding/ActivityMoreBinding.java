/*
 * Binds the more screen's single list view, found by id under the root at construction and kept in
 * a final field.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityMoreBinding extends PlainBinding {
    public final RecyclerView ry;

    protected ActivityMoreBinding(Object component, View root) {
        super(component, root);
        ry = root.findViewById(R.id.ry);
    }
}
