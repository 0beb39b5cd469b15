/*
 * Concrete FragmentFiveMainBinding that adds nothing; it forwards the component and root view to
 * its parent constructor.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentFiveMainBindingImpl extends FragmentFiveMainBinding {
    public FragmentFiveMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
