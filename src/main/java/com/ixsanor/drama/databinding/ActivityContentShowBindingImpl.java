/*
 * Concrete content-show binding that only narrows the component to a DataBindingComponent and
 * hands both arguments up.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityContentShowBindingImpl extends ActivityContentShowBinding {
    public ActivityContentShowBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
