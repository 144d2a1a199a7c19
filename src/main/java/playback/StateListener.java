package playback;

import androidx.annotation.Nullable;

/**
 * Told how playback of an item goes. The player calls the first group (onPlay, onSeek, onPause,
 * onBuffering, onPlayCompleted, onPlayError, onLoading, onPrepared); each of those hands on to the
 * shorter name that other listeners override, so a listener overrides whichever names it uses.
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
    default void onSeek(long position, long duration) {
        onProgress(position, duration);
    }

    default void onProgress(long position, long duration) {
    }

    default void onPause(@Nullable AudioResource resource) {
    }

    default void onBuffering(boolean started) {
        onBufferingChanged(started);
    }

    default void onBufferingChanged(boolean buffering) {
    }

    default void onPlayCompleted(@Nullable AudioResource resource) {
        onComplete(resource);
    }

    default void onComplete(@Nullable AudioResource resource) {
    }

    default void onPlayError(@Nullable Throwable error) {
        onError(error);
    }

    default void onError(@Nullable Throwable error) {
    }
}
