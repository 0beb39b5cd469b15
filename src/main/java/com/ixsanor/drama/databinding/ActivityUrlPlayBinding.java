/*
 * Gives the URL-play screen its start button, its address input and its back image, each found by
 * id under the root in the constructor and held in a final field.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cdjqg.hj.R;

public abstract class ActivityUrlPlayBinding extends PlainBinding {
    public final Button btnStart;
    public final EditText etUrl;
    public final ImageView ivBack;

    protected ActivityUrlPlayBinding(Object component, View root) {
        super(component, root);
        btnStart = root.findViewById(R.id.btn_start);
        etUrl = root.findViewById(R.id.et_url);
        ivBack = root.findViewById(R.id.iv_back);
    }
}
