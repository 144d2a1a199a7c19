/*
 * Sends a single analytics event per install describing the OAID fetch result: value, emptiness,
 * error text, device brand, model and SDK level. A boolean preference acts as the once-only gate.
 * reportOaid checks it first and sets it only after sending, while markLegacyUser sets it without
 * sending, so a device that already had a cached OAID never reports. Errors are logged, not
 * thrown.
 */
package app.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.Logger;
import prefs.PrefsHelper;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

public class OaidReporter {

    private static final String REPORT_EVENT_NAME = "arch-oaid_report";

    private static final String SP_REPORTED_KEY = "BAY_OAID_REPORTER_REPORTED";

    public static void markLegacyUser(Context appContext) {
        try {
            // Writes only when the flag is unset, so the log line appears once.
            if (!PrefsHelper.getBoolean(appContext, SP_REPORTED_KEY, false)) {
                PrefsHelper.putBoolean(appContext, SP_REPORTED_KEY, true);
                Logger.info("OAIDReporter", "marked as legacy user; future reports skipped");
            }
        } catch (Throwable t) {
            Logger.error("OAIDReporter", "markAsLegacyUser error", t);
        }
    }

    public static void reportOaid(Context context, @Nullable String oaid, String errorMessage) {
        try {
            boolean hasReported = PrefsHelper.getBoolean(context, SP_REPORTED_KEY, false);
            if (hasReported) {
                Logger.info("OAIDReporter", "report skipped: already reported");
                return;
            }

            // Emptiness is taken before null is replaced, so null and "" both send empty=true with
            // oaid="".
            boolean isEmpty = TextUtils.isEmpty(oaid);
            if (oaid == null) {
                oaid = "";
            }
            if (errorMessage == null) {
                errorMessage = "";
            }
            String brand = Build.BRAND;
            String model = Build.MODEL;
            int sdkVersion = Build.VERSION.SDK_INT;
            // The SDK level is sent as a string, e.g. 33 becomes "33".
            String androidVersion = String.valueOf(sdkVersion);

            Logger.info("OAIDReporter", "ROM OAID collect:\n  oaid           = " + oaid +
                "\n  empty          = " + isEmpty +
                "\n  error          = " + errorMessage +
                "\n  device_brand   = " + brand +
                "\n  device_model   = " + model +
                "\n  android_version= " + sdkVersion);
            Tracker.getInstance(KibTracker.class).event(REPORT_EVENT_NAME)
                .put("oaid", oaid)
                .put("empty", isEmpty)
                .put("error", errorMessage)
                .put("device_brand", brand)
                .put("device_model", model)
                .put("android_version", androidVersion)
                .send();

            // Set only after send() returns; if anything above throws, the flag stays false and
            // the next call tries again.
            PrefsHelper.putBoolean(context, SP_REPORTED_KEY, true);
        } catch (Throwable t) {
            Logger.error("OAIDReporter", "report error", t);
        }
    }
}
