/*
 * Plays one AudioResource at a time through an ExoPlayer and turns player events into the
 * callbacks held by BasePlayer. prepare builds a MediaItem from the first usable URL of a
 * UrlIterator, optionally backed by a per-item SimpleCache, and hands it to the player. The player
 * listener reports loading, play and pause, first-ready and completion, and on one error code
 * moves on to the next URL. A ProgressTicker posted on a main-looper Handler polls position and
 * duration and forwards changes. With statsEnabled, a TransferListener and an AnalyticsListener
 * report transfer timings, byte totals and a running bitrate. release must come last, because it
 * clears context and play and prepare then return early.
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
public class ExoPlaybackController extends BasePlayer {

    /**
     * One DatabaseProvider for all instances. getSharedCache creates it lazily and nothing here
     * clears it. Every SimpleCache built in buildMediaSource keeps its index in it.
     */
    private static volatile DatabaseProvider sharedCache;
    private final ExoPlayer exoPlayer;
    /**
     * Not final because release sets it to null. play and prepare check it so they refuse work
     * after release.
     */
    private Context context;
    private final Handler handler;
    /**
     * Replaced by each prepare. buildMediaSource and prepareNextSource both consume URLs from it,
     * so a retry carries on from the URL after the one that failed instead of starting over.
     */
    private UrlIterator urlIterator;
    private final ProgressTicker progressTicker;

    /**
     * Delay in milliseconds between ProgressTicker runs.
     */
    private int progressIntervalMs = 60;
    /**
     * The speed the caller asked for, returned by getSpeed. syncPlaybackSpeed pushes it back to
     * the player whenever the two differ.
     */
    private float playbackSpeed = 1.0f;
    /**
     * Assigned inside createExoPlayer, so it is set once the constructor returns. Custom
     * MediaSourceFactory instances receive it alongside cacheManager.
     */
    private MediaSource.Factory mediaSourceFactory;

    private final PlayerDataSourceFactory cacheManager;

    /**
     * Both start at Long.MIN_VALUE + 1 so the first real progress differs from them. prepare sets
     * both to 0.
     */
    private long lastPosition = -9223372036854775807L;
    private long lastDuration = -9223372036854775807L;
    /**
     * Makes notifyReady fire once per prepared item. prepare and release reset it.
     */
    private boolean firstReadyHandled = false;

    private IVideoView videoView;

    /**
     * Running count of bytes seen by onBytesTransferred with isWrite set, over every transfer
     * since the last prepare. It is reported on first frame, on each transfer end and at release.
     */
    private final AtomicLong totalBytesLoaded = new AtomicLong(0);
    /**
     * Together with totalSampleDurationMs, accumulates media loads for the bitrate estimate.
     * prepare resets all three counters; release does not.
     */
    private final AtomicLong totalSampleBytes = new AtomicLong(0);
    private final AtomicLong totalSampleDurationMs = new AtomicLong(0);
    /**
     * Keyed by DataSource instance. An entry is created in onTransferInitializing or
     * onTransferStart, and leaves when onTransferEnd removes it, a new initialization replaces it,
     * or release flushes the map.
     */
    private final ConcurrentHashMap<DataSource, LoadStats> loadStatsMap = new ConcurrentHashMap<>();

    /**
     * Timing of one transfer in SystemClock.elapsedRealtime milliseconds, where -1 means not yet
     * seen.
     */
    private static final class LoadStats {
        final long startTime;
        final String url;
        volatile long lastActivityTime = -1;
        final AtomicLong bytesTransferred = new AtomicLong(0);
        volatile long firstByteTime = -1;

        LoadStats(long startTime, String url) {
            this.startTime = startTime;
            this.url = url;
        }

        /**
         * Only the first call sets firstByteTime, so it marks when data began to arrive. Later
         * calls only add to the byte count.
         */
        void recordBytes(long bytes, long now) {
            if (firstByteTime < 0) {
                firstByteTime = now;
            }
            bytesTransferred.addAndGet(bytes);
        }

        void markActivity(long now) {
            lastActivityTime = now;
        }

        /**
         * Time to first byte, not the whole transfer. For example, start 1000 and first byte 1250
         * gives 250; with no bytes yet it gives -1.
         */
        long getLoadDuration() {
            return firstByteTime < 0 ? -1 : firstByteTime - startTime;
        }
    }

    private final TransferListener cacheEventListener = new TransferListener() {
        @Override
        public void onBytesTransferred(DataSource key, DataSpec dataSpec, boolean isWrite, int length) {
            // Adds to the global total even when no LoadStats entry exists for this source.
            if (isWrite && length > 0) {
                totalBytesLoaded.addAndGet(length);
                final LoadStats stats = loadStatsMap.get(key);
                if (stats != null) {
                    stats.recordBytes(length, SystemClock.elapsedRealtime());
                }
            }
        }

        @Override
        public void onTransferStart(DataSource key, DataSpec dataSpec, boolean isWrite) {
            if (!isWrite) return;
            final long now = SystemClock.elapsedRealtime();
            LoadStats stats = loadStatsMap.get(key);
            // Creates an entry only if onTransferInitializing did not already make one, so an
            // existing start time is kept and the load is timed from initialization.
            if (stats == null) {
                stats = new LoadStats(now,
                        dataSpec != null && dataSpec.uri != null ? dataSpec.uri.toString() : null);
                loadStatsMap.put(key, stats);
            }
            stats.markActivity(now);
        }

        @Override
        public void onTransferEnd(DataSource key, DataSpec dataSpec, boolean isWrite) {
            if (!isWrite) return;
            // Removing before reporting means each entry is reported at most once, whether or not
            // the checks below return early.
            final LoadStats stats = loadStatsMap.remove(key);
            if (stats == null) return;
            final ProgressListener listener = statsReporter;
            if (listener == null) return;

            long now = SystemClock.elapsedRealtime();
            // loadDuration spans from start to end, while transferDuration is the time to first
            // byte. For example, start 1000, first byte 1200 and end 1800 give transferDuration
            // 200 and loadDuration 800.
            long loadDuration = now - stats.startTime;
            long transferDuration = stats.getLoadDuration();
            long bytes = stats.bytesTransferred.get();
            // Prefers the URI of the ending transfer and falls back to the URL captured when the
            // entry was created.
            String url = (dataSpec != null && dataSpec.uri != null)
                    ? dataSpec.uri.toString() : stats.url;

            // A transfer that moved no bytes is dropped here. Its entry is already removed, so
            // release will not report it either.
            if (bytes <= 0) return;
            listener.onSegmentLoaded(bytes, transferDuration, loadDuration, url);
            listener.onBytesLoaded(bytes, -1, url);
            listener.reportTotalBytes(totalBytesLoaded.get());
        }

        @Override
        public void onTransferInitializing(DataSource key, DataSpec dataSpec, boolean isWrite) {
            if (!isWrite) return;
            long now = SystemClock.elapsedRealtime();
            String url = dataSpec != null && dataSpec.uri != null
                    ? dataSpec.uri.toString() : null;
            // reports the stats of the transfer that the new one replaces
            LoadStats stats = loadStatsMap.put(key, new LoadStats(now, url));
            // reportLoadStats only reports the replaced entry if it moved no bytes; entries with
            // bytes are reported only through onTransferEnd.
            reportLoadStats(stats);
        }
    };

    /**
     * The handler runs on the main looper, so progress ticks and their callbacks run there.
     * Analytics and transfer listeners are attached only when statsEnabled, and release()
     * detaches them under the same flag.
     */
    @OptIn(markerClass = UnstableApi.class)
    public ExoPlaybackController(MediaPlayer player, PlayerCore.PlayerConfig config) {
        super(player, config);

        // Kept so that release can null it and later play and prepare calls can detect that.
        this.context = config.context;
        this.handler = new Handler(Looper.getMainLooper());
        // The Handler passed in here runs on the main looper.
        this.cacheManager = new PlayerDataSourceFactory(config.context, handler, config.dataSourceOptions);
        // createExoPlayer also assigns mediaSourceFactory, which is built on this same
        // cacheManager.
        this.exoPlayer = createExoPlayer(config.context, config.renderStrategy, cacheManager);
        if (config.customAudioAttributes) {
            // The false argument leaves audio focus unmanaged by the player. The usage and content
            // type values go to the builder as they are.
            this.exoPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(5)
                    .setContentType(2).build(), false);
        }
        // Created here but not posted until startProgressTicker runs.
        this.progressTicker = new ProgressTicker();
        this.exoPlayer.addListener(playerListener);
        if (statsEnabled) {
            this.exoPlayer.addAnalyticsListener(analyticsListener);
            cacheManager.setTransferListener(cacheEventListener);
        }
    }

    /**
     * setSpeed would skip an equal value anyway; this check also avoids its warning log on every
     * pause, resume, stop and prepare.
     */
    private void syncPlaybackSpeed() {
        float playerSpeed = getPlayerSpeed();
        if (playerSpeed != playbackSpeed) {
            setSpeed(playbackSpeed);
        }
    }

    private void startProgressTicker() {
        // Removing first keeps at most one tick pending, so calling resume twice does not double
        // the tick rate.
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, progressIntervalMs);
        setActive(true);
    }

    /**
     * Consumes URLs until one parses and is remote, under /android_asset/, or an existing local
     * file. It returns null when none is left. For example, [missing local file, https URL] skips
     * and logs the first and uses the second. It also configures the cache for the chosen item.
     */
    private MediaItem buildMediaSource() {
        if (urlIterator == null || !urlIterator.hasNext()) {
            MediaLog.logInfo("buildMediaSource: no more urls can be played, name: " + name);
            return null;
        }

        Uri uri = null;
        while (urlIterator.hasNext()) {
            try {
                uri = Uri.parse(urlIterator.next());
            } catch (Throwable t) {
                MediaLog.logError("parse uri failed", t);
                // A URL that fails to parse is skipped; the loop goes on with the next one.
                continue;
            }
            if (DebugFlags.isEnabled()) MediaLog.logDebug("try to check: " + uri.toString());
            // remote urls and bundled assets are used as they are, local files only if they exist
            if (!Util.isLocalFileUri(uri) || uri.getPath().startsWith("/android_asset/")) {
                break;
            }
            File file = new File(uri.getPath());
            if (file.exists()) {
                break;
            }
            MediaLog.logVerbose("file: " + file.getAbsolutePath() + ", is not exists, ignore");
            // Reset so that if the loop ends on a missing file, the null check below returns null
            // instead of using that file.
            uri = null;
        }

        if (uri == null) {
            MediaLog.logInfo("can not found valid uri, name: " + name);
            return null;
        }

        MediaItem.Builder builder = new MediaItem.Builder();
        MediaLog.logWarn(new ChunkString(256)
                .append("play: ").append(uri.toString())
                .append(", player name: ").append(name)
                .append(", media item name: ").append(urlIterator.getCacheKey())
                .burnAfterReading());
        builder.setUri(uri);
        String cacheKey = urlIterator.getCacheKey();
        String cacheFolder = urlIterator.getResource().getCacheDir();
        boolean cacheConfigured = false;
        // The flag is cleared first so it stays false if the cache is disabled or its setup
        // throws. seek reads it to decide whether to reload.
        urlIterator.setCacheEnabled(cacheConfigured);

        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(cacheFolder)) {
            MediaLog.logWarn(new ChunkString(256)
                    .append("disable cache")
                    .append(", name: ").append(name)
                    .burnAfterReading());
            // With an empty key or folder, the cache factory is cleared and data is read without a
            // cache.
            cacheManager.setCacheDataSourceFactory(null);
        } else {
            try {
                // A new SimpleCache is made for each built item, in a file derived from folder and
                // key. NoOpCacheEvictor means nothing is evicted from it.
                File file = DebugFlags.getCacheFile(cacheFolder, cacheKey);
                NoOpCacheEvictor sink = new NoOpCacheEvictor();
                DatabaseProvider dataCache = getSharedCache(context);
                SimpleCache cache = new SimpleCache(file, sink, dataCache);
                cacheManager.setCacheDataSourceFactory(cache);
                // The custom cache key replaces the URI as the cache identity, so URLs that share
                // a key share cached data.
                builder.setCustomCacheKey(urlIterator.getCacheKey());
                cacheConfigured = true;
                urlIterator.setCacheEnabled(cacheConfigured);
                MediaLog.logWarn(new ChunkString(256)
                        .append("enable cache: ").append(file.getAbsolutePath())
                        .append(", name: ").append(name)
                        .burnAfterReading());
            } catch (Throwable t) {
                // Any failure only logs; playback goes on and the cache flag stays false.
                MediaLog.logError("enable cache error: ", t);
            }
        }

        // The MIME type hint is set only when the resource gives a non-empty one.
        if (!TextUtils.isEmpty(urlIterator.getResource().getMimeType())) {
            builder.setMimeType(urlIterator.getResource().getMimeType());
        }

        return builder.build();
    }

    private void stopProgressTicker(boolean force) {
        // Clears every callback and message on the handler, not just the ticker. force decides
        // whether the active flag is also dropped.
        handler.removeCallbacksAndMessages(null);
        if (force) {
            setActive(false);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static DatabaseProvider getSharedCache(Context context) {
        if (sharedCache == null) {
            sharedCache = new StandaloneDatabaseProvider(context);
        }
        return sharedCache;
    }

    /**
     * Returns 1.0 when there is no player or no parameters, which matches the default of
     * playbackSpeed.
     */
    private float getPlayerSpeed() {
        if (exoPlayer == null) {
            return 1.0f;
        }
        PlaybackParameters param = exoPlayer.getPlaybackParameters();
        if (param == null) {
            return 1.0f;
        }
        return param.speed;
    }

    /**
     * This is reached only for the error code isRetryableError accepts. If no url is left, the
     * original error is reported. If urls are left but none gives a source, "no more urls" is
     * reported. Unlike prepare, the next source starts playing at once.
     */
    private void prepareNextSource(PlaybackException error) {
        if (urlIterator == null || !urlIterator.hasNext()) {
            reportError(error);
            return;
        }

        // buildMediaSource may skip several URLs here; null means the rest were unusable.
        MediaItem mediaSource = buildMediaSource();
        if (mediaSource == null) {
            reportNoMoreUrls();
            return;
        }

        // A factory on the resource takes precedence. Without one, setMediaItem lets the player's
        // own DefaultMediaSourceFactory build the source.
        MediaSourceFactory factory = urlIterator.getResource().getMediaSourceFactory();
        if (factory == null) {
            exoPlayer.setMediaItem(mediaSource);
        } else {
            exoPlayer.setMediaSource(factory.createMediaSource(mediaSource, cacheManager, mediaSourceFactory));
        }
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
    }

    private void reportNoMoreUrls() {
        reportError(new IllegalArgumentException("no more urls can be played"));
    }

    private void onPlaybackStopped() {
        // Stops the ticker and any other pending handler work before the final progress update.
        handler.removeCallbacksAndMessages(null);
        // Runs before the completion callbacks so listeners see the last position first.
        updateProgress();
        if (stateListener != null) {
            if (urlIterator != null) {
                stateListener.onComplete(urlIterator.getResource());
            }
        }
        if (progressWatcher != null) {
            progressWatcher.onComplete();
        }
        if (subtitleView != null) {
            subtitleView.clear();
        }
        // With keepActiveOnPause, the active flag survives completion as it does on pause.
        if (!keepActiveOnPause) {
            setActive(false);
        }
    }

    private void onPlayerError(PlaybackException error) {
        // Only errors that isRetryableError accepts switch to the next URL; a null or any other
        // error goes straight to reportError.
        if (error != null && isRetryableError(error)) {
            prepareNextSource(error);
            return;
        }
        reportError(error);
    }

    private boolean isRetryableError(PlaybackException error) {
        // A single error code counts as retryable; every other code is reported as it is.
        return error != null && error.errorCode == 2001;
    }

    @OptIn(markerClass = UnstableApi.class)
    private ExoPlayer createExoPlayer(Context context, int mode, DataSource.Factory factory) {
        // The player and its factories keep the application context rather than the one passed in.
        context = context.getApplicationContext();
        DefaultRenderersFactory renderersFactory = new ExoRenderersFactory(context);
        // Mode 2 turns decoder fallback off, and mode 4 turns it on and forces asynchronous codec
        // queueing. Any other value keeps the factory's defaults.
        switch (mode) {
            case 2:
                renderersFactory.setEnableDecoderFallback(false);
                break;
            case 4:
                renderersFactory.setEnableDecoderFallback(true).forceEnableMediaCodecAsynchronousQueueing();
                break;
        }
        DefaultExtractorsFactory params = new DefaultExtractorsFactory();
        // Constant bitrate seeking lets streams without a seek index be seeked by estimating byte
        // offsets from the bitrate.
        params.setConstantBitrateSeekingEnabled(true);

        // The factory argument is cacheManager, so default sources read through the same cache and
        // transfer listener as custom ones.
        mediaSourceFactory = new DefaultMediaSourceFactory(factory, params);
        DefaultTrackSelector.Parameters builder = new DefaultTrackSelector.Parameters.Builder(context)
                .build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        trackSelector.setParameters(builder);
        return new ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();
    }

    private void notifyReady() {
        if (renderListener != null) {
            renderListener.onReady();
        }
    }

    private void releaseCache() {
        if (cacheManager != null) {
            cacheManager.release();
        }
    }

    private void reportError(Throwable e) {
        // Logs and counts the failure, then notifies both listeners. Last, it clears the handler
        // so the ticker stops; player state is left unchanged.
        MediaLog.logError("render error", e);
        if (context != null) {
            CellularTracker.trackPlayFailed(context);
        }
        if (stateListener != null) {
            stateListener.onError(e);
        }
        if (loadingCallback != null) {
            loadingCallback.onError();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called both from onPlayWhenReadyChanged and when the state becomes ready, so one start can
     * produce two onPlay calls. For example, resume during buffering gives one onPlay, and
     * reaching ready gives another.
     */
    private void notifyPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            if (stateListener != null) {
                if (urlIterator != null) {
                    stateListener.onPlay(urlIterator.getResource());
                }
            }
            if (progressWatcher != null) {
                progressWatcher.onStart();
            }
        } else {
            if (stateListener != null) {
                if (urlIterator != null) {
                    stateListener.onPause(urlIterator.getResource());
                }
            }
            if (progressWatcher != null) {
                progressWatcher.onPause();
            }
        }
    }

    private void reportLoadStats(LoadStats stats) {
        // Only entries that moved no bytes are reported here. recordBytes runs only for positive
        // lengths, so firstByteTime is unset and the first argument is always -1.
        if (stats == null || statsReporter == null) {
            return;
        }
        final long bytes = stats.bytesTransferred.get();
        if (bytes > 0) {
            return;
        }
        statsReporter.onLoadCompleted(
                stats.getLoadDuration(),
                -1,
                stats.url
        );
    }

    private void updateProgress() {
        // With no timeline yet there is nothing to report, and the last values are kept.
        if (Objects.equals(exoPlayer.getCurrentTimeline(), Timeline.EMPTY)) {
            MediaLog.logInfo("updateTimeline time line empty, name: " + name);
            return;
        }
        long position = getPosition();
        long duration = getDuration();

        // Clamps overshoot. For example, position 10050 with duration 10000 reports 10000.
        if (position > duration && position > 0 && duration > 0) {
            position = duration;
        }
        // Negative values, such as the -1 getDuration returns on an empty timeline or an error,
        // are not reported.
        if (position < 0 || duration < 0) {
            return;
        }
        // A tick is dropped only when both position and duration are unchanged.
        if (position == lastPosition) {
            if (duration == lastDuration) {
                return;
            }
        }

        lastPosition = position;
        lastDuration = duration;
        if (stateListener != null) {
            stateListener.onProgress(position, duration);
        }
        if (urlIterator != null) {
            if (subtitleView != null) {
                // The subtitle is looked up at the same clamped position that was just reported.
                subtitleView.setSubtitle(urlIterator.getSubtitleAt(position));
            }
        }
        if (progressWatcher != null) {
            progressWatcher.onProgressChanged2(position, duration);
        }
    }

    private void updateVideoSize() {
        if (videoView == null) {
            return;
        }
        // When idle or completed the size is stale, so the view is left alone.
        if (isIdle() || isCompleted()) {
            return;
        }
        VideoSize videoSize = exoPlayer.getVideoSize();
        int width = videoSize.width;
        int height = videoSize.height;
        float pixelRatio = videoSize.pixelWidthHeightRatio;

        // A zero width or height means no size is known yet, so the view keeps its current size.
        if (width > 0 && height > 0) {
            videoView.setVideoSize(width, height, pixelRatio);
        }
    }

    /**
     * Each run reschedules itself, so ticking continues until something removes the handler's
     * callbacks.
     */
    private class ProgressTicker implements Runnable {

        @Override
        public void run() {
            updateProgress();
            // Posts only after updateProgress returns, so one slow update delays the next tick
            // rather than overlapping it.
            handler.postDelayed(this, progressIntervalMs);
        }
    }

    public MediaPlayer.RepeatMode getRepeatMode() {
        if (exoPlayer == null) {
            return MediaPlayer.RepeatMode.REPEAT_MODE_OFF;
        }
        // Any player repeat mode other than 1 is reported as REPEAT_MODE_OFF.
        return exoPlayer.getRepeatMode() == 1
                ? MediaPlayer.RepeatMode.REPEAT_MODE_ONE
                : MediaPlayer.RepeatMode.REPEAT_MODE_OFF;
    }

    @Override
    public void setSpeed(float speed) {
        if (exoPlayer == null) {
            return;
        }
        // A zero or negative speed throws rather than being passed to the player.
        if (speed <= 0) {
            throw new IllegalArgumentException("invalid speed: " + speed);
        }
        // If the player already runs at this speed, playbackSpeed is not updated either.
        if (getPlayerSpeed() == speed) {
            MediaLog.logWarn("speed do not need to change, ignore, name: " + name);
            return;
        }
        playbackSpeed = speed;
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public boolean isCompleted() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == 4;
    }

    @Override
    public boolean isIdle() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == 1;
    }


    @Override
    public boolean isReady() {
        // Ready but not playing; isPlaying covers the same state with getPlayWhenReady() true.
        return exoPlayer != null
                && exoPlayer.getPlaybackState() == 3
                && !exoPlayer.getPlayWhenReady();
    }

    public void prepare(AudioResource item) {
        if (context == null) {
            MediaLog.logInfo("play but context is null, name: " + name);
            return;
        }
        // Each prepare starts a fresh URL iterator over the item, so retries and the cache key
        // refer to this item.
        urlIterator = new UrlIterator(item);
        firstReadyHandled = false;
        totalBytesLoaded.set(0);
        totalSampleBytes.set(0);
        totalSampleDurationMs.set(0);

        // True in every state other than idle and completed, including loading and paused.
        boolean playing = !(isCompleted() || isIdle());
        if (playing) {
            // The listener is detached around stop so the old item's transition to idle does not
            // run onPlaybackStopped and send completion callbacks.
            exoPlayer.removeListener(playerListener);
            exoPlayer.stop();
            exoPlayer.addListener(playerListener);
            // Releases the old cache before buildMediaSource sets up a cache for the new item.
            releaseCache();
        }
        MediaItem mediaSource = buildMediaSource();
        if (mediaSource == null) {
            reportNoMoreUrls();
            return;
        }
        // With both set to 0, a first tick that reads 0 and 0 counts as unchanged and is not
        // reported.
        lastPosition = lastDuration = 0;

        MediaSourceFactory factory = urlIterator.getResource().getMediaSourceFactory();
        if (factory == null) {
            exoPlayer.setMediaItem(mediaSource);
        } else {
            exoPlayer.setMediaSource(factory.createMediaSource(mediaSource, cacheManager, mediaSourceFactory));
        }
        // Prepares without starting; play calls resume right after.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.prepare();
        syncPlaybackSpeed();
    }

    @Override
    @Nullable
    public AudioResource getCurrentItem() {
        return urlIterator == null ? null : urlIterator.getResource();
    }

    @Override
    public long getDuration() {
        // Returns 0 without a player, and -1 for an empty timeline or any exception.
        try {
            Player player = exoPlayer;
            if (player == null) {
                return 0;
            }
            if (!exoPlayer.getCurrentTimeline().equals(Timeline.EMPTY)) {
                return exoPlayer.getDuration();
            }
            return -1L;
        } catch (Throwable e) {
            MediaLog.logInfo("get duration error: " + e + ", name: " + name);
            return -1L;
        }
    }

    @Override
    public long getPosition() {
        // Returns 0 without a player, for an empty timeline and on any exception.
        try {
            if (exoPlayer == null) {
                return 0;
            }
            if (!Objects.equals(exoPlayer.getCurrentTimeline(), Timeline.EMPTY)) {
                return exoPlayer.getCurrentPosition();
            }
            return 0;
        } catch (Throwable e) {
            MediaLog.logInfo("get position error: " + e + ", name: " + name);
        }
        return 0;
    }

    @Override
    public float getSpeed() {
        return playbackSpeed;
    }

    @Override
    public void play(AudioResource item) {
        if (context == null) {
            MediaLog.logInfo("play but context is null, name: " + name);
            return;
        }
        // resume runs even when prepare found no URL and reported an error, so the ticker still
        // starts.
        CellularTracker.trackPlayStart(context);
        prepare(item);
        resume();
    }

    @Override
    public boolean isLoading() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == 2;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null
                && exoPlayer.getPlaybackState() == 3
                && exoPlayer.getPlayWhenReady();
    }

    public void setVolume(float volume) {
        MediaLog.logDebug("volume " + volume + ", name: " + name);
        if (exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    @Override
    public void setDucked(boolean ducked) {
        // Ducking sets the volume to 0.2 and un-ducking sets it to 1.0, overwriting any earlier
        // setVolume value.
        setVolume(ducked ? 0.2f : 1.0f);
    }

    @Override
    public void setRepeatMode(MediaPlayer.RepeatMode mode) {
        if (exoPlayer == null) {
            return;
        }

        final MediaPlayer.RepeatMode repeatMode = getRepeatMode();
        if (repeatMode == mode) {
            MediaLog.logDebug("repeat mode do not need to changed, ignore, name: " + name);
            return;
        }

        // Maps REPEAT_MODE_ONE to 1 and any other mode to 0.
        final int originMode = mode == MediaPlayer.RepeatMode.REPEAT_MODE_ONE
                ? 1
                : 0;
        exoPlayer.setRepeatMode(originMode);
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        // With keepActiveOnPause, pending ticks are still removed but the active flag is kept.
        stopProgressTicker(keepActiveOnPause ? false : true);
        syncPlaybackSpeed();
    }

    /**
     * The order matters. Analytics listeners are detached first. urlIterator and stateListener are
     * cleared before pause(), so pausing reports nothing to them. Leftover transfer stats and the
     * final byte total are flushed only after the player is released. context is cleared last,
     * which makes later play() or prepare() calls return early.
     */
    @Override
    public void release() {
        super.release();
        if (statsEnabled) {
            // Detached under the same flag the constructor used to attach them.
            exoPlayer.removeAnalyticsListener(analyticsListener);
            cacheManager.setTransferListener(null);
        }
        stopProgressTicker(true);
        // stopProgressTicker has already cleared the handler; this call repeats it.
        handler.removeCallbacksAndMessages(null);
        urlIterator = null;
        stateListener = null;
        firstReadyHandled = false;
        MediaLog.logWarn(new ChunkString(128)
                .append("release, name: ").append(name)
                .burnAfterReading());
        // With urlIterator and stateListener already null, pause informs neither of them.
        pause();
        // Released before the stats flush below, so no new transfers can start while leftover
        // entries are reported.
        exoPlayer.release();

        if (statsEnabled) {
            // Only entries that moved no bytes produce a report; reportLoadStats drops the others.
            for (final LoadStats stats : loadStatsMap.values()) {
                reportLoadStats(stats);
            }
            loadStatsMap.clear();

            if (statsReporter != null) {
                statsReporter.reportTotalBytes(totalBytesLoaded.get());
            }
        }

        releaseCache();
        if (context != null) {
            // Runs only on the first release, because context is null afterwards.
            ResourceCleaner.cleanup();
        }
        context = null;
    }

    @Override
    public void resume() {
        // The ticker starts even with no player or no prepared item; updateProgress then returns
        // early on an empty timeline.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
        startProgressTicker();
        syncPlaybackSpeed();
    }

    @Override
    public void seek(long ms) {
        MediaLog.logDebug("seek " + ms + ", name: " + name);

        if (exoPlayer != null) {
            // A negative position or a missing item makes seek a no-op.
            if (urlIterator != null && ms >= 0) {
                try {
                    boolean needPlay = isCompleted() || isIdle();
                    // When the item is cached and playback has ended or stopped, play prepares the
                    // same resource again and resumes it before seeking.
                    if (urlIterator.isCacheEnabled() && needPlay) {
                        MediaLog.logWarn("cache enable, current state need to reload: " + ", name: " + name);
                        // play creates a new UrlIterator, so URL selection restarts from the first
                        // URL of the resource.
                        play(urlIterator.getResource());
                    }
                    if (needPlay) {
                        MediaLog.logWarn("seek, attach listener, name: " + name);
                        // Idle or completed states have no ticker running, so it is restarted to
                        // report the new position.
                        startProgressTicker();
                    }
                    // When play ran above, this seek applies to the freshly prepared item.
                    exoPlayer.seekTo(ms);
                } catch (Throwable t) {
                    MediaLog.logError("seek error: ", t);
                }
            }
        }
    }

    @Override
    public void stop() {
        if (exoPlayer != null) {
            // Skips the player call when already idle; the ticker is still stopped and the speed
            // still synced.
            if (!isIdle()) {
                exoPlayer.stop();
            }
        }
        stopProgressTicker(keepActiveOnPause ? false : true);
        syncPlaybackSpeed();
    }

    @Override
    protected void attachSurface(Surface surface, IVideoView videoView) {
        // The old surface is cleared before the new one is set, so the player never holds both.
        exoPlayer.clearVideoSurface();
        this.videoView = videoView;
        // A null or invalid surface is not handed to the player; clearVideoSurface() still runs before videoView
        // is replaced.
        if (surface != null) {
            if (surface.isValid()) {
                exoPlayer.setVideoSurface(surface);
            }
        }
        // Applies the player's current size to the newly attached view right away.
        updateVideoSize();
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            MediaLog.logWarn("player state: " + playbackState + ", name: " + name);

            // Reads the player's current state rather than the playbackState argument.
            final boolean loading = isLoading();
            if (loading) {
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
                // Reaching ready reports play or pause, fires notifyReady once per item and
                // refreshes the view size.
                if (playbackState == 3) {
                    notifyPlayingChanged(exoPlayer.getPlayWhenReady());
                    if (!firstReadyHandled) {
                        firstReadyHandled = true;
                        notifyReady();
                    }
                    updateVideoSize();
                }
            }
            // Both ending and going idle run the stop handling, which sends completion callbacks.
            if (isCompleted() || isIdle()) {
                onPlaybackStopped();
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // renderListener also hears nothing while no view is attached.
            if (videoView == null) {
                return;
            }
            int width = videoSize.width;
            int height = videoSize.height;
            float pixelRatio = videoSize.pixelWidthHeightRatio;
            // A zero width or height is ignored, as in updateVideoSize.
            if (width > 0 && height > 0) {
                videoView.setVideoSize(width, height, pixelRatio);
                if (renderListener != null) {
                    renderListener.onVideoSizeChanged(width, height, pixelRatio);
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean isPlaying, int playbackState) {
            notifyPlayingChanged(isPlaying);
        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters param) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Delegates to the outer method that chooses between retrying and reporting the error.
            ExoPlaybackController.this.onPlayerError(error);
        }
    };

    /**
     * Attached only when statsEnabled; release detaches it under the same flag.
     */
    private final AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
            if (statsReporter != null) {
                // Reports the bytes loaded up to the first frame.
                statsReporter.reportTotalBytes(totalBytesLoaded.get());
            }
            if (renderListener != null) {
                renderListener.onFirstFrameRendered();
            }
        }

        @Override
        public void onLoadCompleted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadInfo, @NonNull MediaLoadData mediaLoadData) {
            // Only loads whose data type is 1 and whose start and end times are both set are
            // counted. The result is a running figure over every counted load since prepare
            // reset the totals, not this load alone.
            if (mediaLoadData.dataType != 1) {
                return;
            }
            final long loadStart = mediaLoadData.mediaStartTimeMs;
            final long loadEnd = mediaLoadData.mediaEndTimeMs;
            if (loadStart == -9223372036854775807L
                    || loadEnd == -9223372036854775807L) {
                return;
            }
            final long loadDuration = loadEnd - loadStart;
            final long bytesLoaded = loadInfo.bytesLoaded;
            if (loadDuration <= 0 || bytesLoaded <= 0) {
                return;
            }

            long totalBytes = totalSampleBytes.addAndGet(bytesLoaded);
            long totalDuration = totalSampleDurationMs.addAndGet(loadDuration);
            if (totalDuration <= 0) {
                return;
            }

            // A running average over all counted loads. For example, 500000 bytes over 4000 ms
            // gives 500000 × 8 × 1000 / 4000 = 1000000 bits per second, which is then cast to int.
            final long bitsPerSecond = totalBytes * 8L * 1000L / totalDuration;
            if (statsReporter != null) {
                statsReporter.reportBitrate((int) bitsPerSecond);
            }
        }
    };

}
