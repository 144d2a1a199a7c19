/*
 * Wraps a progress web view in a container with the progress bar, error page and zoom turned off,
 * and loads a fixed courses URL at most once. The load happens on the first onTabSelected call, or
 * from a Handler task posted in the constructor that fires after AUTO_LOAD_DELAY_MS. Whichever
 * comes first sets loaded, so the other does nothing.
 */
package com.solvilix.kaoyan.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.solvilix.biz.web.container.BayWebViewContainer;
import com.solvilix.kaoyan.webview.AppCommonWebViewListener;
import com.solvilix.lib.webview.BayWebView;
import com.solvilix.lib.webview.ProgressBayWebView;

import app.activity.ActivityHolder;

/**
 * "课程" Tab 的 Web 页面管理器。
 * 通过 {@link #onTabSelected()} 触发首次加载课程 URL，
 * 若创建后 3 秒内仍未加载，则由定时器自动加载。
 */
class CoursesWebTab {

    private static final String COURSES_URL = "https://web.learning.example/postgraduate/camp/pg-app/courses?bay_wvbc=true";

    /** 创建后超过此时长仍未加载则自动加载 */
    private static final long AUTO_LOAD_DELAY_MS = 3000;

    private final BayWebView webView;
    private final BayWebViewContainer container;

    /** 自动加载定时任务 */
    private final Handler timeoutHandler;
    private final Runnable timeoutTask;
    private boolean loaded;

    public CoursesWebTab(Activity activity) {
        loaded = false;
        // new Handler() binds to the constructing thread's Looper, so the tab must be built on a
        // thread that has one, normally the main thread, where the timeout task then runs.
        timeoutHandler = new Handler();

        webView = new ProgressBayWebView(activity);
        ActivityHolder host = new ActivityHolder(activity);
        container = new BayWebViewContainer.Builder(host, new AppCommonWebViewListener(host), webView)
                .setProgressVisible(false)
                .setErrorPageVisible(false)
                .setZoomEnabled(false)
                .build();

        // 定时兜底加载
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    loadCoursesPage();
                }
            }
        };

        timeoutHandler.postDelayed(timeoutTask, AUTO_LOAD_DELAY_MS);
    }

    /**
     * 执行页面加载（仅一次），并取消自动加载定时器。
     */
    private void loadCoursesPage() {
        // Whichever of tab selection or the timeout task arrives second returns here without
        // reloading.
        if (loaded) return;
        container.getWebView().loadUrl(COURSES_URL);
        loaded = true;

        // After a load from tab selection this drops the pending timeout; when the timeout itself
        // is the caller, the task has already run and removal does nothing.
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    public View getView() {
        return webView;
    }

    public BayWebViewContainer getContainer() {
        return container;
    }

    /**
     * 当"课程" Tab 被用户选中时调用。
     * 触发首次课程 URL 加载，并取消 3 秒自动加载定时器。
     */
    public void onTabSelected() {
        loadCoursesPage();
    }
}
