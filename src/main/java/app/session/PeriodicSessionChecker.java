/*
 * Tracker that dispatches page events through TrackerExecutor and, when enabled, runs the
 * session's check at a fixed rate on a dedicated single-thread scheduler. The thread count, enable
 * flag, session, interval and time unit are inherited from BaseTracker and are read after
 * super(config) returns.
 */
package app.session;

import app.event.PageEvent;
import app.executor.TrackerExecutor;
import logging.Logger;
import app.tracker.BaseTracker;
import app.tracker.Session;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Check periodically.
 */
public class PeriodicSessionChecker extends BaseTracker {

    private static final String TAG = "a";
    private static ScheduledExecutorService checkExecutor;

    public PeriodicSessionChecker(BaseTracker.Config config) {
        super(config);
        TrackerExecutor.setThreadCount(threadCount);
        startSessionChecking();
    }

    @Override
    public void dispatchEvent(final PageEvent event, final boolean isStatAllEntranceSessions) {
        TrackerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The qualified super is required: inside the anonymous Runnable, plain super
                // would refer to Object, not BaseTracker.
                PeriodicSessionChecker.super.dispatchEvent(event, isStatAllEntranceSessions);
            }
        });
    }

    public void startSessionChecking() {
        // The scheduler is static, so only the first instance with checking enabled starts it;
        // later instances skip this block, and their own session is never scheduled.
        if (checkExecutor == null && sessionCheckingEnabled) {
            Logger.debug(TAG, "Session checking has been resumed.");
            final Session checker = session;
            checkExecutor = Executors.newSingleThreadScheduledExecutor();
            checkExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    checker.check();
                }
            }, sessionCheckInterval, sessionCheckInterval, timeUnit);
        }
    }
}
