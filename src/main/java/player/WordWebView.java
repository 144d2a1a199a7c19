package player;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solvilix.tools.media.MediaPlayer;

import playback.AudioResource;
import playback.StateListener;

/**
 * Plays a word's audio in a word panel and tells the panel when it starts, pauses, stops and ends, so
 * that the panel can animate its play icon.
 */
public class WordWebView {

    public interface WebViewListener {
        void onStart();

        void onPause();

        void onStop();

        void onFinish();

        /** Played and total time, in seconds. */
        void onProgress(long playedSeconds, long totalSeconds);
    }

    private final MediaPlayer.Builder builder;
    @Nullable
    private MediaPlayer player;
    @Nullable
    private WebViewListener listener;

    private final StateListener callback = new StateListener() {
        @Override
        public void onStart(@Nullable AudioResource resource) {
            if (listener != null) listener.onStart();
        }

        @Override
        public void onPause(@Nullable AudioResource resource) {
            if (listener != null) listener.onPause();
        }

        @Override
        public void onSeek(long position, long duration) {
            if (listener != null) listener.onProgress(position / 1000, duration / 1000);
        }

        @Override
        public void onPlayCompleted(@Nullable AudioResource resource) {
            if (listener != null) listener.onFinish();
        }

        @Override
        public void onPlayError(@Nullable Throwable error) {
            if (listener != null) listener.onStop();
        }
    };

    /** name tells the player apart in the media log. */
    public WordWebView(Context context, String name) {
        builder = new MediaPlayer.Builder(context).setUserAgent(name);
        player = builder.build();
    }

    public void setListener(@Nullable WebViewListener listener) {
        this.listener = listener;
    }

    /** A released player is built again, so a panel shown again still plays. */
    public void play(AudioResource resource) {
        if (player == null) player = builder.build();
        player.prepare(resource, callback);
    }

    public void stop() {
        if (player != null) player.stop();
        if (listener != null) listener.onStop();
    }

    /** Frees the player's decoders and connections; the panel calls it when it is dismissed. */
    public void release() {
        if (player != null) player.release();
        player = null;
    }
}
