/*
 * Wraps one fixed audio location with no accent choice: playback requests use only fileUrl, while
 * getUrl reports url. It always reports itself available, and counts as having a source only when
 * both strings are non-empty.
 */
package app.audio3;

import android.text.TextUtils;

import playback.AudioResource;

public class FixedAudioSource extends AudioSource {

  private final String url;
  private final String fileUrl;
  private final boolean hasBoth;

  public FixedAudioSource(String url, String fileUrl, String key) {
    super(key);
    this.url = url;
    this.fileUrl = fileUrl;
    this.hasBoth = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileUrl);
  }

  @Override
  public AudioResource createRequest() {
    return new AudioResource.RequestBuilder()
        .setFileUrl(fileUrl)
        .build();
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public boolean hasSource() {
    return hasBoth;
  }
}
