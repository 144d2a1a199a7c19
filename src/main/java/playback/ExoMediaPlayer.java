/*
 * Wraps a media3 ExoPlayer behind the BasePlayer interface, playing an AudioResource by walking
 * its URL queue until a usable URI turns up, with optional on-disk caching through a SimpleCache.
 * The constructor builds the data source factory first and hands it to the ExoPlayer it creates.
 * It then registers the player and network-tip listeners, plus the analytics and transfer
 * listeners when statistics are on. prepare() resets per-item counters and calls loadItem, which
 * selects a URI, configures the cache and prepares the player; play() is prepare followed by
 * resume. Player state changes become loading, play/pause, first-ready and completion callbacks,
 * while a self-reposting Runnable on a main-looper handler polls the position and feeds progress
 * listeners and subtitles. Network connection errors retry with the next queued URL; other errors
 * and an exhausted queue are reported as render errors.
 */
package playback;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.RestrictTo;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.renamedgson.stream.ChunkString;
import com.solvilix.base.http.cellular.NetworkTipManager;
import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.widget.video.IVideoView;

import cleanup.ResourceCleaner;

import datasource.PlayerDataSourceFactory;

import app.media.CellularTracker;
import app.media.MediaLog;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@UnstableApi
public class ExoMediaPlayer extends BasePlayer {

    /**
     * Cleared at the end of release(); play() and reportRenderError check it, so a released
     * instance ignores play().
     */
    private Context context;

    @OptIn(markerClass = UnstableApi.class)
    public ExoMediaPlayer(MediaPlayer player, PlayerCore.PlayerConfig conf) {
        super(player, conf);

        this.context = conf.context;
        // Progress polling is posted here, and stopProgressUpdates, resetPlaybackState and
        // reportRenderError clear every message on this handler, not just the updater.
        this.handler = new Handler(Looper.getMainLooper());
        NetworkTipManager.init(context);
        // The listener field is already set at this point because field initializers run right
        // after super(), before the constructor body.
        NetworkTipManager.getInstance().addListener(networkTipListener);

        // The data source factory must exist before the player, since createExoPlayer uses it as
        // the DataSource.Factory for its media source factory; attachPlayer links it back once the
        // player is built.
        this.cacheManager = new PlayerDataSourceFactory(context, handler, conf.dataSourceOptions);
        this.player = createExoPlayer(conf.context, conf.renderStrategy, cacheManager);
        this.cacheManager.attachPlayer(this.player);

        if (conf.customAudioAttributes) {
            // Applied with the false argument, so the player does no audio focus handling, and
            // only when the config asks for custom attributes.
            this.player.setAudioAttributes(new AudioAttributes.Builder().setUsage(5).setContentType(2).build(), false);
        }

        this.positionUpdater = new PositionUpdater();
        this.player.addListener(playerListener);

        // Analytics and transfer listeners are attached only when statistics are enabled, and
        // release() detaches them under the same check.
        if (statsEnabled) {
            this.player.addAnalyticsListener(analyticsListener);
            this.cacheManager.setTransferListener(cacheListener);
        }
    }

    // Listeners

    private final NetworkTipManager.OnNetworkTipListener networkTipListener = new NetworkTipManager.OnNetworkTipListener() {
        @Override
        public void onCellularAssistEnabled() {
            MediaLog.logWarn("User enabled cellular assist from tip dialog.");
        }

        @Override
        public void onTipDismissed() {
        }

        @Override
        public void onNoMoreRemindSelected() {
            MediaLog.logWarn("User selected no more remind for cellular assist.");
        }
    };

    private final Handler handler;
    private ExoPlayer player = null;
    private MediaSource.Factory mediaSourceFactory;

    @Nullable
    private IVideoView videoView;
    /**
     * Delay in milliseconds between position polls; at 60 ms, progress listeners get roughly 16
     * updates per second while polling runs.
     */
    private int updateIntervalMs = 60;
    private final PositionUpdater positionUpdater;
    /**
     * Speed last requested through setSpeed; syncPlaybackSpeed reapplies it whenever the player's
     * own speed differs.
     */
    private float playbackSpeed = 1.0f;
    /**
     * Long.MIN_VALUE + 1 marks "nothing reported yet"; no real position equals it, so the first
     * poll after a reset always reaches listeners.
     */
    private long lastPosition = -9223372036854775807L;
    private long lastDuration = -9223372036854775807L;
    /**
     * Makes onFirstReady fire once per prepared item; reset in prepare() and release().
     */
    private boolean firstReadyReported = false;
    /**
     * Atomic because transfer and analytics callbacks update these counters while prepare() resets
     * them and release() reads them; all three are zeroed for each item.
     */
    private AtomicLong cachedBytes = new AtomicLong(0);
    private AtomicLong downloadedBytes = new AtomicLong(0);
    private AtomicLong downloadDurationMs = new AtomicLong(0);
    /**
     * Open transfers keyed by data source; an entry lives from onTransferInitializing or
     * onTransferStart until onTransferEnd removes it or release() flushes it.
     */
    private final ConcurrentHashMap<DataSource, TransferStats> activeTransfers = new ConcurrentHashMap<>();

    /**
     * Current resource with its remaining URLs; replaced by each loadItem and consumed by
     * selectPlayableUri, so retries continue from where the last pick stopped.
     */
    private UrlIterator urlQueue;

    // caches and reporting
    private final PlayerDataSourceFactory cacheManager;

    /**
     * Per-transfer stats are created at initialization or start, fed by byte callbacks and
     * reported at the end.
     */
    private final TransferListener cacheListener = new TransferListener() {
        @Override
        public void onBytesTransferred(DataSource dataSource, DataSpec requestSpec, boolean cache, int bytes) {
            // The third argument is the library's isNetwork flag, so only network reads count
            // toward cachedBytes; non-positive counts are ignored.
            if (!cache || bytes <= 0) return;
            cachedBytes.addAndGet(bytes);
            TransferStats stats = activeTransfers.get(dataSource);
            // Bytes still count toward the total when no stats entry exists for the data source.
            if (stats != null) stats.recordBytes(bytes, SystemClock.elapsedRealtime());
        }

        @Override
        public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean cache) {
            if (!cache) return;
            long now = SystemClock.elapsedRealtime();
            TransferStats stats = activeTransfers.get(dataSource);
            // Creates stats if onTransferInitializing did not run for this data source; an
            // existing entry keeps its start time, so time to first byte covers the whole request.
            if (stats == null) {
                String url = dataSpec != null && dataSpec.uri != null ? dataSpec.uri.toString() : null;
                stats = new TransferStats(now, url);
                activeTransfers.put(dataSource, stats);
            }
            stats.setLastReadTime(now);
        }

        @Override
        public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean cache) {
            if (!cache) return;
            // Removing the entry means a later start on the same data source begins a fresh
            // measurement.
            TransferStats stats = activeTransfers.remove(dataSource);
            if (stats == null) return;
            if (statsReporter == null) return;
            long elapsedMs = SystemClock.elapsedRealtime() - stats.startTime;
            long ttfb = stats.getTimeToFirstByte();
            long bytes = stats.transferredBytes.get();

            String url = dataSpec != null && dataSpec.uri != null ? dataSpec.uri.toString() : stats.url;
            // Transfers that read nothing are not reported here; they surface only through
            // reportTransfer, when their entry is replaced or flushed at release.
            if (bytes <= 0) {
                return;
            }
            // Example: 200,000 bytes, first byte 150 ms and end 900 ms after the start, reports
            // (200000, 150, 900, url).
            statsReporter.reportTransferCompleted(bytes, ttfb, elapsedMs, url);
            statsReporter.reportTransferBytes(bytes, -1, url);
            statsReporter.reportTotalBytes(cachedBytes.get());
        }

        @Override
        public void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean cache) {
            if (!cache) return;
            long now = SystemClock.elapsedRealtime();
            String url = dataSpec != null && dataSpec.uri != null ? dataSpec.uri.toString() : null;
            // put returns the entry it replaces, so an earlier transfer on the same data source
            // that never saw a byte is reported as empty before the new one starts; a null result
            // is ignored by reportTransfer.
            TransferStats stats = activeTransfers.put(dataSource, new TransferStats(now, url));
            reportTransfer(stats);
        }
    };

    private final AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
            // Reports the total network bytes read up to the first rendered frame.
            if (statsReporter != null) statsReporter.reportTotalBytes(cachedBytes.get());
            if (renderListener != null) renderListener.onFirstFrameRendered();
        }

        @Override
        public void onLoadCompleted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadInfo, @NonNull MediaLoadData mediaLoadData) {
            int type = mediaLoadData.dataType;
            // only media data loads count
            if (type != 1) return;

            long mediaStartTimeMs = mediaLoadData.mediaStartTimeMs;
            long mediaEndTimeMs = mediaLoadData.mediaEndTimeMs;
            // Loads with an unset media start or end time (Long.MIN_VALUE + 1) carry no usable
            // duration and are skipped.
            if (mediaStartTimeMs == -9223372036854775807L || mediaEndTimeMs == -9223372036854775807L) return;

            long durationMs = mediaEndTimeMs - mediaStartTimeMs;
            long bytesLoaded = loadInfo.bytesLoaded;
            if (durationMs <= 0 || bytesLoaded <= 0) return;

            // Totals add up across all media loads since the last prepare(), so the estimate is an
            // average for the whole item, not for the latest load. Example: 500,000 bytes over
            // 10,000 ms of media gives 4,000,000,000 / 10,000 = 400,000 bits per second.
            long totalBytes = downloadedBytes.addAndGet(bytesLoaded);
            long totalDuration = downloadDurationMs.addAndGet(durationMs);
            if (totalDuration <= 0) return;

            // bits per second of loaded media
            long bitrateEstimate = (totalBytes * 8 * 1000) / totalDuration;
            if (statsReporter != null) statsReporter.reportBitrate((int) bitrateEstimate);
        }
    };

    /**
     * Reports a transfer only when it moved no bytes, with time to first byte -1 if no byte
     * arrived; transfers with data are reported by onTransferEnd instead.
     */
    private void reportTransfer(TransferStats info) {
        if (info == null) return;
        if (statsReporter == null) return;
        long bytes = info.transferredBytes.get();
        if (bytes > 0) return;
        statsReporter.reportEmptyTransfer(info.getTimeToFirstByte(), -1L, info.url);
    }

    /**
     * Called by every poll and by resetPlaybackState; listeners and subtitles hear only about
     * changes, so a paused player produces no repeated callbacks.
     */
    private void updateProgress() {
        if (Objects.equals(player.getCurrentTimeline(), Timeline.EMPTY)) {
            MediaLog.logInfo("updateTimeline time line empty, name: " + name);
            return;
        }
        long position = getPosition();
        long duration = getDuration();

        // Position past the end is clamped: position 10,050 with duration 10,000 is reported as
        // 10,000 of 10,000.
        if (position > duration && position > 0 && duration > 0) position = duration;
        // Negative values, such as -1 from getDuration or an unset player duration, skip the tick
        // without touching lastPosition.
        if (position < 0 || duration < 0) return;
        {
            if (position == lastPosition && duration == lastDuration)
                return;
            lastPosition = position;
            lastDuration = duration;
            if (stateListener != null) stateListener.onProgress(position, duration);
            // Subtitles update only while a resource is loaded; the line for the current position
            // comes from the URL queue.
            if (urlQueue != null && subtitleView != null)
                subtitleView.setSubtitle(urlQueue.getSubtitleAt(position));
            if (progressWatcher != null)
                progressWatcher.onProgress(position, duration);
        }
    }

    /**
     * Reposts itself after each run, so polling continues until something removes callbacks from
     * the handler.
     */
    private class PositionUpdater implements Runnable {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, updateIntervalMs);
        }
    }

    private void scheduleProgressUpdates() {
        // Removing first keeps a single pending updater, so repeated resume() calls do not
        // multiply the polling rate.
        handler.removeCallbacks(positionUpdater);
        handler.postDelayed(positionUpdater, updateIntervalMs);
        setActive(true);
    }

    private void stopProgressUpdates(boolean force) {
        // Clears every callback and message on the handler, including the updater; force also
        // marks the player inactive.
        handler.removeCallbacksAndMessages(null);
        if (force) setActive(false);
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            MediaLog.logWarn("player state: " + state + ", name: " + name);
            // Buffering switches loading on; every other state, including idle and ended, switches
            // it off.
            boolean isLoading = isLoading();
            if (isLoading) { // buffering
                if (loadingCallback != null) {
                    loadingCallback.onLoading(true);
                }
                if (stateListener != null) {
                    stateListener.onLoading(true);
                }
            } else {
                if (loadingCallback != null) {
                    loadingCallback.onLoading(false);
                }
                if (stateListener != null) {
                    stateListener.onLoading(false);
                }
                if (state == Player.STATE_READY) {
                    // Reaching READY reports play or pause from playWhenReady;
                    // onPlayWhenReadyChanged reports as well, so listeners can get the same
                    // notification twice.
                    notifyPlayingChanged(player.getPlayWhenReady());
                    if (!firstReadyReported) {
                        firstReadyReported = true;
                        notifyFirstReady();
                    }
                    // Applies the current video size to an attached view each time READY is
                    // reached.
                    updateVideoSize();
                }
            }

            // Ended and idle both count as finished: polling stops and onComplete fires, so an
            // error or stop() that moves the player to idle also reports completion.
            if (isCompleted() || isIdle()) resetPlaybackState();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Network connection failures retry with the next URL; all other errors end playback
            // with a render error.
            handlePlayerError(error);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Zero-size updates are ignored, so the view and render listener never receive an
            // empty size.
            if (videoView != null && videoSize.width > 0 && videoSize.height > 0) {
                videoView.setVideoSize(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
                if (renderListener != null) renderListener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            notifyPlayingChanged(playWhenReady);
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        }
    };

    /**
     * Timing and byte counts for one transfer, written from transfer callbacks; fields are
     * volatile or atomic so release() can read them from another call path.
     */
    private static final class TransferStats {
        final long startTime;
        final String url;

        volatile long lastReadTime = -1;
        final AtomicLong transferredBytes = new AtomicLong(0);
        volatile long firstByteTime = -1;

        TransferStats(long startTime, String url) {
            this.startTime = startTime;
            this.url = url;
        }

        void recordBytes(long bytes, long timestampMs) {
            // Only the first call sets the time, so getTimeToFirstByte measures the first chunk.
            if (firstByteTime < 0) firstByteTime = timestampMs;
            transferredBytes.addAndGet(bytes);
        }

        void setLastReadTime(long now) {
            lastReadTime = now;
        }

        /**
         * Example: start at 1,000 ms and first byte at 1,250 ms gives 250; -1 when no byte
         * arrived.
         */
        long getTimeToFirstByte() {
            if (firstByteTime < 0) return -1;
            return firstByteTime - startTime;
        }
    }

    // Utils

    public MediaPlayer.RepeatMode getRepeatMode() {
        // Only REPEAT_MODE_ONE maps across; any other player mode, including repeat-all, reads as
        // off, as does a missing player.
        if (player == null) return MediaPlayer.RepeatMode.REPEAT_MODE_OFF;
        return player.getRepeatMode() == Player.REPEAT_MODE_ONE ? MediaPlayer.RepeatMode.REPEAT_MODE_ONE : MediaPlayer.RepeatMode.REPEAT_MODE_OFF;
    }

    /**
     * Requires a built player. Builds the item, configures caching, sets the media source and
     * prepares; starting playback is left to the caller.
     */
    private void loadItem(AudioResource resource) {
        this.urlQueue = new UrlIterator(resource);

        String cacheDir = resource.getCacheDir();
        String cacheName = resource.getCacheName();

        MediaItem.Builder builder = selectPlayableUri();
        // An exhausted or fully unplayable queue is reported as an error and nothing is prepared.
        if (builder == null) {
            reportNoMoreUrls();
            return;
        }

        // This local shadows the mediaSourceFactory field; a resource's own factory receives this
        // one here, while retryWithNextUrl passes the field built in createExoPlayer.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(cacheManager);

        // enable cache
        urlQueue.setCacheEnabled(false);
        // Caching needs both a directory and a name; without either, the data source factory has
        // its cache removed and the item streams directly.
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(cacheDir)) {
            MediaLog.logWarn(new ChunkString(256).append("disable cache").append(", name: ").append(name).burnAfterReading());
            cacheManager.setCacheDataSourceFactory(null);
        } else {
            try {
                File path = DebugFlags.getCacheFile(cacheDir, cacheName);

                // A NoOpCacheEvictor never removes data by size; the database provider is shared
                // by every instance through obtainCache.
                SimpleCache cacheDataSourceFactory = new SimpleCache(path, new NoOpCacheEvictor(), obtainCache(context)
                );

                cacheManager.setCacheDataSourceFactory(cacheDataSourceFactory);
                // Cached entries are looked up by the queue's key rather than by URI.
                builder.setCustomCacheKey(urlQueue.getCacheKey());
                urlQueue.setCacheEnabled(true);
            } catch (Throwable throwable) {
                // On failure playback continues uncached and the queue keeps reporting cache as
                // disabled.
                MediaLog.logError("enable cache error: ", throwable);
            }
        }

        // A resource may bring its own MediaSourceFactory; otherwise the default factory builds
        // the source from the same data source factory.
        MediaSourceFactory factory = resource.getMediaSourceFactory();
        if (factory == null)
            player.setMediaSource(mediaSourceFactory.createMediaSource(builder.build()));
        else
            player.setMediaSource(factory.createMediaSource(builder.build(), cacheManager, mediaSourceFactory));

        // Starts loading only; playWhenReady is left as it was, so play() relies on the following
        // resume().
        player.prepare();
    }

    private MediaItem.Builder selectPlayableUri() {
        // Returns null at once when no resource is loaded or its queue is spent.
        if (urlQueue == null || !urlQueue.hasNext()) return null;
        Uri uri = null;

        // Continues the queue from its current position and skips empty or unparseable entries.
        // The loop stops at the first URI that is not a local file, whose path starts with
        // /android_asset/, or whose path names an existing file. Any other URI is logged and
        // passed over.
        while (urlQueue.hasNext()) {
            try {
                String item = urlQueue.next();
                if (TextUtils.isEmpty(item)) continue;
                uri = Uri.parse(item);
            } catch (Throwable throwable) {
                MediaLog.logError("parse uri failed", throwable);
                continue;
            }
            if (DebugFlags.isDebug()) MediaLog.logDebug("try to check: " + uri.toString());
            if (!Util.isLocalFileUri(uri)) break;
            // Asset paths are accepted without a file check because Android app assets are not
            // separate files on the file system.
            if (uri.getPath().startsWith("/android_asset/")) break;

            File file = new File(uri.getPath());
            if (file.exists()) break;
            MediaLog.logVerbose("file: " + file.getAbsolutePath() + ", is not exists, ignore");
            uri = null;
        }
        // Null when no entry in the queue is playable.
        if (uri == null) {
            MediaLog.logInfo("can not found valid uri, name: " + name);
            return null;
        }

        MediaItem.Builder builder = new MediaItem.Builder();
        MediaLog.logDebug("Selected valid URI: " + uri.toString() + ", name: " + name);
        builder.setUri(uri);

        // Checks the whole string, so only scheme-less asset paths get audio/mpeg; a resource mime
        // type set next overrides it either way.
        if (uri.toString().startsWith("/android_asset/"))
            builder.setMimeType("audio/mpeg");

        {
            AudioResource resource = urlQueue.getResource();
            if (resource != null) {
                String mimeType = resource.getMimeType();
                if (!TextUtils.isEmpty(mimeType)) {
                    builder.setMimeType(mimeType);
                }
            }
        }
        return builder;
    }

    private void reportNoMoreUrls() {
        reportRenderError(new IllegalArgumentException("no more urls can be played"));
    }

    /**
     * Stops polling, pushes one last progress update, then notifies completion and clears
     * subtitles.
     */
    private void resetPlaybackState() {
        handler.removeCallbacksAndMessages(null);
        updateProgress();

        if (stateListener != null && urlQueue != null)
            stateListener.onComplete(urlQueue.getResource());
        if (progressWatcher != null)
            progressWatcher.onComplete();
        if (subtitleView != null)
            subtitleView.clear();

        // With keepActiveOnPause set, the player stays active after completion.
        if (!keepActiveOnPause) setActive(false);
    }

    /**
     * Uses the same selection as loadItem, but keeps the cache already configured and starts
     * playback immediately.
     */
    private void retryWithNextUrl(PlaybackException error) {
        if (urlQueue == null || !urlQueue.hasNext()) {
            reportRenderError(error);
            return;
        }

        MediaItem.Builder builder = selectPlayableUri();
        if (builder == null) {
            reportNoMoreUrls();
            return;
        }


        MediaItem mediaItem = builder.build();
        AudioResource source = Objects.requireNonNull(urlQueue.getResource());

        MediaSourceFactory sourceFactory = source.getMediaSourceFactory();

        // Without a custom factory, setMediaItem goes through the player's own media source
        // factory from createExoPlayer.
        if (sourceFactory == null)
            player.setMediaItem(mediaItem);
        else
            player.setMediaSource(sourceFactory.createMediaSource(mediaItem, cacheManager, mediaSourceFactory));
        player.setPlayWhenReady(true);
        player.prepare();
    }

    private boolean isRetryableError(PlaybackException error) {
        if (error == null) return false;
        // network connection failure
        return error.errorCode == 2001;
    }

    private void handlePlayerError(PlaybackException error) {
        if (error != null && isRetryableError(error)) {
            retryWithNextUrl(error);
        } else {
            reportRenderError(error);
        }
    }

    /**
     * Also counts a play failure and stops progress polling; the player itself is not stopped
     * here.
     */
    private void reportRenderError(Throwable error) {
        MediaLog.logError("render error", error);
        if (context != null) CellularTracker.trackPlayFailed(context);
        if (stateListener != null) stateListener.onError(error);
        if (loadingCallback != null) loadingCallback.onError();
        handler.removeCallbacksAndMessages(null);
    }

    private void notifyPlayingChanged(boolean playing) {
        if (playing) {
            if (stateListener != null && urlQueue != null)
                stateListener.onPlay(urlQueue.getResource());
            if (progressWatcher != null)
                progressWatcher.onPlay();
        } else {
            if (stateListener != null && urlQueue != null)
                stateListener.onPause(urlQueue.getResource());
            if (progressWatcher != null)
                progressWatcher.onPause();
        }
    }

    /**
     * Returns 1.0 when there is no player, so syncPlaybackSpeed then compares against normal
     * speed.
     */
    private float getCurrentSpeed() {
        if (player == null) return 1.0f;
        PlaybackParameters parameters = player.getPlaybackParameters();
        if (parameters == null) return 1.0f;
        return parameters.speed;
    }

    /**
     * Reapplies the stored speed after pause, resume or stop if the player's speed differs;
     * setSpeed does nothing without a player.
     */
    private void syncPlaybackSpeed() {
        float currentSpeed = getCurrentSpeed();
        if (currentSpeed != playbackSpeed) {
            setSpeed(playbackSpeed);
        }
    }

    /**
     * One database provider per process, shared by every SimpleCache this class opens.
     */
    private static volatile DatabaseProvider sharedCache;

    @OptIn(markerClass = UnstableApi.class)
    private ExoPlayer createExoPlayer(Context context, int renderStrategy, DataSource.Factory dataSourceFactory) {
        // The application context keeps the player from holding a reference to the caller's
        // context.
        Context appContext = context.getApplicationContext();
        DefaultRenderersFactory renderersFactory = new ExoRenderersFactory(appContext);

        // Strategy 2 turns decoder fallback off, and 4 turns it on with asynchronous codec
        // queueing; other values keep the factory defaults.
        if (renderStrategy == 2)
            renderersFactory.setEnableDecoderFallback(false);
        if (renderStrategy == 4) {
            renderersFactory.setEnableDecoderFallback(true).forceEnableMediaCodecAsynchronousQueueing();
        }

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Lets extractors seek in files without a seek index by assuming a constant bitrate.
        extractorsFactory.setConstantBitrateSeekingEnabled(true);

        DefaultMediaSourceFactory sourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
        // Stored for retryWithNextUrl, which hands it to resource-specific factories.
        mediaSourceFactory = sourceFactory;

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(appContext);
        // Always selects the highest-bitrate track the device supports instead of adapting.
        trackSelector.setParameters(trackSelector.getParameters().buildUpon().setForceHighestSupportedBitrate(true).build());

        return new ExoPlayer.Builder(appContext).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector).setMediaSourceFactory(sourceFactory).build();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static DatabaseProvider obtainCache(Context appContext) {
        // Created lazily on the first call and reused afterwards.
        if (sharedCache == null) sharedCache = new StandaloneDatabaseProvider(appContext);
        return sharedCache;
    }

    private void notifyFirstReady() {
        if (renderListener != null) renderListener.onFirstReady();
    }

    private void releaseCache() {
        if (cacheManager != null)
            cacheManager.release();
    }

    // Interface
    @Override
    public void setSpeed(float speed) {
        // Without a player nothing is stored; speeds of zero or below throw only once a player
        // exists.
        if (player == null) return;

        if (speed <= 0) throw new IllegalArgumentException("invalid speed: " + speed);

        float currentSpeed = getCurrentSpeed();
        // An unchanged speed returns before playbackSpeed is written.
        if (currentSpeed == speed) {
            MediaLog.logWarn("speed do not need to change, ignore, name: " + name);
            return;
        }
        this.playbackSpeed = speed;
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public boolean isCompleted() {
        return player != null && player.getPlaybackState() == Player.STATE_ENDED;
    }

    @Override
    public boolean isIdle() {
        return player != null && player.getPlaybackState() == Player.STATE_IDLE;
    }

    @Override
    public boolean isReady() {
        // isReady and isPlaying split STATE_READY on getPlayWhenReady(), so they are never both true.
        return player != null && player.getPlaybackState() == Player.STATE_READY && !player.getPlayWhenReady();
    }

    /**
     * Zeroes the per-item counters so first-ready, byte totals and the bitrate average start over
     * for the new resource.
     */
    public void prepare(AudioResource resource) {
        MediaLog.logWarn(new ChunkString(128)
                .append("prepare, name: ").append(name)
                .burnAfterReading());

        this.firstReadyReported = false;
        cachedBytes.set(0);
        downloadedBytes.set(0);
        downloadDurationMs.set(0);

        loadItem(resource);
    }

    @Override
    @Nullable
    public AudioResource getCurrentItem() {
        return urlQueue == null ? null : urlQueue.getResource();
    }

    /**
     * Returns 0 with no player and -1 for an empty timeline or a failure; -1 makes updateProgress
     * skip the tick.
     */
    @Override
    public long getDuration() {
        try {
            if (player == null) return 0;
            return !player.getCurrentTimeline().equals(Timeline.EMPTY) ? player.getDuration() : -1;
        } catch (Throwable throwable) {
            MediaLog.logInfo("get duration error: " + throwable + ", name: " + name);
            return -1;
        }
    }

    @Override
    public long getPosition() {
        // Returns 0 with no player, an empty timeline or a failure.
        try {
            if (player == null) return 0;
            return !Objects.equals(player.getCurrentTimeline(), Timeline.EMPTY) ? player.getCurrentPosition() : 0;
        } catch (Throwable throwable) {
            MediaLog.logInfo("get position error: " + throwable + ", name: " + name);
            return 0;
        }
    }

    @Override
    public float getSpeed() {
        // Returns the last requested speed, not a value read from the player.
        return playbackSpeed;
    }

    @Override
    public void play(AudioResource resource) {
        // context is null after release(), so a released player ignores play().
        if (context == null) {
            MediaLog.logInfo("play but context is null, name: " + name);
            return;
        }
        CellularTracker.trackPlayStart(context);
        prepare(resource);
        resume();
    }

    @Override
    public boolean isLoading() {
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    public void setVolume(float volume) {
        MediaLog.logDebug("volume " + volume + ", name: " + name);
        if (player != null)
            player.setVolume(volume);
    }

    @Override
    public void setDucked(boolean value) {
        // Ducking drops volume to 20 percent; unducking restores full volume, not the previous
        // level.
        setVolume(value ? 0.2f : 1.0f);
    }

    @Override
    public void setRepeatMode(MediaPlayer.RepeatMode mode) {
        if (player == null) return;

        // Compares after mapping, so asking for OFF while the player repeats all counts as
        // unchanged.
        if (getRepeatMode() == mode) {
            MediaLog.logDebug("repeat mode do not need to changed, ignore, name: " + name);
            return;
        }
        player.setRepeatMode(mode == MediaPlayer.RepeatMode.REPEAT_MODE_ONE ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Polling always stops; the player is marked inactive only when keepActiveOnPause is off.
        stopProgressUpdates(!keepActiveOnPause);
        syncPlaybackSpeed();
    }

    @Override
    public void release() {
        super.release();

        MediaLog.logDebug("release player, name: " + name);
        // Listeners are removed before the player is released, so teardown produces no state
        // callbacks.
        player.removeListener(playerListener);

        stopProgressUpdates(true);
        handler.removeCallbacks(positionUpdater);

        if (statsEnabled) {
            player.removeAnalyticsListener(analyticsListener);
            cacheManager.setTransferListener(null);
        }
        try {
            NetworkTipManager.getInstance().removeListener(networkTipListener);
        } catch (Exception ignore) {
        }

        if (loadingCallback != null) loadingCallback = null;
        videoView = null;
        this.firstReadyReported = false;
        // Runs after polling stopped and the player listener was removed, so its play-state change
        // is not relayed to listeners.
        pause();
        player.release();

        // Open transfers are flushed after the player is released; only those that read nothing
        // are reported, followed by the byte total.
        if (statsEnabled) {
            for (TransferStats stats : activeTransfers.values())
                reportTransfer(stats);
            activeTransfers.clear();
            if (statsReporter != null) statsReporter.reportTotalBytes(cachedBytes.get());
        }

        releaseCache();
        if (context != null) ResourceCleaner.cleanup();
        context = null;
    }

    @Override
    public void resume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        // Starts polling even when nothing is prepared; empty timelines are skipped by
        // updateProgress.
        scheduleProgressUpdates();
        syncPlaybackSpeed();
    }

    @Override
    public void seek(long position) {
        MediaLog.logDebug("seek " + position + ", name: " + name);
        if (player == null || urlQueue == null) return;
        if (position < 0) return;
        try {
            boolean needResume = isCompleted() || isIdle();

            // After completion or idle with caching on, the item is prepared again from its
            // resource before seeking, and play() also resumes playback.
            if (urlQueue.isCacheEnabled() && needResume) {
                MediaLog.logWarn("cache enable, current state need to reload: , name: " + name);
                play(urlQueue.getResource());
            }
            if (needResume) {
                MediaLog.logWarn("seek, attach listener, name: " + name);
                // resetPlaybackState stopped polling when ended or idle was reached, so it is
                // restarted here.
                scheduleProgressUpdates();
            }

            player.seekTo(position);
        } catch (Throwable throwable) {
            MediaLog.logError("seek error: ", throwable);
        }
    }

    @Override
    public void stop() {
        MediaLog.logDebug("stop player, name: " + name);
        stopProgressUpdates(true);
        // An idle player is not stopped again; otherwise the move to idle triggers
        // resetPlaybackState through the state listener.
        if (!isIdle())
            player.stop();

        handler.removeCallbacks(positionUpdater);
        try {
            // force hide tip
            NetworkTipManager.getInstance().hideNetworkTip();
        } catch (Exception ignore) {
        }
        // Resetting the marker forces the next poll to report, even if position and duration match
        // the last ones.
        if (lastPosition != -9223372036854775807L)
            lastPosition = -9223372036854775807L;
        syncPlaybackSpeed();
    }

    @Override
    protected void attachSurface(Surface surface, IVideoView view) {
        // The old surface is cleared first, so a null or invalid surface leaves the player without
        // video output.
        player.clearVideoSurface();
        this.videoView = view;

        if (surface != null && surface.isValid()) {
            this.player.setVideoSurface(surface);
        }
        updateVideoSize();
    }

    private void updateVideoSize() {
        if (videoView == null) return;
        // Idle or ended players leave the view's size unchanged.
        if (isIdle() || isCompleted()) return;
        VideoSize videoSize = player.getVideoSize();

        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;
        float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;

        if (videoWidth > 0 && videoHeight > 0) {
            videoView.setVideoSize(videoWidth, videoHeight, pixelWidthHeightRatio);
        }
    }
}
