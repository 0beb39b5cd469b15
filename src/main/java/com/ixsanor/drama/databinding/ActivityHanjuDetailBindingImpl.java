/*
 * Concrete hanju detail binding that adds no members and forwards the component and root to its
 * base.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHanjuDetailBindingImpl extends ActivityHanjuDetailBinding {
    public ActivityHanjuDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
