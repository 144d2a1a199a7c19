/*
 * Configures a SentryManager builder from the values given at construction, with the flavor as
 * environment and the debug flag read from the context, initialises it, then opens the launch
 * span; all of this waits for the privacy callback.
 */
package monitor;

import android.content.Context;

import debug.DebugUtils;
import initializer.ModuleInitializer;

/**
 * Starts error and performance reporting once the user has agreed to the privacy policy, and
 * opens the app-launch span that the splash closes.
 */
public class MonitorInitializer implements ModuleInitializer {

    private final String mFlavor;
    private final String mDsn;
    private final Double mTracesSampleRate;
    private final Double mAppLaunchSampleRate;

    public MonitorInitializer(String flavor, String dsn, Double tracesSampleRate,
                              Double appLaunchSampleRate) {
        mFlavor = flavor;
        mDsn = dsn;
        mTracesSampleRate = tracesSampleRate;
        mAppLaunchSampleRate = appLaunchSampleRate;
    }

    @Override
    public void initWhenPrivacyAccepted(Context context) {
        SentryManager.Builder builder = new SentryManager.Builder(context)
                .setDsn(mDsn)
                .setEnvironment(mFlavor)
                .setDebug(DebugUtils.isDebug(context));
        // A null rate is not passed on, so the builder keeps its own default; the same holds for
        // the launch rate below.
        if (mTracesSampleRate != null) {
            builder.setTracesSampleRate(mTracesSampleRate);
        }
        if (mAppLaunchSampleRate != null) {
            builder.setAppLaunchSampleRate(mAppLaunchSampleRate);
        }
        builder.init();
        SentryManager.startAppLaunchSpan();
    }
}
