/*
 * Decides whether a playback session is enrolled in an A/B experiment from a plan string kept by
 * AbTestHelper. isAbTestEnabled and fetchAbPlan both read the cached plan through readAbPlan.
 * fetchAbPlan falls back to a remote fetch when the cache is empty and reports its answer through
 * PlaybackSession.markAbEnrolled. prewarmAbTest asks the helper to refresh the plan ahead of use.
 * Every public method catches all throwables, so none of them throws to its caller.
 */
package app.playback.telemetry;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.abtest.AbTestHelper;
import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

public final class AbTestGate {

    /**
     * Returns false only when the cached plan is exactly "disable". A null context, any other
     * plan, a null or empty plan, or a failure while reading all give true.
     */
    public static boolean isAbTestEnabled(Context ctx) {
        if (ctx == null) {
            return true;
        }
        try {
            String plan = readAbPlan(ctx);
            boolean disabled = "disable".equals(plan);
            return !disabled;
        } catch (Throwable ignore) {
            return true;
        }
    }

    /**
     * Always reads through the application context, so callers may pass an activity context.
     */
    private static String readAbPlan(Context ctx) {
        return AbTestHelper.getCachedPlan(
                ctx.getApplicationContext(),
                "",
                null);
    }

    public static void prewarmAbTest(Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            NetDiskLog.logDebug("AB prewarm start");
            AbTestHelper.refreshPlan(ctx.getApplicationContext(), "");
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns the remote-fetch Subscription so the caller can cancel it, or null when the decision
     * was made synchronously. A null context or any failure marks the session not enrolled; a
     * non-empty cached plan marks it enrolled only if it equals "enable".
     */
    public static Subscription fetchAbPlan(Context ctx, PlaybackSession transaction) {
        if (transaction == null) {
            return null;
        }
        try {
            if (ctx == null) {
                transaction.markAbEnrolled(false);
                return null;
            }
            Context app = ctx.getApplicationContext();
            String plan = readAbPlan(app);
            if (!TextUtils.isEmpty(plan)) {
                NetDiskLog.logDebug("AB plan=" + plan + " source=cache");
                transaction.markAbEnrolled("enable".equals(plan));
                return null;
            }
            // The fetch runs on the IO scheduler, errors out after a 2 second timeout, and
            // delivers on the main thread, so markAbEnrolled is called there.
            return AbTestHelper.fetchUserPlan(app, "")
                    .subscribeOn(Schedulers.io())
                    .timeout(2L, TimeUnit.SECONDS)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String plan) {
                            NetDiskLog.logDebug("AB plan=" + plan + " source=remote");
                            // A non-empty remote plan is written back to the cache so later calls
                            // can take the synchronous path. A failed cache write is ignored and
                            // enrollment is still marked.
                            if (!TextUtils.isEmpty(plan)) {
                                try {
                                    AbTestHelper.cachePlan(app, "", plan);
                                } catch (Throwable ignore) {
                                }
                            }
                            transaction.markAbEnrolled("enable".equals(plan));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            NetDiskLog.logDebug("AB plan=<none> source=timeout_or_error enrolled=false");
                            // Timeouts and fetch errors both count as not enrolled.
                            transaction.markAbEnrolled(false);
                        }
                    });
        } catch (Throwable ignore) {
            transaction.markAbEnrolled(false);
            return null;
        }
    }
}
