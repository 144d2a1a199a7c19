/*
 * Wraps setup of the Sentry Android SDK and reporting through it in static methods. Builder
 * collects the DSN, sample rates, user id and tag plugins. Builder.init fills in defaults, then
 * calls SentryManager.init, which runs SentryAndroid.init with configureOptions and afterwards
 * copies the builder's plugins into the shared static list. The before-send callback installed
 * there drops DEBUG-level events and stamps every plugin's tags onto the rest. The capture methods
 * build events through SentryEventBuilder. The launch transaction, the debug flag and the one-shot
 * ui.load flag are static state shared by all callers.
 */
package monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import io.sentry.CustomSamplingContext;
import io.sentry.Hint;
import io.sentry.ITransaction;
import io.sentry.SamplingContext;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SentryAppHelper;
import io.sentry.protocol.User;

import gv.AppInfoPlugin;
import gv.DeviceInfoPlugin;
import gv.SentryPlugin;
import iv.HarmonyChecker;
import iv.SentryEventBuilder;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SentryManager {
    /**
     * This holds the transaction from startAppLaunchSpan until finishAppLaunchSpan finishes it and
     * clears it back to null.
     */
    private static ITransaction appLaunchTransaction;
    /**
     * Copy-on-write, so addPlugin may run while the before-send callback iterates over the list
     * without a ConcurrentModificationException.
     */
    private static final List<SentryPlugin> plugins = new CopyOnWriteArrayList<>();
    /**
     * This mirrors builder.debug; configureOptions copies it here so that isDebug can answer
     * without access to the options.
     */
    private static boolean debugEnabled = false;

    /**
     * This becomes true once the first ui.load transaction is sampled, so every later ui.load
     * falls back to tracesSampleRate. It is never reset.
     */
    private static boolean uiLoadTracked = false;

    public static void addPlugin(SentryPlugin sentryPlugin) {
        plugins.add(sentryPlugin);
    }

    /**
     * Plugins are applied in list order and each pair is written with setTag, so a later plugin
     * using the same key overwrites an earlier one. Builder.init appends AppInfoPlugin and
     * DeviceInfoPlugin after the caller's plugins, so their tags win on any clash.
     */
    private static void applyPluginData(SentryEvent event) {
        if (plugins != null && !plugins.isEmpty()) {
            for (SentryPlugin plugin : plugins) {
                List<Pair<String, String>> tagPairs = plugin.getTags();
                for (int i = 0; i < tagPairs.size(); i++) {
                    event.setTag(tagPairs.get(i).getFirst(), tagPairs.get(i).getSecond());
                }
            }
        }
    }

    /**
     * 适合上报自定义的message类事件，比如业务提供的自定义错误
     */
    public static void captureMessage(@NonNull String message, @Nullable Map<String, Object> data, @Nullable Map<String, String> tags, @Nullable String fingerprint) {
        // INFO level keeps this event out of the before-send filter, which drops only DEBUG.
        new SentryEventBuilder().setMessage(message).setFingerprint(fingerprint).setTags(tags).setData(data).setLevel(SentryLevel.INFO).capture();
    }

    /**
     * 上报exception事件，比如业务捕获的异常
     */
    public static void captureException(Throwable exception, @Nullable String fingerprint) {
        new SentryEventBuilder().setThrowable(exception).setFingerprint(fingerprint).setLevel(SentryLevel.INFO).capture();
    }

    /**
     * 上报caught事件（即在代码中抛出异常，但不会导致应用崩溃），带文件
     */
    public static void captureExceptionWithFiles(Throwable exception, File... files) {
        new SentryEventBuilder().setFiles(files).setLevel(SentryLevel.ERROR).setThrowable(exception).capture();
    }

    public static void captureSimpleMessage(String message) {
        // Level, fingerprint and tags are left to whatever SentryEventBuilder uses by default.
        new SentryEventBuilder().setMessage(message).capture();
    }

    /**
     * 清除该用户id
     */
    public static void clearUser() {
        Sentry.setUser(null);
    }

    public static void flush() {
        // Waits at most 100 ms for queued events.
        flush(100L);
    }

    public static void flush(long timeoutMillis) {
        // Blocks the calling thread until pending events are sent or the timeout expires.
        Sentry.flush(timeoutMillis);
    }

    /**
     * 获取应用版本号versionName
     */
    private static String getAppVersion(Context app) {
        String versionName;
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "unknown";
        }

        return versionName;
    }

    /**
     * 初始化
     */
    private static void init(Builder builder) {
        // The application context is passed so the SDK does not keep the Context the Builder was
        // given.
        SentryAndroid.init(builder.context.getApplicationContext(), new Sentry.OptionsConfiguration<SentryAndroidOptions>() {
            @Override
            public void configure(@NotNull SentryAndroidOptions options) {
                configureOptions(builder, options);
            }
        });

        // Plugins are added only after the SDK is initialised, so events sent during
        // SentryAndroid.init carry no plugin tags. Each call appends the builder's plugins again.
        plugins.addAll(builder.plugins);

        if (HarmonyChecker.isHarmony()) {
            //记录harmony信息
            Logger.d("harmony", "harmony: " + HarmonyChecker.getInfo());
        }
    }

    /**
     * sdk是否打印日志
     */
    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * 设置该用户id
     */
    public static void setUser(String userId) {
        User user = new User();
        user.setId(userId);
        // "{{auto}}" asks Sentry to fill in the IP address from the request on its side.
        user.setIpAddress("{{auto}}");
        Sentry.setUser(user);
    }

    public static void captureUnhandled(@NonNull Throwable exception, @NonNull Thread thread, @Nullable List<String> fingerprints, @Nullable Map<String, String> tags) {
        try {
            // Every Throwable is swallowed so that reporting a crash can never throw out of an
            // uncaught-exception path.
            SentryAppHelper.captureUncaught(exception, thread, fingerprints, tags);
        } catch (Throwable ignore) {
        }
    }

    // platform performance

    public static void finishAppLaunchSpan() {
        if (appLaunchTransaction != null) {
            appLaunchTransaction.finish();
            appLaunchTransaction = null;
        }
    }

    public static void startAppLaunchSpan() {
        // A second call replaces the reference without finishing the earlier transaction.
        appLaunchTransaction = Sentry.startTransaction("application launch", "task");
    }

    public static class Builder {
        private final Context context;
        //customize data
        private final List<SentryPlugin> plugins = new ArrayList<>();
        private String dsn;
        private boolean debug = false;
        private String environment;
        /**
         * -1 marks "not set"; Builder.init treats any appLaunchSampleRate at or below 0 as unset.
         */
        private double tracesSampleRate = -1d, appLaunchSampleRate = -1d;
        private String userId;
        private boolean disabled = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 添加需要往sentry 上报的自定义数据；上报给sentry 的数据将作为sentry的tag存在
         */
        public Builder addPlugin(SentryPlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public void init() {
            // For example, tracesSampleRate 0.2 with appLaunchSampleRate left at -1 gives 0.2 for
            // launch, while an explicit 0.5 is kept.
            if (appLaunchSampleRate <= 0) {
                appLaunchSampleRate = tracesSampleRate;
            }

            // These run after the caller's plugins, so their tags take precedence on duplicate
            // keys.
            addPlugin(new AppInfoPlugin());
            addPlugin(new DeviceInfoPlugin());
            SentryManager.init(this);

            // Runs after SentryManager.init, because Sentry.setUser needs the initialised SDK. A
            // null or empty id sets no user.
            if (!TextUtils.isEmpty(userId)) {
                SentryManager.setUser(userId);
            }
        }

        /**
         * 设置启动时采样率，未设置（不大于0）时与tracesSampleRate 一致
         */
        public Builder setAppLaunchSampleRate(double appLaunchSampleRate) {
            this.appLaunchSampleRate = appLaunchSampleRate;
            return this;
        }

        /**
         * 是否允许SDK打印日志，默认false
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * 设置dsn
         */
        public Builder setDsn(String dsn) {
            this.dsn = dsn;
            return this;
        }

        /**
         * 上报的环境
         */
        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        /**
         * 设置tracesSampleRate，为性能数据的上报采样率
         */
        public Builder setTracesSampleRate(double tracesSampleRate) {
            this.tracesSampleRate = tracesSampleRate;
            return this;
        }

        /**
         * 设置用户Id
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void configureOptions(Builder builder, SentryAndroidOptions options) {
        options.setBeforeSend(new SentryOptions.BeforeSendCallback() {
            @Nullable
            @Override
            public SentryEvent execute(@NotNull SentryEvent event, @NotNull Hint hint) {
                // Returning null discards the event, so DEBUG-level events are never sent. Events
                // that pass when disabled is set go out without plugin tags.
                if (SentryLevel.DEBUG.equals(event.getLevel()))
                    return null;

                if (builder.disabled)
                    return event;

                SentryManager.applyPluginData(event);
                return event;
            }
        });

        options.setDsn(builder.dsn);
        options.setDebug(builder.debug);
        SentryManager.debugEnabled = builder.debug;
        // Keeps up to 200 breadcrumbs per event.
        options.setMaxBreadcrumbs(200);
        options.setRelease(builder.context.getPackageName() + "@" + getAppVersion(builder.context));

        options.setEnvironment(builder.environment);

        // it's samplingRate for error (event)
        options.setSampleRate(1.0d);

        options.setAttachThreads(true);

        /*********************************** performance ************************************/
        // performance settings

        options.setTraceSampling(true);
        options.setTracesSampleRate(builder.tracesSampleRate);
        // When a sampler callback is present, the SDK uses its result instead of tracesSampleRate
        // for each transaction.
        options.setTracesSampler(new SentryOptions.TracesSamplerCallback() {
            @Override
            public Double sample(@NotNull SamplingContext samplingContext) {
                return resolveSampleRate(samplingContext, builder.tracesSampleRate, builder.appLaunchSampleRate);
            }
        });
        options.setEnableSystemEventBreadcrumbs(false);
        options.addIntegration(new PhoneStateBreadcrumbsIntegration(builder.context));
        options.addIntegration(new SystemEventsBreadcrumbsIntegration(builder.context));
        options.setSendDefaultPii(false);

        options.setAnrEnabled(false);

        // In the disabled branch NDK capture, auto breadcrumbs, lifecycle tracing, sessions and
        // deduplication are switched off, and both sampling settings are cleared so no
        // transactions are sampled. Otherwise SentryAppHelper applies its own additional
        // configuration.
        if (builder.disabled) {
            options.setEnableNdk(false);
            options.enableAllAutoBreadcrumbs(false);
            options.setEnableAutoActivityLifecycleTracing(false);
            options.setEnableAutoSessionTracking(false);
            options.setEnableDeduplication(false);
            options.setTracesSampler(null);
            options.setTracesSampleRate(null);
        } else {
            SentryAppHelper.configureOptions(builder.context, options);
        }
    }

    /**
     * A custom sampling context takes priority: its "key_custom_sample_rate" is used when above 0,
     * and otherwise tracesSampleRate applies (0.5 gives 0.5, while 0 or a missing key gives
     * tracesSampleRate). Without a custom context, only the first ui.load transaction gets
     * appLaunchSampleRate.
     */
    private static double resolveSampleRate(SamplingContext samplingContext, double tracesSampleRate, double appLaunchSampleRate) {
        CustomSamplingContext customSamplingContext = samplingContext.getCustomSamplingContext();
        if (customSamplingContext != null) {
            // The cast throws ClassCastException if the stored value is not a Double.
            Double sample_rate = (Double) customSamplingContext.get("key_custom_sample_rate");
            return sample_rate != null && sample_rate > 0 ? sample_rate : tracesSampleRate;
        } else if (!uiLoadTracked && TextUtils.equals("ui.load", samplingContext.getTransactionContext().getOperation())) {
            // only the first ui.load transaction uses the app launch sample rate
            uiLoadTracked = true;
            return appLaunchSampleRate;
        }

        return tracesSampleRate;
    }
}
