/*
 * Binding with no view fields, only the root; inflate builds it from R.layout.item_hanju_html
 * through DataBindingUtil and attaches it to root only when attachToRoot is true.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;

public abstract class ItemHanjuHtmlBinding extends PlainBinding {
    protected ItemHanjuHtmlBinding(Object component, View root) {
        super(component, root);
    }

    public static ItemHanjuHtmlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hanju_html, root, attachToRoot);
    }
}
