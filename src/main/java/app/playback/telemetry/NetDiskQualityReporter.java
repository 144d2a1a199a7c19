/*
 * Sends one analytics event per finished playback session describing its quality. reportPlayback
 * ends the PlaybackSession with finish() on the caller's thread. scheduleReport then hands the
 * resulting SessionSummary to a single background thread. There, sendReport copies the summary's
 * fields into a KibTracker event, adds nearest-rank percentiles of its sample arrays, writes a
 * debug line and sends the event. Failures while scheduling or sending are logged and never
 * thrown.
 */
package app.playback.telemetry;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import tracking.analytics.Event;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;
import logging.Logger;

public final class NetDiskQualityReporter {
    private static final String PLAYBACK_QUALITY_EVENT_NAME = "arch-kaoyan_netdisk_playback_quality";
    /**
     * With one thread, reports are built and sent one at a time in submission order. Minimum
     * priority lowers the thread's scheduling preference.
     */
    private static final ExecutorService reportExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "netdisk-quality-report");
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            });

    /**
     * Builds the single-line debug text logged just before sending; it feeds only the log, not the
     * event properties.
     */
    private static String formatQualityLog(SessionSummary summary) {
        return "" + summary.fsId
                + " session_ms=" + summary.durationMs
                + " quality=" + summary.quality
                + " network_type=" + summary.networkType
                + " video_duration_s=" + summary.bufferedSec
                + " startup_ms=" + summary.prepareDelayMs
                + " startup_ready_ms=" + summary.firstFrameDelayMs
                + " has_first_frame=" + summary.prepared
                + " play_ms=" + summary.activeTotalMs
                + " stall_count=" + summary.spanCount
                + " stall_total_ms=" + summary.spanTotalMs
                + " seek_count=" + summary.seekCount
                + " exit_position_s=" + summary.startPositionSec
                + " bytes_total=" + summary.maxBitrate
                + " bytes_at_first_frame=" + summary.bitrateAtPrepare
                + " demand_kbps=" + summary.totalLength
                + " supply_kbps=" + summary.maxBandwidth
                + " supply_window_ms=" + summary.bandwidthSpanMs
                + " chunk_count=" + summary.loadCount
                + " chunk_failed_count=" + summary.loadCompleteCount
                + " retransmit_count=" + summary.duplicateCount
                + " player_path=" + summary.playerPath
                + " error_count=" + summary.playbackErrorCount
                + " error_code=" + summary.errorCode
                + " collect_error_count=" + summary.internalErrorCount;
    }


    /**
     * Nearest-rank percentile: rank = ceil(p * n), clamped to [1, n], then the element at rank -
     * 1. Example: n = 5 and p = 0.5 give ceil(2.5) = 3, so index 2, the middle value. The array
     * must be non-empty: with n = 0 the clamps leave rank 0 and the read at index -1 throws, which
     * is why callers check the length first.
     */
    private static long percentile(long[] sortedAsc, double p) {
        int n = sortedAsc.length;
        int rank = (int) Math.ceil(p * n);
        if (rank < 1) {
            rank = 1;
        }
        if (rank > n) {
            rank = n;
        }
        return sortedAsc[rank - 1];
    }

    /**
     * A negative value leaves the key out of the event; zero is still sent.
     */
    private static void putIfNonNegative(Event event, String key, long value) {
        if (value < 0L) {
            return;
        }
        event.addProperty(key, value);
    }

    /**
     * Null and empty strings leave the key out.
     */
    private static void putIfNotEmpty(Event event, String key, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        event.addProperty(key, value);
    }

    /**
     * A null summary is dropped. If the executor refuses the task, the error is logged instead of
     * thrown.
     */
    private static void scheduleReport(final SessionSummary summary) {
        if (summary == null) {
            return;
        }
        try {
            reportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    sendReport(summary);
                }
            });
        } catch (Throwable throwable) {
            Logger.error("NetDiskQuality", "schedule report failed", throwable);
        }
    }

    /**
     * finish() runs synchronously here, so the summary is fixed before the background send starts.
     * A null transaction sends nothing.
     */
    public static void reportPlayback(PlaybackSession transaction) {
        if (transaction == null) {
            return;
        }
        scheduleReport(transaction.finish());
    }

    /**
     * Runs on the report thread. Any throwable from building or sending is caught and logged to
     * both the debug and error logs, and that report is then lost with no retry.
     */
    private static void sendReport(SessionSummary summary) {
        try {
            Event event = Tracker.getInstance(KibTracker.class)
                    .newEvent(PLAYBACK_QUALITY_EVENT_NAME);

            event.addProperty("platform", "android");
            event.addProperty("session_id", summary.sessionId);
            event.addProperty("", String.valueOf(summary.fsId));
            putIfNotEmpty(event, "quality", summary.quality);
            event.addProperty("network_type", summary.networkType);
            event.addProperty("cellular_assist", summary.cellularAssist);
            event.addProperty("video_duration_s", summary.bufferedSec);

            // session
            event.addProperty("session_ms", summary.durationMs);
            // Startup timings are left out when negative rather than sent as negative numbers.
            putIfNonNegative(event, "startup_ms", summary.prepareDelayMs);
            putIfNonNegative(event, "startup_ready_ms", summary.firstFrameDelayMs);
            event.addProperty("has_first_frame", summary.prepared);
            event.addProperty("play_ms", summary.activeTotalMs);
            event.addProperty("stall_count", summary.spanCount);
            event.addProperty("stall_total_ms", summary.spanTotalMs);
            event.addProperty("stall_max_ms", summary.spanMaxMs);
            event.addProperty("seek_count", summary.seekCount);
            event.addProperty("seek_recovery_ms_sum", summary.seekDelayTotalMs);
            event.addProperty("seek_recovery_ms_max", summary.seekDelayMaxMs);
            event.addProperty("seek_timeout_count", summary.slowSeekCount);
            event.addProperty("exit_position_s", summary.startPositionSec);

            // load/demand evidence
            event.addProperty("bytes_total", summary.maxBitrate);
            putIfNonNegative(event, "bytes_at_first_frame", summary.bitrateAtPrepare);
            putIfNonNegative(event, "demand_kbps", summary.totalLength);
            event.addProperty("supply_kbps", summary.maxBandwidth);
            event.addProperty("supply_window_ms", summary.bandwidthSpanMs);
            event.addProperty("chunk_count", summary.loadCount);
            event.addProperty("chunk_failed_count", summary.loadCompleteCount);
            event.addProperty("retransmit_count", summary.duplicateCount);
            event.addProperty("ttfb_truncated", summary.sampleOverflow);
            event.addProperty("player_path", summary.playerPath);

            long[] loadDurations = summary.loadDurations;
            if (loadDurations != null && loadDurations.length > 0) {
                // Sorting is in place, so the summary's own array is left reordered; percentile
                // needs ascending order. After sorting, the last element is the maximum.
                Arrays.sort(loadDurations);
                event.addProperty(
                        "",
                        percentile(loadDurations, 0.50));
                event.addProperty(
                        "",
                        percentile(loadDurations, 0.90));
                event.addProperty(
                        "",
                        loadDurations[loadDurations.length - 1]);
            }

            long[] bitrateSamples = summary.bitrateSamples;
            if (bitrateSamples != null && bitrateSamples.length > 0) {
                // Same nearest-rank treatment as the load durations, with the p50 and p90 values
                // sent under the chunk_ms keys.
                Arrays.sort(bitrateSamples);
                event.addProperty(
                        "chunk_ms_p50",
                        percentile(bitrateSamples, 0.50));
                event.addProperty(
                        "chunk_ms_p90",
                        percentile(bitrateSamples, 0.90));
            }

            // diagnostics
            event.addProperty("error_count", summary.playbackErrorCount);
            putIfNotEmpty(event, "error_code", summary.errorCode);
            event.addProperty("collect_error_count", summary.internalErrorCount);

            // The debug line is written before send(), so it appears even if sending then fails.
            NetDiskLog.logDebug(
                    "SEND submitted session_id="
                            + summary.sessionId
                            + " | "
                            + formatQualityLog(summary));
            event.send();
        } catch (Throwable throwable) {
            NetDiskLog.logDebug("SEND failed session_id=" + summary.sessionId + " error=" + throwable);
            Logger.error("NetDiskQuality", "report playback quality failed", throwable);
        }
    }

}
