/*
 * Web view listener for a preloaded page. It adds a back URL to the native calls it claims and
 * lets media play without a user gesture. It consumes today-achievement links without loading them
 * and drops WindowListener from the inherited handler list. onCreate keeps the page view so later
 * URL handling can reach it.
 */
package com.solvilix.bay.biz.words.v2.widget.webview;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;

import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.WebViewListener;
import com.solvilix.biz.web.handler.WindowListener;

import java.util.List;
import java.util.regex.Pattern;

import webview.WebPageView;

public class PreloadDefaultListener extends DefaultWebViewListener {

    /**
     * solvilix.native.app://webview/back
     */
    private static final Pattern backUrlPattern = Pattern.compile("^solvilix.native.app://webview/back");

    private WebPageView webView;

    @Keep
    protected PreloadDefaultListener(ActivityHost activity) {
        this(activity, null);
    }

    public PreloadDefaultListener(ActivityHost activity, PreloadOptions options) {
        super(activity);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // The back pattern's ^ anchor with find() makes this a prefix test. Anything the
        // superclass already claims also counts.
        return backUrlPattern.matcher(url).find() || super.checkNativeCall(url);
    }

    @Override
    public void onCreate(WebPageView view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        // The view is kept for the back handling in onUrlLoading, which checks it for null because
        // it is only set once onCreate has run.
        this.webView = view;
        // Lets page audio and video start without a tap.
        view.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        if (url != null) {
            // This check runs before the superclass sees the URL, so these links are consumed here
            // even if the superclass would handle them.
            if (isTodayAchievementUrl(url)) {
                // Today-achievement links are swallowed here without loading anything
                return true;
            }
        }
        // shouldGoBackInWebView returns false, so every other URL, including null, goes straight
        // to the superclass at this point.
        if (!shouldGoBackInWebView()) {
            return super.onUrlLoading(url);
        }
        if (backUrlPattern.matcher(url).find()) {
            if (null != webView) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                return true;
            }
        }
        return super.onUrlLoading(url);
    }

    // Back navigation inside the web view is currently disabled
    private boolean shouldGoBackInWebView() {
        return false;
    }

    @Override
    protected List<Class<? extends WebViewListener>> registerHandlers() {
        List<Class<? extends WebViewListener>> list = super.registerHandlers();
        // Takes the superclass list and removes WindowListener so that handler is not registered
        // for this page. This relies on the superclass returning a list that can be modified.
        list.remove(WindowListener.class);
        return list;
    }

    private boolean isTodayAchievementUrl(String url) {
        return url.startsWith("solvilix.native.app://words/today-achievement");
    }

    public interface PreloadOptions {
    }
}
