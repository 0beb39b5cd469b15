package com.ixsanor.drama.utils;

import android.content.Context;
import android.graphics.Bitmap;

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
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteDirectory(f.getPath());
                else f.delete();
            }
        }
        dir.delete();
        return !dir.exists();
    }

    /** Copies the video into the shared Movies folder and tells the media store, so the gallery shows it. */
    public static void saveVideoToAlbum(Context context, String path) {
        File album = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES);
        album.mkdirs();
        File copy = new File(album, new File(path).getName());
        try (java.io.InputStream in = new java.io.FileInputStream(path);
             java.io.OutputStream out = new java.io.FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (java.io.IOException e) {
            return;
        }
        VTBStringUtils.insert(context, copy.getPath());
    }
}
