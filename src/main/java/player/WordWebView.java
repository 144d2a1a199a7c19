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

    private final MediaPlayer player;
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
        player = new MediaPlayer.Builder(context).setUserAgent(name).build();
    }

    public void setListener(@Nullable WebViewListener listener) {
        this.listener = listener;
    }

    public void play(AudioResource resource) {
        player.prepare(resource, callback);
    }

    public void stop() {
        player.stop();
        if (listener != null) listener.onStop();
    }
}
