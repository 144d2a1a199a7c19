/*
 * Implements the PlayerCore calls that do not depend on the decoding engine. Subclasses supply
 * play, prepare, setDucked, attachSurface and the remaining PlayerCore methods. Listener setters
 * only store references in protected fields, which subclasses read when they raise events.
 * setActive is the single place where audio focus is requested or given up. Both release() and an
 * inactive state route through it.
 */
package playback;

import android.content.Context;
import android.media.AudioManager;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fullscreen.PlaybackListener;

import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.widget.video.IVideoView;

import mediacallback.LoadingCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every engine behind MediaPlayer shares: its listeners, its options, and audio focus. The
 * player holds focus while it is active; a focus change goes to the event listeners first, and
 * when none handles it the player ducks, unducks or pauses.
 */
public abstract class BasePlayer implements PlayerCore {

    /**
     * Taken from config.userAgent once, at construction; a later setUserAgent on the config does
     * not rename this player.
     */
    protected final String name;
    /** Transfer and load statistics are gathered for the progress listener. */
    protected final boolean statsEnabled = true;
    /** Set by setAutoPlay: the player stays active, and keeps audio focus, while paused. */
    protected boolean keepActiveOnPause;

    @Nullable
    protected StateListener stateListener;
    @Nullable
    protected PlaybackListener progressWatcher;
    @Nullable
    protected LoadingCallback loadingCallback;
    @Nullable
    protected RenderListener renderListener;
    @Nullable
    protected ProgressListener statsReporter;
    @Nullable
    protected SubtitleView subtitleView;

    private final MediaPlayer mediaPlayer;
    private final PlayerConfig config;
    private final AudioManager audioManager;
    /**
     * A copy-on-write list, so a listener may add listeners, or release() may clear them, while a
     * focus change is being dispatched. The loop then goes on over the old snapshot.
     */
    private final List<PlaybackEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private boolean active;

    /**
     * Held as one instance because abandonAudioFocus must receive the same listener object that
     * requestAudioFocus got. A fresh method reference at each call would not match.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = this::onAudioFocusChange;

    protected BasePlayer(MediaPlayer player, PlayerConfig config) {
        this.mediaPlayer = player;
        this.config = config;
        this.name = config.userAgent;
        // Only the starting value; setAutoPlay overrides it later without touching the config.
        this.keepActiveOnPause = config.autoPlay;
        // Uses the application context so the manager does not keep an activity alive. A null
        // manager is tolerated in setActive.
        this.audioManager = (AudioManager) config.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Shows the subtitle of the playing position. */
    public interface SubtitleView {
        void setSubtitle(@Nullable CharSequence subtitle);

        void clear();
    }

    public abstract void play(AudioResource resource);

    public abstract void prepare(AudioResource resource);

    public abstract boolean isCompleted();

    public abstract boolean isIdle();

    public abstract void setDucked(boolean ducked);

    protected abstract void attachSurface(@Nullable Surface surface, IVideoView view);

    @SuppressWarnings("deprecation")
    protected void setActive(boolean active) {
        // Repeated calls with the same value do nothing, so focus is requested once per
        // activation. The flag is updated even when no AudioManager is available.
        if (this.active == active) return;
        this.active = active;
        if (audioManager == null) return;
        if (active) {
            // Uses the stream-based focus API with a long-term gain request.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    private void onAudioFocusChange(int focusChange) {
        // Uses OR without a break, so every listener sees the event even after an earlier one
        // handled it. For example, results false then true give handled = true, and the player
        // neither ducks nor pauses.
        boolean handled = false;
        for (PlaybackEventListener listener : eventListeners) {
            handled |= listener.onInfo(mediaPlayer, focusChange);
        }
        if (handled) return;
        switch (focusChange) {
            // Regaining focus only restores volume. A player that was paused on a loss stays
            // paused.
            case AudioManager.AUDIOFOCUS_GAIN:
                setDucked(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setDucked(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        // Gives up focus only if the player was active, then drops event listeners so no focus
        // callbacks arrive afterwards. The other listener fields are left as they are.
        setActive(false);
        eventListeners.clear();
    }

    @Override
    public boolean isSeekable() {
        // Needs a loaded item and a duration above 0. An item whose duration is 0 or less is never
        // seekable.
        return !isIdle() && getDuration() > 0;
    }

    @Override
    public void addEventListener(PlaybackEventListener listener) {
        // Ignores null and any listener already present by equals, so adding twice does not cause
        // double dispatch.
        if (listener != null && !eventListeners.contains(listener)) eventListeners.add(listener);
    }

    @Override
    public void setAudioFocusListener(@Nullable LoadingCallback listener) {
        this.loadingCallback = listener;
    }

    @Override
    public void setAutoPlay(boolean play) {
        this.keepActiveOnPause = play;
    }

    @Override
    public void setPlaybackListener(@Nullable ProgressListener listener) {
        this.statsReporter = listener;
    }

    /** The buffer timeout that the player was built with; a caller rebuilds its player when it wants another. */
    @Override
    public int getCurrentIndex() {
        return config.bufferTimeout;
    }

    @Override
    public void setCallback(StateListener callback) {
        this.stateListener = callback;
    }

    @Override
    public boolean isPrepared() {
        // Both conditions must hold: an item has been given and the engine has left its idle
        // state.
        return getCurrentItem() != null && !isIdle();
    }

    @Override
    public void prepare(AudioResource item, StateListener callback) {
        // The callback is stored first, so events raised during prepare(item) already reach it.
        setCallback(callback);
        prepare(item);
    }

    @Override
    public void setVideoCallback(RenderListener callback) {
        this.renderListener = callback;
    }

    @Override
    public void setVideoView(IVideoView view) {
        if (view == null) return;
        // Replaces any surface listener the view had. Passing null on destroy lets the subclass
        // detach output from a surface that is gone.
        view.setSurfaceListener(new IVideoView.SurfaceListener() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                attachSurface(surface, view);
            }

            @Override
            public void onSurfaceDestroyed(Surface surface) {
                attachSurface(null, view);
            }
        });
    }

    @Override
    public void setMediaItem(AudioResource item) {
        // Starts playback of the item rather than only storing it.
        play(item);
    }

    @Override
    public void setDataSource(@NonNull PlaybackListener listener) {
        this.progressWatcher = listener;
    }
}
