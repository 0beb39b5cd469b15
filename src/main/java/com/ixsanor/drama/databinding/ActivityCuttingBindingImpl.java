/*
 * Concrete cutting binding that passes its DataBindingComponent and root view up to
 * ActivityCuttingBinding.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCuttingBindingImpl extends ActivityCuttingBinding {
    public ActivityCuttingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
