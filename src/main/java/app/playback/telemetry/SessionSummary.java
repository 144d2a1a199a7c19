/*
 * Holds the finished metrics of one playback session as final fields, filled once by
 * PlaybackSession.finish and only read afterwards.
 */
package app.playback.telemetry;

final class SessionSummary {
    final String sessionId;
    final long fsId;
    final String quality;
    final String networkType;
    final boolean cellularAssist;
    /**
     * Playback end position in whole seconds, from the end value given to setPositionRange.
     */
    final long bufferedSec;
    final String playerPath;
    /**
     * Elapsed time from session construction to finish.
     */
    final long durationMs;
    /**
     * Both delays are -1 if the matching event never happened.
     */
    final long prepareDelayMs;
    final long firstFrameDelayMs;
    final boolean prepared;
    /**
     * Time spent visible, playing and not buffering.
     */
    final long activeTotalMs;
    /**
     * Counted buffering spans; pending spans and seek delays are excluded.
     */
    final int spanCount;
    final long spanTotalMs;
    final long spanMaxMs;
    final int seekCount;
    final long seekDelayTotalMs;
    final long seekDelayMaxMs;
    /**
     * Seek delays over 10000 ms.
     */
    final int slowSeekCount;
    final long startPositionSec;
    final long maxBitrate;
    /**
     * -1 when markPrepared never ran; totalLength is -1 when no positive length was set.
     */
    final long bitrateAtPrepare;
    final long totalLength;
    /**
     * Highest bits per millisecond over a window of at least 5 s, else the overall average, or 0
     * with no usable samples; bandwidthSpanMs is that window's length.
     */
    final long maxBandwidth;
    final long bandwidthSpanMs;
    final int loadCount;
    final int loadCompleteCount;
    final int duplicateCount;
    final long[] loadDurations;
    /**
     * Set when either sample list hit its 2000-entry cap.
     */
    final boolean sampleOverflow;
    final long[] bitrateSamples;
    final int playbackErrorCount;
    final String errorCode;
    /**
     * Throwables swallowed inside PlaybackSession.
     */
    final int internalErrorCount;

    SessionSummary(String sessionId, long fsId, String quality, String networkType, boolean cellularAssist,
            long bufferedSec, String playerPath, long durationMs, long prepareDelayMs, long firstFrameDelayMs,
            boolean prepared, long activeTotalMs, int spanCount, long spanTotalMs, long spanMaxMs, int seekCount,
            long seekDelayTotalMs, long seekDelayMaxMs, int slowSeekCount, long startPositionSec, long maxBitrate,
            long bitrateAtPrepare, long totalLength, long maxBandwidth, long bandwidthSpanMs, int loadCount,
            int loadCompleteCount, int duplicateCount, long[] loadDurations, boolean sampleOverflow,
            long[] bitrateSamples, int playbackErrorCount, String errorCode, int internalErrorCount) {
        // Arrays are stored as given, not copied; finish passes fresh copies.
        this.sessionId = sessionId;
        this.fsId = fsId;
        this.quality = quality;
        this.networkType = networkType;
        this.cellularAssist = cellularAssist;
        this.bufferedSec = bufferedSec;
        this.playerPath = playerPath;
        this.durationMs = durationMs;
        this.prepareDelayMs = prepareDelayMs;
        this.firstFrameDelayMs = firstFrameDelayMs;
        this.prepared = prepared;
        this.activeTotalMs = activeTotalMs;
        this.spanCount = spanCount;
        this.spanTotalMs = spanTotalMs;
        this.spanMaxMs = spanMaxMs;
        this.seekCount = seekCount;
        this.seekDelayTotalMs = seekDelayTotalMs;
        this.seekDelayMaxMs = seekDelayMaxMs;
        this.slowSeekCount = slowSeekCount;
        this.startPositionSec = startPositionSec;
        this.maxBitrate = maxBitrate;
        this.bitrateAtPrepare = bitrateAtPrepare;
        this.totalLength = totalLength;
        this.maxBandwidth = maxBandwidth;
        this.bandwidthSpanMs = bandwidthSpanMs;
        this.loadCount = loadCount;
        this.loadCompleteCount = loadCompleteCount;
        this.duplicateCount = duplicateCount;
        this.loadDurations = loadDurations;
        this.sampleOverflow = sampleOverflow;
        this.bitrateSamples = bitrateSamples;
        this.playbackErrorCount = playbackErrorCount;
        this.errorCode = errorCode;
        this.internalErrorCount = internalErrorCount;
    }
}
