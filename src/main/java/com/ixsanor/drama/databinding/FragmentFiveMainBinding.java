/*
 * Binds the fifth main fragment's connect text and sets one click listener on ten views, including
 * that same connect text.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import com.cdjqg.hj.R;

public abstract class FragmentFiveMainBinding extends PlainBinding {
    public final TextView tvConnect;

    protected FragmentFiveMainBinding(Object component, View root) {
        super(component, root);
        tvConnect = root.findViewById(R.id.tv_connect);
    }

    /**
     * tv_connect is both a field and an entry in this list, so the listener reaches it too. Any id
     * absent from the layout makes findViewById return null, and the call then throws.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        int[] ids = {R.id.layout_audio, R.id.tv_audio_tp, R.id.layout_image, R.id.tv_image_tp, R.id.layout_recption,
                R.id.layout_send_file, R.id.layout_video, R.id.tv_video_tag, R.id.tv_name_hint, R.id.tv_connect};
        for (int id : ids) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
