/*
 * Row binding for device entries: the constructor finds tv_device_name once, and inflate builds
 * the row from R.layout.item_devices through DataBindingUtil, attaching it to root only when
 * attachToRoot is true.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;

public abstract class ItemDevicesBinding extends PlainBinding {
    public final TextView tvDeviceName;

    protected ItemDevicesBinding(Object component, View root) {
        super(component, root);
        tvDeviceName = root.findViewById(R.id.tv_device_name);
    }

    public static ItemDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_devices, root, attachToRoot);
    }
}
