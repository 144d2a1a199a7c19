/*
 * Stands in for the real source until probing decides how to play the item. prepareSourceInternal
 * starts a NetDiskProber on its own Loader. On success it builds an FlvMediaSource for the FLV
 * route, or otherwise a source from the supplied factory, and prepares it as a child keyed by the
 * current generation. Timelines and periods pass through from that child. probeGeneration rises on
 * every prepare and release, so callbacks, timelines and period ids from an earlier preparation
 * are ignored. Probe failures are retried as the load error handling policy allows and surface
 * through maybeThrowSourceInfoRefreshError.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

@UnstableApi
final class ProbingMediaSource extends CompositeMediaSource<Integer> {
    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    /**
     * Identity map from each handed-out period to the child that made it, so each release goes
     * back to that child.
     */
    private final Map<MediaPeriod, MediaSource> periodSources = new IdentityHashMap<>();
    @Nullable
    private MediaSource activeSource;
    @Nullable
    private NetDiskProber probe;
    @Nullable
    private Loader loader;
    private final MediaSource.Factory mediaSourceFactory;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    /**
     * Child id of the current preparation; older values mark stale callbacks.
     */
    private int probeGeneration;
    private boolean probing;

    ProbingMediaSource(
            MediaItem mediaItem,
            DataSource.Factory dataSourceFactory,
            MediaSource.Factory mediaSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.mediaSourceFactory = mediaSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        probing = true;
        // Captured by the callbacks below so they can tell whether they still belong to this
        // preparation.
        int generation = ++probeGeneration;
        loader = new Loader("NetDiskInit");
        NetDiskProber currentProbe = new NetDiskProber(
                mediaItem,
                dataSourceFactory,
                transferListener,
                createEventDispatcher(/* mediaPeriodId= */ null));
        probe = currentProbe;
        loader.startLoading(
                currentProbe,
                new Loader.Callback<NetDiskProber>() {
                    @Override
                    public void onLoadCompleted(
                            NetDiskProber completed, long elapsedRealtimeMs, long loadDurationMs) {
                        // Runs before the staleness check so the policy hears about every finished
                        // task, even for a stale probe.
                        completed.releaseLoadTasks(loadErrorHandlingPolicy);
                        if (!isCurrentProbe(generation, completed)) {
                            return;
                        }
                        NetDiskProbeResult result = completed.getResult();
                        // A completed, current probe is expected to have stored a result;
                        // requireNonNull fails otherwise.
                        Objects.requireNonNull(result);
                        activeSource = result.route == NetDiskProbeResult.Route.FLV
                                ? new FlvMediaSource(
                                        mediaItem, dataSourceFactory, result, loadErrorHandlingPolicy)
                                : mediaSourceFactory.createMediaSource(mediaItem);
                        prepareChildSource(generation, activeSource);
                    }

                    @Override
                    public void onLoadCanceled(
                            NetDiskProber canceled,
                            long elapsedRealtimeMs,
                            long loadDurationMs,
                            boolean released) {
                        // While the loader is being released, releaseProbe, passed as the release
                        // callback, does the reporting instead.
                        if (!released) {
                            canceled.reportLoadCanceled();
                            canceled.releaseLoadTasks(loadErrorHandlingPolicy);
                        }
                    }

                    @Override
                    public Loader.LoadErrorAction onLoadError(
                            NetDiskProber failed,
                            long elapsedRealtimeMs,
                            long loadDurationMs,
                            IOException error,
                            int errorCount) {
                        // A probe from an earlier preparation is closed as canceled and never
                        // retried.
                        if (!isCurrentProbe(generation, failed)) {
                            failed.reportLoadCanceled();
                            failed.releaseLoadTasks(loadErrorHandlingPolicy);
                            return Loader.DONT_RETRY;
                        }
                        long retryDelayMs = loadErrorHandlingPolicy.getRetryDelayMsFor(
                                new LoadErrorHandlingPolicy.LoadErrorInfo(
                                        failed.getLoadEventInfo(),
                                        new MediaLoadData(failed.getDataType()),
                                        error,
                                        errorCount));
                        // Malformed content is never retried; other errors are retried only while
                        // the policy returns a delay.
                        boolean terminal = error instanceof ParserException
                                || retryDelayMs == C.TIME_UNSET;
                        // cancelTask mirrors terminal, so the error event records whether the load
                        // was given up.
                        failed.reportLoadError(error, terminal);
                        failed.releaseLoadTasks(loadErrorHandlingPolicy);
                        return terminal
                                ? Loader.DONT_RETRY_FATAL
                                : Loader.createRetryAction(false, retryDelayMs);
                    }
                },
                loadErrorHandlingPolicy.getMinimumLoadableRetryCount(4));
    }

    @Override
    protected void onChildSourceInfoRefreshed(
            Integer generation, MediaSource mediaSource, Timeline timeline) {
        // Timelines are forwarded only from the current child of the current preparation.
        if (probing && generation == probeGeneration && mediaSource == activeSource) {
            refreshSourceInfo(timeline);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Rethrows a fatal probe error recorded by the loader before child-source errors are
        // checked.
        if (loader != null) {
            loader.maybeThrowError();
        }
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public MediaPeriod createPeriod(
            MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // Periods can be created only after the probe has chosen and prepared a child.
        Objects.requireNonNull(activeSource, "NetDisk source is not initialized");
        MediaSource source = activeSource;
        MediaPeriod period = source.createPeriod(
                id, allocator, startPositionUs);
        periodSources.put(period, source);
        return period;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        MediaSource source = periodSources.remove(mediaPeriod);
        if (source != null) {
            source.releasePeriod(mediaPeriod);
        }
    }

    @Override
    protected void releaseSourceInternal() {
        probing = false;
        // Invalidates callbacks still queued from this preparation.
        probeGeneration++;
        // Releases the periods the player did not release itself, before the superclass releases
        // the children.
        for (Map.Entry<MediaPeriod, MediaSource> entry : periodSources.entrySet()) {
            entry.getValue().releasePeriod(entry.getKey());
        }
        periodSources.clear();
        activeSource = null;
        NetDiskProber probeToRelease = probe;
        Loader loaderToRelease = loader;
        probe = null;
        loader = null;
        if (loaderToRelease != null) {
            // Loader.release cancels the running probe and then runs releaseProbe, which reports
            // the open attempt as canceled and concludes its tasks.
            loaderToRelease.release(() -> releaseProbe(probeToRelease));
        }
        super.releaseSourceInternal();
    }

    @Override
    @Nullable
    protected MediaSource.MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(
            Integer generation, MediaSource.MediaPeriodId mediaPeriodId) {
        // Returning null for a stale generation keeps that child's events from being forwarded.
        return probing && generation == probeGeneration ? mediaPeriodId : null;
    }

    private void releaseProbe(@Nullable NetDiskProber probeToRelease) {
        if (probeToRelease != null) {
            probeToRelease.reportLoadCanceled();
            probeToRelease.releaseLoadTasks(loadErrorHandlingPolicy);
        }
    }

    private boolean isCurrentProbe(int generation, NetDiskProber candidate) {
        // All three must match: the source is still prepared, the preparation is the same, and the
        // probe is the one currently held.
        return probing && generation == probeGeneration && probe == candidate;
    }
}
