/*
 * Concrete receive binding that adds nothing and forwards both constructor arguments up.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityReceiveBindingImpl extends ActivityReceiveBinding {
    public ActivityReceiveBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
