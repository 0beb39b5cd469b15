/*
 * Concrete send binding that forwards the component and root view to ActivitySendBinding
 * unchanged.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySendBindingImpl extends ActivitySendBinding {
    public ActivitySendBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
