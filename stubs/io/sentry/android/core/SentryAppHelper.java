package io.sentry.android.core;

import android.content.Context;

import java.util.List;
import java.util.Map;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.exception.ExceptionMechanismException;
import io.sentry.protocol.Mechanism;

/**
 * Stand-in for a helper that the app's own Sentry build adds (there under a shrunk name); no
 * registry serves it. captureUncaught reports an uncaught exception through the served Sentry SDK;
 * configureOptions leaves the options as SentryManager configured them.
 */
public final class SentryAppHelper {

    private SentryAppHelper() {
    }

    public static void configureOptions(Context context, SentryAndroidOptions options) {
    }

    public static void captureUncaught(Throwable exception, Thread thread, List<String> fingerprints,
                         Map<String, String> tags) {
        Mechanism mechanism = new Mechanism();
        mechanism.setHandled(false);
        mechanism.setType("UncaughtExceptionHandler");
        SentryEvent event = new SentryEvent(new ExceptionMechanismException(mechanism, exception, thread));
        event.setLevel(SentryLevel.FATAL);
        if (fingerprints != null) {
            event.setFingerprints(fingerprints);
        }
        if (tags != null) {
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                event.setTag(tag.getKey(), tag.getValue());
            }
        }
        Sentry.captureEvent(event);
    }
}
