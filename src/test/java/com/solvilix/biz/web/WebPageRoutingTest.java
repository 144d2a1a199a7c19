/*
 * Checks how web pages route urls, with FakeScreen as the host that records the intents it is
 * asked to start. DefaultWebViewListener builds handlers from the classes registered globally,
 * keeping one per class, and reports whether any of them took a url. WebIntentBuilder puts the
 * url, listener class, layout and extras into an intent for BayWebViewActivity. UrlHandlerRegistry
 * hands a url to a registered handler that can take it, and open sends web addresses to the web
 * page.
 */
package com.solvilix.biz.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.web.activity.BayWebViewActivity;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.WebViewListener;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.lib.runtime.ui.Renderable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.activity.lifecycle.ActivityHost;
import router.UrlHandler;

@RunWith(RobolectricTestRunner.class)
public class WebPageRoutingTest {

    /** What the app's start does first (AppInitializer); the manifest's Application joins it once its delegate builds. */
    @org.junit.Before
    public void holdTheApplication() {
        com.solvilix.base.android.AndroidAppHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    static final String NATIVE_CALL = "solvilix.native.app://test/ping";

    /** A handler that modules add globally: it takes one native call. */
    public static class PingListener extends WebViewListenerAdapter {
        /**
         * The counter is static, so every instance and every test shares it; the test compares
         * against the count read just before, not against zero.
         */
        static int pings;

        protected PingListener(ActivityHost host) {
            super(host);
        }

        @Override
        public boolean checkNativeCall(String url) {
            return NATIVE_CALL.equals(url);
        }

        @Override
        public boolean onUrlLoading(@Nullable String url) {
            // Only the exact NATIVE_CALL url counts; any other url returns false without being
            // taken.
            if (!checkNativeCall(url)) {
                return false;
            }
            pings++;
            return true;
        }
    }

    /** A screen as the web handlers and URL routes see it: it only records what it starts. */
    static class FakeScreen implements ActivityHost, Renderable {
        /**
         * A real activity set up by Robolectric supplies the context, resources and intent that
         * the handlers and routes read.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Intent> started = new ArrayList<>();

        @Override public Context getContext() { return activity; }
        /**
         * Records the intent instead of starting anything, so the tests read from started what a
         * route would open.
         */
        @Override public void startActivity(Intent intent) { started.add(intent); }
        @Override public void bindState(State state, StateListener listener) { }
        @Override public void unbindState(State state, StateListener listener) { }
        @Override public void showProgressDialog() { }
        @Override public void showProgressDialog(String message) { }
        @Override public void dismissProgressDialog() { }
        @Override public void showToast(String message) { }
        @Override public void close() { }
        @Override public void registerCallbacks(@NonNull ActivityCallbacks callbacks) { }
        @Override public void unregisterCallbacks(@NonNull ActivityCallbacks callbacks) { }
        @NonNull @Override public Activity getActivity() { return activity; }
        @Override public Intent getIntent() { return activity.getIntent(); }
    }

    @Test
    public void defaultListenerBuildsTheGlobalHandlersAndTheFirstThatTakesAUrlWins() {
        DefaultWebViewListener.addGlobalWebViewListener(PingListener.class);
        // Registering the class a second time must not add a second handler, as the count below
        // checks.
        DefaultWebViewListener.addGlobalWebViewListener(PingListener.class);
        DefaultWebViewListener listener = new DefaultWebViewListener(new FakeScreen());
        long pingHandlers = listener.getHandlers().stream().filter(h -> h instanceof PingListener).count();
        assertEquals(1, pingHandlers);

        // The render-finished call is taken by a handler that the default listener builds itself,
        // not by PingListener, whose check matches only NATIVE_CALL.
        assertTrue(listener.checkNativeCall("solvilix.native.app://webview/render-finished"));
        assertTrue(listener.onUrlLoading("solvilix.native.app://webview/render-finished"));
        int before = PingListener.pings;
        assertTrue(listener.onUrlLoading(NATIVE_CALL));
        assertEquals(before + 1, PingListener.pings);
        // A plain web address is taken by no handler, so onUrlLoading reports false.
        assertFalse(listener.onUrlLoading("https://example.com/other"));
    }

    @Test
    public void webIntentNamesThePageItsListenerAndLayout() {
        // Layout 7 and the key_part extra are arbitrary values that the asserts below read back by
        // their keys.
        Intent intent = new WebIntentBuilder(new FakeScreen().activity)
                .setUrl("https://example.com/page")
                .webViewListener(DefaultWebViewListener.class)
                .layout(7)
                .extra("key_part", "x")
                .build();
        assertEquals(BayWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/page", intent.getStringExtra(WebIntentBuilder.EXTRA_URL));
        assertEquals(DefaultWebViewListener.class.getName(), intent.getStringExtra(WebIntentBuilder.EXTRA_LISTENER_CLASS));
        assertEquals(7, intent.getIntExtra(WebIntentBuilder.EXTRA_LAYOUT, 0));
        assertEquals("x", intent.getStringExtra("key_part"));
    }

    @Test
    public void urlsGoToTheirHandlerElseWebAddressesOpenTheWebPage() {
        // A one-element array lets the anonymous handler record the url it was given, since a
        // captured local must be effectively final.
        final String[] handled = new String[1];
        UrlHandlerRegistry.register(new UrlHandler() {
            @Override
            public boolean canHandle(Renderable renderable, String url) {
                return url.startsWith("solvilix.native.app://quote/");
            }

            @Override
            public boolean handle(Renderable renderable, String url) {
                handled[0] = url;
                return true;
            }
        });
        FakeScreen screen = new FakeScreen();

        // The quote url matches the registered handler's prefix, and that handler takes it without
        // starting any activity.
        assertTrue(UrlHandlerRegistry.handle(screen, "solvilix.native.app://quote/today"));
        assertEquals("solvilix.native.app://quote/today", handled[0]);
        assertTrue(screen.started.isEmpty());

        // handle takes neither the web address (called with the extra true argument) nor the
        // unknown scheme, and neither starts a screen.
        assertFalse(UrlHandlerRegistry.handle(screen, "https://example.com/a", true));
        assertFalse(UrlHandlerRegistry.handle(screen, "unknown://x"));
        assertTrue(screen.started.isEmpty());

        // Unlike handle, open sends a web address to BayWebViewActivity, with the url in the
        // EXTRA_URL extra.
        assertTrue(UrlHandlerRegistry.open(screen, "https://example.com/a"));
        Intent started = screen.started.get(0);
        assertEquals(BayWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/a", started.getStringExtra(WebIntentBuilder.EXTRA_URL));
    }
}
