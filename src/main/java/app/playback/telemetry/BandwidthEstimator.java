/*
 * Keeps up to 2000 transfer samples, each a byte count with an end time and a start time derived
 * from its duration, and reports the highest throughput seen over any run of consecutive samples
 * lasting at least 5 seconds. Callers add samples with addSample and then call maxBitrate before
 * getLastSpanMs, because getLastSpanMs reads the span that maxBitrate stored.
 */
package app.playback.telemetry;

final class BandwidthEstimator {
    private static final int MAX_SAMPLES = 2000;

    private final long[] startTimes;
    private final long[] endTimes;
    private final long[] byteCounts;
    private int sampleCount;
    private long lastSpanMs;

    BandwidthEstimator() {
        startTimes = new long[MAX_SAMPLES];
        endTimes = new long[MAX_SAMPLES];
        byteCounts = new long[MAX_SAMPLES];
        sampleCount = 0;
        lastSpanMs = 0L;
    }

    /**
     * Samples past the 2000 cap or under 64 KiB are dropped silently; a non-positive duration
     * gives a zero-length sample ending at nowMs.
     */
    void addSample(long bytes, long durationMs, long nowMs) {
        if (sampleCount >= MAX_SAMPLES) {
            return;
        }
        if (bytes < (64L * 1024L)) {
            return;
        }
        long inferredStart = nowMs;
        if (durationMs > 0) {
            inferredStart = nowMs - durationMs;
        }
        if (inferredStart > nowMs) {
            inferredStart = nowMs;
        }
        startTimes[sampleCount] = inferredStart;
        endTimes[sampleCount] = nowMs;
        byteCounts[sampleCount] = bytes;
        sampleCount++;
    }

    long maxBitrate() {
        lastSpanMs = 0L;
        if (sampleCount <= 0) {
            return 0L;
        }
        long maxBitrate = 0L;
        // Tries every window from sample i to a later sample j, summing their bytes, which assumes
        // samples arrive in time order. Example: 600000 bytes over 6000 ms gives 8*600000/6000 =
        // 800 bits per ms.
        for (int i = 0; i < sampleCount; i++) {
            long startMs = startTimes[i];
            long bytes = 0L;
            for (int j = i; j < sampleCount; j++) {
                long endMs = endTimes[j];
                bytes += byteCounts[j];
                long spanMs = endMs - startMs;
                if (spanMs < 5000L) {
                    continue;
                }
                long bitrate = (8L * bytes) / spanMs;
                if (bitrate > maxBitrate) {
                    maxBitrate = bitrate;
                    lastSpanMs = spanMs;
                }
            }
        }
        return maxBitrate <= 0L ? estimateBitrate() : maxBitrate;
    }

    long getLastSpanMs() {
        return lastSpanMs;
    }

    // Average over all samples, used when no window spans at least 5 s
    private long estimateBitrate() {
        long span = endTimes[sampleCount - 1] - startTimes[0];
        if (span <= 0) {
            return 0;
        }
        long totalBytes = 0L;
        for (int i = 0; i < sampleCount; i++) {
            totalBytes += byteCounts[i];
        }
        if (totalBytes <= 0) {
            return 0;
        }
        lastSpanMs = span;
        return (totalBytes * 8L) / span;
    }
}
