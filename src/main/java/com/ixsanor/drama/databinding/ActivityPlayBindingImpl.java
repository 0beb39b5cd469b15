/*
 * Concrete play binding that passes its component and root view straight to ActivityPlayBinding.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPlayBindingImpl extends ActivityPlayBinding {
    public ActivityPlayBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
