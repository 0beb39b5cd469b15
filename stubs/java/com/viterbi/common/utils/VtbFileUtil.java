// Stand-in for the maker's base library (com.viterbi.common): named folders in the app's own
// storage and saving a bitmap there as JPEG.
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VtbFileUtil {
    /** The folder (created if needed) in the app's external files, or its internal files. */
    public static String getBaseFilePath(Context context, String folder) {
        File dir = context.getExternalFilesDir(folder);
        if (dir == null) {
            dir = new File(context.getFilesDir(), folder);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes bitmap as JPEG to getBaseFilePath(context, folder)/name and returns its path, or null
     * when it can't. With notifyGallery the media scanner is told about the file.
     */
    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folder, String name, boolean notifyGallery) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getBaseFilePath(context, folder), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        if (notifyGallery) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        return file.getAbsolutePath();
    }
}
