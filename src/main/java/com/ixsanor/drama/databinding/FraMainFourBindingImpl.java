/*
 * Concrete binding for the fourth tab that only forwards the component and root view to its base.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FraMainFourBindingImpl extends FraMainFourBinding {
    public FraMainFourBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
