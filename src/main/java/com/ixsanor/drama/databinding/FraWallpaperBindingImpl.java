/*
 * Concrete wallpaper binding that passes its component and root view up to FraWallpaperBinding.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FraWallpaperBindingImpl extends FraWallpaperBinding {
    public FraWallpaperBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
