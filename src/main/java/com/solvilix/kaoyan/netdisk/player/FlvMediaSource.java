/*
 * Plays an FLV-route probe result as one seekable, non-live period whose duration comes from the
 * probed playlist. The constructor rejects any result that is not the FLV route or lacks the
 * playlist or either track format, so later steps can read those fields without null checks.
 * prepareSourceInternal publishes the timeline at once and keeps the transfer listener for the
 * periods that createPeriod builds. Each period stays in activePeriods until releasePeriod or
 * releaseSourceInternal releases it.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.HashSet;
import java.util.Set;

@UnstableApi
final class FlvMediaSource extends BaseMediaSource {
    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final NetDiskProbeResult probeResult;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    /**
     * Periods handed out and not yet released; releaseSourceInternal releases whatever is still
     * here, so no period outlives the source.
     */
    private final Set<NetDiskHlsMediaPeriod> activePeriods = new HashSet<>();
    @Nullable
    private TransferListener transferListener;

    FlvMediaSource(
            MediaItem mediaItem,
            DataSource.Factory dataSourceFactory,
            NetDiskProbeResult probeResult,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        if (probeResult.route != NetDiskProbeResult.Route.FLV
                || probeResult.playlist == null
                || probeResult.videoFormat == null
                || probeResult.audioFormat == null) {
            throw new IllegalArgumentException("FLV source requires initialized playlist and tracks");
        }
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.probeResult = probeResult;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener transferListener) {
        // Stored before any period exists because createPeriod passes it to each period; it is
        // null until prepare and again after release.
        this.transferListener = transferListener;
        refreshSourceInfo(
                new SinglePeriodTimeline(
                        probeResult.playlist.durationUs,
                        /* isSeekable= */ true,
                        /* isDynamic= */ false,
                        /* useLiveConfiguration= */ false,
                        /* manifest= */ null,
                        mediaItem));
    }

    /**
     * Nothing can fail here, since the timeline is built from already probed data without any
     * loading.
     */
    @Override
    public void maybeThrowSourceInfoRefreshError() {}

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public MediaPeriod createPeriod(
            MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        NetDiskHlsMediaPeriod period = new NetDiskHlsMediaPeriod(
                probeResult,
                dataSourceFactory,
                transferListener,
                allocator,
                loadErrorHandlingPolicy,
                createEventDispatcher(id),
                createDrmEventDispatcher(id));
        activePeriods.add(period);
        return period;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        // Only periods from createPeriod are expected here; any other MediaPeriod type fails the
        // cast.
        NetDiskHlsMediaPeriod period = (NetDiskHlsMediaPeriod) mediaPeriod;
        // remove returns false for a period already released or not held by this source, so a
        // second release does nothing.
        if (activePeriods.remove(period)) {
            period.release();
        }
    }

    @Override
    protected void releaseSourceInternal() {
        // Releases every period the player did not release itself, then clears the set.
        for (NetDiskHlsMediaPeriod period : activePeriods) {
            period.release();
        }
        activePeriods.clear();
        transferListener = null;
    }
}
