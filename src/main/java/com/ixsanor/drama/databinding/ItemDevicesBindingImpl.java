/*
 * Concrete device-row binding whose setVariable accepts only BR.device: it casts the value to c_2,
 * writes m().d() into tvDeviceName at once, and returns false for any other id.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixsanor.drama.BR;

import e.b.a.g.t.c_2;

public class ItemDevicesBindingImpl extends ItemDevicesBinding {
    public ItemDevicesBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    /** device: its name shows in the row. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.device) {
            return false;
        }
        // A value of another type throws ClassCastException here, and a null value throws
        // NullPointerException.
        tvDeviceName.setText(((c_2<?, ?, ?>) value).m().d());
        return true;
    }
}
