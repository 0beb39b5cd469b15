/*
 * Devices arrive one by one through onDeviceAdded and are drawn by DeviceViewHolder via the
 * BR.device variable. The constructor adapts the base click listener, so a tap becomes a
 * DeviceSelectListener call.
 */
package com.ixsanor.drama.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dlna.cast.dmc.OnDeviceRegistryListener;
import com.ixsanor.drama.BR;
import com.ixsanor.drama.databinding.ItemDevicesBinding;

import e.b.a.g.t.c_2;

/**
 * The cast devices found so far, one row each; kept current by the cast library while registered
 * as its device listener. A tapped row is handed to the DeviceSelectListener.
 */
public class DeviceRecycleAdapter extends BaseRecyclerAdapter<c_2<?, ?, ?>> implements OnDeviceRegistryListener {

    public DeviceRecycleAdapter(Context context, DeviceSelectListener listener) {
        super(context);
        // Every tap passes register as true.
        setOnItemClickListener((view, position, device) -> listener.onItemSelected(device, true));
    }

    @Override
    public void onDeviceAdded(c_2<?, ?, ?> device) {
        // contains uses the device's equals, so a device reported twice keeps one row.
        if (!mData.contains(device)) {
            mData.add(device);
            // Announces only the appended row: a third device is inserted at index 2.
            notifyItemInserted(mData.size() - 1);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(ItemDevicesBinding.inflate(mLayoutInflater, parent, false));
    }

    static class DeviceViewHolder extends BaseViewHolder<ItemDevicesBinding> {
        DeviceViewHolder(ItemDevicesBinding binding) {
            super(binding);
        }

        @Override
        public void initData(Object object) {
            // Leaves the text to ItemDevicesBindingImpl.setVariable, which writes it at once.
            getViewDataBinding().setVariable(BR.device, object);
        }
    }

    public interface DeviceSelectListener {
        void onItemSelected(c_2<?, ?, ?> device, boolean register);
    }
}
