/*
 * Holds the splicing screen's views: the video player, a large play icon, the images ivOne and
 * ivTwo with the time texts tvTimeOne and tvTimeTwo, the ivExchange text view and the play row.
 * Each is looked up by id under the root once.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cdjqg.hj.R;
import com.ixsanor.drama.widget.view.VideoPlayerView;

public abstract class ActivitySplicingBinding extends PlainBinding {
    public final VideoPlayerView localVideoView;
    public final ImageView bigiconPlay;
    /**
     * ivExchange is typed as TextView, so iv_exchange must be a TextView or one of its subclasses;
     * any other view type throws ClassCastException here.
     */
    public final TextView ivExchange;
    public final ImageView ivOne;
    public final ImageView ivTwo;
    public final LinearLayout llPlayVideo;
    public final TextView tvTimeOne;
    public final TextView tvTimeTwo;

    protected ActivitySplicingBinding(Object component, View root) {
        super(component, root);
        localVideoView = root.findViewById(R.id.local_video_view);
        bigiconPlay = root.findViewById(R.id.bigicon_play);
        ivExchange = root.findViewById(R.id.iv_exchange);
        ivOne = root.findViewById(R.id.iv_one);
        ivTwo = root.findViewById(R.id.iv_two);
        llPlayVideo = root.findViewById(R.id.ll_play_video);
        tvTimeOne = root.findViewById(R.id.tv_time_one);
        tvTimeTwo = root.findViewById(R.id.tv_time_two);
    }
}
