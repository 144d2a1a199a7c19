/*
 * Defines the contract between MediaPlayer and its decoding engine. BasePlayer implements the
 * engine-independent part. PlayerConfig carries the builder's options into the engine's
 * constructor. Two of its setters, setBufferTimeout and setUserAgent, mirror their value into
 * dataSourceOptions, so those two options must be set through the setters for the network layer to
 * see them.
 */
package playback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fullscreen.PlaybackListener;

import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.widget.video.IVideoView;

import datasource.PlayerDataSourceFactory;
import mediacallback.LoadingCallback;

/**
 * The engine behind one {@link MediaPlayer}: MediaPlayer hands every call on to it.
 */
public interface PlayerCore {

    void release();

    void stop();

    @Nullable
    AudioResource getCurrentItem();

    long getDuration();

    long getPosition();

    float getSpeed();

    boolean isReady();

    boolean isSeekable();

    void resume();

    void addEventListener(PlaybackEventListener listener);

    void setAudioFocusListener(@Nullable LoadingCallback listener);

    boolean isLoading();

    void setAutoPlay(boolean play);

    void setPlaybackListener(@Nullable ProgressListener listener);

    int getCurrentIndex();

    void setCallback(StateListener callback);

    void setRepeatMode(MediaPlayer.RepeatMode mode);

    boolean isPlaying();

    boolean isPrepared();

    void prepare(AudioResource item, StateListener callback);

    void pause();

    void seek(long position);

    void setSpeed(float speed);

    void setVideoCallback(RenderListener callback);

    void setVideoView(IVideoView view);

    void setMediaItem(AudioResource item);

    void setDataSource(@NonNull PlaybackListener listener);

    /**
     * The options that MediaPlayer.Builder collects. The user agent also names the player in the
     * log; the buffer timeout, in seconds, bounds each network connect and read.
     */
    class PlayerConfig {
        /**
         * BasePlayer takes the application context from this when it looks up the AudioManager.
         */
        public final Context context;
        /**
         * Created with each config and filled only by setBufferTimeout and setUserAgent. Writing
         * the bufferTimeout or userAgent field directly leaves this object with its old value.
         */
        public final PlayerDataSourceFactory.Options dataSourceOptions = new PlayerDataSourceFactory.Options();
        /** 0 keeps the renderers' defaults; 2 turns decoder fallback off, 4 turns it on with asynchronous queueing. */
        public int renderStrategy;
        public boolean customAudioAttributes;
        public boolean compatMode;
        public boolean repeat;
        public boolean autoPlay;
        public boolean cacheEnabled;
        public boolean muted;
        public int bufferSize;
        public int bufferTimeout;
        /**
         * Used as the player's name if setUserAgent is never called.
         */
        public String userAgent = "default";

        public PlayerConfig(Context context) {
            this.context = context;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public void setAutoPlayOption(boolean start) {
            this.autoPlay = start;
        }

        public void setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
        }

        public void setBufferTimeout(int timeout) {
            this.bufferTimeout = timeout;
            // For example, setBufferTimeout(8) sets both this field and
            // dataSourceOptions.timeoutSeconds to 8.
            dataSourceOptions.timeoutSeconds = timeout;
        }

        public void setUserAgent(@NonNull String userAgent) {
            this.userAgent = userAgent;
            // Keeps the data source's user agent equal to the player's name.
            dataSourceOptions.userAgent = userAgent;
        }

        public void setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        @Override
        public String toString() {
            return "PlayerConfig{repeat=" + repeat + ", autoPlay=" + autoPlay + ", bufferSize=" + bufferSize
                    + ", bufferTimeout=" + bufferTimeout + ", userAgent=" + userAgent + ", cache=" + cacheEnabled
                    + ", muted=" + muted + ", compat=" + compatMode + ", renderStrategy=" + renderStrategy + "}";
        }
    }
}
