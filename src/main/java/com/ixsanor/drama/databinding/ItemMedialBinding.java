/*
 * Media-row binding whose constructor finds the cover, name and selection-mark views by id, while
 * inflate builds the row from R.layout.item_medial through DataBindingUtil. FileRecycleAdapter
 * inflates one per row, and ItemMedialBindingImpl fills the views from its fileEntity and
 * isSelected variables.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;

public abstract class ItemMedialBinding extends PlainBinding {
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvSelected;

    protected ItemMedialBinding(Object component, View root) {
        super(component, root);
        ivCover = root.findViewById(R.id.iv_cover);
        tvName = root.findViewById(R.id.tv_name);
        tvSelected = root.findViewById(R.id.tv_selected);
    }

    public static ItemMedialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_medial, root, attachToRoot);
    }
}
