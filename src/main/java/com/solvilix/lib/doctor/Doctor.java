/*
 * Java front for the native doctor crash library. init loads the library and hands it the crash
 * file path and whether to catch signals. installCrashHandler then chains a default
 * uncaught-exception handler that records each Java crash in native code before passing it to the
 * previous handler, and starts diagnosis. Crash counts are read and reset only through native
 * calls.
 */
package com.solvilix.lib.doctor;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RestrictTo;

import nativeloader.NativeLibraryLoader;

import java.io.File;

public class Doctor {
    private static final NativeLibraryLoader loader = new NativeLibraryLoader("doctor", "doctor");

    private static native void nativeInit(String crashFile, boolean caughtSignals);

    private static native void nativeStartDiagnose();

    private static native void nativeFinishDiagnose();

    private static native void nativeCatchJavaException();

    private static native void nativeReset(int javaCrashCount, int nativeCrashCount);

    private static native int nativeGetCrashCount();

    private static native int nativeGetLastCrashType();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static native void debug1();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static native void debug2();

    public static void resetCounts() {
        resetCountsTo(0, 0);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void resetCountsTo(int javaCrashCount, int nativeCrashCount) {
        nativeReset(javaCrashCount, nativeCrashCount);
    }

    public static void init(Context context, File crashFile, boolean caughtSignals) {
        // The library has to load before the first native call, so init must run before every
        // other method here.
        loader.load(context);
        nativeInit(crashFile.getAbsolutePath(), caughtSignals);
    }

    public static void finishDiagnose() {
        nativeFinishDiagnose();
    }

    public static int getCrashCount() {
        return nativeGetCrashCount();
    }

    public static void installCrashHandler() {
        // The handler present now is kept so a crash still reaches it after being recorded,
        // keeping the normal crash behavior.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Recording comes first, so the count logged below already includes this crash.
                Doctor.recordJavaCrash();
                Log.i("BayDoctor", "crash count: " + Doctor.getCrashCount());
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
        // Native diagnosis starts only after the handler is in place.
        nativeStartDiagnose();
    }

    private static void forwardJavaException() {
        nativeCatchJavaException();
    }

    static void recordJavaCrash() {
        forwardJavaException();
    }
}
