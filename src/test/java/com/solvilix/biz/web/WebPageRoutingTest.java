package com.solvilix.biz.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.solvilix.biz.common.BizActivity;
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
import org.robolectric.Shadows;

import app.activity.lifecycle.ActivityHost;
import router.UrlHandler;

@RunWith(RobolectricTestRunner.class)
public class WebPageRoutingTest {

    static final String NATIVE_CALL = "solvilix.native.app://test/ping";

    /** A handler that modules add globally: it takes one native call. */
    public static class PingListener extends WebViewListenerAdapter {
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
            if (!checkNativeCall(url)) {
                return false;
            }
            pings++;
            return true;
        }
    }

    @Test
    public void webPageOpensWithTheNamedListenerAndItsHandlersTakeNativeCalls() {
        DefaultWebViewListener.addGlobalWebViewListener(PingListener.class);
        BizActivity starter = Robolectric.buildActivity(BizActivity.class).setup().get();
        Intent intent = new WebIntentBuilder(starter)
                .url("https://example.com/page")
                .listener(DefaultWebViewListener.class)
                .build();
        assertEquals(BayWebViewActivity.class.getName(), intent.getComponent().getClassName());

        BayWebViewActivity page = Robolectric.buildActivity(BayWebViewActivity.class, intent).setup().get();
        WebViewListener listener = page.getListener();
        assertTrue(listener instanceof DefaultWebViewListener);
        assertNotNull(page.getWebPageView());
        assertTrue(listener.checkNativeCall("solvilix.native.app://webview/render-finished"));
        int before = PingListener.pings;
        assertTrue(listener.onUrlLoading(NATIVE_CALL));
        assertEquals(before + 1, PingListener.pings);
        assertFalse(listener.onUrlLoading("https://example.com/other"));
    }

    @Test
    public void aPageWithoutUrlCloses() {
        Intent intent = new WebIntentBuilder(Robolectric.buildActivity(BizActivity.class).setup().get()).build();
        BayWebViewActivity page = Robolectric.buildActivity(BayWebViewActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void urlsGoToTheirHandlerElseWebAddressesOpenTheWebPage() {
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
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();

        assertTrue(UrlHandlerRegistry.handle(activity, "solvilix.native.app://quote/today"));
        assertEquals("solvilix.native.app://quote/today", handled[0]);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        assertFalse(UrlHandlerRegistry.handle(activity, "https://example.com/a", true));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(UrlHandlerRegistry.handle(activity, "unknown://x"));

        assertTrue(UrlHandlerRegistry.open(activity, "https://example.com/a"));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BayWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/a", started.getStringExtra(WebIntentBuilder.EXTRA_URL));
    }
}
