/*
 * Sets up the check-in, payment, daily quote and share modules through their initializers. It then
 * opens their screens from links handled by UrlHandlerRegistry, or by web view listeners hosted on
 * a plain BizActivity. setUp signs in as tester and builds that page before each test. tearDown
 * clears PayClient's paid switch, so a paid state cannot carry into the next test. The private
 * host() wraps the page as an ActivityHost, and await() polls a TextView until it contains a given
 * part.
 */
package com.solvilix.biz.checkin;

import static com.solvilix.kaoyan.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.checkin.webview.CheckinCalendarWebViewListener;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.payment.activity.AliPaymentActivity;
import com.solvilix.biz.payment.activity.WechatPaymentActivity;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.WebViewListener;
import com.solvilix.biz.payment.sdk.PayClient;
import com.solvilix.biz.quote.DailyQuoteActivity;
import com.solvilix.biz.quote.QuoteUrlInitializer;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.activity.lifecycle.ActivityHost;
import app.checkin2.CheckinModuleInit;
import app.cookies.NamedCookie;
import app.webview.BayWebViewService;
import app.payment.WechatPaymentInitializer;
import registry.ComponentRegistryImpl;
import share.ShareHelper;
import webcore.WebViewService;
import webdelegate.DefaultWebViewDelegate;

/**
 * The check-in, payment and daily quote modules, set up by their initializers as the start adds them, open their
 * screens from their links; the screens fetch from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class StartModulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every handled link starts its activity from this page, and shadowOf(page) reads what it
     * started.
     */
    private BizActivity page;

    @Before
    public void setUp() throws Exception {
        com.solvilix.base.android.AndroidAppHolder.init(RuntimeEnvironment.getApplication());
        // Every test here fetches as the signed-in user tester.
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"));
        page = Robolectric.buildActivity(BizActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // setPaidForTest is a static switch on PayClient, so it is reset after every test whatever
        // that test set.
        PayClient.setPaidForTest(false);
    }

    @Test
    public void checkinLinkOpensTheCheckinPageWhoseStatusAndMakeUpListComeFromTheServer() throws Exception {
        // Sets up the check-in module before its link is handled; the CheckinService lookup below
        // also depends on it.
        new CheckinModuleInit("SENTENCE").init(context);
        // The web view service as the start's WebService sets it up, with no cookies of its own.
        BayWebViewService.getInstance().initDelegate(new DefaultWebViewDelegate(), new WebViewService.Listener() {
            @Override
            public List<NamedCookie> getCookies() {
                return Collections.emptyList();
            }

            @Override
            public Map<String, String> getHeaders() {
                return null;
            }
        });
        // Handling the link only records a started intent on the page; the activity is then built
        // separately from that intent.
        assertTrue(UrlHandlerRegistry.handle(page, "solvilix.native.app://checkin?channel=home"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckinActivity.class.getName(), intent.getComponent().getClassName());

        CheckinActivity checkin = Robolectric.buildActivity(CheckinActivity.class, intent).setup().get();
        assertNotNull(checkin.findViewById(R.id.web_view));
        // Asks the registered CheckinService directly and blocks for the first status, which must
        // be NOT_YET_CHECKIN.
        assertEquals("NOT_YET_CHECKIN", ComponentRegistryImpl.getInstance().get(CheckinService.class)
                .fetchCheckinStatus(context).toBlocking().first().status);

        // The calendar page's make-up link opens the make-up list: the seven days of the last week, none checked in.
        WebViewListener calendar = DefaultWebViewListener.create(CheckinCalendarWebViewListener.class, host());
        // The calendar listener, hosted on the page, starts the make-up list when it takes the
        // makeup call.
        assertTrue(calendar.checkNativeCall("solvilix.native.app://checkin/makeup"));
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckinMakeUpListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(CheckinMakeUpListActivity.class, intent).setup().get();
        ListView days = list.findViewById(R.id.checkin_log_list);
        // Waits until the adapter exists and holds at least seven days, then checks that it holds
        // exactly seven.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() >= 7);
        assertEquals(7, days.getAdapter().getCount());
        // With days listed, the empty view stays GONE.
        assertEquals(View.GONE, list.findViewById(R.id.checkin_log_empty).getVisibility());
    }

    @Test
    public void aPaymentStaysUnpaidUnlessTheBillingStandInIsSetPaid() throws Exception {
        // Registers the payment route before its link is handled.
        new WechatPaymentInitializer("wechat_app_kaoyan", "app-id", "ext").init(context);
        assertTrue(UrlHandlerRegistry.handle(page, "solvilix.native.app://payment/wechat?app_ext=vip&order_id=o1"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WechatPaymentActivity.class.getName(), intent.getComponent().getClassName());

        WechatPaymentActivity payment = Robolectric.buildActivity(WechatPaymentActivity.class, intent).setup().get();
        TextView result = payment.findViewById(R.id.payment_result);
        // The first click runs with the paid switch off, so the result must not report success.
        payment.findViewById(R.id.payment_pay_button).performClick();
        // The part passed to await occurs in both result texts, so the wait ends on either outcome
        // and the assertion tells them apart.
        assertEquals("支付未完成", await(result, "支付"));

        PayClient.setPaidForTest(true);
        // The result is cleared so the next wait sees only the new text, not the one from the
        // first click.
        result.setText("");
        payment.findViewById(R.id.payment_pay_button).performClick();
        assertEquals("支付成功", await(result, "支付"));
    }

    @Test
    public void aPagesPayRequestAsksHowToPayAndOpensThatPaymentScreen() {
        new WechatPaymentInitializer("wechat_app_kaoyan", "app-id", "ext").init(context);
        DefaultWebViewListener listener = new DefaultWebViewListener(host());

        // The pay call opens a dialog asking how to pay instead of starting a screen directly.
        assertTrue(listener.checkNativeCall("solvilix.native.app://payment/pay?app_ext=vip"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item at position 1, which starts AliPaymentActivity with the page's
        // app_ext value vip passed on as key_app_ext.
        dialog.getListView().performItemClick(null, 1, 1);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(AliPaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vip", intent.getStringExtra("key_app_ext"));
    }

    @Test
    public void dailyQuoteLinkOpensTheQuoteScreenWithTheServersQuoteOfTheDay() throws Exception {
        new ShareHelper(64).init(context);
        // ShareHelper and the quote route are both initialised before the quote link is handled.
        new QuoteUrlInitializer().init(context);
        assertTrue(UrlHandlerRegistry.handle(page, "https://web.example/soup/mobile/quote/today"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(DailyQuoteActivity.class.getName(), intent.getComponent().getClassName());

        Activity quote = Robolectric.buildActivity(DailyQuoteActivity.class, intent).setup().get();
        // Fetches the day's quote straight from the server to compare with what the screen shows.
        String today = StandInBackend.get(context, "soup/quotes/today");
        // Waits until the shown quote contains a full stop, taken as the sign that the text has
        // loaded.
        String shown = await(quote.findViewById(R.id.quote_content), ".");
        // The shown text must equal the whole content value in the server's JSON; on failure the
        // message is the shown text.
        assertTrue(shown, today.contains("\"content\":\"" + shown + "\""));
    }

    /** The test's page as the host of a web page's listeners. */
    private ActivityHost host() {
        // Register and unregister do nothing, so listeners built with this host get no lifecycle
        // callbacks.
        return new ActivityHost() {
            @Override public void registerCallbacks(@NonNull ActivityCallbacks callbacks) { }
            @Override public void unregisterCallbacks(@NonNull ActivityCallbacks callbacks) { }
            @NonNull @Override public Activity getActivity() { return page; }
            @Nullable @Override public Intent getIntent() { return page.getIntent(); }
        };
    }

    /** The view's text once it holds the given part, or what it holds after 10 s. */
    private static String await(TextView view, String part) throws InterruptedException {
        // The text is read again after the wait, so the caller gets whatever the view holds at
        // that moment.
        waitFor(() -> view.getText().toString().contains(part));
        return view.getText().toString();
    }
}
