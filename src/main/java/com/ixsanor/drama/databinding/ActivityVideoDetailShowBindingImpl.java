/*
 * Concrete video detail binding that adds nothing and passes both arguments up.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVideoDetailShowBindingImpl extends ActivityVideoDetailShowBinding {
    public ActivityVideoDetailShowBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
