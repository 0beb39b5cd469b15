/*
 * Binds the receive screen's address text and its list of received items, each looked up once from
 * the root when the binding is constructed.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityReceiveBinding extends PlainBinding {
    public final TextView tvAddress;
    public final RecyclerView rvReceived;

    protected ActivityReceiveBinding(Object component, View root) {
        super(component, root);
        tvAddress = root.findViewById(R.id.tv_address);
        rvReceived = root.findViewById(R.id.rv_received);
    }
}
