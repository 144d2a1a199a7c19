/*
 * Connects a BayWebView, found in or added to a holder's view, to a WebViewListener. The
 * constructor finds the page view and wraps it twice: a PageView that callers use, and a
 * WebPageView that the listener receives. It applies the zoom and progress settings, then
 * registers a forwarder that passes the page's start, finish, native-call, URL-loading and error
 * events to whichever listener is current. The holder forwards its lifecycle calls. onCreate is
 * where the listener first gets the WebPageView. The listener field is shared with PageView, so a
 * listener set later through setWebViewListener gets every event the forwarder passes on
 * afterwards.
 */
package com.solvilix.biz.web.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.WebViewListener;
import com.solvilix.lib.webview.BayWebView;
import com.solvilix.lib.webview.SimpleWebViewListener;
import com.solvilix.lib.webview.core.IWebView;

import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;

/**
 * Joins a page view that a screen or dialog holds to a {@link WebViewListener}: the page's loading
 * goes to the listener (which may take URLs over, such as native calls), and the host's lifecycle
 * calls, which the holder forwards, go to the listener too. Built with {@link Builder}; with no
 * listener the {@link DefaultWebViewListener} of the host drives the page.
 */
public class BayWebViewContainer {

    private final ActivityHost host;
    private final PageView webView;
    private final WebPageView pageView;
    /**
     * Not final because PageView.setWebViewListener replaces it. The forwarder and every lifecycle
     * method read this field at call time.
     */
    private WebViewListener listener;

    BayWebViewContainer(Builder builder) {
        host = builder.host;
        // A null listener falls back to a DefaultWebViewListener built with the same host, so the
        // field is never null after construction.
        listener = builder.listener != null ? builder.listener : new DefaultWebViewListener(builder.host);
        // This can add a child to the holder's view. It throws IllegalArgumentException when the
        // view is neither a BayWebView nor a ViewGroup.
        webView = new PageView(findOrAddWebView(builder.view));
        // Wraps the same BayWebView that PageView holds, so both objects control one page.
        pageView = new WebPageView(webView.bayWebView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(builder.zoomEnabled);
        settings.setBuiltInZoomControls(builder.zoomEnabled);
        // Pinch zoom follows the builder flag through the two calls above, but the on-screen zoom
        // buttons stay hidden in every case.
        settings.setDisplayZoomControls(false);
        if (!builder.progressVisible) {
            // Removes only progress bars that are direct children of the page view.
            hideProgressBars(webView.bayWebView);
        }
        // Registered once and never removed. Because it reads the listener field on each event,
        // swapping listeners needs no new registration.
        webView.bayWebView.addListener(new SimpleWebViewListener() {
            @Override
            public void onPageStarted(String url) {
                listener.onPageStarted(url);
            }

            @Override
            public void onPageFinished(String url) {
                listener.onPageFinished(url);
            }

            @Override
            public boolean checkNativeCall(String url) {
                return listener.checkNativeCall(url);
            }

            @Override
            public boolean onUrlLoading(String url) {
                return listener.onUrlLoading(url);
            }

            @Override
            public void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
                // Passes the container's WebPageView instead of the IWebView the library reports,
                // so the listener gets the same wrapper it received in onCreate.
                listener.onReceivedError(pageView, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * The page view: {@code view} itself when it is one, else the first inside it, else a new one
     * that fills it.
     */
    static BayWebView findOrAddWebView(View view) {
        // Checks in this order: the view itself, then its direct children by index, then a new
        // child. Grandchildren are not searched. For example, a FrameLayout holding [TextView,
        // BayWebView] returns the child at index 1 and adds nothing.
        if (view instanceof BayWebView) {
            return (BayWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof BayWebView) {
                    return (BayWebView) group.getChildAt(i);
                }
            }
            // Added as the last child, sized to fill the group.
            BayWebView created = new BayWebView(view.getContext());
            group.addView(created, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return created;
        }
        throw new IllegalArgumentException("no page view in " + view);
    }

    private static void hideProgressBars(ViewGroup group) {
        // Walks backwards so removing index i does not shift the children still to be visited.
        // Walking forwards over [bar, bar] would remove index 0, then stop because i=1 is no
        // longer below the count of 1, and the second bar would stay.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof android.widget.ProgressBar) {
                group.removeViewAt(i);
            }
        }
    }

    public PageView getWebView() {
        return webView;
    }

    public ActivityHost getHost() {
        return host;
    }

    public void onCreate(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        // The listener sees the intent before it gets the page, and then gets the page in
        // onCreate.
        listener.onPrepareLaunch(intent, savedInstanceState);
        listener.onCreate(pageView, savedInstanceState);
    }

    public void handleIntent(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        // Runs the whole onCreate sequence again, so the listener sees onPrepareLaunch and
        // onCreate a second time with the new intent.
        onCreate(intent, savedInstanceState);
    }

    public void onStart() {
        listener.onStart();
    }

    public void onResume() {
        // The page resumes before the listener hears of it.
        webView.resume();
        listener.onResume();
    }

    public void onPause() {
        // The listener pauses first, while the page is still active.
        listener.onPause();
        webView.pause();
    }

    public void onStop() {
        listener.onStop();
    }

    public void onDestroy() {
        // The listener is told before the page is destroyed, so its teardown can still reach the
        // page.
        listener.onDestroy();
        webView.destroy();
    }

    public void onNewIntent(Intent intent) {
        listener.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        listener.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        return listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onSaveInstanceState(Bundle outState) {
        // The page's navigation state goes into the same bundle before the listener adds its own
        // entries.
        webView.getRawWebView().saveState(outState);
        listener.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        // Null when there is no saved state, as on a first launch, and then nothing is restored.
        if (savedInstanceState != null) {
            webView.getRawWebView().restoreState(savedInstanceState);
        }
    }

    /**
     * The container's page view: the holder's {@link BayWebView}, whose page events go to the
     * listener that {@link #setWebViewListener} sets.
     */
    public class PageView implements IWebView {

        /**
         * Package-visible so the enclosing constructor can reach the BayWebView directly.
         */
        final BayWebView bayWebView;

        PageView(BayWebView bayWebView) {
            this.bayWebView = bayWebView;
        }

        public void setWebViewListener(@NonNull WebViewListener webViewListener) {
            // Replaces the outer container's listener. No lifecycle calls are replayed, so a
            // listener set after onCreate never gets onCreate or onPrepareLaunch from the
            // container.
            listener = webViewListener;
        }

        /**
         * A listener that follows the page's loading beside the container's, such as a timing one.
         */
        public void setPerfListener(@Nullable IWebView.Listener perfListener) {
            // Null is ignored. The listener is added alongside the container's forwarder, and
            // nothing here ever removes it.
            if (perfListener != null) {
                bayWebView.addListener(perfListener);
            }
        }

        public void evaluateJs(String script) {
            // The script's result is discarded; use evaluateJavascript with a callback to get it.
            bayWebView.evaluateJavascript(script, null);
        }

        @Override
        public View getView() {
            return bayWebView;
        }

        @Override
        public WebView getRawWebView() {
            return bayWebView.getRawWebView();
        }

        @Override
        public WebSettings getSettings() {
            return bayWebView.getSettings();
        }

        @Override
        public void loadUrl(String url) {
            bayWebView.loadUrl(url);
        }

        @Override
        public String getUrl() {
            return bayWebView.getUrl();
        }

        @Override
        public boolean canGoBack() {
            return bayWebView.canGoBack();
        }

        @Override
        public void goBack() {
            bayWebView.goBack();
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            bayWebView.evaluateJavascript(script, callback);
        }

        @Override
        public void addJavascriptInterface(Object bridge, String name) {
            bayWebView.addJavascriptInterface(bridge, name);
        }

        @Override
        public void addListener(Listener pageListener) {
            bayWebView.addListener(pageListener);
        }

        @Override
        public void setConsoleLogListener(ConsoleLogListener consoleLogListener) {
            bayWebView.setConsoleLogListener(consoleLogListener);
        }

        @Override
        public void resume() {
            bayWebView.resume();
        }

        @Override
        public void pause() {
            bayWebView.pause();
        }

        @Override
        public void destroy() {
            bayWebView.destroy();
        }
    }

    /**
     * Builds a container. The switches of parts that this container doesn't draw (toolbar, menu,
     * pull to refresh, ...) are taken and have no effect here; zoom and the progress bar apply.
     */
    public static class Builder {
        final ActivityHost host;
        @Nullable
        final WebViewListener listener;
        final View view;
        /**
         * Zoom and the progress bar are both on unless a setter turns them off.
         */
        boolean zoomEnabled = true;
        boolean progressVisible = true;

        public Builder(@NonNull ActivityHost host, @Nullable WebViewListener listener, @NonNull View view) {
            this.host = host;
            this.listener = listener;
            this.view = view;
        }

        public Builder setZoomEnabled(boolean enabled) {
            zoomEnabled = enabled;
            return this;
        }

        public Builder setProgressEnabled(boolean enabled) {
            // This and setProgressVisible write the same flag, so the last call wins.
            progressVisible = enabled;
            return this;
        }

        public Builder setProgressVisible(boolean visible) {
            progressVisible = visible;
            return this;
        }

        public Builder setToolbarEnabled(boolean enabled) {
            return this;
        }

        public Builder setToolbarVisible(boolean visible) {
            return this;
        }

        public Builder setNavigationEnabled(boolean enabled) {
            return this;
        }

        public Builder setMenuEnabled(boolean enabled) {
            return this;
        }

        public Builder setRefreshEnabled(boolean enabled) {
            return this;
        }

        public Builder setShareEnabled(boolean enabled) {
            return this;
        }

        public Builder setErrorPageVisible(boolean visible) {
            return this;
        }

        public Builder setAutoLoginEnabled(boolean enabled) {
            return this;
        }

        public Builder setAutoJumpEnabled(boolean enabled) {
            return this;
        }

        public Builder setUrlChangeListenerEnabled(boolean enabled) {
            return this;
        }

        public Builder setTaskListEnabled(boolean enabled) {
            return this;
        }

        public BayWebViewContainer build() {
            // The constructor works on the builder's view at this point, so each build can add a
            // page view to it or strip its progress bars.
            return new BayWebViewContainer(this);
        }
    }
}
