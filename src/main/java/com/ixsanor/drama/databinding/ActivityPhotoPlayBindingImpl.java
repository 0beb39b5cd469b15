/*
 * Concrete photo-play binding that only forwards the DataBindingComponent and root view to its
 * base.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPhotoPlayBindingImpl extends ActivityPhotoPlayBinding {
    public ActivityPhotoPlayBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
