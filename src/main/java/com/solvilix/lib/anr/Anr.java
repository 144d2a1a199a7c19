/*
 * Static entry point for ANR monitoring. init must run first: it fixes the paths of the method
 * trace and system trace files under storageDir, named after the process name, and loads the
 * native anr library; a second call throws. After that, startMethodTrace and startAnrWatchDog,
 * both on the main thread, start the method tracer and the watchdog, each throwing if init has not
 * run. The worker-thread callbacks forward to the AnrIssueSystem once the watchdog exists, and the
 * library-only getters and writeMethodTraceLog let the rest of the library read and flush the
 * traces.
 */
package com.solvilix.lib.anr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.solvilix.kit.BayUtilMisc;
import com.solvilix.lib.anr.dumper.AnrDumper;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.constants.Constants;

import anrissue.AnrIssueSystem;

import logging.Logger;

import nativeloader.NativeLibraryLoader;

@Keep
public class Anr {

    @SuppressLint("StaticFieldLeak")
    private static AnrIssueSystem sAnrIssueSystem;
    // 是否开启 debug 功能
    // 1. onAnrError 会 crash
    public static boolean sDebugEnable = false;

    /**
     * Handle from MethodTrace.init; 0 means tracing never started, which writeMethodTraceLog
     * checks.
     */
    private static long sMainThreadPtr = 0;
    /**
     * Non-null marks init as done; both start methods throw while it is null.
     */
    private static String sMethodTraceFile = null;
    private static String sSystemTraceFile = null;

    public static boolean init(Context context, String storageDir) {
        return init(context, storageDir, new DefaultLibraryLoader());
    }

    @MainThread
    public static boolean init(Context context, String storageDir, LibraryLoader loader) {
        if (sMethodTraceFile != null) {
            throw new RuntimeException("createMethodTraceRuntime twice");
        }

        // Both files take the process name as base, e.g. a process named app:push writes
        // app:push.mprof and app:push.anr.txt, so each process keeps its own traces.
        sMethodTraceFile = new File(storageDir, BayUtilMisc.getDeviceId(context) + ".mprof").getAbsolutePath();
        sSystemTraceFile = new File(storageDir, BayUtilMisc.getDeviceId(context) + ".anr.txt").getAbsolutePath();

        // The paths are set before the load, so even when loading fails init counts as done and
        // returns false.
        return loader.loadLibrary(context, "anr");
    }

    @MainThread
    public static void startMethodTrace(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("call setupMethodTrace in main thread");
        }
        if (sMethodTraceFile == null) {
            throw new IllegalStateException("missing call init before call startMethodTrace");
        }
        // The returned handle is kept so writeMethodTraceLog can release it later.
        sMainThreadPtr = MethodTrace.init(context, sMethodTraceFile, Constants.digitSequence);
    }

    @MainThread
    public static void startAnrWatchDog(Context context, @NonNull AnrListener listener) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("call setupAnrWatchDog in main thread");
        }
        if (sAnrIssueSystem != null) {
            throw new IllegalStateException("call startAnrWatchDog twice");
        }

        if (sSystemTraceFile == null) {
            throw new IllegalStateException("missing call init before call startAnrWatchDog");
        }
        // The dumper and the watchdog are created only after all three checks pass, so a failed
        // check leaves nothing started.
        AnrDumper.init(sSystemTraceFile);
        // 开启 Anr WatchDog
        sAnrIssueSystem = new AnrIssueSystem(context.getApplicationContext(), listener, Thread.currentThread());
    }

    @WorkerThread
    public static void onAnrCaught() {
        if (sAnrIssueSystem != null) {
            // Ignored when the watchdog was never started.
            sAnrIssueSystem.onAnrCaught();
        }
    }

    @Keep
    @WorkerThread
    public static void onAnrTraceLogWrote() {
        if (sAnrIssueSystem != null) {
            sAnrIssueSystem.onTraceLogWrote();
        }
    }

    @WorkerThread
    public static void onAnrError(int code, String anrErrorMsg) {
        Logger.logMessage("SkeletonAnr", "onAnrError, code: " + code + ", message: " + anrErrorMsg);
        // With debug enabled the error turns into a crash on the calling worker thread; otherwise
        // it is only logged.
        if (sDebugEnable) {
            throw new RuntimeException("Anr Catch Error, code: " + code + ", message: " + anrErrorMsg);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static String getSystemTraceFile() {
        return sSystemTraceFile;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void makeFakeAnr() {
        AnrDumper.nativeSetIgnoreMyQuitSig(false);
        // Signal 3 is SIGQUIT; the ignore flag for the process's own quit signal is cleared first
        // so this self-sent one is not ignored.
        Process.sendSignal(Process.myPid(), 3);
    }

    /**
     * 尝试写出 Method Trace 的文件。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean writeMethodTraceLog() {
        // Returns false when startMethodTrace never ran; otherwise releasing the handle is the
        // step that flushes the trace.
        if (sMainThreadPtr != 0) {
            MethodTrace.release(sMainThreadPtr);
            return true;
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static String getMethodTraceFile() {
        return sMethodTraceFile;
    }

    public static void setDebugEnable(boolean enabled) {
        sDebugEnable = enabled;
    }

    /**
     * Holder passed to AnrListener.onAnr; its fields are fixed at construction, and the list and
     * map are kept as passed, not copied.
     */
    public static class AnrInfo {
        private final Throwable throwable;
        private final Thread thread;
        private final List<String> logs;
        @Nullable private final Map<String, String> extras;

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public AnrInfo(@NonNull List<String> messages, @NonNull Thread thread, @NonNull Throwable throwable, Map<String, String> extras) {
            this.logs = messages;
            this.thread = thread;
            this.throwable = throwable;
            this.extras = extras;
        }

        public @NonNull Throwable getThrowable() {
            return throwable;
        }

        public @NonNull Thread getThread() {
            return thread;
        }

        public @Nullable Map<String, String> getExtras() {
            return extras;
        }

        public @NonNull List<String> getLogs() {
            return logs;
        }
    }

    /**
     * Called on a worker thread, so a listener must switch to the main thread before touching any
     * view.
     */
    public interface AnrListener {
        @WorkerThread
        void onAnr(AnrInfo anrInfo);
    }

    /**
     * Lets init use a custom loader; its boolean result is what init returns.
     */
    public interface LibraryLoader {
        boolean loadLibrary(Context context, String... names);
    }

    private static class DefaultLibraryLoader implements LibraryLoader {
        @Override
        public boolean loadLibrary(Context context, String... names) {
            // Default used by the two-argument init.
            return new NativeLibraryLoader("anr", names).load(context);
        }
    }

}
