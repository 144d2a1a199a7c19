package scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** The Rx scheduler that runs work on the Android main thread, under the names that callers use. */
public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return get();
    }

    public static Scheduler main() {
        return get();
    }

    public static Scheduler scheduler() {
        return get();
    }
}
