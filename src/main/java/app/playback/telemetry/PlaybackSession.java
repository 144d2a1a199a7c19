/*
 * Collects timing, loading, seek and error metrics for a single playback and turns them into one
 * SessionSummary when finish is called. Each public event method takes the object's monitor,
 * ignores calls after finish, and counts any Throwable in errorCount instead of throwing; most
 * also ignore events once the session is marked as not enrolled. Three flags, visible, buffering
 * and playing, drive the active-time total, while markPlayStart and closePlaySpan open and close a
 * span around each buffering period and sort it into a plain span or a seek delay. finish yields a
 * summary only if markAbEnrolled(true) was called first; otherwise it returns null.
 */
package app.playback.telemetry;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.common.PlaybackException;

import com.solvilix.base.http.cellular.MobileNetworkOptUtil;
import com.solvilix.base.http.cellular.NetworkOptimizationHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 单次播放会话采集器：
 * - 记录每个会话（session_id）的摘要，用于埋点与诊断。
 * - 内部通过 synchronized(this) 保证一致性。
 */
public final class PlaybackSession {
    /**
     * Finds the first AUTO_ followed by digits anywhere in a stream id, which becomes the quality
     * tag.
     */
    private static final Pattern autoQualityPattern = Pattern.compile("AUTO_\\d+");
    private final Context appContext;
    private final long startRealtime;
    private final String sessionId;
    private final String networkType;
    private final String playerPath;
    private final boolean cellularAssist;
    /**
     * Counts Throwables swallowed by this class; atomic because the catch blocks that bump it run
     * outside the synchronized block.
     */
    private final AtomicInteger errorCount = new AtomicInteger(0);

    /**
     * 0 until markAbEnrolled runs, then 1 for enrolled and 2 for not; most events are dropped
     * under 2, and finish discards the summary for anything but 1.
     */
    private int abGroup = 0;
    private boolean closed = false;
    private long fsId = 0L;
    private String quality = null;
    private String streamId = null;
    /**
     * These delays stay -1 until markPrepared or markFirstFrame measure them from construction.
     */
    private long prepareDelayMs = -1L;
    private long firstFrameDelayMs = -1L;
    private boolean prepared = false;
    private long bitrateAtPrepare = -1L;
    private boolean visible = false;
    private boolean buffering = false;
    private boolean playing = true;
    /**
     * Start of the current active interval, or -1 when none is open; activeTotalMs sums the closed
     * intervals.
     */
    private long activeStartMs = -1L;
    private long activeTotalMs = 0L;
    /**
     * Open span start, or -1; playPending marks a span that closePlaySpan will drop uncounted, and
     * seekPending marks one it will book as seek delay from seekStartMs.
     */
    private long playStartMs = -1L;
    private boolean playPending = false;
    private boolean seekPending = false;
    private long seekStartMs = -1L;
    private int spanCount = 0;
    private long spanTotalMs = 0L;
    private long spanMaxMs = 0L;
    private int seekCount = 0;
    /**
     * Time of the last seek not yet attached to a span, or -1; markPlayStart attaches it if
     * buffering starts within 2000 ms.
     */
    private long seekStartRealtime = -1L;
    private long seekDelayTotalMs = 0L;
    private long seekDelayMaxMs = 0L;
    private int slowSeekCount = 0;
    private long maxBitrate = 0L;
    private long totalLength = -1L;
    private final BandwidthEstimator bandwidthEstimator = new BandwidthEstimator();
    private int loadCount = 0;
    private int loadCompleteCount = 0;
    private int duplicateCount = 0;
    private final LongList loadDurations = new LongList();
    private final LongList bitrateSamples = new LongList();
    private boolean sampleOverflow = false;
    private final Set<String> uniqueIds = new HashSet<>();
    private int playbackErrorCount = 0;
    private String errorCode = null;
    private long startPositionMs = 0L;
    private long endPositionMs = 0L;

    /**
     * Network type, player path and the cellular-assist flag are captured once here; if either
     * helper query throws, the path falls back to old and the flag to false, and the failure is
     * counted.
     */
    public PlaybackSession(Context context) {
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.startRealtime = SystemClock.elapsedRealtime();
        this.sessionId = UUID.randomUUID().toString();
        this.networkType = NetworkTypes.computeNetworkType(appContext);
        boolean newPlayer = false;
        boolean enabled = false;
        try {
            newPlayer = MobileNetworkOptUtil.isNew(appContext);
            enabled = NetworkOptimizationHelper.isCellularAssistEnabled();
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
        this.playerPath = newPlayer ? "new" : "old";
        this.cellularAssist = enabled;
        NetDiskLog.logDebug(
                "SESSION init session_id=" + sessionId + " player_path=" + playerPath + " network_type=" + networkType);
    }

    /**
     * Active time runs only while visible, not buffering and playing, and every state change calls
     * this after updating the flags. If those conditions no longer hold, the open interval is
     * added and closed; otherwise one is opened if none is. Example: visible at 1000 ms and hidden
     * at 4000 ms adds 3000 ms.
     */
    private void updateActiveTime(long nowMs) {
        if (!visible || buffering || !playing) {
            if (activeStartMs != -1L) {
                long delta = nowMs - activeStartMs;
                if (delta > 0) {
                    activeTotalMs += delta;
                }
                activeStartMs = -1L;
            }
            return;
        }
        if (activeStartMs == -1L) {
            activeStartMs = nowMs;
        }
    }

    /**
     * Not gated by abGroup, so a later call can change the group; only a closed session ignores
     * it.
     */
    public void markAbEnrolled(boolean enrolled) {
        try {
            synchronized (this) {
                if (closed) {
                    NetDiskLog.logDebug("AB markGroup ignored (already closed) session_id=" + sessionId);
                    return;
                }
                abGroup = enrolled ? 1 : 2;
                NetDiskLog.logDebug("AB markGroup enrolled=" + enrolled + " session_id=" + sessionId);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    private static String abGroupLabel(int group) {
        switch (group) {
            case 1:
                return "enabled";
            case 2:
                return "disabled";
            default:
                return "unknown";
        }
    }

    public void pause() {
        try {
            synchronized (this) {
                if (closed || abGroup == 2 || !playing) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                // A counted span open at pause is closed with its time so far, and a pending span
                // reopens from now; resume makes it counted again only if buffering is still on.
                if (playStartMs != -1L && !playPending) {
                    closePlaySpan(now);
                    playStartMs = now;
                    playPending = true;
                }
                playing = false;
                updateActiveTime(now);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void setBuffering(boolean buffering) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                // Only real transitions act: buffering starting opens a span and buffering ending
                // closes it, so repeated reports of the same state neither restart nor close
                // spans.
                if (this.buffering == buffering) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                this.buffering = buffering;
                if (buffering) {
                    markPlayStart(now);
                } else {
                    closePlaySpan(now);
                }
                updateActiveTime(now);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void onLoadComplete(long loadDurationMs, long bytesLoaded, String streamId) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                // Completions share the loadDurations list with onSegmentLoaded.
                loadCompleteCount++;
                recordLoadDuration(loadDurationMs);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void onSegmentLoaded(long byteCount, long loadDurationMs, long transferDurationMs, String streamId) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                // 与当前 streamId 相同的加载不计入统计
                if (isCurrentStream(streamId)) {
                    return;
                }
                loadCount++;
                recordLoadDuration(loadDurationMs);
                recordBitrate(transferDurationMs);
                recordUniqueId(streamId);
                // The sample is stamped with the current elapsed time, which keeps samples in the
                // time order BandwidthEstimator's windows rely on.
                bandwidthEstimator.addSample(byteCount, transferDurationMs, SystemClock.elapsedRealtime());
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void markPrepared() {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                // Only the first call counts.
                if (prepared) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                prepared = true;
                prepareDelayMs = now - startRealtime;
                // Snapshots the largest bitrate reported so far; later reports raise maxBitrate
                // but not this value.
                bitrateAtPrepare = maxBitrate;
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void resume() {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                if (playing) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                playing = true;
                // A pending span still buffering restarts now as a counted span, so the paused
                // part is excluded and its seek marking is dropped.
                if (prepared && buffering && playStartMs != -1L && playPending) {
                    playStartMs = now;
                    playPending = false;
                    seekPending = false;
                    seekStartMs = -1L;
                }
                updateActiveTime(now);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void recordError(Throwable error) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                playbackErrorCount++;
                // Every error is counted, but only the first one whose code name can be read sets
                // errorCode.
                if (errorCode == null) {
                    String code = errorCodeName(error);
                    if (code != null) {
                        errorCode = code;
                    }
                }
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void setVisible(boolean visible) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                if (this.visible == visible) {
                    return;
                }
                this.visible = visible;
                long now = SystemClock.elapsedRealtime();
                updateActiveTime(now);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void markFirstFrame() {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                if (firstFrameDelayMs != -1L) {
                    return;
                }
                firstFrameDelayMs = SystemClock.elapsedRealtime() - startRealtime;
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void setTotalLength(int totalLengthBytes) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                // Non-positive lengths are ignored, leaving totalLength at -1 if never set.
                if (totalLengthBytes <= 0) {
                    return;
                }
                totalLength = totalLengthBytes;
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void recordMaxBitrate(long bitrateBps) {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                if (bitrateBps <= 0) {
                    return;
                }
                maxBitrate = Math.max(maxBitrate, bitrateBps);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    public void onSeek() {
        try {
            synchronized (this) {
                if (closed || abGroup == 2) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                seekCount++;
                // A seek within 300 ms after a counted span opened turns that span into a seek
                // delay anchored at the seek time; otherwise the seek time is kept for
                // markPlayStart. Example: seek at 10000 ms, buffering starts at 10500 ms and ends
                // at 12000 ms, so a 2000 ms seek delay is recorded.
                if (playStartMs != -1L && !playPending && !seekPending) {
                    long sinceStart = now - playStartMs;
                    if (sinceStart <= 300L) {
                        seekPending = true;
                        seekStartMs = now;
                        seekStartRealtime = -1L;
                        return;
                    }
                }
                seekStartRealtime = now;
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    /**
     * Opens a span at now and resets its flags. Before prepare or while paused the span is pending
     * and will be dropped, and a stored seek time is left for a later span. Otherwise a seek at
     * most 2000 ms earlier turns the span into a seek delay, and the seek time is cleared either
     * way.
     */
    private void markPlayStart(long now) {
        playStartMs = now;
        playPending = false;
        seekPending = false;
        seekStartMs = -1L;
        if (!prepared) {
            playPending = true;
            return;
        }
        if (!playing) {
            playPending = true;
            return;
        }
        if (seekStartRealtime != -1L) {
            long delta = now - seekStartRealtime;
            if (delta <= 2000L) {
                seekPending = true;
                seekStartMs = seekStartRealtime;
            }
            seekStartRealtime = -1L;
        }
    }

    /**
     * Clears the span state first, so every exit leaves no open span. Pending or absent spans
     * record nothing; seek spans add to the seek delay totals, with those over 10000 ms counted as
     * slow; other spans add to spanCount, spanTotalMs and spanMaxMs. Negative deltas are clamped
     * to 0.
     */
    private void closePlaySpan(long nowMs) {
        long startMs = playStartMs;
        playStartMs = -1L;
        boolean wasPlayPending = playPending;
        boolean wasSeekPending = seekPending;
        long seekStartAnchor = seekStartMs;
        playPending = false;
        seekPending = false;
        seekStartMs = -1L;
        if (startMs == -1L || wasPlayPending) {
            return;
        }
        if (wasSeekPending) {
            // Falls back to the span start if no seek anchor was stored.
            long anchor = seekStartAnchor != -1L ? seekStartAnchor : startMs;
            long delta = nowMs - anchor;
            if (delta < 0) {
                delta = 0;
            }
            seekDelayTotalMs += delta;
            if (delta > seekDelayMaxMs) {
                seekDelayMaxMs = delta;
            }
            if (delta > 10000L) {
                slowSeekCount++;
            }
            return;
        }
        long delta = nowMs - startMs;
        if (delta < 0) {
            delta = 0;
        }
        spanCount++;
        spanTotalMs += delta;
        if (delta > spanMaxMs) {
            spanMaxMs = delta;
        }
    }

    /**
     * Negative positions are clamped to 0; unlike most setters this is not gated by closed or
     * abGroup.
     */
    public void setPositionRange(long startPositionMs, long endPositionMs) {
        try {
            synchronized (this) {
                this.startPositionMs = Math.max(0L, startPositionMs);
                this.endPositionMs = Math.max(0L, endPositionMs);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    /**
     * Not gated by closed or abGroup; the stream id set here is what onSegmentLoaded compares
     * against and the source of the quality tag.
     */
    public void start(long fsId, String streamId) {
        try {
            synchronized (this) {
                this.fsId = fsId;
                this.streamId = streamId;
                this.quality = extractQualityTag(streamId);
                NetDiskLog.logDebug("SESSION start session_id=" + sessionId + " fs_id=" + this.fsId + " quality="
                        + this.quality);
            }
        } catch (Throwable t) {
            errorCount.incrementAndGet();
        }
    }

    /**
     * A second call returns null. Any open span is closed at now, and clearing buffering and
     * visible ends the open active interval before the group check.
     */
    SessionSummary finish() {
        try {
            synchronized (this) {
                if (closed) {
                    NetDiskLog.logDebug("SESSION finish ignored (already closed) session_id=" + sessionId);
                    return null;
                }
                closed = true;
                long nowMs = SystemClock.elapsedRealtime();
                if (playStartMs != -1L) {
                    closePlaySpan(nowMs);
                }
                buffering = false;
                visible = false;
                updateActiveTime(nowMs);
                if (abGroup != 1) {
                    NetDiskLog.logDebug(
                            "SESSION discarded reason=ab_" + abGroupLabel(abGroup) + " session_id=" + sessionId);
                    return null;
                }
                NetDiskLog.logDebug("SESSION finish session_id=" + sessionId + " ab=enabled");
                // maxBitrate must run before getLastSpanMs, since it resets and sets the span that
                // getter returns.
                long maxBandwidth = bandwidthEstimator.maxBitrate();
                long bandwidthSpanMs = bandwidthEstimator.getLastSpanMs();
                // Network type combines the value from construction with a fresh reading, and
                // cellular assist counts as on if it was on at either time.
                String finalNetworkType = NetworkTypes.mergeNetworkType(networkType,
                        NetworkTypes.computeNetworkType(appContext));
                boolean finalCellularAssist = cellularAssist || isCellularAssistEnabled();
                // Positions go in as whole seconds by truncating division, so 65999 ms gives 65;
                // the list fields are copies of the internal buffers.
                return new SessionSummary(
                        sessionId,
                        fsId,
                        quality,
                        finalNetworkType,
                        finalCellularAssist,
                        endPositionMs / 1_000L,
                        playerPath,
                        nowMs - startRealtime,
                        prepareDelayMs,
                        firstFrameDelayMs,
                        prepared,
                        activeTotalMs,
                        spanCount,
                        spanTotalMs,
                        spanMaxMs,
                        seekCount,
                        seekDelayTotalMs,
                        seekDelayMaxMs,
                        slowSeekCount,
                        startPositionMs / 1_000L,
                        maxBitrate,
                        bitrateAtPrepare,
                        totalLength,
                        maxBandwidth,
                        bandwidthSpanMs,
                        loadCount,
                        loadCompleteCount,
                        duplicateCount,
                        loadDurations.snapshot(),
                        sampleOverflow,
                        bitrateSamples.snapshot(),
                        playbackErrorCount,
                        errorCode,
                        errorCount.get());
            }
        } catch (Throwable t) {
            // A failure after closed is set leaves the session closed, so later calls also return
            // null.
            errorCount.incrementAndGet();
            return null;
        }
    }

    /**
     * A missing id on either side means the load counts as a different stream.
     */
    private boolean isCurrentStream(String streamId) {
        if (streamId == null || this.streamId == null) {
            return false;
        }
        return streamId.equals(this.streamId);
    }

    /**
     * Returns null for null or empty ids or when no tag is present; for example a1_AUTO_720_b
     * gives AUTO_720.
     */
    private static String extractQualityTag(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return null;
        }
        Matcher matcher = autoQualityPattern.matcher(streamId);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * Only a media3 PlaybackException carries a code name; any other type, or a failure reading
     * it, yields null.
     */
    private static String errorCodeName(Throwable error) {
        try {
            if (error instanceof PlaybackException) {
                return ((PlaybackException) error).getErrorCodeName();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private boolean isCellularAssistEnabled() {
        try {
            return NetworkOptimizationHelper.isCellularAssistEnabled();
        } catch (Throwable t) {
            errorCount.incrementAndGet();
            return false;
        }
    }

    /**
     * Negative values are skipped; past 2000 entries new values are dropped and the shared
     * sampleOverflow flag is set.
     */
    private void recordBitrate(long bitrateBps) {
        if (bitrateBps < 0) {
            return;
        }
        if (bitrateSamples.size() >= 2000) {
            sampleOverflow = true;
            return;
        }
        bitrateSamples.append(bitrateBps);
    }

    /**
     * Duplicates are counted only while fewer than 4000 distinct ids are stored; beyond that
     * nothing is added or counted.
     */
    private void recordUniqueId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (uniqueIds.size() >= 4000) {
            return;
        }
        if (!uniqueIds.add(streamId)) {
            duplicateCount++;
        }
    }

    /**
     * Same rules as recordBitrate: negatives skipped, and a 2000-entry cap that sets
     * sampleOverflow.
     */
    private void recordLoadDuration(long durationMs) {
        if (durationMs < 0) {
            return;
        }
        if (loadDurations.size() >= 2000) {
            sampleOverflow = true;
            return;
        }
        loadDurations.append(durationMs);
    }

    /**
     * Growable long array starting at 64 slots and doubling when full, avoiding boxing.
     */
    private static final class LongList {
        private long[] items = new long[64];
        private int size = 0;

        void append(long value) {
            if (size == items.length) {
                long[] next = new long[items.length * 2];
                System.arraycopy(items, 0, next, 0, size);
                items = next;
            }
            items[size++] = value;
        }

        int size() {
            return size;
        }

        /**
         * Returns an exact-size copy, so the summary never shares the live buffer.
         */
        long[] snapshot() {
            long[] copy = new long[size];
            System.arraycopy(items, 0, copy, 0, size);
            return copy;
        }
    }
}
