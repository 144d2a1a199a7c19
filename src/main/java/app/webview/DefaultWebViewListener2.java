/*
 * Base WebPageView.Listener. It passes page-finished, request-interception and navigation-state
 * events to WebPageViewDefaults, never overrides URL loading, and ignores errors, page scores and
 * analytics events. Subclasses override only what they need.
 */
package app.webview;

import webcore.WebError;
import webview.WebPageView;
import webcore.WebPageViewDefaults;
import webcore.WebRequest;
import webcore.WebResponse;

public abstract class DefaultWebViewListener2 implements WebPageView.Listener {

    @Override
    public void onPageFinished(WebPageView view, String url) {
        WebPageViewDefaults.onPageFinished(this, view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public WebResponse shouldInterceptRequest(WebPageView view, WebRequest request) {
        // Passes this listener along, so the shared default handling can call back into subclass
        // overrides.
        return WebPageViewDefaults.shouldInterceptRequest(this, view, request);
    }

    /**
     * Legacy load errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onReceivedLegacyError(WebPageView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * Request errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onReceivedError(WebPageView view, WebRequest request, WebError error) {

    }

    @Override
    public void onNavigationStateChanged(WebPageView view, boolean canGoBack) {
        WebPageViewDefaults.onNavigationStateChanged(this, view, canGoBack);
    }

    /**
     * 页面加载的score
     */
    @Override
    public void onPageScore(String score) {

    }

    /**
     * 某一个事件的埋点参数
     *
     * @param analyticsEvent 事件
     */
    @Override
    public void onAnalyticsEvent(String analyticsEvent) {

    }

    /**
     * 某个事件的埋点扩展参数
     *
     * @param analyticsExtra 埋点扩展参数
     */
    @Override
    public void onAnalyticsExtra(String analyticsExtra) {
    }
}
