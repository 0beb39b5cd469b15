/*
 * Concrete ItemHanjuBinding with no variables, so setVariable keeps PlainBinding's false.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHanjuBindingImpl extends ItemHanjuBinding {
    public ItemHanjuBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
