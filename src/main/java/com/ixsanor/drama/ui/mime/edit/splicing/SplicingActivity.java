/*
 * Previews two chosen video files and joins them into one MP4. initView reads the paths from the
 * intent and reads the first file's rotation, size and duration to size the preview. It also shows
 * each file's thumbnail and duration. The player view reports prepare, start and pause through the
 * MediaCallback methods, which post to mHandler so isPlaying changes on the main thread. Export
 * asks for confirmation, then mergeVideo runs three FFmpeg commands on an io thread and passes the
 * result path back to the main thread; on success the file is saved to the album and the screen
 * closes.
 */
package com.ixsanor.drama.ui.mime.edit.splicing;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivitySplicingBinding;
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

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player view delivers its events here only after initView has registered this activity with
 * setIMediaCallback.
 */
public class SplicingActivity extends WrapperBaseActivity<ActivitySplicingBinding, BasePresenter> implements VideoPlayerView.MediaCallback {
    private String TAG = SplicingActivity.class.getSimpleName();
    /**
     * Holds the paths in intent order. initView and mergeVideo read only indexes 0 and 1, so the
     * array must hold at least two entries; any further entries are ignored.
     */
    private List<String> mVideoPath;
    /**
     * Set to 90 by initSetParam for a width-greater-than-height file tagged "90", and for every
     * rotation case that no other branch matches.
     */
    private int mInitRotation;
    private ProgressDialog mProgressDialog;

    /**
     * Set in onDestroy; it is the only condition that ends the loop in update.
     */
    private volatile boolean isDestroy;
    /**
     * Message codes handled by mHandler. The callbacks post PREPARE, START and PAUSE, update posts
     * UPDATE, and CUT_FINISH closes the screen.
     */
    static final int VIDEO_PREPARE = 0;
    static final int VIDEO_START = 1;
    static final int VIDEO_UPDATE = 2;
    static final int VIDEO_PAUSE = 3;
    static final int VIDEO_CUT_FINISH = 4;
    /**
     * Measured in seconds. initThumbs sets it to the first file's length, capped at 30.
     */
    public int mThumbSelTime = 30;                     //选择视频长度
    public String mVideoRotation;                       //视频翻转角度
    public int mVideoWidth;                             //视频宽度
    public int mVideoHeight;                            //视频高度
    public int mVideoDuration;                          //视频时长
    public float mStartTime = 0;                        //视频起点
    /**
     * Whole seconds, because initThumbs computes it with integer division before storing it in the
     * float.
     */
    public float mEndTime;
    private volatile boolean isPlaying = false;
    private boolean resumed;
    /**
     * Values from System.nanoTime(): openProgressDialog sets startTime and showDialog sets
     * endTime, and the gap between them is the elapsed time shown.
     */
    private long startTime;
    private long endTime;
    public static abstract class FfmpegTaskSubscriber extends RxFFmpegSubscriber {
    }
    private FfmpegTaskSubscriber myRxFFmpegSubscriber;
    private Disposable mergeDisposable;

    private final ExecutorService updateExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs on the main thread, so the flag changes posted from the player callbacks and from the
     * update thread are applied there one after another.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO_PREPARE:
                    // Every prepare message queues update on the one executor, so one loop runs.
                    updateExecutor.execute(update);
                    break;
                case VIDEO_START:
                    isPlaying = true;
                    break;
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
    private boolean isLocalPortrait = false;
    private String mTargetFile;
    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
        binding.llPlayVideo.setOnClickListener(this);
        binding.ivExchange.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initToolBar("拼接");
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        getToolBar().setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorBlack333));
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_export);

        // The extra must be present, because Arrays.asList on a null array throws. The resulting
        // list is fixed-size.
        mVideoPath= Arrays.asList(getIntent().getStringArrayExtra("VideoFilePath"));

        binding.localVideoView.setVideoPath(mVideoPath);
        binding.localVideoView.setIMediaCallback(this);
        binding.bigiconPlay.setImageResource(R.drawable.bigicon_timeout_small);
        // initThumbs must run before initSetParam, because initSetParam reads the rotation, width
        // and height that initThumbs stores.
        initThumbs();
        initSetParam();
        // These durations are passed to millisecondsConvertToHMS for the two labels, and the
        // bitmaps fill the two preview slots; setImage places them according to isExchanged.
        timeOne = VTBStringUtils.getLocalVideoDuration(mContext,mVideoPath.get(0));
        timeTwo = VTBStringUtils.getLocalVideoDuration(mContext,mVideoPath.get(1));
        bitmapOne = VTBStringUtils.getBitmap(mContext,mVideoPath.get(0),true);
        bitmapTwo = VTBStringUtils.getBitmap(mContext,mVideoPath.get(1),true);
        setImage();
    }
    private int timeOne = 0;
    private int timeTwo = 0;
    private Bitmap bitmapOne;
    private Bitmap bitmapTwo;

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_play_video:
                // isPlaying is also changed by the VIDEO_START and VIDEO_PAUSE messages and by
                // onCompletion, so this toggle works from whatever state those last left.
                if (isPlaying) {
                    binding.localVideoView.pauseVideo();
                } else {
                    binding.localVideoView.playVideo();
                }
                isPlaying = !isPlaying;
                if (isPlaying) {
                    binding.bigiconPlay.setImageResource(R.drawable.bigicon_timeout_small);
                } else {
                    binding.bigiconPlay.setImageResource(R.drawable.camera_play);
                }
                break;
            case R.id.iv_title_right:
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定导出", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        exportVideo();
                    }
                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.iv_exchange:
                // Swaps which thumbnail and duration appear in each slot, and the order in which
                // exportVideo joins the two files.
                isExchanged = !isExchanged;
                setImage();
                break;
            default:
                break;
        }
    }
    /**
     * Starts true, so slot one first shows the first path's thumbnail and duration.
     */
    private boolean isExchanged = true;
    private void setImage(){
        if (isExchanged) {
            binding.tvTimeOne.setText("时长 "+ VTBStringUtils.millisecondsConvertToHMS(timeOne));
            binding.tvTimeTwo.setText("时长 "+ VTBStringUtils.millisecondsConvertToHMS(timeTwo));
            binding.ivOne.setImageBitmap(bitmapOne);
            binding.ivTwo.setImageBitmap(bitmapTwo);
        } else {
            binding.tvTimeOne.setText("时长 "+VTBStringUtils.millisecondsConvertToHMS(timeTwo));
            binding.tvTimeTwo.setText("时长 "+VTBStringUtils.millisecondsConvertToHMS(timeOne));
            binding.ivOne.setImageBitmap(bitmapTwo);
            binding.ivTwo.setImageBitmap(bitmapOne);
        }
    }
    /*
     * 导出文件
     * */
    private void exportVideo() {
        // The folder that receives the output file and the two temporary .ts files.
        String targetFilePath = VtbFileUtil.getBaseFilePath(mContext, "dearxy");
        //如果不存在文件夹，则创建文件夹
        File file = new File(targetFilePath);
        if(!file.exists()){
            file.mkdirs();
        }
        // The output name is the value of VTBTimeUtils.currentDateParserLong() with an .mp4
        // suffix. mergeVideo gets the directory with a trailing separator so it can append the
        // temporary file names directly.
        mTargetFile = targetFilePath+ File.separator+ VTBTimeUtils.currentDateParserLong()+".mp4";
        mergeVideo(isExchanged ? mVideoPath : Arrays.asList(mVideoPath.get(1), mVideoPath.get(0)),targetFilePath+File.separator,mTargetFile);

    }
    private void initThumbs() {
        // Only the first path is inspected; its metadata drives the layout and the time fields for
        // the whole screen.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(mContext, Uri.parse(mVideoPath.get(0)));
            mVideoRotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            mVideoWidth =Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)) ;
            mVideoHeight =Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Integer.parseInt throws if the duration, width or height key returns no number.
            mVideoDuration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            VTBStringUtils.release(mediaMetadataRetriever);
        }
        // For example, 45000 ms gives 45 s, which is over 30, so mThumbSelTime is 30; 12500 ms
        // gives 12.
        if(mVideoDuration/1000 > 30){
            mThumbSelTime = 30;
        }else{
            mThumbSelTime = mVideoDuration/1000;
        }
        // For example, (45000+100)/1000 is 45, and 12950 ms gives 13050/1000, which is 13. The
        // extra 100 ms rounds up only when the remainder is at least 900 ms.
        mEndTime = (mVideoDuration+100)/1000;
        int limitTime = 0;
        final int MAX_VIDEO_LIMIT_TIME = 30000;
        final int MAX_VIDEO_TIME_OFFSET = 100;
        // The window is 29900 ≤ duration < 30300 ms, which uses a tenth of the duration (30000
        // gives 3000). Any other duration uses duration/3000 with the multiplication done first,
        // so 60000 gives 20.
        if((mVideoDuration >= MAX_VIDEO_LIMIT_TIME - MAX_VIDEO_TIME_OFFSET) && (mVideoDuration < MAX_VIDEO_LIMIT_TIME + MAX_VIDEO_TIME_OFFSET*3)){
            limitTime = mVideoDuration/10;
        }else{
            limitTime = mVideoDuration*1000/3000000;
        }
    }
    /*
     * 初始化视频角度
     * */
    private void initSetParam() {
        // A landscape file tagged "0" or "180" keeps the layout as it is. A landscape file tagged
        // "90" and a portrait file tagged "0" switch to the portrait size. Every other
        // combination, such as "270", also switches and sets mInitRotation to 90.
        if(mVideoRotation.equals("0")&&mVideoWidth>mVideoHeight){
            Log.e(TAG, "initSetParam: " );
        }else if(mVideoRotation.equals("90")&&mVideoWidth>mVideoHeight){
            mInitRotation = 90;
            isLocalPortrait = true;
            setPortraitParam();
        }else if(mVideoRotation.equals("0")&&mVideoWidth<mVideoHeight){
            setPortraitParam();
        }else if(mVideoRotation.equals("180")&&mVideoWidth>mVideoHeight){
            Log.e(TAG, "initSetParam: ");
        }else{
            mInitRotation = 90;
            setPortraitParam();
        }
    }

    /*
     * 竖屏
     * */
    @NonNull
    private void setPortraitParam() {
        ViewGroup.LayoutParams lp = binding.localVideoView.getLayoutParams();
        // Fixed pixel values in a 9:16 ratio, applied to the preview regardless of screen density.
        lp.width = 630;
        lp.height =1120;
        binding.localVideoView.setLayoutParams(lp);
        binding.localVideoView.requestLayout();
    }

    /*
     * 横屏
     * */
    @NonNull
    private void setLandScapeParam() {
        ViewGroup.LayoutParams lp = binding.localVideoView.getLayoutParams();
        // The same two numbers as setPortraitParam, swapped for a 16:9 box.
        lp.width = 1120;
        lp.height =630;
        binding.localVideoView.setLayoutParams(lp);
        binding.localVideoView.requestLayout();
    }

    private Runnable update = new Runnable() {
        @Override
        public void run() {
            // Polls every 200 ms whether or not video is playing, and posts VIDEO_UPDATE only
            // while isPlaying is true.
            while (!isDestroy) {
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
    public void onCompletion(MediaPlayer mp) {
        VtbLogUtil.e("-------------","onCompletion");
        // Resets the control to the play icon, so the next tap on ll_play_video calls playVideo.
        binding.bigiconPlay.setImageResource(R.drawable.camera_play);
        isPlaying = false;
    }

    @Override
    public void onVideoPrepare() {
        mHandler.sendEmptyMessage(VIDEO_PREPARE);
    }

    @Override
    public void onVideoStart() {
        mHandler.sendEmptyMessage(VIDEO_START);
    }

    @Override
    public void onVideoPause() {
        mHandler.sendEmptyMessage(VIDEO_PAUSE);
    }

    @Override
    public void onVideoChanged(VideoInfo info) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_splicing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after creation skips playVideo. Later ones resume the playback that
        // onPause stopped.
        if (resumed) binding.localVideoView.playVideo();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.localVideoView.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        // The FFmpeg subscriber and the export are disposed before the base teardown.
        if (myRxFFmpegSubscriber!=null){
            myRxFFmpegSubscriber.dispose();
        }
        if (mergeDisposable != null) {
            mergeDisposable.dispose();
        }
        super.onDestroy();
        // Drops queued messages, so a pending VIDEO_CUT_FINISH or a flag change is not handled
        // after destruction. isDestroy then ends the update loop.
        mHandler.removeCallbacksAndMessages(null);
        isDestroy = true;
        updateExecutor.shutdownNow();
        binding.localVideoView.releaseVideo();
        System.gc();
    }

    /*
     * 遮罩层
     * */
    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(mContext);
    }

    /*
     * 进度条
     * */
    private void setProgressDialog(int progressText,long progressTime) {
        // Caps the shown progress at 99, so the bar does not read complete before the dialog is
        // cancelled.
        if (progressText >= 100) {
            progressText = 99;
        }
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progressText);
            // progressTime is divided by one million, so 2,500,000 is shown as 2.5.
            mProgressDialog.setMessage("已处理" + progressTime / 1E06 + "秒");
        }
    }

    /*
     * 取消进度条
     * */
    private void cancelProgressDialog(String filePath) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(filePath)) {
            return;
        }
    }

    /*
     * 显示对话框
     * */
    private void showDialog(String outPutFileDir) {
        endTime = System.nanoTime();
        // Dividing the nanosecond gap by 1000 gives microseconds for convertUsToTime; for example,
        // 3,000,000,000 ns becomes 3,000,000.
        Utils.showDialog(mContext, outPutFileDir,Utils.convertUsToTime((endTime-startTime)/1000,false));
    }

    public void mergeVideo(List<String> inputPaths,String tempOutputDir,String outputFile) {
        // The loading dialog is hidden in accept for both outcomes, and accept runs only when the
        // emitter passes a value.
        showLoadingDialog();
        mergeDisposable = Observable.create(new ObservableOnSubscribe<String>(){
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    String inputPath1 = inputPaths.get(0);
                    String inputPath2 = inputPaths.get(1);
                    // Fixed names, so a second export into the same folder reuses and overwrites
                    // these two intermediate files.
                    String tempOutputFile1 = tempOutputDir + "input1.ts";
                    String tempOutputFile2 = tempOutputDir + "input2.ts";
                    // 将两个视频转为 mpegts 格式
                    String[] command1 = {"ffmpeg", "-i", inputPath1, "-c", "copy", "-bsf:v", "h264_mp4toannexb", "-f", "mpegts", tempOutputFile1};
                    String[] command2 = {"ffmpeg", "-i", inputPath2, "-c", "copy", "-bsf:v", "h264_mp4toannexb", "-f", "mpegts", tempOutputFile2};

                    // 拼接视频
                    String[] concatCommand = {"ffmpeg", "-i", "concat:" + tempOutputFile1 + "|" + tempOutputFile2, "-c", "copy", "-bsf:a", "aac_adtstoasc", "-movflags", "+faststart", outputFile};

                    // Each path is one argument, spaces and all. The leading "ffmpeg" word takes
                    // the usual program-name slot.
                    RxFFmpegInvoke.getInstance().runCommand(command1, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            VtbLogUtil.e("-------------","command1 onFinish");
                        }
                        @Override
                        public void onProgress(int progress, long progressTime) {
                            VtbLogUtil.e("-------------","command1 onProgress"+progress);
                        }
                        @Override
                        public void onCancel() {
                            VtbLogUtil.e("-------------","command1 onCancel");
                        }

                        @Override
                        public void onError(String message) {
                            VtbLogUtil.e("-------------","command1 onError"+message);
                            // The join needs both .ts files, so a failed conversion ends the
                            // export with the failure value below.
                            throw new IllegalStateException("command1 onError" + message);
                        }
                    });
                    RxFFmpegInvoke.getInstance().runCommand(command2, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            VtbLogUtil.e("-------------","command2 onFinish");
                        }
                        @Override
                        public void onProgress(int progress, long progressTime) {
                            VtbLogUtil.e("-------------","command2 onProgress"+progress);
                        }
                        @Override
                        public void onCancel() {
                            VtbLogUtil.e("-------------","command2 onCancel");
                        }

                        @Override
                        public void onError(String message) {
                            VtbLogUtil.e("-------------","command2 onError"+message);
                            // The join needs both .ts files, so a failed conversion ends the
                            // export with the failure value below.
                            throw new IllegalStateException("command2 onError" + message);
                        }
                    });
                    // This command reads the two .ts files, so it runs only after both conversions
                    // have written them.
                    RxFFmpegInvoke.getInstance().runCommand(concatCommand, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            VtbLogUtil.e("-------------","command3 onFinish");
                            // The intermediate files are deleted only after the join succeeds.
                            new File(tempOutputFile1).delete();
                            new File(tempOutputFile2).delete();
                            // A non-empty path is the success value that accept checks.
                            emitter.onNext(outputFile);
                        }
                        @Override
                        public void onProgress(int progress, long progressTime) {
                            VtbLogUtil.e("-------------","command3 onProgress"+progress);

                        }
                        @Override
                        public void onCancel() {
                            VtbLogUtil.e("-------------","command3 onCancel");
                        }
                        // An empty string is the failure value; accept tests for it with
                        // StringUtils.isEmpty.
                        @Override
                        public void onError(String message) {
                            VtbLogUtil.e("-------------","command3 onError"+message);
                            // 拼接失败时通知界面，避免加载框一直显示
                            emitter.onNext("");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or running the commands, including a list with
                    // fewer than two paths or a failed conversion, is reported through the same
                    // empty-string failure value.
                    emitter.onNext("");
                }
        }}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();
                        // On success the output is saved to the album and passed to
                        // VTBStringUtils.insert, and then the screen closes. On failure only a
                        // toast is shown and the screen stays open.
                        if(!StringUtils.isEmpty(s)){
                            ToastUtils.showShort("拼接成功");
                            FileUtil.saveVideoToAlbum(mContext,s);
                            VTBStringUtils.insert(mContext,s);
                            finish();
                        }else{
                            ToastUtils.showShort("视频拼接失败,请检查视频格式是否为MP4,AVI,MOV,3GP,MKV等常用格式");
                        }
                    }
                });
    }
}
