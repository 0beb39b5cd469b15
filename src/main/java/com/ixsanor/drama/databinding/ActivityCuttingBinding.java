/*
 * Gives the cutting screen its video player, range slider and tip text, each found by id under the
 * root once in the constructor.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import com.cdjqg.hj.R;
import com.google.android.material.slider.RangeSlider;
import com.ixsanor.drama.widget.view.VideoPlayerView;

public abstract class ActivityCuttingBinding extends PlainBinding {
    public final VideoPlayerView localVideoView;
    public final RangeSlider rangeSlider;
    public final TextView tvShootTip;

    protected ActivityCuttingBinding(Object component, View root) {
        super(component, root);
        localVideoView = root.findViewById(R.id.local_video_view);
        // RangeSlider holds a list of values rather than one, so it can show two thumbs at once.
        rangeSlider = root.findViewById(R.id.range_slider);
        tvShootTip = root.findViewById(R.id.tv_shoot_tip);
    }
}
