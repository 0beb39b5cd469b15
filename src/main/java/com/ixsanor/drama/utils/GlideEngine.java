/*
 * Hands image loading for the EasyPhotos picker to Glide, which loads each path straight into the
 * given view with Glide's defaults.
 */
package com.ixsanor.drama.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/** Loads the picker's thumbnails through Glide. */
public class GlideEngine implements ImageEngine {
    @Override
    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
