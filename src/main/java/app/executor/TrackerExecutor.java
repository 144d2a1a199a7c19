package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool that tracking events are handled on. Its size is set once, before the
 * first task; later calls to setThreadCount change nothing.
 */
public final class TrackerExecutor {

    private static int threadCount = 1;
    private static ExecutorService executor;

    private TrackerExecutor() {
    }

    public static synchronized void setThreadCount(int count) {
        if (executor == null && count > 0) {
            threadCount = count;
        }
    }

    public static synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadCount);
        }
        executor.execute(task);
    }
}
