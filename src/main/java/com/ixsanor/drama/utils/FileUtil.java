package com.ixsanor.drama.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.viterbi.common.utils.VtbFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        album.mkdirs();
        File copy = new File(album, new File(path).getName());
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        VTBStringUtils.insert(context, copy.getPath());
    }
}
