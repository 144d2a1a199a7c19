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
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.a0_2;
import androidx.media3.common.j0_2;
import androidx.media3.common.p0_2;
import androidx.media3.common.r0_2;
import androidx.media3.common.t_2;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.r_2;

import com.google.renamedgson.stream.ChunkString;
import com.solvilix.base.http.cellular.NetworkTipManager;
import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.widget.video.IVideoView;

import cleanup.ResourceCleaner;

import d2.v0_2;

import datasource.PlayerDataSourceFactory;

import app.media.CellularTracker;
import app.media.MediaLog;

import f2.q_2;

import playback.AudioResource;
import media.DebugFlags;
import media.MediaSourceFactory;

import o2.i_2;
import o2.j_2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@UnstableApi
public class ExoMediaPlayer extends BasePlayer {

    private Context context;

    @OptIn
    public ExoMediaPlayer(MediaPlayer player, PlayerFactory.PlayerConfig conf) {
        super(player, conf);

        this.context = conf.context;
        this.handler = new Handler(Looper.getMainLooper());
        // init has to run before getInstance is used.
        NetworkTipManager.init(context);
        NetworkTipManager.getInstance().addListener(networkTipListener);

        // The data source factory must exist before the player because createExoPlayer uses it.
        // attachPlayer can only run once the player is built.
        this.cacheManager = new PlayerDataSourceFactory(context, handler, conf.dataSourceOptions);
        this.player = createExoPlayer(conf.context, conf.renderStrategy, cacheManager);
        this.cacheManager.attachPlayer(player);

        if (conf.customAudioAttributes) {
            player.I(new androidx.media3.common.a_2.e_2().f(5).c(2).a(), false);
        }

        this.positionUpdater = new PositionUpdater();
        this.player.l(playerListener);

        // Analytics and transfer listeners are attached only when stats are enabled; release()
        // detaches them under the same flag.
        if (statsEnabled) {
            this.player.b(analyticsListener);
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
    private r_2.a_2 mediaSourceFactory;

    @Nullable
    private IVideoView videoView;
    private int updateIntervalMs = 60;
    private final PositionUpdater positionUpdater;
    private float playbackSpeed = 1.0f;
    private long lastPosition = -9223372036854775807L;
    private long lastDuration = -9223372036854775807L;
    private boolean firstReadyReported = false;
    private AtomicLong cachedBytes = new AtomicLong(0);
    private AtomicLong downloadedBytes = new AtomicLong(0);
    private AtomicLong downloadDurationMs = new AtomicLong(0);
    private final ConcurrentHashMap<androidx.media3.datasource.a_2, TransferStats> activeTransfers = new ConcurrentHashMap<>();

    private UrlIterator urlQueue;

    // caches and reporting
    private final PlayerDataSourceFactory cacheManager;

    private final q_2 cacheListener = new q_2() {
        @Override
        public void b(androidx.media3.datasource.a_2 dataSource, DataSpec requestSpec, boolean cache, int bytes) {
            // Only cache-flagged callbacks with a positive byte count are counted. cachedBytes
            // grows even when the data source has no stats entry.
            if (!cache || bytes <= 0) return;
            cachedBytes.addAndGet(bytes);
            TransferStats stats = activeTransfers.get(dataSource);
            if (stats != null) stats.recordBytes(bytes, SystemClock.elapsedRealtime());
        }

        @Override
        public void g(androidx.media3.datasource.a_2 dataSource, DataSpec dataSpec, boolean cache) {
            if (!cache) return;
            long now = SystemClock.elapsedRealtime();
            TransferStats stats = activeTransfers.get(dataSource);
            // Stats are created here when g arrives for a data source with no entry, so later byte
            // counts for it still have a start time.
            if (stats == null) {
                String url = dataSpec != null && dataSpec.a != null ? dataSpec.a.toString() : null;
                stats = new TransferStats(now, url);
                activeTransfers.put(dataSource, stats);
            }
            stats.setLastReadTime(now);
        }

        @Override
        public void h(androidx.media3.datasource.a_2 dataSource, DataSpec dataSpec, boolean cache) {
            if (!cache) return;
            TransferStats stats = activeTransfers.remove(dataSource);
            if (stats == null) return;
            if (statsReporter == null) return;
            long elapsedMs = SystemClock.elapsedRealtime() - stats.startTime;
            long ttfb = stats.getTimeToFirstByte();
            long bytes = stats.transferredBytes.get();

            // Prefers the URL of the closing spec and falls back to the one recorded when the
            // stats were created.
            String url = dataSpec != null && dataSpec.a != null ? dataSpec.a.toString() : stats.url;
            // Zero-byte transfers are not reported here. Such a transfer is reported only if it is
            // still in the map when a new transfer replaces it or when release() runs.
            if (bytes <= 0) {
                return;
            }
            statsReporter.reportTransferCompleted(bytes, ttfb, elapsedMs, url);
            statsReporter.reportTransferBytes(bytes, -1, url);
            statsReporter.reportTotalBytes(cachedBytes.get());
        }

        @Override
        public void i(androidx.media3.datasource.a_2 dataSource, DataSpec dataSpec, boolean cache) {
            if (!cache) return;
            long now = SystemClock.elapsedRealtime();
            String url = dataSpec != null && dataSpec.a != null ? dataSpec.a.toString() : null;
            // When a new transfer starts on a data source, any stats left for it are replaced. The
            // old entry goes to reportTransfer, which reports it only if it received no bytes.
            // Transfers that did get bytes are reported from h when they close.
            TransferStats stats = activeTransfers.put(dataSource, new TransferStats(now, url));
            reportTransfer(stats);
        }
    };

    private final AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void A(a_2 eventTime, t_2 timeline, int reason) {
            AnalyticsListener.super.A(eventTime, timeline, reason);
        }

        @Override
        public void B(a_2 eventTime, androidx.media3.exoplayer.n_2 decoderCounters) {
            AnalyticsListener.super.B(eventTime, decoderCounters);
        }

        @Override
        public void C(a_2 eventTime) {
            AnalyticsListener.super.C(eventTime);
        }

        @Override
        public void D(a_2 eventTime, int repeatMode, int shuffleModeEnabled) {
            AnalyticsListener.super.D(eventTime, repeatMode, shuffleModeEnabled);
        }

        @Override
        public void E(@NonNull a_2 eventTime, @NonNull Player.e_2 oldPosition, @NonNull Player.e_2 newPosition, int reason) {
            AnalyticsListener.super.E(eventTime, oldPosition, newPosition, reason);
        }

        @Override
        public void F(a_2 eventTime, int state) {
            AnalyticsListener.super.F(eventTime, state);
        }

        @Override
        public void G(a_2 eventTime, Player.b_2 events) {
            AnalyticsListener.super.G(eventTime, events);
        }

        @Override
        public void H(a_2 eventTime, Exception audioCodecError) {
            AnalyticsListener.super.H(eventTime, audioCodecError);
        }

        @Override
        public void I(a_2 eventTime, androidx.media3.exoplayer.n_2 decoderCounters) {
            AnalyticsListener.super.I(eventTime, decoderCounters);
        }

        @Override
        public void J(a_2 eventTime, Exception audioCodecError) {
            AnalyticsListener.super.J(eventTime, audioCodecError);
        }

        @Override
        public void K(a_2 eventTime, float volume) {
            AnalyticsListener.super.K(eventTime, volume);
        }

        @Override
        public void L(a_2 eventTime, i_2 loadInfo, j_2 mediaLoadData) {
            AnalyticsListener.super.L(eventTime, loadInfo, mediaLoadData);
        }

        @Override
        public void M(a_2 eventTime, boolean isLoading) {
            AnalyticsListener.super.M(eventTime, isLoading);
        }

        @Override
        public void N(a_2 eventTime, int reason) {
            AnalyticsListener.super.N(eventTime, reason);
        }

        @Override
        public void O(a_2 eventTime, long totalBytesLoaded) {
            AnalyticsListener.super.O(eventTime, totalBytesLoaded);
        }

        @Override
        public void P(a_2 eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            AnalyticsListener.super.P(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        @Override
        public void Q(a_2 eventTime, Format videoFormat, DecoderReuseEvaluation decoderReuseEvaluation) {
            AnalyticsListener.super.Q(eventTime, videoFormat, decoderReuseEvaluation);
        }

        @Override
        public void R(a_2 eventTime, String decoderName, long initializedTimestampMs) {
            AnalyticsListener.super.R(eventTime, decoderName, initializedTimestampMs);
        }

        @Override
        public void S(a_2 eventTime, AudioSink.a_2 audioTrackConfig) {
            AnalyticsListener.super.S(eventTime, audioTrackConfig);
        }

        @Override
        public void T(a_2 eventTime, j_2 mediaLoadData) {
            AnalyticsListener.super.T(eventTime, mediaLoadData);
        }

        @Override
        public void U(a_2 eventTime, a0_2 playbackParameters) {
            AnalyticsListener.super.U(eventTime, playbackParameters);
        }

        @Override
        public void V(a_2 eventTime, String decoderName) {
            AnalyticsListener.super.V(eventTime, decoderName);
        }

        @Override
        public void W(a_2 eventTime, AudioSink.a_2 audioTrackConfig) {
            AnalyticsListener.super.W(eventTime, audioTrackConfig);
        }

        @Override
        public void X(a_2 eventTime, String totalBytes) {
            AnalyticsListener.super.X(eventTime, totalBytes);
        }

        @Override
        public void Y(a_2 eventTime, int bytesLoaded) {
            AnalyticsListener.super.Y(eventTime, bytesLoaded);
        }

        @Override
        public void Z(a_2 eventTime) {
            AnalyticsListener.super.Z(eventTime);
        }

        @Override
        public void a(@NonNull a_2 eventTime, @NonNull Object output, long renderTimeMs) {
            // Every call reports the running cached total and notifies renderListener.
            if (statsReporter != null) statsReporter.reportTotalBytes(cachedBytes.get());
            if (renderListener != null) renderListener.onFirstFrameRendered();
        }

        @Override
        public void a0(a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            AnalyticsListener.super.a0(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        @Override
        public void b(a_2 eventTime, boolean shuffleModeEnabled) {
            AnalyticsListener.super.b(eventTime, shuffleModeEnabled);
        }

        @Override
        public void b0(a_2 eventTime, boolean tunneling) {
            AnalyticsListener.super.b0(eventTime, tunneling);
        }

        @Override
        public void c(a_2 eventTime, c2.b_2 textOutput) {
            AnalyticsListener.super.c(eventTime, textOutput);
        }

        @Override
        public void c0(a_2 eventTime, int playbackType, long bytesTransferred) {
            AnalyticsListener.super.c0(eventTime, playbackType, bytesTransferred);
        }

        @Override
        public void d(a_2 eventTime, j_2 mediaLoadData) {
            AnalyticsListener.super.d(eventTime, mediaLoadData);
        }

        @Override
        public void d0(a_2 eventTime, i_2 loadInfo, j_2 mediaLoadData) {
            AnalyticsListener.super.d0(eventTime, loadInfo, mediaLoadData);
        }

        @Override
        public void e0(a_2 eventTime) {
            AnalyticsListener.super.e0(eventTime);
        }

        @Override
        public void f(a_2 eventTime, int bitrate, boolean isOffline) {
            AnalyticsListener.super.f(eventTime, bitrate, isOffline);
        }

        @Override
        public void f0(a_2 eventTime, boolean playWhenReady, int playbackState) {
            AnalyticsListener.super.f0(eventTime, playWhenReady, playbackState);
        }

        @Override
        public void g(a_2 eventTime, boolean loading) {
            AnalyticsListener.super.g(eventTime, loading);
        }

        @Override
        public void g0(a_2 eventTime, PlaybackException error) {
            AnalyticsListener.super.g0(eventTime, error);
        }

        @Override
        public void h(a_2 eventTime, Metadata metadata) {
            AnalyticsListener.super.h(eventTime, metadata);
        }

        @Override
        public void h0(a_2 eventTime, String brk, long responseCode) {
            AnalyticsListener.super.h0(eventTime, brk, responseCode);
        }

        @Override
        public void i(a_2 eventTime, List cueGroup) {
            AnalyticsListener.super.i(eventTime, cueGroup);
        }

        @Override
        public void i0(a_2 eventTime) {
            AnalyticsListener.super.i0(eventTime);
        }

        @Override
        public void j(a_2 eventTime, i_2 loadInfo, j_2 mediaLoadData, IOException error, boolean wasCanceled) {
            AnalyticsListener.super.j(eventTime, loadInfo, mediaLoadData, error, wasCanceled);
        }

        @Override
        public void j0(a_2 eventTime) {
            AnalyticsListener.super.j0(eventTime);
        }

        @Override
        public void k(a_2 eventTime, boolean skipSilenceEnabled) {
            AnalyticsListener.super.k(eventTime, skipSilenceEnabled);
        }

        @Override
        public void k0(@NonNull a_2 eventTime, @NonNull i_2 loadInfo, @NonNull j_2 mediaLoadData) {
            int type = mediaLoadData.a;
            // only media data loads count
            if (type != 1) return;

            long mediaStartTimeMs = mediaLoadData.f;
            long mediaEndTimeMs = mediaLoadData.g;
            // Loads whose start or end time holds the unset sentinel have no media span and are
            // skipped, so they add neither bytes nor duration.
            if (mediaStartTimeMs == -9223372036854775807L || mediaEndTimeMs == -9223372036854775807L) return;

            long durationMs = mediaEndTimeMs - mediaStartTimeMs;
            long bytesLoaded = loadInfo.g;
            if (durationMs <= 0 || bytesLoaded <= 0) return;

            // Totals add up across all media loads since the last prepare(), so the estimate is an
            // average for the whole item, not for the latest load. Example: 500,000 bytes over
            // 10,000 ms of media gives 4,000,000 / 10,000 = 400 bits per ms.
            long totalBytes = downloadedBytes.addAndGet(bytesLoaded);
            long totalDuration = downloadDurationMs.addAndGet(durationMs);
            if (totalDuration <= 0) return;

            // bits per millisecond of loaded media
            long bitrateEstimate = (totalBytes * 8) / totalDuration;
            // The estimate is narrowed to int before it is reported.
            if (statsReporter != null) statsReporter.reportBitrate((int) bitrateEstimate);
        }

        @Override
        public void l(a_2 eventTime, PlaybackException error) {
            AnalyticsListener.super.l(eventTime, error);
        }

        @Override
        public void l0(a_2 eventTime, p0_2 trackGroups) {
            AnalyticsListener.super.l0(eventTime, trackGroups);
        }

        @Override
        public void m(a_2 eventTime, long droppedFrames) {
            AnalyticsListener.super.m(eventTime, droppedFrames);
        }

        @Override
        public void n(a_2 eventTime, int pendingOutputSize) {
            AnalyticsListener.super.n(eventTime, pendingOutputSize);
        }

        @Override
        public void n0(a_2 eventTime, long imageOutputCount) {
            AnalyticsListener.super.n0(eventTime, imageOutputCount);
        }

        @Override
        public void o(a_2 eventTime, boolean playing, int playbackState) {
            AnalyticsListener.super.o(eventTime, playing, playbackState);
        }

        @Override
        public void o0(a_2 eventTime, int bytesLoaded) {
            AnalyticsListener.super.o0(eventTime, bytesLoaded);
        }

        @Override
        public void p(a_2 eventTime, androidx.media3.exoplayer.n_2 decoderCounters) {
            AnalyticsListener.super.p(eventTime, decoderCounters);
        }

        @Override
        public void p0(a_2 eventTime, String decoderName, long initializationDurationMs, long totalBytes) {
            AnalyticsListener.super.p0(eventTime, decoderName, initializationDurationMs, totalBytes);
        }

        @Override
        public void q(a_2 eventTime) {
            AnalyticsListener.super.q(eventTime);
        }

        @Override
        public void q0(a_2 eventTime, r0_2 videoSize) {
            AnalyticsListener.super.q0(eventTime, videoSize);
        }

        @Override
        public void r(a_2 eventTime, int bitrate, long decodedFrameCount, long droppedFrames) {
            AnalyticsListener.super.r(eventTime, bitrate, decodedFrameCount, droppedFrames);
        }

        @Override
        public void r0(a_2 eventTime, long elapsedMs) {
            AnalyticsListener.super.r0(eventTime, elapsedMs);
        }

        @Override
        public void s(a_2 eventTime, Exception error) {
            AnalyticsListener.super.s(eventTime, error);
        }

        @Override
        public void s0(a_2 eventTime, long bitrateEstimate, int totalLoadTimeMs) {
            AnalyticsListener.super.s0(eventTime, bitrateEstimate, totalLoadTimeMs);
        }

        @Override
        public void t(a_2 eventTime, String position, long loadableLength, long managedAllocations) {
            AnalyticsListener.super.t(eventTime, position, loadableLength, managedAllocations);
        }

        @Override
        public void t0(Player player, b_2 events) {
            AnalyticsListener.super.t0(player, events);
        }

        @Override
        public void u(a_2 eventTime, TrackSelectionParameters parameters) {
            AnalyticsListener.super.u(eventTime, parameters);
        }

        @Override
        public void u0(a_2 eventTime, DeviceInfo deviceInfo) {
            AnalyticsListener.super.u0(eventTime, deviceInfo);
        }

        @Override
        public void v(a_2 eventTime, MediaMetadata playlistMetadata) {
            AnalyticsListener.super.v(eventTime, playlistMetadata);
        }

        @Override
        public void v0(a_2 eventTime, MediaMetadata duration) {
            AnalyticsListener.super.v0(eventTime, duration);
        }

        @Override
        public void w(a_2 eventTime, androidx.media3.common.a_2 audioAttributes) {
            AnalyticsListener.super.w(eventTime, audioAttributes);
        }

        @Override
        public void x(a_2 eventTime, int state) {
            AnalyticsListener.super.x(eventTime, state);
        }

        @Override
        public void x0(a_2 eventTime) {
            AnalyticsListener.super.x0(eventTime);
        }

        @Override
        public void y(a_2 eventTime, Exception error) {
            AnalyticsListener.super.y(eventTime, error);
        }

        @Override
        public void z(a_2 eventTime, androidx.media3.exoplayer.n_2 decoderCounters) {
            AnalyticsListener.super.z(eventTime, decoderCounters);
        }

        @Override
        public void z0(a_2 eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            AnalyticsListener.super.z0(eventTime, format, decoderReuseEvaluation);
        }
    };

    /**
     * Reports only transfers that received no bytes; transfers with bytes are reported when they
     * close.
     */
    private void reportTransfer(TransferStats info) {
        if (info == null) return;
        if (statsReporter == null) return;
        long bytes = info.transferredBytes.get();
        if (bytes > 0) return;
        statsReporter.reportEmptyTransfer(info.getTimeToFirstByte(), -1L, info.url);
    }

    private void updateProgress() {
        if (Objects.equals(player.z(), t_2.i)) {
            MediaLog.logInfo("updateTimeline time line empty, name: " + name);
            return;
        }
        long position = getPosition();
        long duration = getDuration();

        // Position is clamped to the duration only when both are positive. Example: position
        // 10,050 with duration 10,000 is reported as 10,000.
        if (position > duration && position > 0 && duration > 0) position = duration;
        // A negative value, such as the -1 that getDuration returns for an empty timeline, skips
        // the update and keeps the last reported pair.
        if (position < 0 || duration < 0) return;
        {
            // Listeners are called only when the position or duration changed since the last
            // report. stop() resets lastPosition so that the next report always goes out.
            if (position == lastPosition && duration == lastDuration)
                return;
            lastPosition = position;
            lastDuration = duration;
            if (stateListener != null) stateListener.onProgress(position, duration);
            if (urlQueue != null && subtitleView != null)
                subtitleView.setSubtitle(urlQueue.getSubtitleAt(position));
            if (progressWatcher != null)
                progressWatcher.onProgress(position, duration);
        }
    }

    private class PositionUpdater implements Runnable {
        @Override
        public void run() {
            updateProgress();
            // Reposts itself, so updates repeat every updateIntervalMs (60 ms unless changed) on
            // the main looper until the handler's callbacks are removed.
            handler.postDelayed(this, updateIntervalMs);
        }
    }

    /**
     * The active flag is set whenever updates are scheduled.
     */
    private void scheduleProgressUpdates() {
        handler.postDelayed(positionUpdater, updateIntervalMs);
        setActive(true);
    }

    private void stopProgressUpdates(boolean force) {
        // Removes every callback and message posted through this handler, not only the position
        // updater; the same handler was also given to cacheManager. With force false the active
        // flag is left unchanged.
        handler.removeCallbacksAndMessages(null);
        if (force) setActive(false);
    }

    private final Player.d_2 playerListener = new Player.d_2() {
        @Override
        public void B(int state) {
            Player.d_2.super.B(state);
        }

        @Override
        public void C(boolean isLoading) {
            Player.d_2.super.C(isLoading);
        }

        @Override
        public void G(int state) {
            MediaLog.logWarn("player state: " + state + ", name: " + name);
            boolean isLoading = isLoading();
            // Loading callbacks get true while buffering and false for every other state.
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
                    notifyPlayingChanged(player.p());
                    // First-ready is sent once per prepare(); the flag is reset in prepare() and
                    // release().
                    if (!firstReadyReported) {
                        firstReadyReported = true;
                        notifyFirstReady();
                    }
                    updateVideoSize();
                }
            }

            // Both the end of playback and the idle state, as after stop(), run the completion
            // path.
            if (isCompleted() || isIdle()) resetPlaybackState();
        }

        @Override
        public void I(boolean isPlaying) {
            Player.d_2.super.I(isPlaying);
        }

        @Override
        public void J(int reason, boolean playWhenReady) {
            Player.d_2.super.J(reason, playWhenReady);
        }

        @Override
        public void K(long positionMs) {
            Player.d_2.super.K(positionMs);
        }

        @Override
        public void L(MediaMetadata mediaMetadata) {
            Player.d_2.super.L(mediaMetadata);
        }

        @Override
        public void N(TrackSelectionParameters parameters) {
            Player.d_2.super.N(parameters);
        }

        @Override
        public void O(t_2 timeline, int reason) {
            Player.d_2.super.O(timeline, reason);
        }

        @Override
        public void R(PlaybackException error) {
            handlePlayerError(error);
        }

        @Override
        public void T(int oldIndex, int newIndex) {
            Player.d_2.super.T(oldIndex, newIndex);
        }

        @Override
        public void U(Player.b_2 events) {
            Player.d_2.super.U(events);
        }

        @Override
        public void W(int audioSessionId) {
            Player.d_2.super.W(audioSessionId);
        }

        @Override
        public void Y(boolean shuffleModeEnabled) {
            Player.d_2.super.Y(shuffleModeEnabled);
        }

        @Override
        public void a0(Player player, Player.c_2 events) {
            Player.d_2.super.a0(player, events);
        }

        @Override
        public void b(r0_2 videoSize) {
            // Sizes with a zero width or height are ignored.
            if (videoView != null && videoSize.a > 0 && videoSize.b > 0) {
                videoView.setVideoSize(videoSize.a, videoSize.b, videoSize.d);
                if (renderListener != null) renderListener.onVideoSizeChanged(videoSize.a, videoSize.b, videoSize.d);
            }
        }

        @Override
        public void c0(float volume) {
            Player.d_2.super.c0(volume);
        }

        @Override
        public void d(boolean loading) {
            Player.d_2.super.d(loading);
        }

        @Override
        public void d0(androidx.media3.common.a_2 audioAttributes) {
            Player.d_2.super.d0(audioAttributes);
        }

        @Override
        public void f0(j0_2 mediaItem, int reason) {
            Player.d_2.super.f0(mediaItem, reason);
        }

        @Override
        public void h0(boolean playWhenReady, int reason) {
            Player.d_2.super.h0(playWhenReady, reason);
        }

        @Override
        public void i0(MediaMetadata mediaMetadata) {
            Player.d_2.super.i0(mediaMetadata);
        }

        @Override
        public void j(a0_2 playbackParameters) {
        }

        @Override
        public void j0(long positionMs) {
            Player.d_2.super.j0(positionMs);
        }

        @Override
        public void l0(p0_2 tracks) {
            Player.d_2.super.l0(tracks);
        }

        @Override
        public void m() {
            Player.d_2.super.m();
        }

        @Override
        public void m0(DeviceInfo deviceInfo) {
            Player.d_2.super.m0(deviceInfo);
        }

        @Override
        public void n(List cues) {
            Player.d_2.super.n(cues);
        }

        @Override
        public void o0(PlaybackException error) {
            Player.d_2.super.o0(error);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void p0(long offsetMs) {
            Player.d_2.super.p0(offsetMs);
        }

        @Override
        public void q0(boolean playWhenReady, int reason) {
            notifyPlayingChanged(playWhenReady);
        }

        @Override
        public void u(Metadata metadata) {
            Player.d_2.super.u(metadata);
        }

        @Override
        public void u0(@NonNull Player.e_2 oldPosition, @NonNull Player.e_2 newPosition, int reason) {
        }

        @Override
        public void v0(boolean isLoading) {
            Player.d_2.super.v0(isLoading);
        }

        @Override
        public void y(c2.b_2 cues) {
            Player.d_2.super.y(cues);
        }
    };

    /**
     * Per-transfer timing and byte counts, keyed by data source in activeTransfers. Fields are
     * volatile or atomic so values written in transfer callbacks are visible to whichever thread
     * reads them.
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
            // Only the first timestamp is kept, so later chunks do not move the first-byte time.
            if (firstByteTime < 0) firstByteTime = timestampMs;
            transferredBytes.addAndGet(bytes);
        }

        void setLastReadTime(long now) {
            lastReadTime = now;
        }

        /**
         * Returns the time to first byte, or -1 if no bytes arrived. Example: a start at 1,000 ms
         * and a first byte at 1,250 ms give 250.
         */
        long getTimeToFirstByte() {
            if (firstByteTime < 0) return -1;
            return firstByteTime - startTime;
        }
    }

    // Utils

    public MediaPlayer.RepeatMode getRepeatMode() {
        if (player == null) return MediaPlayer.RepeatMode.REPEAT_MODE_OFF;
        // Any player repeat mode other than ONE reads as OFF.
        return player.getRepeatMode() == Player.REPEAT_MODE_ONE ? MediaPlayer.RepeatMode.REPEAT_MODE_ONE : MediaPlayer.RepeatMode.REPEAT_MODE_OFF;
    }

    private void loadItem(AudioResource resource) {
        this.urlQueue = new UrlIterator(resource);

        String cacheDir = resource.getCacheDir();
        String cacheName = resource.getCacheName();

        t_2.c_2 builder = selectPlayableUri();
        // With no playable URI, the error listeners get an IllegalArgumentException and nothing is
        // prepared.
        if (builder == null) {
            reportNoMoreUrls();
            return;
        }

        androidx.media3.exoplayer.source.i_2 mediaSourceFactory = new androidx.media3.exoplayer.source.i_2(cacheManager);

        // enable cache
        urlQueue.setCacheEnabled(false);
        // The cache flag was just cleared. It is set again only after the cache factory and cache
        // key are applied, so any failure below leaves it false.
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(cacheDir)) {
            MediaLog.logWarn(new ChunkString(256).append("disable cache").append(", name: ").append(name).burnAfterReading());
            cacheManager.setCacheDataSourceFactory(null);
        } else {
            try {
                File path = DebugFlags.getCacheFile(cacheDir, cacheName);

                androidx.media3.datasource.cache.g_2 cacheDataSourceFactory = new androidx.media3.datasource.cache.g_2(path, new g2.i_2(), obtainCache(context)
                );

                cacheManager.setCacheDataSourceFactory(cacheDataSourceFactory);
                builder.b(urlQueue.getCacheKey());
                urlQueue.setCacheEnabled(true);
            } catch (Throwable throwable) {
                // A failure here is logged and loading continues without the cache flag. A factory
                // that was set before the failure stays on cacheManager.
                MediaLog.logError("enable cache error: ", throwable);
            }
        }

        // A resource's own MediaSourceFactory builds the source from the shared data source
        // factory; otherwise the factory created above is used.
        MediaSourceFactory factory = resource.getMediaSourceFactory();
        if (factory == null)
            player.d(mediaSourceFactory.c(builder.a()));
        else
            player.d(factory.createMediaSource(builder.a(), cacheManager, mediaSourceFactory));

        player.prepare();
    }

    private t_2.c_2 selectPlayableUri() {
        if (urlQueue == null || !urlQueue.hasNext()) return null;
        Uri uri = null;

        // Continues the queue from its current position and skips empty or unparseable entries.
        // The loop stops at the first URI for which v0_2.D0 returns false, whose path starts with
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
            if (!v0_2.D0(uri)) break;
            if (uri.getPath().startsWith("/android_asset/")) break;

            File file = new File(uri.getPath());
            if (file.exists()) break;
            MediaLog.logVerbose("file: " + file.getAbsolutePath() + ", is not exists, ignore");
        }
        // Null only when no entry in the queue could be parsed.
        if (uri == null) {
            MediaLog.logInfo("can not found valid uri, name: " + name);
            return null;
        }

        t_2.c_2 builder = new t_2.c_2();
        MediaLog.logDebug("Selected valid URI: " + uri.toString() + ", name: " + name);
        builder.k(uri);

        // Asset URIs default to audio/mpeg. A non-empty MIME type from the resource, applied
        // below, takes precedence.
        if (uri.toString().startsWith("/android_asset/"))
            builder.f("audio/mpeg");

        {
            AudioResource resource = urlQueue.getResource();
            if (resource != null) {
                String mimeType = resource.getMimeType();
                if (!TextUtils.isEmpty(mimeType)) {
                    builder.f(mimeType);
                }
            }
        }
        return builder;
    }

    private void reportNoMoreUrls() {
        reportRenderError(new IllegalArgumentException("no more urls can be played"));
    }

    /**
     * Stops the updates, then sends one final progress report before the completion callbacks. The
     * active flag is dropped unless keepActiveOnPause is set.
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

        if (!keepActiveOnPause) setActive(false);
    }

    /**
     * Continues the same queue, so each retry uses up URLs; once none are left, the original error
     * is reported. The cache setup done in loadItem is not repeated.
     */
    private void retryWithNextUrl(PlaybackException error) {
        if (urlQueue == null || !urlQueue.hasNext()) {
            reportRenderError(error);
            return;
        }

        t_2.c_2 builder = selectPlayableUri();
        if (builder == null) {
            reportNoMoreUrls();
            return;
        }


        t_2 mediaItem = builder.a();
        AudioResource source = Objects.requireNonNull(urlQueue.getResource());

        MediaSourceFactory sourceFactory = source.getMediaSourceFactory();

        if (sourceFactory == null)
            player.C(mediaItem);
        else
            player.d(sourceFactory.createMediaSource(mediaItem, cacheManager, mediaSourceFactory));
        player.B(true);
        player.prepare();
    }

    private boolean isRetryableError(PlaybackException error) {
        if (error == null) return false;
        // network connection failure
        return error.errorCode == 2001;
    }

    private void handlePlayerError(PlaybackException error) {
        // Only errors that isRetryableError accepts move on to the next URL. All other errors, and
        // a null error, go straight to reportRenderError.
        if (error != null && isRetryableError(error)) {
            retryWithNextUrl(error);
        } else {
            reportRenderError(error);
        }
    }

    private void reportRenderError(Throwable error) {
        MediaLog.logError("render error", error);
        if (context != null) CellularTracker.trackPlayError(context);
        if (stateListener != null) stateListener.onError(error);
        if (loadingCallback != null) loadingCallback.onError();
        // Clearing the handler also stops progress updates after an error.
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

    private float getCurrentSpeed() {
        if (player == null) return 1.0f;
        a0_2 parameters = player.c();
        if (parameters == null) return 1.0f;
        return parameters.a;
    }

    private void syncPlaybackSpeed() {
        float currentSpeed = getCurrentSpeed();
        if (currentSpeed != playbackSpeed) {
            setSpeed(playbackSpeed);
        }
    }

    private static volatile e2.a_2 sharedCache;

    @OptIn
    private ExoPlayer createExoPlayer(Context context, int renderStrategy, androidx.media3.datasource.a_2.a_3 dataSourceFactory) {
        // The application context is used so the player and its components do not hold the context
        // passed in.
        Context appContext = context.getApplicationContext();
        DefaultRenderersFactory renderersFactory = new ExoRenderersFactory(appContext);

        if (renderStrategy == 2)
            renderersFactory.l(false);
        if (renderStrategy == 4) {
            renderersFactory.l(true).j();
        }

        u2.j_2 extractorsFactory = new u2.j_2();
        extractorsFactory.k(true);

        androidx.media3.exoplayer.source.i_2 sourceFactory = new androidx.media3.exoplayer.source.i_2(dataSourceFactory, extractorsFactory);
        // Kept for retryWithNextUrl, which uses it when a resource has its own MediaSourceFactory.
        mediaSourceFactory = sourceFactory;

        androidx.media3.exoplayer.trackselection.f_2 trackSelector = new androidx.media3.exoplayer.trackselection.f_2(appContext);
        trackSelector.f0(trackSelector.H().L().g0(true).C());

        return new ExoPlayer.b_2(appContext).q(renderersFactory).r(trackSelector).p(sourceFactory).h();
    }

    @RestrictTo
    public static e2.a_2 obtainCache(Context appContext) {
        // One cache is shared by all players in the process and is created on first use.
        if (sharedCache == null) sharedCache = new e2.b_2(appContext);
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
        if (player == null) return;

        // A speed of zero or below throws, but only when a player exists.
        if (speed <= 0) throw new IllegalArgumentException("invalid speed: " + speed);

        float currentSpeed = getCurrentSpeed();
        if (currentSpeed == speed) {
            MediaLog.logWarn("speed do not need to change, ignore, name: " + name);
            return;
        }
        // The stored speed changes only when it differs from the player's. syncPlaybackSpeed
        // reapplies it after pause, resume and stop whenever the player's value differs.
        this.playbackSpeed = speed;
        player.e(new a0_2(speed));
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
        // isReady and isPlaying split STATE_READY on player.p(), so they are never both true.
        return player != null && player.getPlaybackState() == Player.STATE_READY && !player.p();
    }

    public void prepare(AudioResource resource) {
        MediaLog.logWarn(new ChunkString(128)
                .append("prepare, name: ").append(name)
                .burnAfterReading());

        // Per-item state is reset before loading, so first-ready fires once per prepare and the
        // byte and bitrate totals cover only this item.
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

    @Override
    public long getDuration() {
        try {
            if (player == null) return 0;
            // Returns 0 with no player and -1 for an empty timeline; updateProgress treats
            // negative values as not ready.
            return !player.z().equals(t_2.i) ? player.getDuration() : -1;
        } catch (Throwable throwable) {
            MediaLog.logInfo("get duration error: " + throwable + ", name: " + name);
            return 1;
        }
    }

    @Override
    public long getPosition() {
        try {
            if (player == null) return 0;
            return !Objects.equals(player.z(), t_2.i) ? player.getCurrentPosition() : 0;
        } catch (Throwable throwable) {
            MediaLog.logInfo("get position error: " + throwable + ", name: " + name);
            return 0;
        }
    }

    @Override
    public float getSpeed() {
        return playbackSpeed;
    }

    @Override
    public void play(AudioResource resource) {
        // The context is null after release(), so play() on a released player does nothing.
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
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.p();
    }

    public void setVolume(float v) {
        MediaLog.logDebug("volume " + v + ", name: " + name);
        if (player != null)
            player.t(v);
    }

    @Override
    public void setDucked(boolean value) {
        // Ducking sets the volume to 0.2 and unducking sets it to 1.0, replacing any level set
        // through setVolume.
        setVolume(value ? 0.2f : 1.0f);
    }

    @Override
    public void setRepeatMode(MediaPlayer.RepeatMode mode) {
        if (player == null) return;

        if (getRepeatMode() == mode) {
            MediaLog.logDebug("repeat mode do not need to changed, ignore, name: " + name);
            return;
        }
        // Only REPEAT_MODE_ONE is passed through; every other mode is set as OFF, which matches
        // getRepeatMode.
        player.setRepeatMode(mode == MediaPlayer.RepeatMode.REPEAT_MODE_ONE ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.B(false);
        }
        // With keepActiveOnPause, the active flag stays set while paused.
        stopProgressUpdates(!keepActiveOnPause);
        syncPlaybackSpeed();
    }

    @Override
    public void release() {
        super.release();

        MediaLog.logDebug("release player, name: " + name);
        // The listener is removed before the pause() and release() calls below, so the state
        // changes they cause no longer reach this class's callbacks.
        player.D(playerListener);

        stopProgressUpdates(true);
        handler.removeCallbacks(positionUpdater);

        if (statsEnabled) {
            player.a(analyticsListener);
            cacheManager.setTransferListener(null);
        }
        try {
            NetworkTipManager.getInstance().removeListener(networkTipListener);
        } catch (Exception ignore) {
        }

        if (loadingCallback != null) loadingCallback = null;
        videoView = null;
        this.firstReadyReported = false;
        pause();
        player.release();

        // Transfers still open go to reportTransfer, which reports only those with no bytes. The
        // map is then cleared and the final cached total sent.
        if (statsEnabled) {
            for (TransferStats stats : activeTransfers.values())
                reportTransfer(stats);
            activeTransfers.clear();
            if (statsReporter != null) statsReporter.reportTotalBytes(cachedBytes.get());
        }

        releaseCache();
        if (context != null) ResourceCleaner.cleanup();
        // With a null context, later play() calls return early.
        context = null;
    }

    @Override
    public void resume() {
        if (player != null) {
            player.B(true);
        }
        scheduleProgressUpdates();
        syncPlaybackSpeed();
    }

    @Override
    public void seek(long position) {
        MediaLog.logDebug("seek " + position + ", name: " + name);
        if (player == null || urlQueue == null) return;
        // Negative positions are ignored, as are calls made before any item was loaded.
        if (position < 0) return;
        try {
            boolean needResume = isCompleted() || isIdle();

            // If caching is on and playback has completed or is idle, the item is reloaded through
            // play() before seeking. play() resets the stats and prepares the item again.
            if (urlQueue.isCacheEnabled() && needResume) {
                MediaLog.logWarn("cache enable, current state need to reload: , name: " + name);
                play(urlQueue.getResource());
            }
            if (needResume) {
                MediaLog.logWarn("seek, attach listener, name: " + name);
                scheduleProgressUpdates();
            }

            player.seekTo(position);
        } catch (Throwable throwable) {
            // Seek failures are logged and not rethrown.
            MediaLog.logError("seek error: ", throwable);
        }
    }

    @Override
    public void stop() {
        MediaLog.logDebug("stop player, name: " + name);
        stopProgressUpdates(true);
        if (!isIdle())
            player.stop();

        handler.removeCallbacks(positionUpdater);
        try {
            // force hide tip
            NetworkTipManager.getInstance().hideNetworkTip();
        } catch (Exception ignore) {
        }
        // Resetting the last position makes the next updateProgress report go out even if the
        // position equals the one from before stop.
        if (lastPosition != -9223372036854775807L)
            lastPosition = -9223372036854775807L;
        syncPlaybackSpeed();
    }

    @Override
    protected void attachSurface(Surface surface, IVideoView view) {
        player.J();
        this.videoView = view;

        // A null or invalid surface is not attached, but the view is still stored and sized.
        if (surface != null && surface.isValid()) {
            this.player.y(surface);
        }
        updateVideoSize();
    }

    private void updateVideoSize() {
        if (videoView == null) return;
        // No size is read while idle or completed.
        if (isIdle() || isCompleted()) return;
        r0_2 videoSize = player.H();

        int videoWidth = videoSize.a;
        int videoHeight = videoSize.b;
        float pixelWidthHeightRatio = videoSize.d;

        if (videoWidth > 0 && videoHeight > 0) {
            videoView.setVideoSize(videoWidth, videoHeight, pixelWidthHeightRatio);
        }
    }
}
