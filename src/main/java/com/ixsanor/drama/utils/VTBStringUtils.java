package com.ixsanor.drama.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.cdjqg.hj.R;

import java.util.Locale;

public class VTBStringUtils {

    /** The text of a bundled asset, empty when it cannot be read. */
    public static String getJson(Context context, String fileName) {
        return ResourceUtils.readAssets2String(fileName, "UTF-8");
    }

    /** The text shown when the app asks for a permission. */
    public static String getPersmissionsPrompt(Context context) {
        return "「" + context.getString(R.string.app_name) + "」需要这些权限才能使用该功能,如已拒绝,请在系统设置中开启";
    }

    /** Hides the soft keyboard of the activity the context belongs to. */
    public static void closeSoftKeyboard(Context context) {
        if (context instanceof Activity) {
            KeyboardUtils.hideSoftInput((Activity) context);
        }
    }

    /** Tells the media store about the file, so galleries list it. */
    public static void insert(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String millisecondsConvertToHMS(int milliseconds) {
        int s = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Length of a local video in milliseconds, 0 when it cannot be read. */
    public static int getLocalVideoDuration(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(path));
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /** A frame of the video at path (isVideo), else the picture at path; null when unreadable. */
    public static Bitmap getBitmap(Context context, String path, boolean isVideo) {
        if (!isVideo) {
            return BitmapFactory.decodeFile(path);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(path));
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
