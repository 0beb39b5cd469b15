/*
 * Gives the send screen its address input and its send and progress text views, each resolved once
 * by id from the root view and kept in a final field.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cdjqg.hj.R;

public abstract class ActivitySendBinding extends PlainBinding {
    public final EditText etAddress;
    public final TextView tvSend;
    public final TextView tvProgress;

    protected ActivitySendBinding(Object component, View root) {
        super(component, root);
        etAddress = root.findViewById(R.id.et_address);
        tvSend = root.findViewById(R.id.tv_send);
        tvProgress = root.findViewById(R.id.tv_progress);
    }
}
