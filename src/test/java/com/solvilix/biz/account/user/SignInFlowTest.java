package com.solvilix.biz.account.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.account.user.bayuser.social.BayBindPhoneActivity;
import com.solvilix.biz.account.user.sdk.login.LoginConfig;
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService;
import com.solvilix.biz.fenronia.FenroNiaConfig;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.account.user.single.SingleLoginActivity;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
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

import account.user.api.UserAccountService;
import app.activity.ListenerRegistry;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import registry.ComponentRegistryImpl;
import thirdlogin.ShanyanHelper;

/**
 * The account module as the start registers it: its sign-in screen and its user calls, against a server
 * that the test's interceptor answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    private static final String USER = "{\"id\":\"u1\",\"username\":\"alice\",\"nickname\":\"Alice\","
            + "\"avatar_url\":\"https://img.example/a.png\",\"is_staff\":false,\"socials\":[]}";

    /** Shared: the API clients are singletons that keep the first test's HTTP client. */
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        calls.clear();
        com.solvilix.base.android.AndroidAppHolder.init(app);
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().addCustomInterceptor(chain -> {
            calls.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(USER, MediaType.get("application/json"))).build();
        }).build());
        new AccountModule(new LoginConfig.Builder("wechat_app", "WEIBO", "qq_app", "kaoyan").build())
                .register(ComponentRegistryImpl.getInstance());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build());
    }

    @Test
    public void withoutOneClickTheQuickButtonLeadsToSmsSignInWhichSavesTheUser() throws Exception {
        Intent intent = ComponentRegistryImpl.getInstance().get(UserAccountService.class).getSettingsIntent(app);
        SingleLoginActivity activity = Robolectric.buildActivity(SingleLoginActivity.class, intent).setup().get();

        // No one-click provider is available here, so the quick button falls back to the SMS step.
        activity.findViewById(R.id.quick_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = activity.findViewById(R.id.et_phone_number);
        assertNotNull(phone);
        phone.setText("13800138000");
        assertEquals("138 0013 8000", phone.getText().toString());
        ((EditText) activity.findViewById(R.id.et_sms_code)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        activity.findViewById(R.id.enter).performClick();

        waitFor(activity::isFinishing);
        assertTrue(calls.contains("POST /bayuser/login/sms"));
        assertEquals("u1", UserUtils.getUserId(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRegisteredServiceFetchesTheUserDetailAndMapsIt() {
        UserAccountService service = ComponentRegistryImpl.getInstance().get(UserAccountService.class);
        UserDetail detail = service.getUserDetail(app).toBlocking().first();
        assertTrue(calls.contains("GET /bayuser/user"));
        assertEquals("Alice", service.toUser(detail).getNickname());
    }

    @Test
    public void theModulesRouteOpensTheUsersPageOfAReviewProgressLink() {
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        assertTrue(UrlHandlerRegistry.handle(activity, "https://web.example/bdc/review/progress/42", true));
        assertEquals("https://web.wordapp.example/opp/users/homepage/42?from=EXCEPTION&solvilix_immersive_mode=true",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebIntentBuilder.EXTRA_URL));
    }

    @Test
    public void theBindPhoneScreenBindsTheTypedPhoneWithItsCode() throws Exception {
        Intent intent = ComponentRegistryImpl.getInstance().get(UserAccountService.class).getFeedbackIntent(app);
        BayBindPhoneActivity activity = Robolectric.buildActivity(BayBindPhoneActivity.class, intent).setup().get();
        waitFor(() -> calls.contains("GET /bayuser/user"));

        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_sms_code)).setText("654321");
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        activity.findViewById(R.id.enter).performClick();

        waitFor(activity::isFinishing);
        assertTrue(calls.contains("POST /bayuser/user/phone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWebPagesSmsCallSendsTheCodeThroughTheAccountService() throws Exception {
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        DefaultWebViewListener page = new DefaultWebViewListener(new ListenerRegistry() {
            @Override
            public android.app.Activity getActivity() {
                return activity;
            }

            @Override
            public Intent getIntent() {
                return activity.getIntent();
            }
        });
        assertTrue(page.onUrlLoading("solvilix.native.app://bayuser/sms/send?phone_number=13800138000"));
        waitFor(() -> calls.contains("POST /bayuser/sms/code"));
        assertTrue(calls.contains("POST /bayuser/sms/code"));
    }

    @Test
    public void oneKeySignInIsSetUpAtStartAndReportsItsServiceUnavailable() {
        new FenroNiaConfig("app-id", "kaoyan").initWhenPrivacyAccepted(app);
        ShanyanHelper fenronia = ThirdPartyLoginService.getInstance().getFenronia();
        assertFalse(fenronia.isEnabled());
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        ThirdPartyLoginService.getInstance().detectOneClickProvider(activity,
                provider -> assertEquals(ThirdPartyLoginService.OneClickProvider.NOT_SUPPORTED, provider));

        int[] code = {0};
        fenronia.startVerify(activity, "其他方式登录 >", new ShanyanHelper.FenroniaListener() {
            @Override
            public void onOtherWayClick() {
            }

            @Override
            public void onError(int c, String message) {
                code[0] = c;
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onSuccess(String token) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fenronia.isUnavailableCode(code[0]));
    }
}
