/*
 * Gives the photo-album screen its back image, its photo container, the ivEr image and a list,
 * each resolved once by id from the root.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

public abstract class ActivityPhotoAlbumBinding extends PlainBinding {
    public final ImageView ivBack;
    /**
     * The field is typed as ConstraintLayout, so if cl_photo is declared as any other view type,
     * this assignment throws ClassCastException.
     */
    public final ConstraintLayout clPhoto;
    public final ImageView ivEr;
    public final RecyclerView ry;

    protected ActivityPhotoAlbumBinding(Object component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        clPhoto = root.findViewById(R.id.cl_photo);
        ivEr = root.findViewById(R.id.iv_er);
        ry = root.findViewById(R.id.ry);
    }
}
