/*
 * Drives a MediaPlayer through its own STOPPED, PREPARING, PLAYING and PAUSED states: play creates
 * a player and prepares it asynchronously, the prepared callback applies any waiting seek and
 * starts playback, and pause, resume, seekTo and stop act according to the current state. While
 * playing, a Runnable on the main Handler reports the position and duration in milliseconds every
 * 500 ms until the state changes. Playback end, errors and release all return the player to
 * STOPPED.
 */
package com.solvilix.biz.exam.training.common.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solvilix.tools.media.MediaSource;

import java.io.IOException;

/**
 * Plays one exam recording at a time on the platform's media player and reports its state and,
 * while it plays, its progress every half second to one PlayerListener.
 */
public class ExamAudioPlayer {

    private static final String TAG = "ExamAudioPlayer";
    private static final long PROGRESS_INTERVAL = 500;

    public interface PlayerListener {
        void onPrepared(MediaSource mediaSource);

        void onStart();

        void onPause();

        void onComplete();

        void onProgress(long currentPos, long totalDuration);
    }

    private enum State { STOPPED, PREPARING, PLAYING, PAUSED }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerListener listener;
    private MediaSource current;
    private State state = State.STOPPED;
    /**
     * Holds a seek asked for before a player is ready; -1 means none. release does not clear it,
     * so a seek asked for while stopped is applied to the next source played.
     */
    private int pendingSeek = -1;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The state check ends the loop; pause, completion and release also remove pending
            // runs.
            if (state != State.PLAYING) {
                return;
            }
            if (listener != null) {
                listener.onProgress(player.getCurrentPosition(), player.getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public ExamAudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Plays the source from its start; the source already playing or paused just goes on.
     */
    public void play(final MediaSource source) {
        // The same source object, compared by reference, is not reloaded: a paused one resumes,
        // and one still preparing starts by itself when ready, since resume acts only in PAUSED.
        if (source == current && (state == State.PLAYING || state == State.PAUSED || state == State.PREPARING)) {
            resume();
            return;
        }
        // Any earlier player is released first, so only one is alive at a time.
        release();
        current = source;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPrepared(source);
                }
                // The waiting seek is applied before start, so playback begins at that position.
                if (pendingSeek >= 0) {
                    mp.seekTo(pendingSeek);
                    pendingSeek = -1;
                }
                start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player is kept until the next play or stop releases it; playing the
                // same source again then builds a new player, because the state is STOPPED.
                state = State.STOPPED;
                handler.removeCallbacks(progress);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "playback error " + what + "/" + extra + " for " + source.getUrl());
                stop();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener, and the listener hears nothing of the error.
                return true;
            }
        });
        try {
            player.setDataSource(context, android.net.Uri.parse(source.getUrl()));
            state = State.PREPARING;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A failed setup is only logged and released, and no listener method is called.
            Log.w(TAG, "cannot play " + source.getUrl(), e);
            release();
        }
    }

    private void start() {
        player.start();
        state = State.PLAYING;
        if (listener != null) {
            listener.onStart();
        }
        // Removing first keeps a single progress loop when start runs again after a resume.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        if (state != State.PLAYING) {
            return;
        }
        player.pause();
        state = State.PAUSED;
        handler.removeCallbacks(progress);
        if (listener != null) {
            listener.onPause();
        }
    }

    public void resume() {
        if (state == State.PAUSED) {
            start();
        }
    }

    public void stop() {
        release();
    }

    /**
     * Seeks now, or once the source is prepared.
     */
    public void seekTo(int position) {
        // In PREPARING or STOPPED there is no ready player to seek, so the position waits for
        // onPrepared.
        if (state == State.PLAYING || state == State.PAUSED) {
            player.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public boolean isPaused() {
        return state == State.PAUSED;
    }

    public boolean isStopped() {
        return state == State.STOPPED;
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        state = State.STOPPED;
    }
}
