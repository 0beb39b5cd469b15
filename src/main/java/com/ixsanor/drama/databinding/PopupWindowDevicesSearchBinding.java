/*
 * Binding for the device-search popup: the constructor finds the device list, search button and
 * fault text by id. Unlike the row bindings, inflate takes no parent and never attaches, so the
 * root's layout_ attributes are not resolved against any container.
 */
package com.ixsanor.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class PopupWindowDevicesSearchBinding extends PlainBinding {
    public final RecyclerView rvDevices;
    public final TextView btSearch;
    public final TextView ivFault;

    protected PopupWindowDevicesSearchBinding(Object component, View root) {
        super(component, root);
        rvDevices = root.findViewById(R.id.rv_devices);
        btSearch = root.findViewById(R.id.bt_search);
        ivFault = root.findViewById(R.id.iv_fault);
    }

    public static PopupWindowDevicesSearchBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.popup_window_devices_search, null, false);
    }
}
