/*
 * Concrete photo-album binding that adds no members and hands the component and root view up.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPhotoAlbumBindingImpl extends ActivityPhotoAlbumBinding {
    public ActivityPhotoAlbumBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
