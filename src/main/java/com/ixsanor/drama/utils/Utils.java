package com.ixsanor.drama.utils;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Dialogs the video editors show while and after FFmpeg works, and the time text they use.
 */
public class Utils {

    /** Shows a 0–100 progress dialog that the user cannot dismiss and returns it. */
    public static ProgressDialog openProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setMessage("处理中");
        dialog.show();
        return dialog;
    }

    /** Shows the message with the time the work took. */
    public static void showDialog(Context context, String message, String time) {
        new AlertDialog.Builder(context)
                .setMessage(message + "\n耗时 " + time)
                .setPositiveButton("确定", null)
                .show();
    }

    /** Microseconds as "mm:ss" ("h:mm:ss" from an hour on), with ".SSS" milliseconds when withMillis. */
    public static String convertUsToTime(long us, boolean withMillis) {
        long ms = us / 1000, s = ms / 1000;
        String time = s >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
        return withMillis ? time + String.format(Locale.US, ".%03d", ms % 1000) : time;
    }
}
