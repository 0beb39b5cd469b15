/*
 * Text-row binding: the constructor finds tv_text once, and inflate builds the row from
 * R.layout.item_hanju_text through DataBindingUtil, attaching it to root only when attachToRoot is
 * true.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;

public abstract class ItemHanjuTextBinding extends PlainBinding {
    public final TextView tvText;

    protected ItemHanjuTextBinding(Object component, View root) {
        super(component, root);
        tvText = root.findViewById(R.id.tv_text);
    }

    public static ItemHanjuTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hanju_text, root, attachToRoot);
    }
}
