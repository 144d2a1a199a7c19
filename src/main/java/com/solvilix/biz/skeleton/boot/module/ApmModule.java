/*
 * Decides at startup whether to turn on ANR watching and memory-leak monitoring. Each runs only
 * when its Config flag is set and no more than its own interval has passed since Config.startTime.
 * ANR watching runs only in the process whose name equals the package name: it initialises Anr
 * with an optional Filter, then starts method tracing and a watchdog that forwards each ANR to
 * SentryReporter. Leak monitoring is installed in that main process and in the MemoryMonitor
 * process, but only the main process starts it and turns each Issue into a chained
 * MemLeakedException. A heap dump is attached only when the version name differs from the last
 * upload and the network is not mobile.
 */
package com.solvilix.biz.skeleton.boot.module;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.biz.common.utils.StorageUtils;
import com.solvilix.biz.skeleton.common.NetworkUtils;
import com.solvilix.kit.BayUtilMisc;
import prefs.PrefsHelper;
import com.solvilix.lib.anr.Anr;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.mm.Issue;
import com.solvilix.lib.mm.LeakConfig;
import com.solvilix.lib.mm.MemoryMonitor;
import com.solvilix.lib.mm.leak.LeakRefs;
import com.solvilix.lib.sentry.SentryReporter;

import java.io.File;

public final class ApmModule implements StartupModule {

    /**
     * Settings read by start(); the fields are set only in the constructor and read only by the
     * enclosing class.
     */
    public static class Config {
        /**
         * Compared against System.currentTimeMillis(), so it is an epoch time in milliseconds; a
         * value in the future gives a negative delta, which passes both interval checks.
         */
        private long startTime;

        /**
         * Largest number of milliseconds since startTime for which start() still turns on the ANR
         * or the leak watch; past it that feature is skipped for this call.
         */
        private long anrInterval;
        private long leakInterval;

        private boolean anrEnabled;
        private boolean leakEnabled;

        /**
         * Optional; when null the matching library is set up without a filter.
         */
        private Filter anrFilter;
        private Filter leakFilter;

        public Config(long startTime, long anrInterval, long leakInterval, boolean anrEnabled,
                      boolean leakEnabled, Filter anrFilter, Filter leakFilter) {
            this.startTime = startTime;
            this.anrInterval = anrInterval;
            this.leakInterval = leakInterval;
            this.anrEnabled = anrEnabled;
            this.leakEnabled = leakEnabled;
            this.anrFilter = anrFilter;
            this.leakFilter = leakFilter;
        }
    }

    private Config config;

    public ApmModule(Config config) {
        this.config = config;
    }

    @Override
    public void start(Context context) {
        MethodTrace.enter(15567);
        // The clock is read once, so both features are judged against the same delta.
        final long now = System.currentTimeMillis();
        final long delta = now - config.startTime;
        // For example, startTime 1000 and now 5000 give a delta of 4000: with anrInterval 3000 ANR
        // watching is skipped, while leakInterval 5000 still lets leak monitoring start.
        if (delta <= config.anrInterval && config.anrEnabled) {
            startAnrWatch(context, config.anrFilter);
        }

        if (delta <= config.leakInterval && config.leakEnabled) {
            startMemLeakWatch(context, config.leakFilter);
        }
        MethodTrace.exit(15567);
    }

    private static void startAnrWatch(Context context, Filter filter) {
        MethodTrace.enter(15568);
        // Returns at once in any process whose name differs from the package name, so secondary
        // processes never get a watchdog.
        if (!TextUtils.equals(context.getPackageName(), BayUtilMisc.getProcessName(context))) {
            MethodTrace.exit(15568);
            return;
        }

        // A failed Anr.init ends the method here, so method tracing and the watchdog start only
        // after a successful init.
        final boolean initSuccess = initAnr(context, filter);
        if (!initSuccess) {
            MethodTrace.exit(15568);
            return;
        }

        Anr.startMethodTrace(context);

        Anr.startAnrWatchDog(context, new Anr.WatchDogListener() {
            {
                MethodTrace.enter(15538);
                MethodTrace.exit(15538);
            }

            @Override
            public void onAnr(Anr.AnrInfo info) {
                MethodTrace.enter(15539);
                SentryReporter.reportAnr(info.getThrowable(), info.getCondition(), info.getBreadcrumbs(), info.getTags());
                MethodTrace.exit(15539);
            }
        });
        MethodTrace.exit(15568);
    }

    private static boolean initAnr(Context context, final Filter filter) {
        MethodTrace.enter(15569);
        // Both branches use the same directory; only the filter argument differs.
        final String dirname = StorageUtils.getDir(256,"anr");
        if (filter != null) {
            // The anonymous class adapts this module's Filter to Anr.Filter by passing the context
            // and class names straight through and returning its answer.
            boolean init = Anr.init(context, dirname, new Anr.Filter() {
                {
                    MethodTrace.enter(15540);
                    MethodTrace.exit(15540);
                }

                @Override
                public boolean accept(Context context, String... classes) {
                    MethodTrace.enter(15541);
                    boolean accept = filter.accept(context, classes);
                    MethodTrace.exit(15541);
                    return accept;
                }
            });
            MethodTrace.exit(15569);
            return init;
        } else {
            boolean init = Anr.init(context, dirname);
            MethodTrace.exit(15569);
            return init;
        }
    }


    private static void startMemLeakWatch(final Context context, final Filter filter) {
        MethodTrace.enter(15570);
        if (!TextUtils.equals(BayUtilMisc.getProcessName(context), context.getPackageName())
                && !MemoryMonitor.isMonitorProcess(context)) { // 只在主进程和 mm 自身的进程中启动
            MethodTrace.exit(15570);
            return;
        }

        // The filter is handed to LeakConfig before MemoryMonitor.init and install run; with a
        // null filter, LeakConfig is left untouched.
        if (filter != null) {
            LeakConfig.setFilter(new LeakConfig.Filter() {
                {
                    MethodTrace.enter(15542);
                    MethodTrace.exit(15542);
                }

                @Override
                public boolean accept(Context context, String... classes) {
                    MethodTrace.enter(15543);
                    boolean accept = filter.accept(context, classes);
                    MethodTrace.exit(15543);
                    return accept;
                }
            });
        }

        MemoryMonitor.init(context, StorageUtils.getDir(16, "mm"));
        // The application context is cast to Application, so a context whose
        // getApplicationContext() is not an Application throws ClassCastException here.
        MemoryMonitor.install((Application) context.getApplicationContext());

        if (TextUtils.equals(BayUtilMisc.getProcessName(context), context.getPackageName())) { // SMM: 只需要在主进程监控泄露就可以了
            MemoryMonitor.start();
            // onError ignores its code and message, while onIssue sends every issue through
            // reportIssue.
            MemoryMonitor.setListener(new MemoryMonitor.IssueListener() {
                {
                    MethodTrace.enter(15544);
                    MethodTrace.exit(15544);
                }

                @Override
                public void onError(int code, String message) {
                    MethodTrace.enter(15546);
                    MethodTrace.exit(15546);
                }

                @Override
                public void onIssue(Issue issue) {
                    MethodTrace.enter(15545);
                    if (MemoryMonitor.isDebug()) {
                        Log.d("SkeletonApm", "catch issue");
                    }
                    reportIssue(context, issue);
                    MethodTrace.exit(15545);
                }

            });
        }

        MethodTrace.exit(15570);
    }

    /**
     * 1. 如果是一个新版本的首次泄露，上报该hprof并编辑mm_last pref
     * 2. 如果是一个新版本的非首次泄露或者使用流量的话，只上报异常，不上报产物
     **/
    private static void reportIssue(Context context, Issue issue) {
        MethodTrace.enter(15571);
        // mm_last holds the version name of the last heap-dump upload and reads as null until the
        // first one.
        final String last = PrefsHelper.getString(context, "mm_last", null);
        final String now = getVersionName(context);
        // TextUtils.equals treats two nulls as equal, so a null versionName with no stored mm_last
        // counts as unchanged, and no dump is uploaded.
        final boolean isVersionNotChanged = TextUtils.equals(last, now);

        final MemLeakedException exception = buildException(issue);

        // Any network that NetworkUtils does not report as mobile counts as ready for the
        // heap-dump upload.
        final boolean readyUpload = !NetworkUtils.isMobileNetwork(context);

        // Example: mm_last is 1.2, the app is now 1.3 and the network is not mobile, so the hprof
        // file is sent and mm_last becomes 1.3; a later issue in 1.3 sends only the exception. On
        // a mobile network mm_last is not written, so the first later issue off mobile still
        // uploads a dump.
        if (!readyUpload || isVersionNotChanged) {
            SentryReporter.report(exception);
        } else {
            SentryReporter.report(exception, new File(issue.getHprofPath()));
            PrefsHelper.putString(context, "mm_last", now);
        }
        MethodTrace.exit(15571);
    }

    /**
     * Builds one MemLeakedException per leaked ref, each wrapping the previous one as its cause,
     * then wraps the whole chain in an exception that carries the issue reason.
     */
    private static MemLeakedException buildException(Issue issue) {
        MemLeakedException chain = null;
        MemLeakedException result;
        MethodTrace.enter(15572);

        LeakRefs leakedRefs = issue.getLeakedRefs();

        // With no refs to describe, the result is a single exception that holds only the reason
        // and has no cause.
        if (leakedRefs == null || leakedRefs.refs == null || leakedRefs.refs.isEmpty()) {
            result = new MemLeakedException(issue.getReason());
            MethodTrace.exit(15572);
            return result;
        }

        // Iteration order sets the nesting: refs [A, B] give reason, then "B has Leaked", then "A
        // has Leaked", so the last ref sits nearest the top.
        for (LeakRefs.Ref ref : leakedRefs.refs) {
            chain = new MemLeakedException(ref.ref + " has Leaked", chain);
            chain.setStackTrace(buildStackTrace(ref));
        }

        result = new MemLeakedException(issue.getReason(), chain);
        MethodTrace.exit(15572);
        return result;
    }

    /**
     * Turns a ref's owner list into frames, one per owner in list order. Each frame takes the
     * owner class as its declaring class and the owner field as its method name, with an empty
     * file name; an empty owner list yields an empty trace.
     */
    private static StackTraceElement[] buildStackTrace(LeakRefs.Ref ref) {
        StackTraceElement[] traces;
        MethodTrace.enter(15573);
        traces = new StackTraceElement[ref.owner.size()];

        for (int i = 0; i < ref.owner.size(); i++) {
            LeakRefs.Owner owner = ref.owner.get(i);
            // -2 marks the frame as a native method
            traces[i] = new StackTraceElement(owner.clazz, owner.field, "", -2);
        }

        MethodTrace.exit(15573);
        return traces;
    }

    /**
     * Returns the installed package's versionName, or "default" if the lookup throws; reportIssue
     * compares the result against mm_last.
     */
    private static String getVersionName(Context context) {
        String result;
        MethodTrace.enter(15574);
        final PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            result = packageInfo.versionName;
        } catch (Throwable e) {
            result = "default";
            MethodTrace.exit(15574);
            return result;
        }
        MethodTrace.exit(15574);
        return result;
    }

    /**
     * Carries the leak description to SentryReporter; the MethodTrace calls come after super(...)
     * because a constructor must call super first.
     */
    private static class MemLeakedException extends Exception {
        public MemLeakedException(String message) {
            super(message);
            MethodTrace.enter(15563);
            MethodTrace.exit(15563);
        }

        public MemLeakedException(String message, Throwable cause) {
            super(message, cause);
            MethodTrace.enter(15564);
            MethodTrace.exit(15564);
        }
    }

    /**
     * Callback that the Anr.Filter and LeakConfig.Filter adapters both delegate to, receiving the
     * context and class names and returning its accept result unchanged.
     */
    public interface Filter {
        boolean accept(Context context, String... classes);
    }
}
