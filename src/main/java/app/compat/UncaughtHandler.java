/*
 * Installs a default uncaught-exception handler that drops TimeoutExceptions raised on the
 * FinalizerWatchdogDaemon thread. It catches them whether they are thrown directly or wrapped as
 * the cause of a RuntimeException, and passes every other exception to the handler that was
 * installed before it.
 */
package app.compat;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.util.concurrent.TimeoutException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UncaughtHandler {

    // Finalizer watchdog timeouts are swallowed instead of crashing the app
    private static boolean isFinalizerTimeout(Thread thread, Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        return TextUtils.equals(thread.getName(), "FinalizerWatchdogDaemon") && throwable instanceof TimeoutException;
    }

    public static void install() {
        // The previous handler is captured once, at install time. If there was none, exceptions
        // that are not dropped get no further handling here.
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handleUncaught(oldHandler, t, e));
    }

    private static void handleUncaught(Thread.UncaughtExceptionHandler oldHandler, Thread t, Throwable e) {
        if (e instanceof RuntimeException) {
            final RuntimeException runtime = (RuntimeException) e;
            final Throwable cause = runtime.getCause();
            if (isFinalizerTimeout(t, cause)) {
                return;
            }
        }

        if (isFinalizerTimeout(t, e)) {
            return;
        }

        if (oldHandler != null) {
            oldHandler.uncaughtException(t, e);
        }
    }
}
