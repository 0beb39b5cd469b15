/*
 * Gives the video detail screen its VideoView, its title and tag text views and the ryAnthology
 * list, each looked up under the root once when the binding is built.
 */
package com.ixsanor.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityVideoDetailShowBinding extends PlainBinding {
    /**
     * This is the same player class that ActivityPlayBinding uses, from the xyz.doikki library.
     */
    public final VideoView player;
    public final TextView tvDetailTitle;
    public final TextView tvDetailTag;
    public final RecyclerView ryAnthology;

    protected ActivityVideoDetailShowBinding(Object component, View root) {
        super(component, root);
        player = root.findViewById(R.id.player);
        tvDetailTitle = root.findViewById(R.id.tv_detail_title);
        tvDetailTag = root.findViewById(R.id.tv_detail_tag);
        ryAnthology = root.findViewById(R.id.ry_anthology);
    }
}
