/*
 * Grid-cell binding that finds iv_img and tv_title once at construction, while inflate builds the
 * cell from R.layout.item_hanju through DataBindingUtil. It takes no variables, so HanJuAdapter's
 * holder writes both views directly.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;

public abstract class ItemHanjuBinding extends PlainBinding {
    public final ImageView ivImg;
    public final TextView tvTitle;

    protected ItemHanjuBinding(Object component, View root) {
        super(component, root);
        ivImg = root.findViewById(R.id.iv_img);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static ItemHanjuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hanju, root, attachToRoot);
    }
}
