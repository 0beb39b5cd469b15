/*
 * Binds the transfer-select screen's file list and send text view, both looked up by id from the
 * root once while the binding is constructed.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityTransferSelectBinding extends PlainBinding {
    public final RecyclerView rvFiles;
    public final TextView tvSend;

    protected ActivityTransferSelectBinding(Object component, View root) {
        super(component, root);
        rvFiles = root.findViewById(R.id.rv_files);
        tvSend = root.findViewById(R.id.tv_send);
    }
}
