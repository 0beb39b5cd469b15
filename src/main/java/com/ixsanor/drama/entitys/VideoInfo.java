package com.ixsanor.drama.entitys;

/**
 * The file that VideoPlayerView moves on to, handed to onVideoChanged: its path and its place in
 * the player's list.
 */
public class VideoInfo {
    public final String path;
    public final int index;

    public VideoInfo(String path, int index) {
        this.path = path;
        this.index = index;
    }
}
