/*
 * VideoPlayerView keeps the path list and the current index, and open builds a fresh MediaPlayer
 * for each file after releasing the one before it. The prepared flag is false from each open until
 * onPrepared, so the duration, pause, seek and speed calls do nothing in that gap. The Surface
 * from the texture listener is attached to the player whenever both exist, whichever of the two
 * comes first. The chosen speed outlives each player and is applied again to every newly prepared
 * file.
 */
package com.ixsanor.drama.widget.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.ixsanor.drama.entitys.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of local video files one after another on a MediaPlayer drawn into this view. Each
 * file starts playing once prepared; after the last one the callback's onCompletion runs, and a
 * later playVideo starts the list again from its first file.
 */
public class VideoPlayerView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * The callback must be set before a file is prepared, because onPrepared, playVideo,
     * pauseVideo, setSpeed and onCompletion call it without checking for null.
     */
    public interface MediaCallback {
        void onVideoPrepare();

        void onVideoStart();

        void onVideoChanged(VideoInfo info);

        void onVideoPause();

        void onCompletion(MediaPlayer mp);
    }

    private List<String> paths = new ArrayList<>();
    private int index;
    private MediaPlayer player;
    /**
     * prepared holds from onPrepared until the next release. completed is set only after the last
     * file ends, and it makes the next playVideo restart the list.
     */
    private boolean prepared, completed;
    private Surface surface;
    /**
     * Wanted playback speed, where 1 is normal; it is kept across files.
     */
    private float speed = 1f;
    private MediaCallback callback;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * The list is kept as given and its first file is opened at once, so an empty list makes
     * paths.get(0) throw.
     */
    public void setVideoPath(List<String> paths) {
        this.paths = paths;
        open(0);
    }

    public void setIMediaCallback(MediaCallback callback) {
        this.callback = callback;
    }

    /**
     * prepareAsync returns at once and onPrepared runs later. An IOException is only logged, which
     * leaves that file unprepared so the controls ignore it.
     */
    private void open(int i) {
        releaseVideo();
        index = i;
        completed = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        // Without a surface yet, onSurfaceTextureAvailable attaches it to this player later.
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(paths.get(i));
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("VideoPlayerView", "cannot open " + paths.get(i), e);
        }
    }

    /**
     * Duration in milliseconds of the file now playing, 0 before it is prepared.
     */
    public int getVideoDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void playVideo() {
        // With three files, the end of the third sets completed, and playVideo then reopens index
        // 0, which onPrepared starts. A single finished file skips this branch and is started
        // again on the same player.
        if (completed && paths.size() > 1) {
            open(0);
        } else if (prepared && !player.isPlaying()) {
            completed = false;
            player.start();
            callback.onVideoStart();
        }
    }

    public void pauseVideo() {
        if (prepared && player.isPlaying()) {
            player.pause();
            callback.onVideoPause();
        }
    }

    public void releaseVideo() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /**
     * Seeks the file now playing to the given millisecond.
     */
    public void seekTo(int millisecond) {
        if (prepared) {
            player.seekTo(millisecond);
        }
    }

    /**
     * Sets the playback speed; a prepared player plays on at that speed.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        // PlaybackParams needs API 23. Below that, the speed is only stored. A non-zero speed also
        // starts a paused player, so onVideoStart is reported in that case.
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean wasPlaying = player.isPlaying();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!wasPlaying) {
                callback.onVideoStart();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        callback.onVideoPrepare();
        // Setting the speed here starts playback, so the playVideo below finds the player playing
        // and does nothing. At speed 1, that playVideo call starts the file.
        if (speed != 1f) {
            setSpeed(speed);
        }
        playVideo();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With three paths, the end of index 1 opens index 2 and reports VideoInfo(paths[2], 2).
        // Index is already advanced by the time the info is built.
        if (index + 1 < paths.size()) {
            open(index + 1);
            callback.onVideoChanged(new VideoInfo(paths.get(index), index));
        } else {
            completed = true;
            callback.onCompletion(mp);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released. Returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
