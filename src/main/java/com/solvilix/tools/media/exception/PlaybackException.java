/*
 * A checked exception that carries an int code alongside its message and cause. The three TYPE_
 * constants name the expected codes, but the constructor stores any int unchanged.
 */
package com.solvilix.tools.media.exception;

import androidx.media3.common.util.UnstableApi;

/**
 * 播放期间出现的错误类
 */
@UnstableApi
public class PlaybackException extends Exception {

  public static final int TYPE_SOURCE = 0;
  public static final int TYPE_RENDERER = 1;
  public static final int TYPE_UNEXPECTED = 2;

  private final int mCode;

  public PlaybackException(int type, String message, Throwable cause) {
    super(message, cause);
    this.mCode = type;
  }

  public int getCode() {
    return mCode;
  }
}
