/*
 * Concrete local-screen binding that only hands its DataBindingComponent and root view to the
 * abstract class.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLocalScreenBindingImpl extends ActivityLocalScreenBinding {
    public ActivityLocalScreenBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
