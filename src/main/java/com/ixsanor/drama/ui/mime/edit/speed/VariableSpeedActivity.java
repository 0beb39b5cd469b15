/*
 * Lets the user pick a playback speed for one video passed in the intent and export a re-timed
 * copy with FFmpeg. initView reads the path, loads it into the player, reads rotation, size and
 * duration with MediaMetadataRetriever and sizes the player box from them. The seek bar's float
 * value is forwarded to the player and, on export, turned into a setpts video filter and an atempo
 * audio chain. Player callbacks become Handler messages that keep isPlaying current for a
 * background polling loop. An ExportSubscriber drives the progress dialog, saves the result and
 * closes the screen.
 */
package com.ixsanor.drama.ui.mime.edit.speed;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityVariableSpeedBinding;
import com.ixsanor.drama.entitys.VideoInfo;
import com.ixsanor.drama.utils.FileUtil;
import com.ixsanor.drama.utils.Utils;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.ixsanor.drama.utils.VTBTimeUtils;
import com.ixsanor.drama.widget.view.VideoPlayerView;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.xw.repo.BubbleSeekBar;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述:倍速
 */
public class VariableSpeedActivity extends WrapperBaseActivity<ActivityVariableSpeedBinding, BasePresenter>
        implements VideoPlayerView.MediaCallback {

    private static final String TAG = VariableSpeedActivity.class.getSimpleName();

    public float mEndTime;
    /**
     * Clip selection length in seconds, capped at 30 by initThumbs; the initializer only holds
     * until that runs.
     */
    public int mThumbSelTime =30;
    /**
     * Nanosecond timestamps from System.nanoTime; startTime is taken when the progress dialog
     * opens.
     */
    private long startTime, endTime;
    private ProgressDialog mProgressDialog;
    /**
     * Kept so onDestroy can dispose the running export.
     */
    private ExportSubscriber myRxFFmpegSubscriber;

    public int mVideoWidth;

    public float mStartTime = 0;
    public int mVideoDuration;
    private String mVideoPath;
    /**
     * Output path, built anew for each export; the subscriber reads it back once FFmpeg finishes.
     */
    private String mTargetFile;
    /**
     * Raw rotation metadata string, which initSetParam compares as text against "0", "90" and
     * "180".
     */
    public String mVideoRotation;

    public int mVideoHeight;
    private boolean isLocalPortrait = false;
    private volatile boolean isPlaying = false;
    /**
     * Message codes for mHandler; the player callbacks send them so that the field changes happen
     * on the handler's thread.
     */
    static final int VIDEO_PREPARE = 0;

    static final int VIDEO_START = 1;

    static final int VIDEO_UPDATE = 2;

    static final int VIDEO_PAUSE = 3;

    static final int VIDEO_CUT_FINISH = 4;

    private int mInitRotation;
    /**
     * False until the first onResume completes, so the player's playVideo is only called on resumes
     * after the first.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_variable_speed);
    }

    /**
     * Order matters: the path must be read before the player and initThumbs use it, and initThumbs
     * must fill rotation and size before initSetParam reads them.
     */
    @Override
    public void initView() {
        initToolBar("变速");
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        getToolBar().setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBlack333));
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_export);

        mVideoPath = getIntent().getStringExtra("VideoFilePath");

        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(mVideoPath);
        binding.localVideoView.setVideoPath(videoList);
        binding.localVideoView.setIMediaCallback(this);
        initThumbs();
        initSetParam();
    }

    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
        binding.ivDelete.setOnClickListener(this);
        binding.ivOk.setOnClickListener(this);
        binding.seekBar.getConfigBuilder()
                .d(0.5f)
                .c(4f)
                .e(1f)
                .b()
                .g(10)
                .f(ContextCompat.getColor(mContext, R.color.colorOrangeFB7))
                .h()
                .i().a();

        // Only callback b acts: it passes the seek bar's float value to the player's setSpeed, and
        // the export later reads the same value back with getProgressFloat.
        binding.seekBar.setOnProgressChangedListener(new BubbleSeekBar.k() {
            @Override
            public void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                VtbLogUtil.e("---------------",progressFloat+"getProgressOnActionUp");
                binding.localVideoView.setSpeed(progressFloat);

            }

            @Override
            public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        // The toolbar's right image and iv_ok open the same confirm dialog, which leads to
        // runFFmpegRxJava; iv_delete asks for confirmation before finishing.
        switch (view.getId()) {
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
            case R.id.iv_ok:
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
            case R.id.iv_delete:
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定退出", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;

        }
    }

    private final ExecutorService updateExecutor = Executors.newSingleThreadExecutor();
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity, and every case runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO_PREPARE:
                    // Every prepare message queues the polling loop on the one executor, so one
                    // loop runs.
                    updateExecutor.execute(update);
                    break;

                case VIDEO_START:
                    isPlaying = true;
                    binding.tvShootTip.setText("视频总时长 " +
                            VTBStringUtils.millisecondsConvertToHMS(binding.localVideoView.getVideoDuration()));
                    break;

                // Ticks from the polling loop arrive here but change nothing.
                case VIDEO_UPDATE:
                    break;

                case VIDEO_PAUSE:
                    isPlaying = false;
                    break;

                case VIDEO_CUT_FINISH:
                    finish();
                    break;
            }
        }
    };

    // Posts an update tick every 200 ms while playing, until the activity is destroyed
    private Runnable update = new Runnable() {
        @Override
        public void run() {
            // The loop sleeps 200 ms whether paused or playing, so a destroy is noticed within
            // about one sleep; an interrupt is only printed and the loop carries on.
            while (true) {
                if (isDestroy) {
                    break;
                }
                if (!isPlaying) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                mHandler.sendEmptyMessage(VIDEO_UPDATE);

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onVideoPrepare() {
        mHandler.sendEmptyMessage(VIDEO_PREPARE);
    }

    @Override
    public void onVideoStart() {
        mHandler.sendEmptyMessage(VIDEO_START);
    }

    @Override
    public void onVideoChanged(VideoInfo videoInfo) {

    }

    @Override
    public void onVideoPause() {
        mHandler.sendEmptyMessage(VIDEO_PAUSE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        binding.localVideoView.seekTo(0);
        binding.localVideoView.playVideo();
    }

    private volatile boolean isDestroy;

    @Override
    protected void onDestroy() {
        // Disposed first, so a running export stops delivering callbacks to an activity that is
        // going away.
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // Ends the polling loop on its next check, at most about 200 ms later.
        isDestroy = true;
        updateExecutor.shutdownNow();
        binding.localVideoView.releaseVideo();
        System.gc();
    }

    private void runFFmpegRxJava() {
        // Worked case: 4.0 gives setpts=0.25*PTS and the audio chain atempo=2.0,atempo=2.0. 0.5
        // gives setpts=2.0*PTS and a single atempo=0.5, because the lower test is strict.
        float progressFloat = binding.seekBar.getProgressFloat();
        // An exact 1.0 means the speed is unchanged, so a toast is shown and no dialog or export
        // starts.
        if (progressFloat == 1f) {
            ToastUtils.showShort("当前倍速没有改变,无需保存");
            return;
        }

        openProgressDialog();
        // Output goes under a subfolder of the app's base path, and the folder is created on first
        // use.
        String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, "dearxy");
        File file = new File(baseFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mTargetFile = baseFilePath + File.separator + VTBTimeUtils.currentDateParserLong() + ".mp4";
        String tempo = "atempo=" + progressFloat;

        // atempo only accepts factors between 0.5 and 2.0, so chain two filters outside that range
        if (progressFloat < 0.5f) {
            // Example: 0.25 becomes atempo=0.5 then atempo=0.5, since 0.25 / 0.5 = 0.5; in each
            // branch the product of the two factors equals the chosen speed.
            tempo = "atempo=0.5,atempo=" + progressFloat / 0.5f;
        } else if (progressFloat > 2.0f) {
            tempo = "atempo=2.0,atempo=" + progressFloat / 2.0f;
        }

        // Video timestamps are scaled by 1 / speed, so 2x halves them, while audio goes through
        // the tempo chain. Each path is one argument, spaces and all.
        String[] command = {"ffmpeg", "-y", "-i", mVideoPath, "-filter_complex",
                "[0:v]setpts=" + 1 / progressFloat + "*PTS[v];[0:a]" + tempo + "[a]",
                "-map", "[v]", "-map", "[a]", "-preset", "superfast", mTargetFile};
        // Each export replaces this reference with a new subscriber, so onDestroy disposes only
        // the latest one.
        myRxFFmpegSubscriber = new ExportSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * Static, with a weak reference, so the running FFmpeg job does not hold the activity; every
     * callback does nothing once the activity has been collected.
     */
    public static class ExportSubscriber extends RxFFmpegSubscriber {
        private WeakReference<VariableSpeedActivity> activityRef;

        public ExportSubscriber(VariableSpeedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                activity.cancelProgressDialog("处理成功");
                FileUtil.saveVideoToAlbum(activity.mContext, activity.mTargetFile);
                VTBStringUtils.insert(activity.mContext, activity.mTargetFile);
                activity.finish();
            }
        }

        @Override
        public void onCancel() {
            VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            VtbLogUtil.e("-----------------",progress+"");
            VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                activity.setProgressDialog(progress, progressTime);
            }
        }


    }

    private void setProgressDialog(int progress, long progressTime) {
        // Capped at 99, so the bar never reads complete until onFinish closes the dialog.
        if (progress >= 100) {
            progress = 99;
        }
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            mProgressDialog.setMessage("已处理" + progressTime / 1E06 + "秒");
        }
    }

    private void cancelProgressDialog(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(mContext);
    }

    private void showDialog(String string) {
        endTime = System.nanoTime();
        Utils.showDialog(mContext, string, Utils.convertUsToTime((endTime - startTime) / 1000, false));
    }

    /**
     * Reads metadata once and then releases the retriever; each parseInt needs its key to be
     * present, since a missing value comes back null and parseInt then throws NumberFormatException.
     */
    private void initThumbs() {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(mContext, Uri.parse(mVideoPath));
            mVideoRotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            mVideoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            mVideoDuration = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            VTBStringUtils.release(metadataRetriever);
        }
        // Example: a 45000 ms video gives 45 > 30, so 30; a 12000 ms video gives 12.
        if (mVideoDuration / 1000 > 30) {
            mThumbSelTime = 30;
        } else {
            mThumbSelTime = mVideoDuration / 1000;
        }

        // Integer division happens before the float store: 12950 ms gives 13050 / 1000 = 13, so
        // the added 100 ms rounds up durations within 100 ms of the next second.
        mEndTime = (mVideoDuration + 100) / 1000;
        int framCount = 0;
        if (mVideoDuration >= 29900 && mVideoDuration < 30300) {
            framCount = mVideoDuration / 10;
        } else {
            framCount = mVideoDuration * 1000 / 3000000;
        }
    }

    /**
     * Fixed 16:9 box in pixels; setPortraitParam is the same with width and height swapped.
     */
    private void setLandScapeParam() {
        ViewGroup.LayoutParams layoutParams =
                binding.localVideoView.getLayoutParams();
        layoutParams.width = 1120;
        layoutParams.height = 630;
        binding.localVideoView.setLayoutParams(layoutParams);
        binding.localVideoView.requestLayout();
    }

    private void setPortraitParam() {
        ViewGroup.LayoutParams layoutParams =
                binding.localVideoView.getLayoutParams();
        layoutParams.width = 630;
        layoutParams.height = 1120;
        binding.localVideoView.setLayoutParams(layoutParams);
        binding.localVideoView.requestLayout();
    }

    /**
     * Checks run in order and the first match wins. Rotation 0 or 180 with width > height keeps
     * the current layout, and 90 with width > height also marks isLocalPortrait. 0 with width <
     * height goes portrait, and any other combination, including 90 with a taller frame, sets
     * mInitRotation to 90 and goes portrait.
     */
    private void initSetParam() {
        // mVideoRotation must be non-null here, since equals is called on it.
        if (mVideoRotation.equals("0") && mVideoWidth > mVideoHeight) {
            Log.e(TAG, "initSetParam: ");
            return;
        }
        if (mVideoRotation.equals("90") && mVideoWidth > mVideoHeight) {
            mInitRotation = 90;
            isLocalPortrait = true;
            setPortraitParam();
            return;
        }

        if (mVideoRotation.equals("0") && mVideoWidth < mVideoHeight) {
            setPortraitParam();
            return;
        }
        if (mVideoRotation.equals("180") && mVideoWidth > mVideoHeight) {
            Log.e(TAG, "initSetParam: ");
            return;
        }
        mInitRotation = 90;
        setPortraitParam();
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
}
