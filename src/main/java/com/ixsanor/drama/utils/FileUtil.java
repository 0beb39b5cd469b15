package com.ixsanor.drama.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.viterbi.common.utils.VtbFileUtil;

import java.io.File;

public class FileUtil {
    /** The app's folder of that name; the same folder VtbFileUtil gives. */
    public static String getBaseFilePath(Context context, String folder) {
        return VtbFileUtil.getBaseFilePath(context, folder);
    }

    /** Saves the bitmap as a JPEG named name in getBaseFilePath(context, folder), as VtbFileUtil does. */
    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folder, String name, boolean notifyGallery) {
        return VtbFileUtil.saveImageToGalleryJPG(context, bitmap, folder, name, notifyGallery);
    }

    /** Deletes the folder with all it holds; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        return FileUtils.delete(path);
    }

    /** Copies the video into the shared Movies folder and tells the media store, so the gallery shows it. */
    public static void saveVideoToAlbum(Context context, String path) {
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), new File(path).getName());
        if (FileUtils.copy(path, copy.getPath())) {
            VTBStringUtils.insert(context, copy.getPath());
        }
    }
}
