/*
 * Builds screens and initializers of the business part through Robolectric and checks one visible
 * effect of each. The checks are a nickname passed in an intent, the address the privacy menu
 * opens, the daily quote privileges stored after a logout, and where a provider's view sits in the
 * debug screen. setUp initialises AndroidAppHolder and SolvilixUserAgent before each test. The
 * test that fetches from the server relies on the shadow application named in @Config.
 */
package com.solvilix.biz.app.sdk;

import static com.solvilix.kaoyan.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.account.user.rebind.RebindConfirmActivity;
import com.solvilix.biz.app.sdk.home.user.privacy.PrivacySettingsActivity;
import com.solvilix.biz.misc.activity.DebugActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.StandInBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import android.widget.LinearLayout;

import app.debug.DebugInitializer;
import prefs.PrefsHelper;
import tracking.cookie.CookieRegistry;

/**
 * Screens of the business part as the start joins them: the rebind, privacy and debug screens and the daily
 * quote's privileges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class ScreensAndRoutesTest {

    @Before
    public void setUp() {
        com.solvilix.base.android.AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
    }

    @Test
    public void rebindScreenShowsTheDeactivatingAccount() {
        // createIntent packs the account being deactivated; only its second argument, Alice, is
        // checked, as the nickname shown.
        Intent intent = RebindConfirmActivity.createIntent(RuntimeEnvironment.getApplication(), "p1", "Alice", null, 12,
                "13800138000", true, "verification_code");
        RebindConfirmActivity activity = Robolectric.buildActivity(RebindConfirmActivity.class, intent).setup().get();
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.biz_rebind_nickname)).getText().toString());
    }

    @Test
    public void privacySettingsOpenThePrivacyPolicyPage() {
        PrivacySettingsActivity activity = Robolectric.buildActivity(PrivacySettingsActivity.class,
                PrivacySettingsActivity.createIntent(RuntimeEnvironment.getApplication(), false, null)).setup().get();
        // The click starts a web screen whose address travels in the WebIntentBuilder.EXTRA_URL
        // extra.
        activity.findViewById(R.id.menu_privacy_policy).performClick();
        assertEquals("https://web.learnapp.example/web/app/privacypolicy",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebIntentBuilder.EXTRA_URL));
    }

    @Test
    public void dailyQuotePrivilegesAreFetchedAgainAfterLogout() throws Exception {
        // The initializer is set up before the logout is dispatched; the check relies on it acting
        // on that logout.
        new com.solvilix.biz.quote.QuoteInitializer().init(RuntimeEnvironment.getApplication());
        // Dispatches a logout for user u1 through CookieRegistry; the privileges are then fetched
        // and saved under KEY_DAILY_QUOTE_PRIVILEGES.
        CookieRegistry.dispatchLogout(RuntimeEnvironment.getApplication(), "u1");
        // The saving happens asynchronously, so the test waits until the key exists in the
        // preferences before reading it.
        waitFor(() -> PrefsHelper.contains(RuntimeEnvironment.getApplication(), "KEY_DAILY_QUOTE_PRIVILEGES"));
        // the server's answer: no privileges
        assertEquals("{\"objects\":[]}", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "KEY_DAILY_QUOTE_PRIVILEGES", null));
    }

    @Test
    public void debugScreenShowsTheViewsOfTheProviderThatTheStartHandsIn() {
        TextView[] provided = new TextView[1];
        // The provider receives the debug container and returns one TextView, kept in the array so
        // the test can look for it afterwards.
        new DebugInitializer(container -> {
            provided[0] = new TextView(container.getContext());
            return Collections.singletonList(provided[0]);
        }).init(RuntimeEnvironment.getApplication());
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        LinearLayout container = activity.findViewById(R.id.debug_container);
        // The provided view must be the container's last child: with 3 children, its index must be
        // 2.
        assertEquals(container.getChildCount() - 1, container.indexOfChild(provided[0]));
    }
}
