package com.ixsanor.drama.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    /** Decodes the picture at path, scaled down by powers of two until it fits width x height. */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        return com.blankj.utilcode.util.ImageUtils.getBitmap(path, width, height);
    }
}
