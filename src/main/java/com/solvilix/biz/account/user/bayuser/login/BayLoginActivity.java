/*
 * Runs a login screen with two switchable panels, SMS-code login and password login, both driving
 * one shared LoginPresenter. Each successful login fetches the user detail next, and that answer
 * decides the route. In internal mode the session cookies go back to the caller as the activity
 * result. Otherwise the user session starts, and the user either finishes right away or is sent to
 * phone binding first. REQ_FINISH_BIND brings that flow back to the common finish. Both panels
 * read the activity's internalMode flag and call each other's showView and hideView to switch.
 */
package com.solvilix.biz.account.user.bayuser.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.cookiestore.PersistentCookieStore;
import com.solvilix.base.http.cookiestore.SBCookie;
import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.biz.account.user.CredentialStore;
import com.solvilix.biz.account.user.SmsCountDownTimer;
import com.solvilix.biz.account.user.bayuser.social.BayBindPhoneActivity;
import com.solvilix.biz.account.user.http.v3bay.model.MultiFactorAuthRequired;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.account.user.sdk.v3bay.UserSocial;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import accountres.Drawables;
import accountres.Ids;
import accountres.Layouts;
import accountutil.ErrorMessages;
import accountutil.LoginNavigator;
import accountutil.LoginViewHelper;
import accountutil.PhoneNumberTextWatcher;
import accountutil.ProtocolDialog;
import analytics.EventReporter;
import logging.Logger;
import loginapi.LoginPresenter;
import loginapi.LoginPresenterImpl;
import session.UserSession;
import tracking.LoginTracker;

import java.util.List;

/**
 * 登录页面
 */
public class BayLoginActivity extends BizActivity {

    /**
     * Request code for the phone-binding screen; onActivityResult matches on it to finish login
     * once binding returns.
     */
    static final int REQ_FINISH_BIND = 2701;

    /**
     * Created at the start of onCreate and shared by both panels for every network call, including
     * the logout in finishWithCookies.
     */
    private LoginPresenter loginPresenter;
    private PhoneLoginPanel phonePanel;
    private PasswordLoginPanel passwordPanel;

    /**
     * Read from the "internal" extra in onCreate. When true, success returns cookies to the caller
     * instead of starting a session, and "login shown" tracking is skipped.
     */
    private boolean internalMode = false;


    /**
     * 获取登录页面的 intent
     *
     * @param tab 默认选中哪一个tab，1为验证码登录，2为密码登录
     */
    public static Intent getLoginIntent(Context context, int tab) {
        return buildIntent(context, tab, false);
    }

    /**
     * Both public factories funnel here, so the "internal" and "tab" extra keys that onCreate
     * reads are written in one place only.
     */
    private static Intent buildIntent(Context context, int tab, boolean internal) {
        Intent intent = new Intent(context, BayLoginActivity.class);
        intent.putExtra("internal", internal);
        intent.putExtra("tab", tab);
        return intent;
    }

    /**
     * 通过 startActivityForResult 获取 cookies
     *
     * @param tab 默认选中哪一个tab，1为验证码登录，2为密码登录
     */
    public static Intent getInternalLoginIntent(Context context, int tab) {
        return buildIntent(context, tab, true);
    }

    /**
     * 解析内部登录模式通过 onActivityResult 传递回来的 cookie
     *
     * @param intent onActivityResult 收到的 intent
     * @return 登录获取的 cookies 数组
     */
    public static List<SBCookie> parseCookies(Intent intent) {
        // Reads the same "internal_result" key that finishWithCookies writes, turning the JSON
        // cookie list back into SBCookie objects.
        String stringExtra = intent.getStringExtra("internal_result");
        return Model.fromJsonToList(stringExtra, SBCookie.class);
    }

    private void onLoginComplete() {
        LoginNavigator.onLoginFinished(this);
    }

    /**
     * 完成登录, 将 cookie 通过 result 返回进行处理
     */
    private void finishWithCookies() {
        // The cookies are captured before logout is called. Reading them after logout could return
        // a different list if logout changes the store.
        List<SBCookie> cookies =
                PersistentCookieStore.getIntance(this).getCookies();

        // Runs after the cookie snapshot and before the result is set, so the caller gets the
        // cookies without this screen keeping the presenter's session.
        loginPresenter.logout();

        // The cookie list travels as one JSON string under "internal_result", which parseCookies
        // decodes on the caller's side.
        Intent data = new Intent();
        data.putExtra("internal_result", Model.toJson(cookies));
        setResult(RESULT_OK, data);
        finish();
    }

    private static void logLoginInfo(String msg) {
        Logger.info("LoginLog", msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the binding screen completes login whatever its resultCode, so backing
        // out of binding still finishes the flow.
        if (requestCode == REQ_FINISH_BIND) {
            onLoginComplete();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity without calling super; the back button in the layout routes here too,
        // so both paths close the screen the same way.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the null-intent check, so it exists even when the activity
        // finishes at once.
        loginPresenter = new LoginPresenterImpl(this);
        setContentView(Layouts.biz_account_user_activity_bay_login);
        Intent intent = getIntent();
        // With no intent there are no extras to pick a mode or tab. The activity finishes before
        // any panel is built, which is why onDestroy checks phonePanel for null.
        if (intent == null) {
            finish();
            return;
        }
        LoginViewHelper.setupProtocolText(this, (TextView) findViewById(Ids.tv_protocol_1));
        LoginViewHelper.setupProtocolText(this, (TextView) findViewById(Ids.tv_protocol_2));
        // 返回按钮
        findViewById(Ids.back).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both panels must be built after this line, because their showView methods read
        // internalMode to decide on tracking.
        internalMode = intent.getBooleanExtra("internal", false);
        phonePanel = new PhoneLoginPanel();
        passwordPanel = new PasswordLoginPanel();

        // Defaults to 1, the SMS panel. A value other than 1 or 2 changes neither panel's
        // visibility, so both keep the visibility the layout gives them.
        int tab = intent.getIntExtra("tab", 1);
        if (tab == 1) {
            phonePanel.showView();
            passwordPanel.hideView();
        } else if (tab == 2) {
            phonePanel.hideView();
            passwordPanel.showView();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the phone panel owns a countdown timer, so only it needs releasing. The null check
        // covers the early finish in onCreate.
        if (null != phonePanel) {
            phonePanel.release();
        }
        super.onDestroy();
    }

    /**
     * 登录成功后的手机号绑定状态
     */
    private static class PhoneBindState {
        private UserV3 userInfo;
        private boolean hasPhoneBinding;

        /**
         * Looks for any social binding whose providerName is "phone". If the list has no such
         * entry, or is empty, hasPhoneBinding stays false and the success handlers send the user
         * to BayBindPhoneActivity.
         */
        PhoneBindState(UserV3 userInfo, UserDetail userDetail) {
            this.userInfo = userInfo;
            boolean hasPhoneBinding = false;
            List<UserSocial> socials = userDetail.socials;
            for (UserSocial social : socials) {
                // TextUtils.equals returns false for a null providerName instead of throwing, so
                // such entries are simply skipped.
                if (TextUtils.equals(social.providerName, "phone")) {
                    hasPhoneBinding = true;
                    break;
                }
            }
            this.hasPhoneBinding = hasPhoneBinding;
        }

    }

    /**
     * A single instance watches both text fields and handles clicks for the send-code button, the
     * login button and the switch link; onClick tells them apart by view identity.
     */
    class PhoneLoginPanel implements TextWatcher, View.OnClickListener {

        private final View rootView;
        private final EditText phoneInput;
        private final EditText smsCodeInput;
        private final Button sendCodeButton;
        private final Button loginButton;
        /**
         * Built with a 60 000 ms total and a 1 000 ms tick, and tied to sendCodeButton.
         * sendSmsCode starts it before the request, send failures reset it, and release cancels it
         * when the activity is destroyed.
         */
        final SmsCountDownTimer countDownTimer;
        private final View switchLoginView;
        private final CheckBox protocolCheckBox;


        /**
         * Wires all views of the SMS panel. The login button's description starts in its
         * "disabled" form until afterTextChanged or the checkbox updates it.
         */
        PhoneLoginPanel() {
            rootView = findViewById(Ids.layout_login_sms_root);

            phoneInput = (EditText) rootView.findViewById(Ids.et_phone_number);
            // Replaces the node text that accessibility services receive with a fixed hint in
            // Chinese, "enter a mainland China phone number", rather than the typed content.
            phoneInput.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText("输入中国大陆手机号");
                }
            });
            LoginViewHelper.setClearDrawable(phoneInput, getResources().getDrawable(Drawables.biz_account_user_icon_bay_signup_delete));
            phoneInput.addTextChangedListener(this);
            // Two watchers sit on the phone field: this panel, which re-checks input validity, and
            // a PhoneNumberTextWatcher. The validity check counts every character in the field,
            // including separators.
            phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneInput));

            smsCodeInput = (EditText) rootView.findViewById(Ids.et_sms_code);
            LoginViewHelper.setClearDrawable(smsCodeInput, getResources().getDrawable(Drawables.biz_account_user_icon_bay_signup_delete));
            smsCodeInput.addTextChangedListener(this);
            smsCodeInput.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText("输入6位验证码");
                }
            });

            sendCodeButton = (Button) rootView.findViewById(Ids.btn_send_sms_code);
            sendCodeButton.setOnClickListener(this);
            loginButton = (Button) rootView.findViewById(Ids.btn_sms_login);
            loginButton.setOnClickListener(this);
            // Initial spoken description (Chinese): agree and log in, currently disabled, enter
            // phone and code and tick the agreement first. updateLoginButton later swaps it for
            // the short form.
            loginButton.setContentDescription("同意协议并登录，已停用，先输入手机和验证码并勾选上方协议");
            /**
             * 倒计时
             */
            countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L, sendCodeButton, BayLoginActivity.this);
            switchLoginView = rootView.findViewById(Ids.tv_switch_login);
            switchLoginView.setOnClickListener(this);

            protocolCheckBox = (CheckBox) rootView.findViewById(Ids.cb_protocol_1);
            protocolCheckBox.setButtonDrawable(Drawables.biz_account_user_icon_checkbox);
            // Ticking the agreement only changes the login button's spoken description. Whether
            // the button is enabled depends on input alone, set in afterTextChanged.
            protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateLoginButton(isInputValid(), isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }

        /**
         * Gates an action on the agreement checkbox. If it is unchecked, ProtocolDialog asks the
         * user; agreeing ticks the box and then runs the action, while disagreeing drops the
         * action silently.
         */
        private void checkAgreementThen(Runnable actionable) {
            if (protocolCheckBox.isChecked()) {
                actionable.run();
            } else {
                ProtocolDialog.show(BayLoginActivity.this, new ProtocolDialog.Callback() {
                    @Override
                    public void onAgree() {
                        // setChecked(true) fires the checkbox listener when the state changes, so
                        // the button description is refreshed before the action runs.
                        protocolCheckBox.setChecked(true);
                        actionable.run();
                    }

                    @Override
                    public void onDisagree() {
                    }

                });
            }
        }

        void hideView() {
            rootView.setVisibility(View.GONE);

        }

        /**
         * Called from the activity's onDestroy so a running countdown does not keep ticking on a
         * destroyed screen.
         */
        void release() {
            countDownTimer.cancelCountDown();
        }

        void showView() {
            // The "shown" event is recorded only for normal logins. The initial tab selection in
            // onCreate also fires it, because showView is used there.
            if (!internalMode) {
                LoginTracker.trackLoginShown("verification_code");
            }
            rootView.setVisibility(View.VISIBLE);
        }

        private void doSmsLogin() {
            // Null unless the field holds exactly 13 characters, so this check also rejects
            // too-short or too-long input with the 11-digit hint.
            String phone = getPhoneNumber();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入11位的手机号码哦！");
                return;
            }

            String validCode = getSmsCode();
            if (TextUtils.isEmpty(validCode)) {
                showToast("请输入验证码哦！");
                return;
            }

            // The dialog stays up on success. onLoginSuccess dismisses it only after the
            // user-detail request has also answered.
            showProgressDialog();
            // Each error callback does the same three things: report LOGIN_ERROR_PHONE_LOGIN_FAIL,
            // dismiss the progress dialog and toast the server message. Only onSuccess continues
            // the flow.
            loginPresenter.loginBySms(phone, validCode, new LoginPresenter.SmsLoginListener() {

                @Override
                public void onUserNotFound(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));

                }

                @Override
                public void onInvalidCode(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));

                }

                @Override
                public void onSendTooFrequent(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onBadRequest(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onRequestTooFrequent(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onSuccess(final UserV3 userInfo) {
                    onLoginSuccess(userInfo);

                }

                @Override
                public void onFailure(Throwable error) {
                    Logger.error("O_O", error.getMessage());
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(error));
                }
            });

        }


        /**
         * Second step shared by SMS success. It fetches the user detail so PhoneBindState can
         * decide between finishing and phone binding. The same three-step error handling applies
         * here.
         */
        final void onLoginSuccess(final UserV3 userInfo) {

            loginPresenter.fetchUserDetail(new LoginPresenter.UserDetailListener() {
                @Override
                public void onUserNotFound(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onBadRequest(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onSuccess(UserDetail userDetail) {
                    PhoneBindState phoneBindState = new PhoneBindState(userInfo, userDetail);
                    dismissProgressDialog();

                    logLoginInfo("login success, is internal mode: " + internalMode);
                    // In internal mode the session is not started, nothing is tracked and binding
                    // is skipped. Only the cookies are handed back.
                    if (internalMode) {
                        logLoginInfo("finish");
                        finishWithCookies();
                        return;
                    }

                    // The session starts before any binding screen is opened, so binding runs with
                    // the user already logged in.
                    UserSession.login(BayLoginActivity.this, userInfo);
                    LoginTracker.trackLoginSuccess("verification_code");
                    // RESULT_OK is set before the bind screen launches, so the caller sees success
                    // even if this activity is finished from onActivityResult after binding.
                    setResult(RESULT_OK);

                    if (phoneBindState.hasPhoneBinding) {
                        onLoginComplete();
                    } else {
                        logLoginInfo("go to bind phone");
                        Intent intent = BayBindPhoneActivity.createIntent(BayLoginActivity.this);
                        // The result comes back to onActivityResult under REQ_FINISH_BIND, which
                        // then calls onLoginComplete.
                        startActivityForResult(intent, REQ_FINISH_BIND);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    Logger.error("O_O", error.getMessage());
                    EventReporter.report("LoginError", "LOGIN_ERROR_PHONE_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(error));
                }
            });
        }

        private String getPhoneNumber() {
            Editable editable = phoneInput.getText();
            // Length 13 is checked on the raw text, separators included. For example, "123 4567
            // 8901" has 13 characters and passes.
            if (null != editable && editable.toString().length() == 13) {
                // Removes runs of Unicode separator characters, so "123 4567 8901" becomes
                // "12345678901" before it is sent.
                return editable.toString().replaceAll("\\p{Z}+", "");
            }
            return null;
        }

        private boolean isInputValid() {
            CharSequence phone = phoneInput.getText();
            CharSequence validCode = smsCodeInput.getText();
            // Uses the same 13-character rule as getPhoneNumber plus a non-empty code, so an
            // enabled button always has input that passes the first check in doSmsLogin.
            return phone != null && validCode != null
                    && phone.length() == 13 && validCode.length() > 0;
        }

        private String getSmsCode() {
            Editable editable = smsCodeInput.getText();
            // An empty field gives null instead of "", so the TextUtils.isEmpty check in callers
            // treats both the same way.
            return null != editable && editable.toString().length() != 0 ?
                    editable.toString() : null;
        }

        /**
         * Both buttons go through checkAgreementThen, so no network call starts until the
         * agreement is accepted.
         */
        private void onLoginButtonClick() {
            checkAgreementThen(new Runnable() {
                @Override
                public void run() {
                    doSmsLogin();
                }
            });
        }

        private void onSendCodeClick() {
            checkAgreementThen(new Runnable() {
                @Override
                public void run() {
                    sendSmsCode();
                }
            });
        }

        private void onSwitchClick() {
            hideView();
            // Switching is purely visual; neither field's text nor the running countdown is reset.
            passwordPanel.showView();
        }

        private void sendSmsCode() {
            String phone = getPhoneNumber();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入11位的手机号码哦！");
                return;
            }
            // The countdown starts optimistically before the response arrives. Each failure
            // callback below resets it so the user can request again at once.
            countDownTimer.startCountDown();
            loginPresenter.sendSmsCode(phone, new LoginPresenter.SendSmsCodeListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onUserNotFound(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_SEND_SMS_FAIL");
                    countDownTimer.resetCountDown();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onTooFrequent(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_SEND_SMS_FAIL");
                    countDownTimer.resetCountDown();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onFailure(Throwable error) {
                    Logger.error("O_O", error.getMessage());
                    EventReporter.report("LoginError", "LOGIN_ERROR_SEND_SMS_FAIL");
                    countDownTimer.resetCountDown();
                    showToast(ErrorMessages.getMessage(error));
                }
            });
        }

        /**
         * Only the spoken description changes here; enabling the button is left to
         * afterTextChanged. The short form is used only when input is valid and the agreement is
         * ticked.
         */
        private void updateLoginButton(boolean loginBtnPressable, boolean isChecked) {
            loginButton.setContentDescription((loginBtnPressable && isChecked) ?
                    "同意协议并登录" :
                    "同意协议并登录，已停用，先输入手机和验证码并勾选上方协议");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fired by both the phone and code fields, so the button state always reflects the
            // latest value of each.
            boolean isLoginEnable = isInputValid();
            // The agreement checkbox is not part of this condition. An enabled login button with
            // the box unticked leads to the agreement dialog through checkAgreementThen.
            loginButton.setEnabled(isLoginEnable);
            updateLoginButton(isLoginEnable, protocolCheckBox.isChecked());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Views are compared by reference against the fields set in the constructor. A click
            // from any other view is only tracked.
            if (v == sendCodeButton) {
                onSendCodeClick();
            } else if (v == loginButton) {
                onLoginButtonClick();
            } else if (v == switchLoginView) {
                onSwitchClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Handles account-and-password login with an optional two-factor code. It registers as
     * TextWatcher on the account and password fields only, so the 2FA field never affects whether
     * the button is enabled.
     */
    class PasswordLoginPanel implements TextWatcher {
        private final View rootView;
        private final EditText accountInput;
        private final EditText passwordInput;
        private final Button loginButton;
        private final CheckBox protocolCheckBox;

        private final View twoFactorLayout;
        private final EditText twoFactorInput;

        /**
         * Set only by check2faRequired from the server's answer. doPasswordLogin uses it to demand
         * a verification code before sending.
         */
        private boolean need2fa = false;


        /**
         * twoFactorInput is assigned after the login click listener is created. That is fine
         * because the listener reads it only when a click happens.
         */
        PasswordLoginPanel() {
            rootView = findViewById(Ids.layout_login_password_root);

            accountInput = (EditText) rootView.findViewById(Ids.et_account);
            loginButton = (Button) rootView.findViewById(Ids.btn_password_login);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // All three fields are read at click time. The 2FA text is passed even when it
                    // is hidden, where it is normally empty after clearTwoFactorInput.
                    onLoginClick(accountInput.getText().toString(),
                            passwordInput.getText().toString(),
                            twoFactorInput.getText().toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            LoginViewHelper.setClearDrawable(accountInput, ContextCompat.getDrawable(BayLoginActivity.this, Drawables.biz_account_user_icon_bay_signup_delete));

            accountInput.addTextChangedListener(this);
            // Losing focus on the account field asks the server whether this account needs
            // two-factor auth, so the 2FA field appears before the user taps login.
            accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        check2faRequired(accountInput.getText().toString());
                    }
                }
            });

            passwordInput = (EditText) rootView.findViewById(Ids.et_password);
            passwordInput.addTextChangedListener(this);
            passwordInput.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Sets the accessibility node text to an empty string, so accessibility
                    // services get no text for the password field from the node.
                    info.setText("");
                }
            });
            LoginViewHelper.setClearDrawable(passwordInput, ContextCompat.getDrawable(BayLoginActivity.this, Drawables.biz_account_user_icon_bay_signup_delete));

            TextView forgetPasswordView = (TextView) rootView.findViewById(Ids.tv_forget_password);
            forgetPasswordView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    openResetPassword();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Hidden or shown only by set2faVisible, driven by the multi-factor check.
            twoFactorLayout = rootView.findViewById(Ids.text_input_layout_2fa);
            twoFactorInput = (EditText) rootView.findViewById(Ids.et_2fa);

            final View switchLoginAccount = rootView.findViewById(Ids.tv_switch_login_account);
            switchLoginAccount.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    hideView();
                    phonePanel.showView();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            protocolCheckBox = (CheckBox) rootView.findViewById(Ids.cb_protocol_2);
            protocolCheckBox.setButtonDrawable(Drawables.biz_account_user_icon_checkbox);
        }

        private void checkAgreementThen(Runnable actionable) {
            if (protocolCheckBox.isChecked()) {
                actionable.run();
            } else {
                ProtocolDialog.show(BayLoginActivity.this, new ProtocolDialog.Callback() {
                    @Override
                    public void onAgree() {
                        // Unlike the SMS panel, this checkbox has no change listener, so ticking
                        // it only records consent before running the action.
                        protocolCheckBox.setChecked(true);
                        actionable.run();
                    }

                    @Override
                    public void onDisagree() {

                    }
                });
            }
        }


        /**
         * Second step after password login succeeds. It fetches the user detail, then follows the
         * same internal-mode, session and phone-binding routing as the SMS path.
         */
        final void onPasswordLoginSuccess(final UserV3 userInfo, final String account, final String password) {
            loginPresenter.fetchUserDetail(new LoginPresenter.UserDetailListener() {
                @Override
                public void onUserNotFound(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onBadRequest(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                // Credentials are saved before the internal-mode branch, so they are stored in
                // both modes.
                @Override
                public void onSuccess(UserDetail userDetail) {
                    // 记录下用户名和密码
                    CredentialStore.save(BayLoginActivity.this, account, password);
                    PhoneBindState phoneBindState = new PhoneBindState(userInfo, userDetail);
                    dismissProgressDialog();

                    logLoginInfo("login success, is internal mode: " + internalMode);
                    // Internal mode returns cookies and skips the session, the success tracking
                    // and the phone-binding step.
                    if (internalMode) {
                        logLoginInfo("finish");
                        finishWithCookies();
                        return;
                    }

                    UserSession.login(BayLoginActivity.this, userInfo);
                    LoginTracker.trackLoginSuccess("password");

                    // Set before the bind screen may start, matching the SMS path, so
                    // onActivityResult can finish with success already recorded.
                    setResult(RESULT_OK);
                    if (phoneBindState.hasPhoneBinding) {
                        onLoginComplete();
                    } else {
                        logLoginInfo("go to bind phone");
                        Intent intent = BayBindPhoneActivity.createIntent(BayLoginActivity.this);
                        startActivityForResult(intent, REQ_FINISH_BIND);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    Logger.error("O_O", error.getMessage());
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(error));
                }
            });
        }

        /**
         * Checks run in order: account, then password, then the 2FA code only when need2fa is
         * true. The first empty value shows its toast and stops without a request.
         */
        private void doPasswordLogin(String account, String password, String verifyCode) {
            if (TextUtils.isEmpty(account)) {
                showToast("请输入用户名");
                return;
            }

            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }

            // If check2faRequired never answered, need2fa stays false and login is attempted
            // without a code. The server may then answer through onWrong2faCode.
            if (need2fa && TextUtils.isEmpty(verifyCode)) {
                showToast("请输入两步验证码");
                return;
            }

            showProgressDialog();
            // Every error callback reports LOGIN_ERROR_PASSWORD_LOGIN_FAIL, dismisses the dialog
            // and toasts the message. onSuccess keeps the dialog up for the user-detail step.
            loginPresenter.loginByPassword(account, password, verifyCode, new LoginPresenter.PasswordLoginListener() {
                @Override
                public void onUserNotFound(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onWrongCredentials(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onBadRequest(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onAccessBlocked(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onSuccess(final UserV3 userInfo) {
                    // The account and password captured here are the ones saved to CredentialStore
                    // if the detail fetch succeeds.
                    onPasswordLoginSuccess(userInfo, account, password);
                }

                @Override
                public void onWrong2faCode(RespException exception) {
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(exception));
                }

                @Override
                public void onFailure(Throwable error) {
                    Logger.error("O_O", error.getMessage());
                    EventReporter.report("LoginError", "LOGIN_ERROR_PASSWORD_LOGIN_FAIL");
                    dismissProgressDialog();
                    showToast(ErrorMessages.getMessage(error));
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {
            CharSequence account = accountInput.getText();
            CharSequence password = passwordInput.getText();
            // Enabled only when both account and password are non-empty. The 2FA code is checked
            // later in doPasswordLogin.
            loginButton.setEnabled(account != null && password != null
                    && account.length() > 0 && password.length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Runs the check in the background; only the success answer changes visibility, need2fa
         * and the 2FA field.
         */
        void check2faRequired(String account) {
            loginPresenter.checkMultiFactorAuth(account, new LoginPresenter.MultiFactorAuthListener() {
                @Override
                public void onSuccess(MultiFactorAuthRequired obj) {
                    set2faVisible(obj.require2fa);
                    // Visibility and the flag come from the same answer, so the shown field always
                    // matches what doPasswordLogin demands.
                    need2fa = obj.require2fa;
                    // Clears any code typed for an earlier account that needed 2FA, so a hidden
                    // field never sends a stale code.
                    if (!need2fa) {
                        clearTwoFactorInput();
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }

        void clearTwoFactorInput() {
            // Called only when the latest check says 2FA is not required.
            twoFactorInput.setText("");
        }

        void hideView() {
            rootView.setVisibility(View.GONE);
        }

        void openResetPassword() {
            // Opens the reset-password page in the app's web screen with DefaultWebViewListener,
            // using a regular startActivity with no result expected.
            Intent intent = new WebIntentBuilder(BayLoginActivity.this)
                    .url("https://web.vocab-app.example/account/reset")
                    .listener(DefaultWebViewListener.class)
                    .build();
            startActivity(intent);
        }

        /**
         * Goes through the agreement gate first, so doPasswordLogin's checks run only after the
         * user has accepted.
         */
        void onLoginClick(final String account, final String password, final String twoFactorCode) {
            checkAgreementThen(new Runnable() {
                @Override
                public void run() {
                    doPasswordLogin(account, password, twoFactorCode);
                }
            });
        }

        void set2faVisible(boolean visible) {
            if (visible) {
                twoFactorLayout.setVisibility(View.VISIBLE);
            } else {
                twoFactorLayout.setVisibility(View.GONE);
            }

        }

        void showView() {
            // Like the SMS panel, the "shown" event is skipped in internal mode. Switching from
            // the SMS panel also fires it.
            if (!internalMode) {
                LoginTracker.trackLoginShown("password");
            }
            rootView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

}
