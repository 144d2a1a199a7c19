package com.solvilix.kaoyan.webview;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.speed.math.mistakenote.webview.MathMistakeWebViewListener;
import com.solvilix.bay.biz.words.v2.study.wordsearching.listener.WordSearchListener;
import com.solvilix.bay.biz.words.webview.WgWebViewListener;
import com.solvilix.bay.biz.words.webview.WhetherInstallAppWebListener;
import com.solvilix.biz.qcould.soe.SOEWebListener;
import com.solvilix.biz.web.WebViewDebugConfig;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.core.apm.webview.blankchecker.BlankCheckConfig;
import com.solvilix.core.apm.webview.blankchecker.BlankCheckDefaults;
import com.solvilix.core.apm.webview.blankchecker.BlankCheckListener;
import com.solvilix.core.apm.webview.blankchecker.BlankCheckResult;
import com.solvilix.kaoyan.externalpdf.web.FileImportWebViewListener;
import com.solvilix.kaoyan.home.main.HomeMainSwitchListener;
import com.solvilix.kaoyan.netdisk.NetDiskWebViewListener;
import com.solvilix.kaoyan.widget.WidgetWebViewListener;
import com.solvilix.kaoyan.webview.x5.X5RemoteSwitch;
import com.solvilix.kaoyan.webview.x5.X5SwitchHelper;
import com.solvilix.lib.runtime.service.network.NetWorkMonitor;
import com.solvilix.lib.webview.core.ConsoleMessage;
import com.solvilix.lib.webview.x5.X5WebViewDelegate;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cookies.NamedCookie;
import app.cookies.StatBarCookie;

import webdelegate.DefaultWebViewDelegate;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import rx.functions.Func1;

import app.webview.BayWebViewService;
import webcore.WebViewConfig;
import tracking.analytics.Event;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;
import app.feedback.FeedbackLogUploader;
import app.abtest.AbTestHelper;
import logging.Logger;

/**
 * Sets up the shared WebView service: chooses the system or X5 delegate, supplies cookies and
 * registers listeners added to every DefaultWebViewListener.
 */
public class WebService {

    private static WebViewConfig.CookieProvider createWebConfig(Context ctx) {
        return new WebViewConfig.CookieProvider() {
            @Override
            public List<NamedCookie> getCookies() {
                // Recomputed on each getCookies call. Example: a 72px status bar at density 3.0
                // gives 24dp; the int cast truncates, so 25.5 becomes 25.
                int barHeightDp = (int) (DensityUtils.getStatusBarHeight(ctx) / ctx.getResources().getDisplayMetrics().density);
                StatBarCookie statBarCookie = new StatBarCookie("web.solvilix.com", barHeightDp);
                return new ArrayList<NamedCookie>() {
                    {
                        add(statBarCookie);
                    }
                };
            }

            @Override
            public Map<String, String> getHeaders() {
                // No extra request headers are supplied.
                return null;
            }
        };
    }

    /**
     * isX5Available reads the remote switch, which registerGlobalListeners refreshes via
     * prepareX5, so its result can differ before and after the first initialisation.
     */
    public static void initWebView(Context ctx) {
        //如果没有初始化x5WebView，则初始化系统webview
        if (!isX5Available(ctx)) {
            BayWebViewService.getInstance().initDelegate(new DefaultWebViewDelegate(), createWebConfig(ctx));
            registerGlobalListeners(ctx);
        }
    }

    /**
     * Called right after initDelegate, so the debug flag, console listener and global listeners
     * apply to the delegate just chosen.
     */
    private static void registerGlobalListeners(Context ctx) {
        //判断是否需要打出debug日志
        if (WebViewDebugConfig.isDebugEnabled(ctx)) {
            BayWebViewService.getInstance().setDebuggable(true);
        }
        // 同步 x5 内核开关
        prepareX5(ctx);

        // 上报加载错误
        reportLoadErrors(ctx);

        BlankCheckConfig.setEnabled(false);

        DefaultWebViewListener.addGlobalWebViewListener(BlankCheckListener.class);

        BlankCheckListener.setCallback(new BlankCheckListener.Callback() {
            @Override public void onCheckStart(String url, String attachedText, String title, String checkVersion, String useCache) {
                BlankCheckDefaults.onCheckStart(this, url, attachedText, title, checkVersion, useCache);
            }

            // For each blank-page result the user's plan decides whether a feedback log is
            // uploaded first; the page is reported either way.
            @Override public void onCheckResult(final String checkVersion, final BlankCheckResult result) {
                Logger.info("BlankCheckResult", new Gson().toJson(result));
                AbTestHelper.fetchUserPlan(ctx, "kjwhg").flatMap(new Func1<String, Observable<String>>() {
                    @Override public Observable<String> call(String plan) {
                        if ("upload".equals(plan)) {
                            return FeedbackLogUploader.uploadFeedbackLog(ctx);
                        }
                        // An empty media key means no log was uploaded.
                        return Observable.just("");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override public void onCompleted() {
                        }

                        @Override public void onError(Throwable e) {
                            // A failed plan fetch or upload still reports the blank page, only
                            // without a media key.
                            reportBlankPage(ctx, "", result, checkVersion);
                        }

                        @Override public void onNext(String mediaKey) {
                            // Receives the upload's media key, or an empty string when the plan
                            // was not "upload".
                            reportBlankPage(ctx, mediaKey, result, checkVersion);
                        }
                    });
            }
        });

        //注册全局的 WordsWebViewListener
        DefaultWebViewListener.addGlobalWebViewListener(WordsWebViewListener.class);
        //注册全局的 MathMistakeWebViewListener
        DefaultWebViewListener.addGlobalWebViewListener(MathMistakeWebViewListener.class);
        //注册全局的 WidgetWebViewListener
        DefaultWebViewListener.addGlobalWebViewListener(WidgetWebViewListener.class);
        DefaultWebViewListener.addGlobalWebViewListener(WordSearchListener.class);
        //考研单独弹窗
        DefaultWebViewListener.addGlobalWebViewListener(KaoyanWordSearchListener.class);
        DefaultWebViewListener.addGlobalWebViewListener(WgWebViewListener.class);
        DefaultWebViewListener.addGlobalWebViewListener(WhetherInstallAppWebListener.class);

        DefaultWebViewListener.addGlobalWebViewListener(NetDiskWebViewListener.class);

        DefaultWebViewListener.addGlobalWebViewListener(SOEWebListener.class);

        DefaultWebViewListener.addGlobalWebViewListener(HomeMainSwitchListener.class);

        DefaultWebViewListener.addGlobalWebViewListener(FileImportWebViewListener.class);
    }

    /**
     * Counterpart of initWebView; only one of the two acts for a given isX5Available result.
     */
    public static void initX5WebView(Context ctx) {
        if (isX5Available(ctx)) {
            BayWebViewService.getInstance().initDelegate(new X5WebViewDelegate(ctx), createWebConfig(ctx));
            registerGlobalListeners(ctx);
        }
    }

    /**
     * Forwards JavaScript console errors to tracking as load-error events.
     */
    private static void reportLoadErrors(final Context ctx) {
        BayWebViewService.getInstance().setCallback(
                new WebViewConfig.ConsoleListener() {
                    @Override
                    public void onConsoleMessage(String pageUrl, ConsoleMessage message, boolean isSubFrame) {
                        // Only top-level frame errors are kept, on pages whose url contains
                        // "solvilix.com" anywhere as a substring; "Failed to fetch" messages are
                        // excluded.
                        if (null != message
                                && !isSubFrame
                                && message.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR)
                                && pageUrl != null
                                && pageUrl.contains("solvilix.com")
                                && message.message() != null
                                && !message.message().contains("Failed to fetch")) {
                            // Any failure while building or sending the event is swallowed, so
                            // tracking cannot break the console callback.
                            try {
                                Tracker tracker = Tracker.getInstance(KibTracker.class);
                                Event event = tracker.newEvent("arch-webview_load_error");
                                // Records which delegate class rendered the page, distinguishing
                                // system from X5.
                                event.addProperty("bayservice", BayWebViewService.getInstance().getDelegate().getClass().getSimpleName());
                                event.addProperty("url", pageUrl);
                                Map<String, String> commonParams = BayWebViewService.getInstance().getHeaders(ctx);
                                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                                    event.addProperty(entry.getKey(), entry.getValue());
                                }
                                event.addProperty("errorMsg", message.message());
                                event.addProperty("errorSource", message.sourceId());
                                event.send();
                            } catch (Throwable e) {
                                //ignore
                            }
                        }
                    }
                }
        );
    }

    /**
     * mediaKey is empty when no feedback log was uploaded.
     */
    private static void reportBlankPage(Context ctx, String mediaKey, BlankCheckResult result, String checkVersion) {
        Tracker tracker = Tracker.getInstance(KibTracker.class);
        Event event = tracker.newEvent("arch-webview_blank");
        event.addProperty(
                "webview_type",
                (BayWebViewService.getInstance().getDelegate() instanceof X5WebViewDelegate) ? "x5" : "sys"
        );
        event.addProperty("url", result.getUrl());
        Map<String, String> commonParams = BayWebViewService.getInstance().getHeaders(ctx);
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            event.addProperty(entry.getKey(), entry.getValue());
        }
        List<String> dnsServers = NetWorkMonitor.getInstance().getCurrentNetwork().dnsServers;
        // Each DNS server gets its own indexed property, e.g. two servers yield dns_server_0 and
        // dns_server_1; a null or empty list adds none.
        if (dnsServers != null && dnsServers.isEmpty() == false) {
            for (int i = 0; i < dnsServers.size(); i++) {
                event.addProperty("dns_server_" + i, dnsServers.get(i));
            }
        }
        event.addProperty("errorMsg" , result.getErrorMsg() );
        event.addProperty("consoleMsg" , result.getConsoleMsg() );
        event.addProperty("renderProcessMsg" , result.getRenderProcessMsg() );
        event.addProperty("mediaKey", mediaKey);
        event.addProperty("checkVersion", checkVersion);
        // The whole result is also serialised, so fields not copied individually above still reach
        // the report.
        event.addProperty("extraMsg", new Gson().toJson(result));
        event.send();
    }

    public static void prepareX5(Context ctx) {
        // 同步远程开关
        X5RemoteSwitch.syncRemoteSwitch(ctx);
    }

    public static boolean isX5Available(Context ctx) {
        // X5 is used only when both the remote and the local switch are on; the local switch is
        // not read if the remote one is off.
        if (!X5RemoteSwitch.isRemoteSwitchEnabled(ctx)) {
            return false;
        }
        return X5SwitchHelper.isLocalSwitchEnabled(ctx);
    }
}
