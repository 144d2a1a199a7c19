package playback;

import androidx.annotation.Nullable;

/**
 * Told how playback of an item goes. The players call onPlay, onProgress, onPause, onLoading(boolean),
 * onComplete and onError; each of those hands on to the other name that some listeners override (onStart,
 * onSeek, onBuffering, onPlayCompleted, onPlayError), so a listener overrides whichever name it uses.
 */
public interface StateListener {

    default void onLoading(@Nullable AudioResource resource) {
    }

    default void onPrepared(@Nullable AudioResource resource) {
    }

    default void onPlay(@Nullable AudioResource resource) {
        onStart(resource);
    }

    default void onStart(@Nullable AudioResource resource) {
    }

    /** Progress: the position and the duration, in milliseconds. */
    default void onProgress(long position, long duration) {
        onSeek(position, duration);
    }

    default void onSeek(long position, long duration) {
    }

    default void onPause(@Nullable AudioResource resource) {
    }

    /** Buffering started (true) or ended (false). */
    default void onLoading(boolean loading) {
        onBuffering(loading);
    }

    default void onBuffering(boolean started) {
        onBufferingChanged(started);
    }

    default void onBufferingChanged(boolean buffering) {
    }

    default void onComplete(@Nullable AudioResource resource) {
        onPlayCompleted(resource);
    }

    default void onPlayCompleted(@Nullable AudioResource resource) {
    }

    default void onError(@Nullable Throwable error) {
        onPlayError(error);
    }

    default void onPlayError(@Nullable Throwable error) {
    }
}
