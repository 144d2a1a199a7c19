/*
 * Writes debug messages under the "NetDiskQuality" tag and swallows any logging failure, so
 * callers never see one.
 */
package app.playback.telemetry;

import logging.Logger;

public final class NetDiskLog {

    public static void logDebug(String msg) {
        try {
            Logger.debug("NetDiskQuality", msg);
        } catch (Throwable ignore) {
        }
    }
}
