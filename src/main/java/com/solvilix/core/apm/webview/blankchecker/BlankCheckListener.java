package com.solvilix.core.apm.webview.blankchecker;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;

/**
 * Checks a page 2.5 s after it finished loading (while the check is enabled, or when its URL asks
 * with bay_wvbc=true): the page's text is read, the callback is told that the check starts and,
 * when the page shows no text, gets the result.
 */
public class BlankCheckListener extends WebViewListenerAdapter {

    static final String CHECK_VERSION = "2";
    private static final String HEALTHY = "healthy";

    /** Static: the one callback serves every page. */
    private static Callback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable checkRunnable = this::check;
    /** The latest load error of the page, "healthy" while there was none. */
    private String loadError = HEALTHY;

    public BlankCheckListener(ActivityHost webViewHost) {
        super(webViewHost);
    }

    public static void setCallback(Callback callback) {
        BlankCheckListener.callback = callback;
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        boolean asked = false;
        try {
            asked = Uri.parse(url).getBooleanQueryParameter("bay_wvbc", false);
        } catch (Throwable ignored) {
            // an unparsable URL asks for nothing
        }
        if (BlankCheckConfig.isEnabled() || asked) {
            handler.removeCallbacks(checkRunnable);
            handler.postDelayed(checkRunnable, 2500);
        } else {
            loadError = HEALTHY;
        }
    }

    @Override
    public void onReceivedError(WebPageView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadError = description;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    private void check() {
        final String error = loadError;
        loadError = HEALTHY;
        final WebPageView page = getWebView();
        if (page == null || callback == null) {
            return;
        }
        page.evaluateJavascript("document.body ? document.body.innerText : ''", value -> {
            Callback current = callback;
            if (current == null) {
                return;
            }
            String text = value == null || "null".equals(value) ? "" : value.replaceAll("^\"|\"$", "");
            String url = page.getUrl();
            String title = page.getRawWebView().getTitle();
            current.onCheckStart(url, text, title, CHECK_VERSION, String.valueOf(false));
            if (text.trim().isEmpty()) {
                current.onCheckResult(CHECK_VERSION, new BlankCheckResult(url, title, error, HEALTHY, HEALTHY));
            }
        });
    }

    public interface Callback {

        void onCheckStart(String url, String attachedText, String title, String checkVersion, String useCache);

        void onCheckResult(String checkVersion, BlankCheckResult result);
    }
}
