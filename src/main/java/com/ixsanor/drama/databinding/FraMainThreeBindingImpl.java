/*
 * Concrete binding for the third tab that only forwards its DataBindingComponent and root view.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FraMainThreeBindingImpl extends FraMainThreeBinding {
    public FraMainThreeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
