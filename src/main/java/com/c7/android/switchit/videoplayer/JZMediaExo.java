/*
 * Connects ExoPlayer to the JiaoZi video view. onSurfaceTextureAvailable saves the first texture
 * in the library's static SAVED_SURFACE and calls prepare. prepare releases any earlier player,
 * builds a new one with a main-looper handler, points it at the view's current URL and starts the
 * buffer poll; later textures are swapped back to the saved one. ExoPlayer state changes become
 * MediaPlayer-style calls on the view, and the prepared and buffering flags make onPrepared fire
 * once per prepare and pair each buffering start with an end. release tears everything down and
 * clears SAVED_SURFACE, so the next available texture prepares again.
 */
package com.c7.android.switchit.videoplayer;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Media interface of the JiaoZi player that plays through ExoPlayer. The player lives on the main
 * looper, so its events reach the Jzvd view on the thread the view expects. Playback starts once
 * the view's texture is available; the view calls start() itself when told the media is prepared.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    /**
     * Interval of the buffer progress poll, which runs for as long as a player exists.
     */
    private static final long BUFFER_UPDATE_MS = 300;

    private SimpleExoPlayer player;
    private boolean prepared;
    private boolean buffering;
    private Surface videoSurface;

    /**
     * Reposts itself every 300 ms and stops once player is null; release also removes it from the
     * handler.
     */
    private final Runnable bufferUpdate = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                jzvd.setBufferProgress(player.getBufferedPercentage());
                handler.postDelayed(this, BUFFER_UPDATE_MS);
            }
        }
    };

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first means a repeated prepare never leaves an earlier player running.
        release();
        handler = new Handler(Looper.getMainLooper());
        prepared = false;
        buffering = false;

        player = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
        player.addListener(this);
        // A looping source repeats its one item indefinitely.
        player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        // This Surface wraps the saved texture and is owned here; release frees it.
        videoSurface = new Surface(SAVED_SURFACE);
        player.setVideoSurface(videoSurface);
        player.prepare();
        // The first poll runs on a later pass of the main loop.
        handler.post(bufferUpdate);
    }

    @Override
    public void start() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void release() {
        // Has no effect when no player exists, so calling it twice or before prepare changes
        // nothing.
        if (player != null) {
            handler.removeCallbacks(bufferUpdate);
            player.removeListener(this);
            player.release();
            player = null;
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            // ExoPlayer has a single volume, so the two channels are averaged: a left of 1.0 and a
            // right of 0.0 give 0.5.
            player.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    // ---- texture of the Jzvd view ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // The view's TextureView gets the saved texture back, so the running player keeps
            // drawing into what is on screen.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view lets go of it, so the
        // saved copy can still be reattached.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // ---- ExoPlayer events, reported to the view as MediaPlayer-style callbacks ----

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // Buffering before the first ready state is the initial load and is not reported.
                if (prepared) {
                    buffering = true;
                    jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                }
                break;
            case Player.STATE_READY:
                if (!prepared) {
                    prepared = true;
                    jzvd.onPrepared();
                } else if (buffering) {
                    buffering = false;
                    jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
                break;
            case Player.STATE_ENDED:
                jzvd.onCompletion();
                break;
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // The width is scaled by the pixel aspect ratio and truncated, so a width of 720 px with a
        // ratio of 1.5 is reported as 1080.
        jzvd.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                        @NonNull Player.PositionInfo newPosition, int reason) {
        // Only seeks are reported; other jumps, such as a loop back to the start, are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public void onPlayerError(@NonNull ExoPlaybackException error) {
        // The view releases this interface on error; that is left until the event has returned.
        handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, error.type));
    }
}
