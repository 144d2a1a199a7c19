/*
 * Sets up app startup. onConfigureBootLoader starts AppRuntime with the "stable64" flavor, then
 * registers the Sentry, core, flavor, business, service, UI, feature and app-identity modules on
 * the boot loader in one chain. onCreated installs a process-wide uncaught-exception handler that
 * logs the crash and flushes the log, then hands the exception to whichever handler was installed
 * before it.
 */
package com.solvilix.kaoyan.common;

import android.content.Intent;

import com.solvilix.biz.skeleton.boot.ModuleBootLoader;
import com.solvilix.biz.skeleton.boot.SkeletonApplication;
import com.solvilix.biz.skeleton.boot.module.AppIdentityModule;
import com.solvilix.biz.skeleton.boot.module.FlavorModule;
import com.solvilix.biz.skeleton.boot.module.SentryModule;
import com.solvilix.kaoyan.AppConfig;
import com.solvilix.kaoyan.init.BizModule;
import com.solvilix.kaoyan.init.CoreModule;
import com.solvilix.kaoyan.init.FeatureModule;
import com.solvilix.kaoyan.init.ServiceModule;
import com.solvilix.kaoyan.init.UiModule;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.log.AppLogger;

public class RealApplication extends SkeletonApplication {

    public RealApplication(android.app.Application application, int mainVersionCode,
        boolean fullVersionChanged, long patchVersionCode, long sdkVersion, Intent intent) {
        super(application, mainVersionCode, fullVersionChanged, patchVersionCode, sdkVersion,
            intent);
        MethodTrace.enter(84);
        MethodTrace.exit(84);
    }

    @Override
    protected void onConfigureBootLoader(android.app.Application application,
        ModuleBootLoader bootLoader) {
        MethodTrace.enter(85);
        // The flavor string here also appears in SentryModule and FlavorModule below; change all
        // three together.
        com.solvilix.lib.runtime.AppRuntime.init("stable64");

        bootLoader.add(new SentryModule("https://SENTRY_PUBLIC_KEY@sentry.example/32",
            AppConfig.SAMPLE_RATE.doubleValue(),
            "stable64"))
            .add(new CoreModule())
            .add(new FlavorModule("stable64"))
            .add(new BizModule())
            .add(new ServiceModule())
            .add(new UiModule())
            .add(new FeatureModule())
            .add(new AppIdentityModule("APP_KEY", "flash_kaoyan_android"));
        MethodTrace.exit(85);
    }

    @Override
    protected void onCreated(android.app.Application application) {
        MethodTrace.enter(86);
        // Saved before replacement so the new handler can delegate to it; otherwise the earlier
        // handler would no longer see crashes.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
            new Thread.UncaughtExceptionHandler() {
                {
                    MethodTrace.enter(77);
                    MethodTrace.exit(77);
                }

                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    MethodTrace.enter(78);
                    AppLogger.error("UncaughtException",
                        "thread: " + (t == null ? "unknown" : t.toString()), e);
                    // Flushing before delegating lets the log reach storage even if the earlier
                    // handler ends the process.
                    AppLogger.flush(true);

                    // With no earlier handler, the exception is only logged.
                    if (null != defaultUncaughtExceptionHandler) {
                        defaultUncaughtExceptionHandler.uncaughtException(t, e);
                    }
                    MethodTrace.exit(78);
                }
            }
        );
        MethodTrace.exit(86);
    }

}
