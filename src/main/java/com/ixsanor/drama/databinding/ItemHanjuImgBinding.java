/*
 * Image-row binding: the constructor finds iv_img once, and inflate builds the row from
 * R.layout.item_hanju_img through DataBindingUtil, attaching it to root only when attachToRoot is
 * true.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;

public abstract class ItemHanjuImgBinding extends PlainBinding {
    public final ImageView ivImg;

    protected ItemHanjuImgBinding(Object component, View root) {
        super(component, root);
        ivImg = root.findViewById(R.id.iv_img);
    }

    public static ItemHanjuImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hanju_img, root, attachToRoot);
    }
}
