/*
 * Hooks a frame metrics listener onto an activity's window. configure sets one process-wide switch
 * that attach and every listener read. The frame count and jank tally live in each listener, so
 * every attached window reports on its own.
 */
package ss;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.FrameMetrics;
import android.view.Window;

import logging.Logger;

/**
 * Counts the janky frames (slower than {@link #JANK_FRAME_NS}) of the screens it is attached to, while enabled,
 * and logs the count every {@link #REPORT_EVERY} frames.
 */
public final class ApmTracker {

    /**
     * 32 ms in nanoseconds, the unit of FrameMetrics.TOTAL_DURATION.
     */
    static final long JANK_FRAME_NS = 32_000_000L;
    static final int REPORT_EVERY = 600;

    /**
     * Volatile, so a change made by configure on any thread is seen by listeners running on the
     * main looper.
     */
    private static volatile boolean sEnabled;

    private ApmTracker() {
    }

    public static void configure(Activity activity, boolean enabled) {
        sEnabled = enabled;
    }

    public static void attach(final Activity activity) {
        // Frame metrics listeners exist only from API 24 (N); when the switch is off at attach
        // time nothing is registered, and turning it on later does not hook this activity.
        if (!sEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        final String screen = activity.getClass().getSimpleName();
        activity.getWindow().addOnFrameMetricsAvailableListener(new Window.OnFrameMetricsAvailableListener() {
            private int frames;
            private int janky;

            @Override
            public void onFrameMetricsAvailable(Window window, FrameMetrics metrics, int dropCount) {
                // Turning the switch off pauses counting without resetting the partial tallies.
                if (!sEnabled) {
                    return;
                }
                frames++;
                if (metrics.getMetric(FrameMetrics.TOTAL_DURATION) > JANK_FRAME_NS) {
                    janky++;
                }
                // With 45 slow frames among 600, the log reads "Screen: 45 janky of 600 frames",
                // and then both tallies restart from zero.
                if (frames == REPORT_EVERY) {
                    Logger.info("ApmTracker", screen + ": " + janky + " janky of " + frames + " frames");
                    frames = 0;
                    janky = 0;
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
