/*
 * Binds the fourth main tab's container and sets one click listener on nine views that have no
 * fields of their own.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.cdjqg.hj.R;

public abstract class FraMainFourBinding extends PlainBinding {
    public final FrameLayout container;

    protected FraMainFourBinding(Object component, View root) {
        super(component, root);
        container = root.findViewById(R.id.container);
    }

    /**
     * Each id is looked up under the root on every call. A missing id gives null and the call then
     * throws NullPointerException, so the layout must hold all nine ids.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        int[] ids = {R.id.xcbf, R.id.zxzz, R.id.xcdr, R.id.psdr, R.id.ljbf, R.id.spbs, R.id.spjj, R.id.sppj, R.id.spjj1};
        for (int id : ids) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
