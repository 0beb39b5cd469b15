/*
 * Holds the variable-speed screen's video player, its BubbleSeekBar, the delete and ok text views
 * and a tip text, each resolved once by id from the root.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import com.cdjqg.hj.R;
import com.ixsanor.drama.widget.view.VideoPlayerView;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityVariableSpeedBinding extends PlainBinding {
    public final VideoPlayerView localVideoView;
    /**
     * A BubbleSeekBar from the xw.repo library rather than a platform SeekBar, so its listener and
     * value calls follow that library's API.
     */
    public final BubbleSeekBar seekBar;
    public final TextView ivDelete;
    public final TextView ivOk;
    public final TextView tvShootTip;

    protected ActivityVariableSpeedBinding(Object component, View root) {
        super(component, root);
        localVideoView = root.findViewById(R.id.local_video_view);
        seekBar = root.findViewById(R.id.seek_bar);
        ivDelete = root.findViewById(R.id.iv_delete);
        ivOk = root.findViewById(R.id.iv_ok);
        tvShootTip = root.findViewById(R.id.tv_shoot_tip);
    }
}
