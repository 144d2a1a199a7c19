/*
 * Runs a task on the calling thread and reports its wall-clock start, end and elapsed milliseconds
 * to an optional callback; if the task throws, the callback is skipped.
 */
package util;

/**
 * 具备计时功能的 Runner。
 */
public class TimedRunner {

    public static void runTimed(Runnable runnable, TimingCallback callback) {
        long start = System.currentTimeMillis();
        runnable.run();
        long end = System.currentTimeMillis();
        if (callback != null) {
            callback.onTimed(start, end, end - start);
        }
    }

    public interface TimingCallback {
        public void onTimed(long start, long end, long duration);
    }
}
