package com.solvilix.biz.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.account.user.rebind.RebindConfirmActivity;
import com.solvilix.biz.app.sdk.home.user.privacy.PrivacySettingsActivity;
import com.solvilix.biz.misc.activity.DebugActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.kaoyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.widget.LinearLayout;

import app.debug.DebugInitializer;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import prefs.PrefsHelper;
import tracking.cookie.CookieRegistry;

/**
 * Screens of the business part as the start joins them: the rebind, privacy and debug screens and the daily
 * quote's privileges.
 */
@RunWith(RobolectricTestRunner.class)
public class P03ScreensAndRoutesTest {

    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        calls.clear();
        com.solvilix.base.android.AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().addCustomInterceptor(chain -> {
            calls.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"objects\":[{\"name\":\"quote\"}]}", MediaType.get("application/json")))
                    .build();
        }).build());
    }

    @After
    public void tearDown() {
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build());
    }

    @Test
    public void rebindScreenShowsTheDeactivatingAccount() {
        Intent intent = RebindConfirmActivity.createIntent(RuntimeEnvironment.getApplication(), "p1", "Alice", null, 12,
                "13800138000", true, "verification_code");
        RebindConfirmActivity activity = Robolectric.buildActivity(RebindConfirmActivity.class, intent).setup().get();
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.biz_rebind_nickname)).getText().toString());
    }

    @Test
    public void privacySettingsOpenThePrivacyPolicyPage() {
        PrivacySettingsActivity activity = Robolectric.buildActivity(PrivacySettingsActivity.class,
                PrivacySettingsActivity.createIntent(RuntimeEnvironment.getApplication(), false, null)).setup().get();
        activity.findViewById(R.id.menu_privacy_policy).performClick();
        assertEquals("https://web.learnapp.example/web/app/privacypolicy",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebIntentBuilder.EXTRA_URL));
    }

    @Test
    public void dailyQuotePrivilegesAreFetchedAgainAfterLogout() throws Exception {
        new com.solvilix.biz.quote.QuoteInitializer().init(RuntimeEnvironment.getApplication());
        CookieRegistry.dispatchLogout(RuntimeEnvironment.getApplication(), "u1");
        for (int i = 0; i < 300 && !PrefsHelper.contains(RuntimeEnvironment.getApplication(), "KEY_DAILY_QUOTE_PRIVILEGES"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(calls.contains("GET /bigmember/user_privileges"));
        assertTrue(PrefsHelper.contains(RuntimeEnvironment.getApplication(), "KEY_DAILY_QUOTE_PRIVILEGES"));
    }

    @Test
    public void debugScreenShowsTheViewsOfTheProviderThatTheStartHandsIn() {
        TextView[] provided = new TextView[1];
        new DebugInitializer(container -> {
            provided[0] = new TextView(container.getContext());
            return Collections.singletonList(provided[0]);
        }).init(RuntimeEnvironment.getApplication());
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        LinearLayout container = activity.findViewById(R.id.debug_container);
        assertEquals(container.getChildCount() - 1, container.indexOfChild(provided[0]));
    }
}
