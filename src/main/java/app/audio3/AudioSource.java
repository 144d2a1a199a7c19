/*
 * Base for playable audio sources: each holds a fixed key and lets subclasses decide how to build
 * a request, report a URL and say whether audio is available.
 */
package app.audio3;

import androidx.annotation.NonNull;

import playback.AudioResource;

public abstract class AudioSource {

  private final String key;

  public AudioSource(@NonNull String key) {
    this.key = key;
  }

  public abstract AudioResource createRequest();

  public abstract String getUrl();

  public abstract boolean isAvailable();

  public abstract boolean hasSource();

  public String getKey() {
    return key;
  }

  @NonNull
  @Override
  public String toString() {
    return getClass().getSimpleName()
        + ", HashCode: " + hashCode();
  }
}
