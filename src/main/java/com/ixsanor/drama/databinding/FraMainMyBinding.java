/*
 * Binds the my tab's cache text and its switch, and sets one click listener on six row views that
 * have no fields.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cdjqg.hj.R;

public abstract class FraMainMyBinding extends PlainBinding {
    public final TextView tvCache;
    public final SwitchCompat stGxh;

    protected FraMainMyBinding(Object component, View root) {
        super(component, root);
        tvCache = root.findViewById(R.id.tv_cache);
        stGxh = root.findViewById(R.id.st_gxh);
    }

    /**
     * Passing null removes the listener from all six rows. If the layout lacks any of these ids,
     * findViewById returns null and the loop throws before the later rows are set.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        int[] ids = {R.id.ll_yinsi_setting, R.id.ll_mine_about_us, R.id.ll_mine_clear, R.id.ll_mine_message, R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi};
        for (int id : ids) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
