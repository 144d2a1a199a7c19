/*
 * Skeleton application that fills the boot loader with the app's initializers and installs crash
 * logging once the app is created. onConfigureBootLoader adds a small common set in every process.
 * Then, only in the main process and only when the RalreVio hot-load mode is off, it adds the
 * business modules, sharing one NetworkExperienceBootstrap between the network config and two
 * initializers. onCreated registers services under the same two conditions, chains an
 * uncaught-exception logger in front of the previous handler, and then hands control to the host
 * delegate's post-boot hook.
 */
package com.solvilix.kaoyan.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.about.AboutModuleInit;
import app.device.AnalyticsInitializer;
import appconfig.AppConfigInitializer;
import appentry.DebugEntryFactory;
import appinfo.AppInfoInitializer;
import app.init2.AppInitializer;
import app.init2.BaysInitializer;
import badge.BadgeInitializer;
import basemodule.BaseModuleInitializer;
import app.web.BizInitializer;
import app.cdn.CdnQueryInterceptor;
import app.cdn.HttpInitTask;
import app.cdn.WordsAppCdnQueryProvider;
import app.checkin2.CheckinModuleInit;

import com.solvilix.base.http.NetworkInitializer;
import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.eventlistener.CompositeEventListener;
import com.solvilix.biz.account.user.AccountInitializer;
import com.solvilix.biz.account.user.sdk.login.LoginConfig;
import com.solvilix.biz.advert.activation.ActivationConfig;
import com.solvilix.biz.advert.activation.ActivationInitializer;
import com.solvilix.biz.advert.activation.VivoActivateHelper;
import com.solvilix.biz.common.CommonModuleInitializer;
import com.solvilix.biz.conch.common.ConchInitializer;
import com.solvilix.biz.ralrevio.ui.RalreVioActivity;
import com.solvilix.biz.phoneme.common.PhonemeModuleInitializer;
import com.solvilix.biz.quote.QuoteInitializer;
import com.solvilix.biz.quote.QuoteUrlInitializer;
import com.solvilix.biz.fenronia.FenroNiaConfig;
import com.solvilix.biz.skeleton.boot.BootLoader;
import com.solvilix.biz.skeleton.boot.SkeletonApp;
import com.solvilix.biz.snapshot.SnapshotInitializer;
import com.solvilix.biz.snapshot.SnapshotManager;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.link.LinkHandlerInitializer;
import com.solvilix.core.apm.ApmAgentInitializer;
import com.solvilix.core.apm.ApmModuleInitializer;
import com.solvilix.core.appupdate.AppUpdateInitializer;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.boot.KaoyanAppInitializer;
import com.solvilix.kaoyan.boot.KaoyanProcessInitializer;
import com.solvilix.kaoyan.boot.KaoyanSplash;
import com.solvilix.kaoyan.boot.SentryInitializer;
import com.solvilix.kaoyan.boot.ServiceDelegate;
import com.solvilix.kaoyan.feedback.ScreenshotFeedbackInitializer;
import com.solvilix.kaoyan.networkexperience.NetworkExperienceBootstrap;
import com.solvilix.kaoyan.webview.WebServiceInitializer;
import com.solvilix.kit.BayUtilMisc;
import com.solvilix.sdk.fly.verify.FlyVerifyInitializer;

import debug.DebugUtils;
import app.debug.DebugInitializer;
import debug.DebugProvider;
import env.EnvUtils;
import ralrevio.RalreVioHelper;
import ralrevio.RalreVioInitializer;
import app.ralrevio.RalrevioDebugView;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import app.registry.MessageInitializer;
import app.registry.MessageIntentProvider;
import miscinit.MiscInitializer;
import monitor.MonitorInitializer;
import monitorconfig.MonitorConfig;
import app.oaid.OaidProvider;

import okhttp3.EventListener;

import push.PushHelper;
import push.PushInitializer;
import app.torvono.TorvoNoView;
import app.init3.SdkInitializer;
import share.ShareHelper;
import app.share5.ShareSdkInitializer;
import app.payment.WechatPaymentInitializer;

@Keep
public class KaoyanSkeletonApp extends SkeletonApp {

    /**
     * The host delegate that created this skeleton; it is handed to RalreVioInitializer and called
     * back at the end of onCreated.
     */
    private final KaoyanApplicationDelegate mHostDelegate;

    public KaoyanSkeletonApp(Application application, KaoyanApplicationDelegate hostDelegate) {
        super(application);
        this.mHostDelegate = hostDelegate;
    }

    /**
     * Builds a new interceptor on each call; it is used once, when the network initializer is
     * configured.
     */
    private CdnQueryInterceptor getCdnQueryInterceptor() {
        return new CdnQueryInterceptor(new WordsAppCdnQueryProvider());
    }

    @Override
    protected void onConfigureBootLoader(final Application application, final BootLoader bootLoader) {

        // Here the main process means the value from BayUtilMisc.getDeviceId equals the package
        // name; both branches below and onCreated use this test.
        boolean isMainProcess = TextUtils.equals(
                BayUtilMisc.getDeviceId(application), application.getPackageName());

        // 考研网络实验室初始化
        NetworkExperienceBootstrap networkExperienceBootstrap = new NetworkExperienceBootstrap(application);
        SBClient.NetworkConfig.Builder builder = NetworkInitializer.Companion.createDefaultNetworkConfig();
        // Builds a config only to read the default event listener factory before the builder's
        // factory is replaced below; that factory may be null.
        EventListener.Factory eventListenerFactory = builder.build().getEventListenerFactory();
        // The getter builds a new list on every call: the default factory first when present, then
        // the network experience factories, so with no default the list holds only the latter.
        builder.setEventListenerFactory(CompositeEventListener.factory(new CompositeEventListener.EventListenerFactoriesGetter() {
            @Override
            public List<EventListener.Factory> getEventListenerFactories() {
                List<EventListener.Factory> eventListenerFactories = new ArrayList<>();
                if (eventListenerFactory != null) {
                    eventListenerFactories.add(eventListenerFactory);
                }
                eventListenerFactories.addAll(networkExperienceBootstrap.getEventListenerFactoriesGetter().getEventListenerFactories());
                return eventListenerFactories;
            }
        }));

        bootLoader.add(new AppInitializer("stable64"));

        // The builder already carries the composite listener factory; IPv4-first resolution and
        // the CDN query interceptor are added before it is handed over with the package name.
        bootLoader.add(new NetworkInitializer(builder
                .setIPv4First()
                .addCustomInterceptor(getCdnQueryInterceptor()), application.getPackageName()));

        // One sample rate is read and passed for both rate parameters.
        Double tracesSampleRate = MonitorConfig.tracesSampleRate;
        bootLoader.add(new MonitorInitializer("stable64",
                "https://YOUR_SENTRY_KEY@sentry.example/242",
                tracesSampleRate,
                tracesSampleRate));

        bootLoader.add(new SentryInitializer());

        bootLoader.add(new ApmAgentInitializer());

        // RalreVio receives the host delegate; this initializer and the five above are added in
        // every process, before any main-process check.
        bootLoader.add(new RalreVioInitializer(mHostDelegate, "stable64"));

        /*
         * 主进程初始化和业务相关的各个模块。(热更新时，不进行这些初始化)
         */
        if (isMainProcess) {
            // The splash config is added before the hot-load check, so the main process gets it in
            // both modes.
            bootLoader.add(KaoyanSplash.createSplashConfig(application));
            // With hot load enabled, RalreVioActivity is disabled and configuration stops here.
            // None of the business modules below are added.
            if (RalreVioHelper.isRalreVioEnabled(getApplication())) {
                // RalreVioActivity is disabled only in this branch; other processes never call
                // setEnabled here.
                RalreVioActivity.setEnabled(false);
                return;
            }
        }

        // Reached in the main process only when hot load is off; other processes end with just the
        // common initializers.
        if (isMainProcess) {

            // webview 的支持
            bootLoader.add(new app.init.AppInitializer());

            bootLoader.add(new com.solvilix.biz.common.WordErrorBinder());
            bootLoader.add(new CommonModuleInitializer());
            bootLoader.add(new BaysInitializer());

            bootLoader.add(new ShareHelper(64));

            bootLoader.add(new HttpInitTask());

            bootLoader.add(new BaseModuleInitializer());
            // Push is set up with the debug flag, one Heytap channel and one notification channel,
            // and each list is built as an anonymous ArrayList subclass.
            bootLoader.add(new PushInitializer("stable64", DebugUtils.isDebug(application),
                    new ArrayList<PushHelper.HeytapChannel>() {{
                        add(new PushHelper.HeytapChannel("kaoyanapppush", "考研推送"));
                    }}, new ArrayList<PushHelper.ChannelConfig>() {{
                add(new PushHelper.ChannelConfig("study_notification", "学习提醒"));
            }}));

            // The app name and launcher icon come from resources, the same pair that is given to
            // AppUpdateInitializer below.
            bootLoader.add(
                    new AppInfoInitializer("stable64",
                            application.getString(R.string.app_name),
                            R.mipmap.ic_launcher));

            bootLoader.add(new AppUpdateInitializer("stable64",
                    application.getString(R.string.app_name),
                    R.mipmap.ic_launcher));

            // Analytics is skipped entirely in the test environment.
            if (!EnvUtils.isTestEnv()) {
                // 初始化神策
                bootLoader.add(new AnalyticsInitializer("stable64",
                        "https://sa.example/sa?project=production&token=YOUR_SENSORS_TOKEN",
                        "kaoyan"));
            }

            // The provider's result, possibly null, is forwarded to the boot loader together with
            // the application.
            bootLoader.add(new OaidProvider(new OaidProvider.OnResultListener() {
                @Override
                public void onResult(@Nullable String oaid) {
                    bootLoader.notifyOaidReady(application, oaid);
                }
            }));

            // 账号体系初始化
            bootLoader.add(new AccountInitializer(new LoginConfig.Builder(
                    "wechat_app_kaoyan",
                    "WEIBO_OAUTH",
                    "qq_kaoyan",
                    "kaoyan")
                    .setVideoUrl("file:///android_asset/login.mp4")
                    .setSloganLayout(R.layout.layout_slogan)
                    .build()));

            bootLoader.add(new CheckinModuleInit("SENTENCE"));
            bootLoader.add(new BadgeInitializer());
            bootLoader.add(new FenroNiaConfig("YOUR_FENRONIA_APP_ID", "flash_kaoyan_android"));

            // 注册 FLY 云校验
            bootLoader.add(new FlyVerifyInitializer("mob_kaoyan"));

            // 初始化 AboutModuleInit
            bootLoader.add(new AboutModuleInit(application.getString(R.string.app_name),
                    "在这里，离上岸更近一步", "https://media.example/storage_media_image/about.png"));

            // 注册励志语录
            bootLoader.add(new QuoteInitializer());
            bootLoader.add(new QuoteUrlInitializer());

            // 注册消息单例
            bootLoader.add(new MessageInitializer(new MessageIntentProvider(),
                    false));

            // 注册 PhonemeInitializer
            bootLoader.add(new PhonemeModuleInitializer());
            bootLoader.add(new ConchInitializer());

            bootLoader.add(new MiscInitializer());

            bootLoader.add(new SdkInitializer());

            // The same NetworkExperienceBootstrap instance whose factories feed the network config
            // is added here and is also passed to the next initializer.
            bootLoader.add(networkExperienceBootstrap);

            bootLoader.add(new app.initializer.AppInitializer(networkExperienceBootstrap));

            bootLoader.add(new WechatPaymentInitializer("wechat_app_kaoyan",
                    "YOUR_WECHAT_APP_ID", "shanbaykaoyanums"));

            bootLoader.add(new app.init5.SdkInitializer());

            bootLoader.add(new AppConfigInitializer());

            bootLoader.add(new app.startup.AppInitializer());

            bootLoader.add(new ShareSdkInitializer());

            // Link Handler
            bootLoader.add(new LinkHandlerInitializer());

            bootLoader.add(new SnapshotInitializer(new SnapshotManager.SnapshotCallback() {
                @Override
                public void onSnapshot(Context context, Uri uri) {
                    // 打开截图反馈页面
                    String url =
                            "https://web.example/postgraduate/camp/pg-app/feedbacks?solvilix_immersive_mode=true";
                    // The snapshot callback opens a fixed feedback URL in the web container with
                    // DefaultWebViewListener attached.
                    Intent intent = new WebIntentBuilder(context).setUrl(url)
                            .setListener(DefaultWebViewListener.class)
                            .build();
                    context.startActivity(intent);
                }
            }));

            bootLoader.add(new DebugInitializer(new DebugProvider() {
                @Override
                public List<View> createViews(LinearLayout container) {
                    List<View> views = new ArrayList<>();
                    View userInfoEntry =
                            DebugEntryFactory.createEntry(container.getContext());
                    // The user info entry is inserted straight into the container at index 0,
                    // while the other two views are returned for the caller to place.
                    container.addView(userInfoEntry, 0);
                    views.add(TorvoNoView.createDebugView(container.getContext()));

                    views.add(RalrevioDebugView.createDebugView(container.getContext()));
                    return views;
                }
            }));

            List<ActivationInitializer.ActivationStep> activationSteps = new ArrayList<>();

            // Steps are kept in list order; the config step receives the builder itself, unbuilt,
            // with enabled set to false.
            activationSteps.add(new ActivationInitializer.ConfigActivationStep(new ActivationConfig.Builder()
                    .setAppId("YOUR_ACTIVATION_APP_ID")
                    .setPositionId("1484")
                    .setEnabled(false)));
            activationSteps.add(new ActivationInitializer.BooleanActivationStep(true));
            activationSteps.add(new ActivationInitializer.EmptyActivationStep());
            activationSteps.add(new ActivationInitializer.VivoActivationStep(VivoActivateHelper.AppInfo.KaoYanAppInfo));
            activationSteps.add(new ActivationInitializer.NoopActivationStep());
            activationSteps.add(new ActivationInitializer.DefaultActivationStep());
            activationSteps.add(new ActivationInitializer.OtherActivationStep());

            // All seven steps go to a single ActivationInitializer in the order they were added.
            bootLoader.add(new ActivationInitializer(activationSteps));

            bootLoader.add(new ApmModuleInitializer("stable64", false));

            // KaoyanAppInitializer, which sends 401 and 427 responses to login, is added near the
            // end of the main-process list.
            bootLoader.add(new KaoyanAppInitializer());

            // init webview service
            bootLoader.add(new WebServiceInitializer());

            bootLoader.add(new ScreenshotFeedbackInitializer());

            bootLoader.add(new BizInitializer());

            // Added last; KaoyanProcessInitializer repeats the main-process check itself before
            // registering services.
            bootLoader.add(new KaoyanProcessInitializer());
        }
    }

    @Override
    protected void onCreated(Application application) {
        // The same condition under which the business initializers were added: the main process
        // with hot load off.
        if (TextUtils.equals(BayUtilMisc.getDeviceId(application), application.getPackageName())
                && !RalreVioHelper.isRalreVioEnabled(getApplication())) {
            ServiceDelegate.Registrar.register();
        }
        // 自定义 UncaughtExceptionHandler
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // A null thread is logged as unknown, so toString is never called on null.
                Logger.error("UncaughtException", "thread: " + (t == null ? "unknown" : t.toString()), e);
                // Flushed before the previous handler runs, since that handler may end the
                // process.
                Logger.flush(true);

                // 交给之前的 UncaughtExceptionHandler 处理
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
        // Runs in every process, after the crash handler is installed, and triggers the host
        // delegate's analytics and cookie registration.
        mHostDelegate.dispatchPostBootloaderLoaded(application);
    }

}
