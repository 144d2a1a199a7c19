/*
 * Sends media log messages to Logger under the single fixed tag "SolvilixMedia", with one method
 * per level. The class is restricted to use within its library.
 */
package app.media;

import androidx.annotation.RestrictTo;

import logging.Logger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MediaLog {

    public static void logDebug(String message) {
        Logger.debug("SolvilixMedia", message);
    }

    public static void logInfo(String message) {
        Logger.info("SolvilixMedia", message);
    }

    public static void logError(String message, Throwable throwable) {
        // A null throwable downgrades the message to info level with a note appended, so
        // Logger.error never receives null.
        if (throwable == null) {
            Logger.info("SolvilixMedia", message + ", exception is null");
            return;
        }
        Logger.error("SolvilixMedia", message, throwable);
    }

    public static void logWarn(String message) {
        Logger.warn("SolvilixMedia", message);
    }

    public static void logVerbose(String message) {
        Logger.verbose("SolvilixMedia", message);
    }

    public static void logException(Throwable throwable) {
        Logger.exception("SolvilixMedia", throwable);
    }

}
