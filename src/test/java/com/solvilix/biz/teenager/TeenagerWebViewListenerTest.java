/*
 * Registers the app's web view listeners and checks that a default page listener blocks an Alipay
 * scheme link only while teenager mode is on. Plain https links still pass.
 */
package com.solvilix.biz.teenager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.activity.lifecycle.ActivityHost;
import app.init.WebViewListenerRegistrar;

@RunWith(RobolectricTestRunner.class)
public class TeenagerWebViewListenerTest {
    private static final String ALIPAY = "alipays://platformapi/startapp?appId=20000067";

    @Test
    public void everyPageStopsTheAlipayAppOnlyInTeenagerMode() {
        // The registration is needed so the default listener's handling includes the teenager
        // check.
        new WebViewListenerRegistrar().registerWebViewListeners();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultWebViewListener page = new DefaultWebViewListener(new ActivityHost() {
            @Override public void registerCallbacks(@NonNull ActivityCallbacks callbacks) { }
            @Override public void unregisterCallbacks(@NonNull ActivityCallbacks callbacks) { }
            @NonNull @Override public Activity getActivity() { return activity; }
            @Nullable @Override public Intent getIntent() { return activity.getIntent(); }
        });

        // With the mode off, false means the link is not intercepted.
        assertFalse(page.onUrlLoading(ALIPAY));
        TeenagerModeHelper.enable(activity, "1234");
        // After enable, the same link is intercepted, shown by true.
        assertTrue(page.onUrlLoading(ALIPAY));
        assertFalse(page.onUrlLoading("https://example.com/pay"));
    }
}
