/*
 * Gives the play screen its back image and the VideoView from the xyz.doikki player library, both
 * found by id under the root once.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.ImageView;

import com.cdjqg.hj.R;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityPlayBinding extends PlainBinding {
    public final ImageView ivBack;
    public final VideoView player;

    protected ActivityPlayBinding(Object component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        player = root.findViewById(R.id.player);
    }
}
