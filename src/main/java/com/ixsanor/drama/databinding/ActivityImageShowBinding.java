/*
 * Exposes the image-show screen's image view and download text, each resolved once from the root
 * view and held in a final field.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdjqg.hj.R;

public abstract class ActivityImageShowBinding extends PlainBinding {
    public final ImageView ivInfo;
    public final TextView tvDownload;

    protected ActivityImageShowBinding(Object component, View root) {
        super(component, root);
        ivInfo = root.findViewById(R.id.iv_info);
        tvDownload = root.findViewById(R.id.tv_download);
    }
}
