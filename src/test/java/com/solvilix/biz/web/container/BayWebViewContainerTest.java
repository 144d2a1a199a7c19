/*
 * Builds a BayWebViewContainer by hand on a plain Robolectric activity. The first test checks that
 * the listener it is given serves as the page's JavaScript interface, decides which urls the
 * WebViewClient overrides, and receives the lifecycle calls until it is replaced. A second test
 * gives the builder a FrameLayout and a null listener and checks that the container puts its page
 * view into it. The request helper is shared with the web page tests to feed urls to a
 * WebViewClient.
 */
package com.solvilix.biz.web.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.lib.webview.BayWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.activity.ActivityHolder;
import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;

@RunWith(RobolectricTestRunner.class)
public class BayWebViewContainerTest {

    /** Answers the page's native calls and notes the host's lifecycle. */
    static class NativeCalls extends WebViewListenerAdapter {
        /**
         * Holds native urls and lifecycle calls in the order they arrived; the tests compare whole
         * lists.
         */
        final List<String> seen = new ArrayList<>();

        NativeCalls(ActivityHost host) {
            super(host);
        }

        @Override
        public void onCreate(WebPageView webPageView, Bundle savedInstanceState) {
            super.onCreate(webPageView, savedInstanceState);
            // super.onCreate runs first, and then the listener itself is registered under the name
            // nativeCalls.
            webPageView.registerJsInterface(this, "nativeCalls");
        }

        @Override
        public boolean checkNativeCall(String url) {
            // Only urls of the native scheme are recorded and taken; a web url returns false and
            // stays out of seen.
            boolean ours = url.startsWith("solvilix.native.app://");
            if (ours) {
                seen.add(url);
            }
            return ours;
        }

        @Override
        public void onResume() {
            seen.add("resume");
        }

        @Override
        public void onDestroy() {
            seen.add("destroy");
        }
    }

    /**
     * Builds a main-frame GET request with a gesture and no headers, enough to call
     * shouldOverrideUrlLoading directly.
     */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void theListenerTakesThePagesNativeCallsAndFollowsTheHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder host = new ActivityHolder(activity);
        BayWebView webView = new BayWebView(activity);
        NativeCalls listener = new NativeCalls(host);
        BayWebViewContainer container = new BayWebViewContainer.Builder(host, listener, webView)
                .setToolbarEnabled(false).build();
        container.onCreate(activity.getIntent(), null);
        assertSame(listener, shadowOf(webView.getRawWebView()).getJavascriptInterface("nativeCalls"));

        WebViewClient client = shadowOf(webView.getRawWebView()).getWebViewClient();
        // The native url is overridden because the listener takes it; the web url is not, so the
        // WebView would load it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView.getRawWebView(), request("solvilix.native.app://close")));
        assertFalse(client.shouldOverrideUrlLoading(webView.getRawWebView(), request("https://web.example/page")));
        container.onResume();

        NativeCalls replacement = new NativeCalls(host);
        container.getWebView().setWebViewListener(replacement);
        container.onDestroy();
        // After setWebViewListener the old listener gets no more calls: it holds the native url
        // and resume but not destroy, which went only to the replacement.
        assertEquals(List.of("solvilix.native.app://close", "resume"), listener.seen);
        assertEquals(List.of("destroy"), replacement.seen);
    }

    @Test
    public void aPlainContainerViewGetsAPageViewThatFillsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout holder = new FrameLayout(activity);
        BayWebViewContainer container = new BayWebViewContainer.Builder(new ActivityHolder(activity), null, holder).build();
        // Given a plain view instead of a web view, the builder adds the page view as the holder's
        // only child.
        assertEquals(1, holder.getChildCount());
        assertSame(holder.getChildAt(0), container.getWebView().getView());
    }
}
