/*
 * Lets web pages control home-screen widgets through custom-scheme URLs that the WebView
 * intercepts. checkNativeCall decides whether a URL belongs to this listener, and onUrlLoading
 * dispatches it. Install links start a pin request or open a fallback article; is_installed_widget
 * links answer by running JavaScript on the page; widget_update links refresh one widget provider
 * or all of them. The page view captured in onCreate is needed for the JavaScript answer, and one
 * permission guide dialog is reused across install requests.
 */
package com.solvilix.kaoyan.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.kaoyan.widget.betacheckin.BetaCheckinWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.month.MonthCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.year.YearCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.countdown.CountDownWidgetProvider;
import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider;
import com.solvilix.kaoyan.widget.schedule.ScheduleWidgetProvider;
import com.solvilix.kaoyan.widget.stats.RenviTroProvider;
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider;

import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;
import platform.PlatformCapability;

import java.util.regex.Pattern;

public class WidgetWebViewListener extends WebViewListenerAdapter {
    /**
     * Set in onCreate; until then, installed-status queries are computed but never reported to the
     * page.
     */
    private WebPageView jsBridge;
    /**
     * Created on the first install request that lacks shortcut permission, then shown again on
     * later ones.
     */
    private PermissionGuideDialog installDialog;

    protected WidgetWebViewListener(ActivityHost webViewHost) {
        super(webViewHost);
    }

    /**
     * Fallback used when the platform skips pinning or when a pin request reports failure.
     */
    private static void openKmdanArticle(Activity activity) {
        activity.startActivity(new WebIntentBuilder(activity)
                .url("https://web.example/cms/articles/kmdan?immersive_mode=true")
                .listener(DefaultWebViewListener.class)
                .build());
    }

    // 通知前端当前安装情况
    private void notifyWidgetInstalledStatus() {
        Activity activity = mWebViewHost.getActivity();
        boolean isInstalled = WidgetInstallHelper.isAnyWidgetInstalled(activity);
        if (jsBridge != null) {
            // Passes the result as a true or false literal to a function the page defines, for
            // example window.isInstalledWidgetCallback(true).
            jsBridge.evaluateJavascript("window.isInstalledWidgetCallback(" + (isInstalled ? "true" : "false") + ")");
        }
    }

    // 处理桌面组件数据更新请求
    private void handleUpdateRequest(String url) {
        try {
            Uri uri = Uri.parse(url);
            // The id query parameter selects one widget: a missing or empty id refreshes every
            // provider, and an unrecognised id refreshes none.
            String id = uri.getQueryParameter("id");
            Activity activity = mWebViewHost.getActivity();

            //需要更新的Widget ID为空时，更新所有组件
            if (TextUtils.isEmpty(id)) {
                // Providers use different refresh method names, so a new widget needs a call in
                // this branch and a case in the id branch below.
                ScheduleWidgetProvider.requestUpdate(activity);
                RenviTroProvider.requestUpdate(activity);
                CountDownWidgetProvider.sendUpdateBroadcast(activity);
                MonthCalendarWidgetProvider.sendRefreshBroadcast(activity);
                YearCalendarWidgetProvider.sendRefreshBroadcast(activity);
                DailyLearningBarWidgetProvider.sendUpdateBroadcast(activity);
                WeekTasksWidgetProvider.sendUpdateBroadcast(activity);
                ThreeDayTasksWidgetProvider.notifyUpdate(activity);
                DailyTaskProgressWidgetProvider.sendUpdateBroadcast(activity);
                BetaCheckinWidgetProvider.sendUpdateBroadcast(activity);
            } else {
                //更新指定的插件
                if (TextUtils.equals(id, "KaoyanBetaCheckinWidget")) {
                    BetaCheckinWidgetProvider.sendUpdateBroadcast(activity);
                } else if (TextUtils.equals(id, "KaoyanDailyTasksWidget")) {
                    ScheduleWidgetProvider.requestUpdate(activity);
                } else if (TextUtils.equals(id, "KaoyanDailyLearningWidget")) {
                    RenviTroProvider.requestUpdate(activity);
                } else if (TextUtils.equals(id, "KaoyanCountDown")) {
                    CountDownWidgetProvider.sendUpdateBroadcast(activity);
                } else if (TextUtils.equals(id, "KaoyanMonthCalendarWidget")) {
                    MonthCalendarWidgetProvider.sendRefreshBroadcast(activity);
                } else if (TextUtils.equals(id, "KaoyanYearCalendarWidget")) {
                    YearCalendarWidgetProvider.sendRefreshBroadcast(activity);
                } else if (TextUtils.equals(id, "KaoyanDailyLearningBarWidget")) {
                    DailyLearningBarWidgetProvider.sendUpdateBroadcast(activity);
                } else if (TextUtils.equals(id, "KaoyanWeekTasksWidget")) {
                    WeekTasksWidgetProvider.sendUpdateBroadcast(activity);
                } else if (TextUtils.equals(id, "KaoyanThreeDayTasksWidget")) {
                    ThreeDayTasksWidgetProvider.notifyUpdate(activity);
                } else if (TextUtils.equals(id, "KaoyanDailyTaskProgressWidget")) {
                    DailyTaskProgressWidgetProvider.sendUpdateBroadcast(activity);
                }
            }
        } catch (Throwable tr) {
            // A failure is only logged, and onUrlLoading still returns true for the URL after this
            // call.
            Log.e(WidgetWebViewListener.class.getSimpleName(),
                    "error onUrlLoading: " + tr.getMessage());
        }
    }

    // 处理桌面组件安装请求
    private void handleInstallRequest(String url) {
        Activity activity = mWebViewHost.getActivity();
        Uri uri = Uri.parse(url);
        // checkNativeCall accepts install URLs only when this class name loads through
        // Class.forName.
        String className = uri.getQueryParameter("class");

        //如果已经安装成功了，给出提示
        ComponentName componentName = new ComponentName(activity, className);
        // A widget that is already placed stops here with a toast, before any platform or
        // permission check.
        boolean alreadyInstalled = WidgetInstallHelper.isWidgetInstalled(activity, componentName);
        if (alreadyInstalled) {
            Toast.makeText(activity, "已安装", Toast.LENGTH_SHORT).show();
            return;
        }

        // Platforms flagged for the article fallback never attempt a pin request.
        if (PlatformCapability.isArticleFallback()) {
            // 不使用快捷添加，直接引导去文章页
            openKmdanArticle(activity);
            return;
        }

        if (PlatformCapability.needsPermissionGuide()) {
            // 需要先检查「在桌面显示快捷方式」权限
            int permissionResult = ShortcutPermission.getPermissionResult(activity);
            // Only a result of 0 counts as granted; any other value, including the 2 returned for
            // unrecognised vendors, shows the guide dialog.
            boolean hasShortcutPermission = permissionResult == 0;
            if (hasShortcutPermission) {
                // Success needs no handling here, because WidgetPinnedReceiver shows its toast
                // when the widget is actually placed.
                WidgetInstallHelper.requestPinWidget(activity, componentName, success ->
                        onPinResultAfterPermission(activity, success));
            } else {
                if (installDialog == null) {
                    // 打开弹窗告诉用户开权限
                    installDialog = new PermissionGuideDialog(activity);
                }
                installDialog.show();
            }
        } else {
            WidgetInstallHelper.requestPinWidget(activity, componentName, success ->
                    onPinResultDefault(activity, success));
        }
    }

    /**
     * Class.forName also runs the class's static initialiser; any Throwable, including one from a
     * null name, means the class is unavailable.
     */
    private static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * A failed pin request sends the user to the article page, and a successful one does nothing
     * here.
     */
    private static void onPinResultAfterPermission(Activity activity, boolean success) {
        if (!success) {
            // 启动安装失败，强制引导用户去文章页
            openKmdanArticle(activity);
        }
    }

    private static void onPinResultDefault(Activity activity, boolean success) {
        if (!success) {
            // 启动安装失败，强制引导用户去文章页
            openKmdanArticle(activity);
        }
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Install URLs are claimed only when the class query parameter names a loadable class, so
        // links for unknown widgets are not claimed.
        if (url.startsWith("solvilix.native.app://kaoyan/desktop_widget/install")) {
            Uri uri = Uri.parse(url);
            String className = uri.getQueryParameter("class");
            // 找不到对应的组件类时不处理
            return isClassAvailable(className);
        }

        if (url.startsWith("solvilix.native.app://kaoyan/is_installed_widget")) {
            // 判断是否已经安装，类名未检查
            return true;
        }

        // The pattern is anchored with ^, so find() works here as a prefix test.
        return widgetUpdatePattern.matcher(url).find();
    }

    @Override
    public void onCreate(WebPageView webView, @Nullable Bundle savedInstanceState) {
        super.onCreate(webView, savedInstanceState);
        // Keeps the page view so notifyWidgetInstalledStatus can run JavaScript on it.
        this.jsBridge = webView;
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        // Each branch matches one in checkNativeCall, except that install URLs are handled here
        // without the class availability check.
        if (url == null) {
            return false;
        }

        if (url.startsWith("solvilix.native.app://kaoyan/desktop_widget/install")) {
            handleInstallRequest(url);
            return true;
        }

        if (url.startsWith("solvilix.native.app://kaoyan/is_installed_widget")) {
            notifyWidgetInstalledStatus();
            return true;
        }

        if (widgetUpdatePattern.matcher(url).find()) {
            handleUpdateRequest(url);
            return true;
        }

        // Returns false for any other URL, marking it as not handled by this listener.
        return false;
    }

    /**
     * Declared after its uses; static fields are initialised when the class loads, before any
     * instance method runs, so the order does not matter.
     */
    private static final Pattern widgetUpdatePattern = Pattern.compile(
            "^solvilix.native.app://kaoyan/widget_update");
}
