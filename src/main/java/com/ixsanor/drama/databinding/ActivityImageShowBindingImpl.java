/*
 * Concrete image-show binding that only forwards the DataBindingComponent and root view to its
 * base.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityImageShowBindingImpl extends ActivityImageShowBinding {
    public ActivityImageShowBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
