/*
 * Holds the photo-play screen's back and content images, the add and start text views and a list,
 * each looked up by id under the root in the constructor.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityPhotoPlayBinding extends PlainBinding {
    public final ImageView ivBack;
    public final ImageView ivContent;
    /**
     * The field is typed as TextView, so if layout_add is any other view type, this assignment
     * throws ClassCastException.
     */
    public final TextView layoutAdd;
    public final RecyclerView ry;
    public final TextView tvStart;

    protected ActivityPhotoPlayBinding(Object component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        ivContent = root.findViewById(R.id.iv_content);
        layoutAdd = root.findViewById(R.id.layout_add);
        ry = root.findViewById(R.id.ry);
        tvStart = root.findViewById(R.id.tv_start);
    }
}
