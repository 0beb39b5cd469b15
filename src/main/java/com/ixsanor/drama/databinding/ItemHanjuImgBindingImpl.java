/*
 * Concrete ItemHanjuImgBinding; it only forwards the component and root view to its parent.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHanjuImgBindingImpl extends ItemHanjuImgBinding {
    public ItemHanjuImgBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
