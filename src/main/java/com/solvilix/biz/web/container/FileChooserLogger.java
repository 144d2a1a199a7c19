/*
 * Writes diagnostic lines for the web file chooser under the WebFileChooser tag: the normalized
 * request, each launch attempt's outcome and the returned URIs. FileChooserLauncher calls
 * logRequest and the launch methods. logResult writes one summary line, then one line per URI.
 * Free-form values pass through sanitize so each stays on one line and within 512 characters. URIs
 * are logged as scheme, authority and a short hash rather than in full.
 */
package com.solvilix.biz.web.container;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import logging.Logger;

final class FileChooserLogger {
    private static String describeArray(@Nullable String[] values) {
        return sanitize(values == null ? "null" : Arrays.toString(values));
    }

    /**
     * Names the two standard activity result codes and prints any other code as its number; for
     * example, a code of 2 logs as "2".
     */
    private static String resultCodeName(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            return "OK";
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            return "CANCELED";
        }
        return String.valueOf(resultCode);
    }

    /**
     * Lets the same URI be matched across log lines without writing it out. The hash is the first
     * four bytes of its SHA-256 digest as eight lowercase hex digits; for example, bytes 0x0a 0xff
     * 0x00 0x3c give "0aff003c". Masking with 0xff stops negative bytes from sign-extending in the
     * format.
     */
    private static String uriHash(Uri uri) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(uri.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder(8);
            for (int i = 0; i < 4; i += 1) {
                result.append(String.format(Locale.US, "%02x", digest[i] & 0xff));
            }
            return result.toString();
        } catch (Throwable throwable) {
            Logger.logThrowable("WebFileChooser", throwable);
            return "unavailable";
        }
    }

    /**
     * Logs the stack trace first, then a one-line summary with the exception's simple class name.
     * A null fallbackAction prints as "none".
     */
    static void logLaunchFailure(
            String stage,
            @Nullable String action,
            Throwable throwable,
            @Nullable String fallbackAction) {
        Logger.logThrowable("WebFileChooser", throwable);
        Logger.log(
                "WebFileChooser",
                stage + " launch failed: action=" + action
                        + ", error=" + throwable.getClass().getSimpleName()
                        + ", fallbackAction=" + (fallbackAction == null ? "none" : fallbackAction));
    }

    static void logLaunchSuccess(String stage, @Nullable String action) {
        Logger.log("WebFileChooser", stage + " launch succeeded: action=" + action);
    }

    static void logRequest(
            @Nullable String[] acceptTypes,
            String[] normalizedMimeTypes,
            boolean useDefaultMime,
            @Nullable String primaryAction) {
        Logger.log(
                "WebFileChooser",
                "request: acceptTypes=" + describeArray(acceptTypes)
                        + ", normalizedMimeTypes=" + describeArray(normalizedMimeTypes)
                        + ", defaultMimeFallback=" + useDefaultMime
                        + ", primaryAction=" + primaryAction);
    }

    /**
     * The count is 0 for a null array, so the summary line is always written. Per-item lines
     * follow only when the array exists.
     */
    static void logResult(Activity activity, int resultCode, @Nullable Uri[] uris) {
        int count = uris == null ? 0 : uris.length;
        Logger.log("WebFileChooser", "result: resultCode=" + resultCodeName(resultCode) + ", count=" + count);
        if (uris == null) {
            return;
        }
        for (int i = 0; i < uris.length; i += 1) {
            logResultItem(activity, i, uris[i]);
        }
    }

    /**
     * A null entry gets a short line of its own. getType can throw for an unusable URI; the
     * error's class name is captured so the item line is still written, with resolvedMime printed
     * as "null".
     */
    private static void logResultItem(Activity activity, int index, @Nullable Uri uri) {
        if (uri == null) {
            Logger.log("WebFileChooser", "result item: index=" + index + ", uri=null");
            return;
        }
        String resolvedMimeType = null;
        String mimeError = "none";
        try {
            resolvedMimeType = activity.getContentResolver().getType(uri);
        } catch (Throwable throwable) {
            mimeError = throwable.getClass().getSimpleName();
        }
        Logger.log(
                "WebFileChooser",
                "result item: index=" + index
                        + ", scheme=" + sanitize(uri.getScheme())
                        + ", authority=" + sanitize(uri.getAuthority())
                        + ", resolvedMime=" + sanitize(resolvedMimeType)
                        + ", mimeError=" + mimeError
                        + ", uriHash=" + uriHash(uri));
    }

    /**
     * Replaces CR and LF with spaces so one value cannot split a log entry. It then cuts anything
     * over 512 characters and appends "...", giving at most 515 characters.
     */
    private static String sanitize(@Nullable String value) {
        if (value == null) {
            return "null";
        }
        String sanitized = value.replace('\n', ' ').replace('\r', ' ');
        if (sanitized.length() <= 512) {
            return sanitized;
        }
        return sanitized.substring(0, 512) + "...";
    }
}
