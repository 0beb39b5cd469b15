/*
 * Holds the search screen's input field, its result list and the tvCancle text view, each found by
 * id under the root in the constructor. The binding itself reads no text.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivitySearchBinding extends PlainBinding {
    public final EditText etSearch;
    public final RecyclerView ry;
    public final TextView tvCancle;

    protected ActivitySearchBinding(Object component, View root) {
        super(component, root);
        etSearch = root.findViewById(R.id.et_search);
        ry = root.findViewById(R.id.ry);
        tvCancle = root.findViewById(R.id.tv_cancle);
    }
}
