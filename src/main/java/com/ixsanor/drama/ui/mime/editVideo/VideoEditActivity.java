package com.ixsanor.drama.ui.mime.editVideo;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cdjqg.hj.R;
import com.ixsanor.drama.entitys.VideoInfo;
import com.ixsanor.drama.utils.FileUtil;
import com.ixsanor.drama.utils.Utils;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.ixsanor.drama.utils.VTBTimeUtils;
import com.ixsanor.drama.widget.view.VideoPlayerView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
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
    private String mTargetFile;
    /**
     * Quarter turns clockwise, 0 to 3.
     */
    private int mTurns;
    private ProgressDialog mProgressDialog;
    private ExportSubscriber myRxFFmpegSubscriber;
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
                float scale = mTurns % 2 == 1 ? (float) localVideoView.getHeight() / localVideoView.getWidth() : 1f;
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
        openProgressDialog();
        String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, "dearxy");
        File file = new File(baseFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mTargetFile = baseFilePath + File.separator + VTBTimeUtils.currentDateParserLong() + ".mp4";
        // transpose=1 turns the picture a quarter turn clockwise; "null" passes it unchanged.
        String filter = "null";
        for (int i = 0; i < mTurns; i++) {
            filter = i == 0 ? "transpose=1" : filter + ",transpose=1";
        }
        String fFmpegCommand = String.format("ffmpeg -y -i %s -vf %s -preset superfast %s", mVideoPath, filter, mTargetFile);
        myRxFFmpegSubscriber = new ExportSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(fFmpegCommand.split(" "))
                .subscribe(myRxFFmpegSubscriber);
    }

    public static class ExportSubscriber extends RxFFmpegSubscriber {
        private WeakReference<VideoEditActivity> activityRef;

        public ExportSubscriber(VideoEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            VideoEditActivity activity = activityRef.get();
            if (activity != null) {
                activity.cancelProgressDialog();
                FileUtil.saveVideoToAlbum(activity.mContext, activity.mTargetFile);
                VTBStringUtils.insert(activity.mContext, activity.mTargetFile);
                activity.finish();
            }
        }

        @Override
        public void onCancel() {
            VideoEditActivity activity = activityRef.get();
            if (activity != null) {
                activity.cancelProgressDialog();
            }
        }

        @Override
        public void onError(String message) {
            VideoEditActivity activity = activityRef.get();
            if (activity != null) {
                activity.cancelProgressDialog();
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            VideoEditActivity activity = activityRef.get();
            if (activity != null) {
                activity.setProgressDialog(progress, progressTime);
            }
        }
    }

    private void openProgressDialog() {
        mProgressDialog = Utils.openProgressDialog(mContext);
    }

    private void setProgressDialog(int progress, long progressTime) {
        if (progress >= 100) {
            progress = 99;
        }
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            mProgressDialog.setMessage("已处理" + progressTime / 1E06 + "秒");
        }
    }

    private void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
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
        localVideoView.e(0);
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
        if (resumed) {
            localVideoView.playVideo();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        super.onDestroy();
        localVideoView.releaseVideo();
    }
}
