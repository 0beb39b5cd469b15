/*
 * Trim screen: initView takes the path from the Intent, plays it in the VideoPlayerView and reads
 * the duration to size the range slider. The slider listener updates mStartTime and mEndTime, caps
 * the span and seeks the preview to the start. The confirmed export sends an FFmpeg command built
 * from those two values to VideoExport.run, whose handle onDestroy disposes.
 */
package com.ixsanor.drama.ui.mime.edit.cutting;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityCuttingBinding;
import com.ixsanor.drama.entitys.VideoInfo;
import com.ixsanor.drama.utils.VideoExport;
import com.ixsanor.drama.widget.view.VideoPlayerView;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述:裁剪. Previews the video passed under "videoPath", lets the user choose a part of at most
 * mThumbSelTime seconds with the range slider and exports that part with FFmpeg.
 */
public class CuttingActivity extends WrapperBaseActivity<ActivityCuttingBinding, BasePresenter>
        implements VideoPlayerView.MediaCallback {

    /**
     * The chosen part in seconds.
     */
    public float mStartTime = 0;
    /**
     * initView sets it to the shorter of the video length and mThumbSelTime.
     */
    public float mEndTime;
    /**
     * Longest part that can be chosen, in seconds.
     */
    public int mThumbSelTime = 30;
    /**
     * Milliseconds, as the metadata gives it; divided by 1000f wherever seconds are needed.
     */
    public int mVideoDuration;
    private String mVideoPath;
    /**
     * Kept so onDestroy can dispose an export that is still running.
     */
    private VideoExport myRxFFmpegSubscriber;
    /**
     * False until the first onResume, so playback restarts only on returning after a pause, not at
     * first start.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_cutting);
    }

    @Override
    public void initView() {
        initToolBar("裁剪");
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        getToolBar().setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBlack333));
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_export);

        mVideoPath = getIntent().getStringExtra("videoPath");
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(mVideoPath);
        binding.localVideoView.setVideoPath(videoList);
        binding.localVideoView.setIMediaCallback(this);

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(mContext, Uri.parse(mVideoPath));
        // The duration comes back as a millisecond string; if the retriever gives null, parseInt
        // throws NumberFormatException.
        mVideoDuration = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // Example: 12 500 ms gives min(12.5, 30) = 12.5; 90 000 ms gives 30.
        mEndTime = Math.min(mVideoDuration / 1000f, mThumbSelTime);
        // Set before setValues, because slider values must lie between valueFrom and valueTo.
        binding.rangeSlider.setValueTo(mVideoDuration / 1000f);
        binding.rangeSlider.setValues(mStartTime, mEndTime);
        showSelection();
    }

    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
        // A part longer than mThumbSelTime pulls the other thumb along.
        binding.rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            // RangeSlider keeps its values sorted, so index 0 is the start and index 1 the end.
            List<Float> values = slider.getValues();
            mStartTime = values.get(0);
            mEndTime = values.get(1);
            // Compared in rounded hundredths so float noise does not trip the cap: a 30.004 s span
            // gives 3000 and passes, while 30.01 s gives 3001 and is clamped.
            if (Math.round((mEndTime - mStartTime) * 100) > mThumbSelTime * 100) {
                // The dragged thumb stays and the other follows: the end dragged to 40 with the
                // start at 5 gives 10 to 40.
                if (slider.getActiveThumbIndex() == 0) {
                    slider.setValues(mStartTime, mStartTime + mThumbSelTime);
                } else {
                    slider.setValues(mEndTime - mThumbSelTime, mEndTime);
                }
                // setValues calls this listener again with the clamped pair, and that pass updates
                // the label and seeks, so this one stops.
                return;
            }
            showSelection();
            // Seek takes milliseconds: 12.5 s becomes 12500.
            binding.localVideoView.seekTo((int) (mStartTime * 1000));
        });
    }

    private void showSelection() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        binding.tvShootTip.setText(String.format(Locale.US, "已选 %.1f - %.1f 秒 (共 %.1f 秒)",
                mStartTime, mEndTime, mVideoDuration / 1000f));
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_right) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定导出", new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    runFFmpegRxJava();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    private void runFFmpegRxJava() {
        String targetFile = VideoExport.newTargetFile(mContext);
        // The part is re-encoded, so it starts and ends where chosen rather than on key frames.
        String[] fFmpegCommand = {"ffmpeg", "-y", "-ss", String.format(Locale.US, "%.3f", mStartTime),
                "-t", String.format(Locale.US, "%.3f", mEndTime - mStartTime), "-i", mVideoPath,
                "-preset", "superfast", targetFile};
        // -t gets the part's length, not its end: choosing 5 to 35 s gives -ss 5.000 -t 30.000.
        myRxFFmpegSubscriber = VideoExport.run(this, fFmpegCommand, targetFile);
    }

    @Override
    public void onVideoPrepare() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoChanged(VideoInfo info) {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion restarts from the chosen start rather than from 0, so the preview loops over
        // the selection.
        binding.localVideoView.seekTo((int) (mStartTime * 1000));
        binding.localVideoView.playVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.localVideoView.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            binding.localVideoView.playVideo();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        super.onDestroy();
        binding.localVideoView.releaseVideo();
    }
}
