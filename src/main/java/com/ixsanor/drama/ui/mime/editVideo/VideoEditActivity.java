/*
 * Plays one video on a loop and lets the user turn it in quarter turns before exporting. initView
 * passes the path from the intent to the player and registers this screen for its callbacks.
 * onClickCallback keeps mTurns and the on-screen rotation in step, and runFFmpegRxJava turns
 * mTurns into an FFmpeg filter. The export handle is stored so onDestroy can dispose it, and the
 * lifecycle methods pause, resume and release the player.
 */
package com.ixsanor.drama.ui.mime.editVideo;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cdjqg.hj.R;
import com.ixsanor.drama.entitys.VideoInfo;
import com.ixsanor.drama.utils.VideoExport;
import com.ixsanor.drama.widget.view.VideoPlayerView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.util.ArrayList;

/**
 * 描述:视频编辑. Previews the video passed under "VideoFilePath"; each tap on tv_rotate turns the
 * picture a quarter turn clockwise, and the export writes a copy turned that far with FFmpeg. Its
 * layout is not data-bound, so the views are found by id.
 */
public class VideoEditActivity extends BaseActivity<ViewDataBinding, BasePresenter>
        implements VideoPlayerView.MediaCallback {

    private VideoPlayerView localVideoView;
    private String mVideoPath;
    /**
     * Quarter turns clockwise, 0 to 3.
     */
    private int mTurns;
    private VideoExport myRxFFmpegSubscriber;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        initView();
        bindEvent();
    }

    @Override
    public void initView() {
        localVideoView = findViewById(R.id.local_video_view);
        mVideoPath = getIntent().getStringExtra("VideoFilePath");
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(mVideoPath);
        localVideoView.setVideoPath(videoList);
        localVideoView.setIMediaCallback(this);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.tv_rotate).setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rotate:
                // The preview turns too, scaled so that a quarter-turned picture fits its box.
                mTurns = (mTurns + 1) % 4;
                // Odd turns lay the picture on its side, so it is shrunk by height over width. A
                // 1080 by 608 view gets 608/1080 ≈ 0.56, which makes its turned width about 608 so
                // it fits the box. Even turns keep scale 1.
                float scale = mTurns % 2 == 1 ? (float) localVideoView.getHeight() / localVideoView.getWidth() : 1f;
                // setRotation takes degrees, so mTurns 0 to 3 gives 0, 90, 180 or 270.
                localVideoView.setRotation(90 * mTurns);
                localVideoView.setScaleX(scale);
                localVideoView.setScaleY(scale);
                break;
            case R.id.iv_title_right:
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定导出", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        runFFmpegRxJava();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    private void runFFmpegRxJava() {
        String targetFile = VideoExport.newTargetFile(mContext);
        // transpose=1 turns the picture a quarter turn clockwise; "null" passes it unchanged.
        String filter = "null";
        // One transpose per turn: mTurns 0 leaves "null", 2 gives "transpose=1,transpose=1" (a
        // half turn), and 3 chains three.
        for (int i = 0; i < mTurns; i++) {
            filter = i == 0 ? "transpose=1" : filter + ",transpose=1";
        }
        // -y lets FFmpeg overwrite targetFile, and -preset superfast trades file size for encoding
        // speed.
        String[] fFmpegCommand = {"ffmpeg", "-y", "-i", mVideoPath, "-vf", filter, "-preset", "superfast", targetFile};
        // Keeping the returned handle lets onDestroy dispose it if the screen closes during an
        // export.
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
        // Seeking back and playing again on completion makes the preview loop.
        localVideoView.seekTo(0);
        localVideoView.playVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        localVideoView.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume comes right after onCreate and does not start playback; later ones
        // restart what onPause paused.
        if (resumed) {
            localVideoView.playVideo();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        // Null until the user has confirmed an export.
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        super.onDestroy();
        localVideoView.releaseVideo();
    }
}
