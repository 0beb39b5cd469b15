/*
 * Holds the wallpaper fragment's single list view, found by id under the root once and kept in a
 * final field.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class FraWallpaperBinding extends PlainBinding {
    public final RecyclerView ryWallpaper;

    protected FraWallpaperBinding(Object component, View root) {
        super(component, root);
        ryWallpaper = root.findViewById(R.id.ry_wallpaper);
    }
}
