/*
 * Decorates a StateListener. Every callback writes one debug line, tagged "PlayerCallbackProxy",
 * with its arguments, then passes the same arguments to the wrapped listener. Apart from the
 * logging, behavior and call order stay as they were. MediaPlayer.setCallback installs this
 * wrapper when DebugFlags is enabled.
 */
package com.solvilix.tools.media;

import playback.AudioResource;
import playback.StateListener;

import logging.Logger;

/**
 * 回调代理：用于记录关键回调。
 */
class PlayerCallbackProxy implements StateListener {
    /**
     * Not null-checked. A null listener makes each callback log its line and then throw
     * NullPointerException on the forward call.
     */
    private final StateListener callback;

    public PlayerCallbackProxy(StateListener callback) {
        this.callback = callback;
    }

    @Override
    public void onPlay(AudioResource item) {
        // The log line is written before forwarding, so it appears even if the wrapped listener
        // throws.
        Logger.debug("PlayerCallbackProxy", "onPlay: " + item);
        callback.onPlay(item);
    }

    @Override
    public void onSeek(long position, long duration) {
        // Position and duration are logged in whatever units the caller passes; no conversion
        // happens here.
        Logger.debug("PlayerCallbackProxy", "onSeek: " + position + ", " + duration);
        callback.onSeek(position, duration);
    }

    @Override
    public void onProgress(long position, long duration) {
        Logger.debug("PlayerCallbackProxy", "onProgress: " + position + ", " + duration);
        callback.onProgress(position, duration);
    }

    @Override
    public void onComplete(AudioResource item) {
        Logger.debug("PlayerCallbackProxy", "onComplete: " + item);
        callback.onComplete(item);
    }

    @Override
    public void onError(Throwable t) {
        // Logs only the throwable's toString, not its stack trace. The full throwable still
        // reaches the wrapped listener.
        Logger.debug("PlayerCallbackProxy", "onError: " + t);
        callback.onError(t);
    }

    @Override
    public void onPause(AudioResource item) {
        Logger.debug("PlayerCallbackProxy", "onPause: " + item);
        callback.onPause(item);
    }

    @Override
    public void onBuffering(boolean started) {
        // started distinguishes a buffering start (true) from a buffering end (false) in the log.
        Logger.debug("PlayerCallbackProxy", "onBuffering: " + started);
        callback.onBuffering(started);
    }

    @Override
    public void onPlayCompleted(AudioResource item) {
        Logger.debug("PlayerCallbackProxy", "onPlayCompleted: " + item);
        callback.onPlayCompleted(item);
    }

    @Override
    public void onPlayError(Throwable t) {
        Logger.debug("PlayerCallbackProxy", "onPlayError: " + t);
        callback.onPlayError(t);
    }
}
