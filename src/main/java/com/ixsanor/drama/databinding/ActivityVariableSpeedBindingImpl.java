/*
 * Concrete variable-speed binding that only hands its component and root view to
 * ActivityVariableSpeedBinding.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVariableSpeedBindingImpl extends ActivityVariableSpeedBinding {
    public ActivityVariableSpeedBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
