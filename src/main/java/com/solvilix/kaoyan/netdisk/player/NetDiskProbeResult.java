package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

/**
 * What NetDiskProber found: the FLV route with the playlist and the two track formats of its first
 * segment, or the fallback route, which plays the item through the player's own source.
 */
@UnstableApi
final class NetDiskProbeResult {

  enum Route { FLV, FALLBACK }

  final Route route;
  @Nullable final HlsMediaPlaylist playlist;
  @Nullable final Format videoFormat;
  @Nullable final Format audioFormat;

  private NetDiskProbeResult(Route route, @Nullable HlsMediaPlaylist playlist,
      @Nullable Format videoFormat, @Nullable Format audioFormat) {
    this.route = route;
    this.playlist = playlist;
    this.videoFormat = videoFormat;
    this.audioFormat = audioFormat;
  }

  static NetDiskProbeResult fallback() {
    return new NetDiskProbeResult(Route.FALLBACK, null, null, null);
  }

  static NetDiskProbeResult flv(HlsMediaPlaylist playlist, Format videoFormat, Format audioFormat) {
    return new NetDiskProbeResult(Route.FLV, playlist, videoFormat, audioFormat);
  }
}
