/*
 * Builds, for each media item, a ProbingMediaSource that first inspects the stream and then plays
 * it through either the FLV path or the supplied fallback factory, with one new
 * DefaultLoadErrorHandlingPolicy shared between probing and playback.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import playback.MediaSourceFactory;

@UnstableApi
public final class NetDiskMediaSourceFactory implements MediaSourceFactory {
    @Override
    public @NonNull MediaSource createMediaSource(
            @NonNull MediaItem mediaItem,
            @NonNull DataSource.Factory dataSourceFactory,
            @NonNull MediaSource.Factory mediaSourceFactory) {
        return new ProbingMediaSource(
                mediaItem,
                dataSourceFactory,
                mediaSourceFactory,
                new DefaultLoadErrorHandlingPolicy());
    }
}
