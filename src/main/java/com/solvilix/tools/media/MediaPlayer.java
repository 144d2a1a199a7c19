/*
 * Wraps one PlayerCore that the private constructor chooses from the Builder's config. Compat mode
 * takes ExoCompatPlayer; otherwise MobileNetworkOptUtil.isNew(context) picks ExoMediaPlayer over
 * ExoPlaybackController. Every public method is synchronized on this MediaPlayer and forwards to
 * that delegate, so concurrent callers are serialized at this layer. The public Context
 * constructor fills buffer timeout and size from PlayerDefaults, turns auto-play off and sets the
 * user agent "default". The Builder can also set repeat, cache and mute. setCallback wraps the
 * listener in a logging proxy when debug flags are on.
 */
package com.solvilix.tools.media;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.media3.common.util.UnstableApi;

import app.fullscreen.PlaybackListener;
import app.media.MediaLog;

import com.solvilix.base.http.cellular.MobileNetworkOptUtil;
import com.solvilix.tools.media.widget.video.IVideoView;

import playback.AudioResource;
import playback.DebugFlags;
import playback.PlaybackEventListener;
import playback.ProgressListener;
import playback.RenderListener;
import playback.StateListener;

import mediacallback.LoadingCallback;

import playback.ExoCompatPlayer;
import playback.ExoMediaPlayer;
import playback.ExoPlaybackController;
import playback.PlayerCore;
import playback.PlayerDefaults;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaPlayer {

  /**
   * Fixed for the player's lifetime. Options changed on the Builder after build() cannot switch
   * the implementation.
   */
  private final PlayerCore delegate;

  /**
   * Default path: buffer values come from PlayerDefaults for this context, and auto-play stays off
   * until setAutoPlay is called.
   */
  public MediaPlayer(Context context) {
    this(new Builder(context)
      .setBufferTimeout(PlayerDefaults.getBufferTimeout(context))
      .setBufferSize(PlayerDefaults.getBufferSize(context))
      .setAutoPlayOption(false)
      .setUserAgent("default")
    );
  }

  @OptIn(markerClass = UnstableApi.class)
  private MediaPlayer(Builder builder) {
    // Logs the whole config before the implementation is chosen, so each created player leaves a
    // record of the options that decided its type.
    MediaLog.logWarn("options: " + builder.optionsBuilder);
    // compatMode is checked first, so isNew(context) is consulted only when compat mode is off.
    this.delegate = builder.optionsBuilder.compatMode
      ? new ExoCompatPlayer(this, builder.optionsBuilder)
      : MobileNetworkOptUtil.isNew(builder.optionsBuilder.context)
        ? new ExoMediaPlayer(this, builder.optionsBuilder)
        : new ExoPlaybackController(this, builder.optionsBuilder);
  }

  public synchronized void release() {
    delegate.release();
  }

  public synchronized void stop() {
    delegate.stop();
  }

  @Nullable
  public synchronized AudioResource getCurrentItem() {
    return delegate.getCurrentItem();
  }

  public synchronized long getDuration() {
    return delegate.getDuration();
  }

  public synchronized long getPosition() {
    return delegate.getPosition();
  }

  public synchronized float getSpeed() {
    return delegate.getSpeed();
  }

  public synchronized boolean isReady() {
    return delegate.isReady();
  }

  public synchronized boolean isSeekable() {
    return delegate.isSeekable();
  }

  public synchronized void resume() {
    delegate.resume();
  }

  public synchronized void addEventListener(PlaybackEventListener listener) {
    delegate.addEventListener(listener);
  }

  public synchronized void setAudioFocusListener(@Nullable LoadingCallback listener) {
    delegate.setAudioFocusListener(listener);
  }

  public synchronized boolean isLoading() {
    return delegate.isLoading();
  }

  public synchronized void setAutoPlay(boolean play) {
    delegate.setAutoPlay(play);
  }

  public synchronized void setPlaybackListener(@Nullable ProgressListener listener) {
    delegate.setPlaybackListener(listener);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  @VisibleForTesting
  public synchronized int getCurrentIndex() {
    return delegate.getCurrentIndex();
  }

  public synchronized void setCallback(StateListener callback) {
    // The proxy is applied only when DebugFlags is enabled at the moment of this call. Toggling
    // the flag later does not re-wrap a callback that is already installed.
    StateListener proxy = DebugFlags.isEnabled()
      ? new PlayerCallbackProxy(callback)
      : callback;
    delegate.setCallback(proxy);
  }

  public synchronized void setRepeatMode(RepeatMode mode) {
    delegate.setRepeatMode(mode);
  }

  public synchronized boolean isPlaying() {
    return delegate.isPlaying();
  }

  public synchronized boolean isPrepared() {
    return delegate.isPrepared();
  }

  /**
   * Passes the callback straight to the delegate, so the debug logging proxy used by setCallback
   * is not applied on this path.
   */
  @Deprecated
  public synchronized void prepare(AudioResource item, StateListener callback) {
    delegate.prepare(item, callback);
  }

  public synchronized void pause() {
    delegate.pause();
  }

  /**
   * The public name is seekTo, but the delegate method it calls is seek.
   */
  public synchronized void seekTo(long position) {
    delegate.seek(position);
  }

  public synchronized void setSpeed(float speed) {
    delegate.setSpeed(speed);
  }

  public synchronized void setVideoCallback(RenderListener callback) {
    delegate.setVideoCallback(callback);
  }

  public synchronized void setVideoView(IVideoView videoSurfaceView) {
    delegate.setVideoView(videoSurfaceView);
  }

  public synchronized void setMediaItem(AudioResource item) {
    delegate.setMediaItem(item);
  }

  public synchronized void setDataSource(@NonNull PlaybackListener t) {
    delegate.setDataSource(t);
  }

  public static class Builder {

    /**
     * Every setter mutates this one config, and build() hands the same instance to each player it
     * creates. Two players built from one Builder therefore share a config object.
     */
    private final PlayerCore.PlayerConfig optionsBuilder;

    public Builder(Context context) {
      this.optionsBuilder = new PlayerCore.PlayerConfig(context);
    }

    public MediaPlayer build() {
      return new MediaPlayer(this);
    }

    public Builder setRepeat(boolean repeat) {
      optionsBuilder.setRepeat(repeat);
      return this;
    }

    public Builder setAutoPlayOption(boolean start) {
      optionsBuilder.setAutoPlayOption(start);
      return this;
    }

    public Builder setBufferSize(int bufferSize) {
      optionsBuilder.setBufferSize(bufferSize);
      return this;
    }

    public Builder setBufferTimeout(int timeout) {
      optionsBuilder.setBufferTimeout(timeout);
      return this;
    }

    public Builder setUserAgent(@NonNull String userAgent) {
      optionsBuilder.setUserAgent(userAgent);
      return this;
    }

    public Builder setCacheEnabled(boolean cacheEnabled) {
      optionsBuilder.setCacheEnabled(cacheEnabled);
      return this;
    }

    public Builder setMuted(boolean muted) {
      optionsBuilder.setMuted(muted);
      return this;
    }

    @Override
    public String toString() {
      // The field is labelled mOptions in the output, not optionsBuilder.
      return "Builder{" +
        "mOptions=" + optionsBuilder +
        '}';
    }
  }


  /**
   * Source-retention annotations with no members. They are dropped at compile time and carry
   * nothing at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioFocusFlag {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface DecodeFlag {
  }

  /**
   * Handed unchanged to the delegate by setRepeatMode. How each mode is applied is decided there.
   */
  public enum RepeatMode {
    REPEAT_MODE_OFF,
    REPEAT_MODE_ONE
  }
}
