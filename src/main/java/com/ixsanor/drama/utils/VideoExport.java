package com.ixsanor.drama.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.viterbi.common.utils.VtbFileUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The export of the trim and turn editors, run as VariableSpeedActivity runs its own: FFmpeg under
 * a progress dialog; when it finishes the new video is saved to the album and the screen closes,
 * while a failed or cancelled run only ends the progress.
 */
public class VideoExport extends RxFFmpegSubscriber {
    private final WeakReference<Activity> activityRef;
    private final String targetFile;
    private final ProgressDialog progressDialog;

    private VideoExport(Activity activity, String targetFile) {
        activityRef = new WeakReference<>(activity);
        this.targetFile = targetFile;
        progressDialog = Utils.openProgressDialog(activity);
    }

    /** A new MP4 path in the editors' "dearxy" folder. */
    public static String newTargetFile(Context context) {
        String baseFilePath = VtbFileUtil.getBaseFilePath(context, "dearxy");
        new File(baseFilePath).mkdirs();
        return baseFilePath + File.separator + VTBTimeUtils.currentDateParserLong() + ".mp4";
    }

    /** Runs the command, one argument a word, and returns what dispose() stops. */
    public static VideoExport run(Activity activity, String[] command, String targetFile) {
        VideoExport export = new VideoExport(activity, targetFile);
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(export);
        return export;
    }

    @Override
    public void onFinish() {
        progressDialog.cancel();
        Activity activity = activityRef.get();
        if (activity != null) {
            FileUtil.saveVideoToAlbum(activity, targetFile);
            VTBStringUtils.insert(activity, targetFile);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        progressDialog.cancel();
    }

    @Override
    public void onError(String message) {
        progressDialog.cancel();
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        progressDialog.setProgress(Math.min(progress, 99));
        progressDialog.setMessage("已处理" + progressTime / 1E06 + "秒");
    }
}
