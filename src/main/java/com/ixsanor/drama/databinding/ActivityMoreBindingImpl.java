/*
 * Concrete binding for the more screen that only passes its two arguments to the base class.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMoreBindingImpl extends ActivityMoreBinding {
    public ActivityMoreBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
