/*
 * Concrete splicing binding that only passes its two arguments to the abstract class.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplicingBindingImpl extends ActivitySplicingBinding {
    public ActivitySplicingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
