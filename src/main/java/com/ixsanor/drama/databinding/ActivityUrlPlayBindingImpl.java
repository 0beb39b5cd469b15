/*
 * Concrete URL-play binding that forwards the DataBindingComponent and root view to its base.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityUrlPlayBindingImpl extends ActivityUrlPlayBinding {
    public ActivityUrlPlayBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
