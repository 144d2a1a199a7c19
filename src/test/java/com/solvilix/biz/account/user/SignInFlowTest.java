/*
 * Checks the account module once AccountModule has registered it. It covers SMS sign-in reached
 * through the quick button, the user detail call of the registered UserAccountService, a
 * review-progress route, phone binding, an SMS request from a web page, and the one-click sign-in
 * helper. setUp initialises AndroidAppHolder, SolvilixUserAgent and the registration before each
 * test. Tests that need a session call StandInBackend.signIn first. The private smsCode helper
 * reads the code the server recorded for a phone, so a test can type it into the screen.
 */
package com.solvilix.biz.account.user;

import static com.solvilix.kaoyan.StandInBackend.waitFor;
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
import com.solvilix.kaoyan.StandInBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import account.user.api.UserAccountService;
import app.activity.ListenerRegistry;
import registry.ComponentRegistryImpl;
import thirdlogin.ShanyanHelper;

/**
 * The account module as the start registers it: its sign-in screen and its user calls, signed in to the stand-in
 * server (its user tester, phone 13800000000).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBackend.ShadowApplicationWithServer.class)
public class SignInFlowTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.solvilix.base.android.AndroidAppHolder.init(app);
        // Initialises SolvilixUserAgent before any test sends a request, with the same arguments
        // that ScreensAndRoutesTest uses.
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        new AccountModule(new LoginConfig.Builder("wechat_app", "WEIBO", "qq_app", "kaoyan").build())
                .register(ComponentRegistryImpl.getInstance());
    }

    /** The code that the server sent to the phone, once it has sent one. */
    private String smsCode(String phone) throws Exception {
        // A one-element array lets the lambda given to waitFor store the code it finds, since a
        // Java lambda cannot assign a local variable.
        String[] code = {null};
        waitFor(() -> {
            try {
                // Polls the server's stub/sms record for this phone. An IOException counts as no
                // code yet, so the next poll tries again.
                String body = StandInBackend.get(app, "stub/sms?phone=" + phone);
                // The code is taken as six characters after the "code":" key text, which is eight
                // characters long. For a body {"code":"482913"}, at is 1, so substring(9, 15)
                // gives 482913.
                int at = body.indexOf("\"code\":\"");
                code[0] = at < 0 ? null : body.substring(at + 8, at + 14);
            } catch (java.io.IOException e) {
                code[0] = null;
            }
            // The condition holds only once a code has been read, and that code is what smsCode
            // returns.
            return code[0] != null;
        });
        return code[0];
    }

    @Test
    public void withoutOneClickTheQuickButtonLeadsToSmsSignInWhichSavesTheUser() throws Exception {
        // The intent from the registered service's getSettingsIntent is what opens
        // SingleLoginActivity here.
        Intent intent = ComponentRegistryImpl.getInstance().get(UserAccountService.class).getSettingsIntent(app);
        SingleLoginActivity activity = Robolectric.buildActivity(SingleLoginActivity.class, intent).setup().get();

        // No one-click provider is available here, so the quick button falls back to the SMS step.
        activity.findViewById(R.id.quick_login).performClick();
        // Lets the switch to the SMS step run before its phone field is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = activity.findViewById(R.id.et_phone_number);
        assertNotNull(phone);
        phone.setText("13800000000");
        // The field groups the typed digits as 3-4-4, so 13800000000 shows as 138 0000 0000.
        assertEquals("138 0000 0000", phone.getText().toString());
        // The code must be requested before smsCode polls, because the server has nothing to
        // return for the phone until this send.
        activity.findViewById(R.id.btn_send_sms_code).performClick();
        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(smsCode("13800000000"));
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        activity.findViewById(R.id.enter).performClick();

        // Sign-in completes asynchronously, so the test waits on the activity's own finishing
        // flag.
        waitFor(activity::isFinishing);
        // Signing in with the phone 13800000000 saves the same user id, 1001, that the password
        // sign-in of tester saves.
        assertEquals("1001", UserUtils.getUserId(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRegisteredServiceFetchesTheUserDetailAndMapsIt() throws Exception {
        // Creates the session directly on the server before the service asks for the user detail;
        // the call must answer 200.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"));
        UserAccountService service = ComponentRegistryImpl.getInstance().get(UserAccountService.class);
        // getUserDetail returns an RxJava Observable; toBlocking().first() waits on the test
        // thread for its first item.
        UserDetail detail = service.getUserDetail(app).toBlocking().first();
        // toUser maps the fetched detail to the user model, whose nickname must be Tester.
        assertEquals("Tester", service.toUser(detail).getNickname());
    }

    @Test
    public void theModulesRouteOpensTheUsersPageOfAReviewProgressLink() {
        // A plain BizActivity serves as the page the route is handled from and the one that starts
        // the next activity.
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        // The route turns the review-progress id 42 into the users homepage address for 42, with
        // from=EXCEPTION and the immersive-mode flag added.
        assertTrue(UrlHandlerRegistry.handle(activity, "https://web.example/bdc/review/progress/42", true));
        // The address of the opened web page is read from the WebIntentBuilder.EXTRA_URL extra of
        // the started intent.
        assertEquals("https://web.wordapp.example/opp/users/homepage/42?from=EXCEPTION&solvilix_immersive_mode=true",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebIntentBuilder.EXTRA_URL));
    }

    @Test
    public void theBindPhoneScreenBindsTheTypedPhoneWithItsCode() throws Exception {
        // the seed's second user has no phone yet (one with a phone is sent home by the screen)
        assertEquals(200, StandInBackend.signIn(app, "newcomer", "pw123"));
        // buildActivity names BayBindPhoneActivity itself, so this intent only supplies the extras
        // the screen starts with.
        Intent intent = ComponentRegistryImpl.getInstance().get(UserAccountService.class).getFeedbackIntent(app);
        BayBindPhoneActivity activity = Robolectric.buildActivity(BayBindPhoneActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13900139000");
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        // Here the agreement box is ticked before the code is sent, and the code is fetched only
        // after the send.
        activity.findViewById(R.id.btn_send_sms_code).performClick();
        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(smsCode("13900139000"));
        activity.findViewById(R.id.enter).performClick();

        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Binding is checked on the server: its bayuser/user record must now carry the typed phone
        // as provider_user_id.
        assertTrue(StandInBackend.get(app, "bayuser/user").contains("\"provider_user_id\":\"13900139000\""));
    }

    @Test
    public void aWebPagesSmsCallSendsTheCodeThroughTheAccountService() throws Exception {
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        // A minimal ListenerRegistry hands the listener this activity and its intent.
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
        // onUrlLoading returns true when the listener takes the native sms/send call; phone_number
        // picks the phone the code goes to.
        assertTrue(page.onUrlLoading("solvilix.native.app://bayuser/sms/send?phone_number=13800138000"));
        // A code recorded for that phone shows that the page's call reached the server through the
        // account service.
        assertNotNull(smsCode("13800138000"));
    }

    @Test
    public void oneKeySignInIsSetUpAtStartAndReportsItsServiceUnavailable() {
        new FenroNiaConfig("app-id", "kaoyan").initWhenPrivacyAccepted(app);
        ShanyanHelper fenronia = ThirdPartyLoginService.getInstance().getFenronia();
        // After initialisation the one-click helper reports itself disabled in the test
        // environment.
        assertFalse(fenronia.isEnabled());
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        // The assertion runs inside the detection callback, which must report NOT_SUPPORTED.
        ThirdPartyLoginService.getInstance().detectOneClickProvider(activity,
                provider -> assertEquals(ThirdPartyLoginService.OneClickProvider.NOT_SUPPORTED, provider));

        // Holds the code that onError receives; it stays 0 if no error arrives.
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
        // Runs queued main-looper tasks so the failure of startVerify reaches onError before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // isUnavailableCode decides whether the received error code means the service is
        // unavailable.
        assertTrue(fenronia.isUnavailableCode(code[0]));
    }
}
