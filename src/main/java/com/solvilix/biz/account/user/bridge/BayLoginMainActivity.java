/*
 * Hosts the login landing screen: it draws a configured background video or image and a slogan,
 * marks the last used login method, and sends taps to quick login, password login or third-party
 * authorization screens. The QQ, WeChat and Weibo entries first pass ensureProtocolAgreed, which
 * stops the tap while the protocol box is unticked and replays it after the user taps Agree in a
 * reused dialog. Quick login gets a token through FenroNiaAuthHelper and exchanges it in
 * loginWithToken via accountLoginHelper. If the activity is already destroyed, the token is parked
 * in the static lastToken and used by the next onCreate; the destroyed flag decides which happens.
 */
package com.solvilix.biz.account.user.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.bay.lib.service.ServiceLocator;
import com.solvilix.biz.account.user.R;
import com.solvilix.biz.account.user.bayuser.LoginStatTracker;
import com.solvilix.biz.account.user.bayuser.login.BayLoginActivity;
import com.solvilix.biz.account.user.bayuser.social.BayThirdPartyLoginActivity;
import com.solvilix.biz.account.user.login.helper.AccountLoginHelper;
import com.solvilix.biz.account.user.login.helper.AccountLoginHelperImpl;
import com.solvilix.biz.account.user.login.helper.QuickLoginHelper;
import com.solvilix.biz.account.user.login.helper.QuickLoginHelperImpl;
import com.solvilix.biz.account.user.sdk.AccountLoginPage;
import com.solvilix.biz.account.user.sdk.config.LoginConfig;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3;
import com.solvilix.biz.account.user.util.AuthErrorMessages;
import com.solvilix.biz.account.user.util.BindPhoneFlow;
import com.solvilix.biz.account.user.util.LoginAppUtils;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.glide.GlideLoader;
import com.solvilix.biz.common.utils.LinkUtils;
import com.solvilix.biz.fenronia.FenroNiaService;
import com.solvilix.biz.fenronia.auth.FenroNiaAuthHelper;
import com.solvilix.biz.fenronia.auth.FenroNiaAuthListener;
import com.solvilix.biz.sns.SnsAppKeys;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.lib.log.AppLogger;
import com.solvilix.tools.logger.trace.TraceLogger;
import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.MediaSource;
import com.solvilix.tools.media.widget.video.VideoView;
import com.solvilix.ui.cview.click.SingleClickListener;
import com.solvilix.ui.cview.indicator.IndicatorFailureListener;
import com.solvilix.ui.cview.indicator.LoadingIndicator;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * Relies on BizActivity for showToast, showProgressDialog, dismissProgressDialog and
 * statusBarHelper, which the methods below call unqualified.
 */
public class BayLoginMainActivity extends BizActivity {

    /**
     * Created in setupViews and shows the loading and failure states of the token exchange; each
     * caller installs its own failure listener right before calling loginWithToken.
     */
    private LoadingIndicator loadingIndicator;
    /**
     * Both helpers are created in onCreate before setupViews runs, because setupViews already
     * calls accountLoginHelper.prepare().
     */
    private QuickLoginHelper quickLoginHelper;
    private AccountLoginHelper accountLoginHelper;
    /**
     * Non-null only when a background video URL is configured, so onResume, onPause and onDestroy
     * all null-check it.
     */
    private MediaPlayer bgVideoPlayer;

    /**
     * Built lazily on the first unagreed third-party tap and kept for reuse; onBackPressed cancels
     * it before finishing.
     */
    private AlertDialog protocolDialog;
    private CheckBox protocolCheckBox;
    /**
     * Agree view inside protocolDialog; its click listener is replaced on every
     * ensureProtocolAgreed call so it runs the most recent pending action.
     */
    private View agreeButton;
    /**
     * Set in onDestroy; loginWithToken reads it to park a token in lastToken instead of driving a
     * finished screen.
     */
    private boolean destroyed;

    // 此静态变量用于表示一键登录认证返回的 token；
    // 此时如果 activity 还在，可以立刻请求 api；
    // activity 可能已经被销毁，此时 token 临时缓存在此变量中；
    // 当 activity 重新打开时，立刻用缓存的 token 请求 api；
    private static String lastToken = null;

    /**
     * With SINGLE_TOP and CLEAR_TOP, Android clears activities above an existing instance in the
     * task and hands the intent to that instance instead of stacking a second login screen.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BayLoginMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickLoginHelper = new QuickLoginHelperImpl(this);
        accountLoginHelper = new AccountLoginHelperImpl(this);
        setContentView(R.layout.biz_account_user_activity_login_main);
        LoginStatTracker.trackPageShown("home");
        setupViews();
        // Uses a token parked by an earlier, destroyed instance. Clearing lastToken before the
        // call keeps a later onCreate from replaying it, while the local copy stays available to
        // the retry listener.
        if (!TextUtils.isEmpty(lastToken)) {
            logBridge("has last token");
            String token = lastToken;
            lastToken = null;
            loadingIndicator.setFailureListener(new IndicatorFailureListener() {
                @Override
                public void onTryAgain() {
                    loginWithToken(token);
                }
            });
            loginWithToken(token);
        }
        // Registers the Weibo SDK with the app key, redirect URL and scope list on every creation
        // of this screen.
        AuthInfo info = new AuthInfo(this, SnsAppKeys.getWeiboAppKey(this),
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WBAPIFactory.createWBAPI(this).registerApp(this, info);
    }

    /**
     * 初始化 view
     */
    private void setupViews() {
        loadingIndicator = LoadingIndicator.create(this);

        // Quick login goes straight to loginWithQuickLogin, which falls back to BayLoginActivity
        // when quick login is not enabled.
        findViewById(R.id.quick_login).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                loginWithQuickLogin();
            }
        });

        findViewById(R.id.btn_other_login).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showOtherLoginDialog();
            }
        });

        // The QQ row is hidden unless one of the two QQ package checks passes, and the click
        // listener is only attached when the row stays visible.
        if (!hasThirdPartyLoginApp(this)) {
            findViewById(R.id.qq_login_channel_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_qq_login).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    loginWithQq();
                }
            });
        }
        // The whole WeChat container is the click target; it is hidden, with no listener, when the
        // check fails.
        View wechatContainer = findViewById(R.id.layout_wechat_container);
        if (!isWechatInstalled(this)) {
            wechatContainer.setVisibility(View.GONE);
        } else {
            wechatContainer.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    loginWithWechat();
                }
            });
        }
        LoginAppUtils.setupProtocolText(this,
                (TextView) findViewById(R.id.tv_protocol), R.color.color_ffffff);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_protocol);
        // Prepares the account helper at setup; loginWithToken prepares it again before each
        // exchange.
        accountLoginHelper.prepare();
        // The background choice is ordered: a non-empty video URL wins, then an image resource
        // other than -1, otherwise nothing is drawn and only a log line records it. For example, a
        // config with both a URL and an image plays only the video.
        LoginConfig config = ServiceLocator.getInstance().getService(AccountLoginPage.class).getLoginConfig();
        if (!TextUtils.isEmpty(config.getBgVideoUrl())) {
            playBackgroundVideo(config);
        } else if (config.getBgImageRes() != -1) {
            showBackgroundImage(config);
        } else {
            logBridge("can not find bg");
        }
        // -1 marks an absent slogan layout, and the slogan container then stays empty.
        if (config.getSloganLayout() != -1) {
            showSlogan(config);
        } else {
            logBridge("can not find slogan");
        }
        showLastLoginHint();
    }

    private static boolean hasThirdPartyLoginApp(Context context) {
        return LoginAppUtils.isQqInstalled(context) || LoginAppUtils.isQqVariantInstalled(context);
    }

    private static boolean isWechatInstalled(Context context) {
        return LoginAppUtils.isWechatInstalled(context);
    }

    /**
     * Shows at most one last-login label. The values 2, 1 and 3 are the ones loginWithQuickLogin,
     * loginWithWechat and loginWithQq pass to setLoginType; any other value, such as the 4 and 5
     * from the Weibo and password paths, leaves every label hidden.
     */
    private void showLastLoginHint() {
        int lastLoginType = BindPhoneFlow.getLastLoginType((Context) this);
        int labelId = -1;
        if (lastLoginType == 2) {
            labelId = R.id.quick_login_last_login_label;
        } else if (lastLoginType == 1) {
            labelId = R.id.wx_login_last_login_label;
        } else if (lastLoginType == 3) {
            labelId = R.id.qq_login_last_login_label;
        }
        if (labelId != -1) {
            findViewById(labelId).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initStatusBar() {
        // Color 0 is fully transparent, so the background video or image shows through behind the
        // status bar.
        statusBarHelper().setTarget(findViewById(R.id.content)).setColor(0).apply();
    }

    private void showSlogan(LoginConfig config) {
        ViewGroup sloganContainer = (ViewGroup) findViewById(R.id.slogan_container);
        // attachToRoot is true, so the inflated slogan goes straight into slogan_container.
        LayoutInflater.from(this).inflate(config.getSloganLayout(), sloganContainer, true);
    }

    private void showBackgroundImage(LoginConfig config) {
        ImageView bgView = (ImageView) findViewById(R.id.bgImage);
        bgView.setVisibility(View.VISIBLE);
        GlideLoader.with(Glide.with(this))
                .load(config.getBgImageRes())
                .into(bgView)
                .start();
    }

    private void playBackgroundVideo(LoginConfig config) {
        VideoView bgVideo = (VideoView) findViewById(R.id.bgVideo);
        bgVideo.setVisibility(View.VISIBLE);
        // Guards against a second call leaking the earlier player: the old one is released before
        // it is replaced.
        if (bgVideoPlayer != null) {
            logBridge("warning! multi media player instance");
            bgVideoPlayer.release();
        }
        bgVideoPlayer = new MediaPlayer(this);
        bgVideoPlayer.attach(bgVideo);
        MediaSource source =
                new MediaSource.Builder().setUrl(config.getBgVideoUrl()).build();
        // REPEAT_MODE_ONE loops the single source, so the background video keeps playing until it
        // is paused or released.
        bgVideoPlayer.setRepeatMode(MediaPlayer.RepeatMode.REPEAT_MODE_ONE);
        bgVideoPlayer.play(source);
    }

    /**
     * Exchanges a quick-login token for a session. The generic and HTTP error paths use
     * showFailure, the state paired with the failure listener the callers install; removed and
     * blocked accounts only hide the loading view.
     */
    private void loginWithToken(final String token) {
        // A token can arrive after onDestroy; it is then stored statically and consumed by the
        // next onCreate.
        if (destroyed) {
            logBridge("has destroy, save token");
            lastToken = token;
            return;
        }
        logBridge("handle j verify success");
        loadingIndicator.showLoading();
        accountLoginHelper.prepare();
        // The app name from FenroNiaService is sent along with the token to loginByToken.
        String appName = FenroNiaService.getAppName();
        logBridge("app name: " + appName);
        accountLoginHelper.loginByToken(appName, token, new AccountLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserV3 user) {
                LoginStatTracker.trackLoginSuccess("fenronia");
                BindPhoneFlow.handleLoginSuccess(BayLoginMainActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.error("O_O", e.getMessage());
                TraceLogger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_ERROR");
                loadingIndicator.showFailure();
                BayLoginMainActivity.this.showToast(AuthErrorMessages.getErrorMessage(e));
            }

            @Override
            public void onHttpError(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_HTTP_ERROR");
                loadingIndicator.showFailure();
                BayLoginMainActivity.this.showToast(AuthErrorMessages.getErrorMessage(e));
            }

            @Override
            public void onRespError(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_HTTP_ERROR");
                loadingIndicator.showFailure();
                BayLoginMainActivity.this.showToast(AuthErrorMessages.getErrorMessage(e));
            }

            @Override
            public void onApiError(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_HTTP_ERROR");
                loadingIndicator.showFailure();
                BayLoginMainActivity.this.showToast(AuthErrorMessages.getErrorMessage(e));
            }

            @Override
            public void onAccountRemoved(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_ACCOUNT_REMOVED");
                loadingIndicator.hideLoading();
                BayLoginMainActivity.this.showToast(AuthErrorMessages.getErrorMessage(e));
            }

            @Override
            public void onAccountBlocked(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_BLOCKED");
                loadingIndicator.hideLoading();
                BayLoginMainActivity.this.showToast(AuthErrorMessages.getErrorMessage(e));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the looping background video when the screen returns to the foreground.
        if (bgVideoPlayer != null) {
            bgVideoPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        if (bgVideoPlayer != null) {
            bgVideoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Set before releasing the player, so any token that arrives afterwards is parked in
        // lastToken.
        destroyed = true;
        if (bgVideoPlayer != null) {
            bgVideoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open protocol dialog, which drops the pending login; a second press
        // finishes the activity.
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.cancel();
            return;
        }
        finish();
    }

    /**
     * 点击密码登录
     */
    private void loginWithPassword() {
        // Records login type 5 before opening BayLoginActivity with argument 2.
        BindPhoneFlow.setLoginType(5);
        LoginStatTracker.trackLoginClick("password");
        startActivity(BayLoginActivity.createIntent(this, 2));
    }

    /**
     * 点击QQ授权登录
     */
    private void loginWithQq() {
        // When the box is unticked, ensureProtocolAgreed shows the dialog and returns false. After
        // Agree, the passed action calls loginWithQq again, and that second pass finds the box
        // ticked and goes on.
        if (!ensureProtocolAgreed(new LoginAction() {
            @Override
            public void onAgreed() {
                loginWithQq();
            }
        })) {
            return;
        }
        BindPhoneFlow.setLoginType(3);
        LoginStatTracker.trackLoginClick("qq");
        startActivity(BayThirdPartyLoginActivity.createIntent(this, 3));
    }

    /**
     * 点击微信授权登录
     */
    private void loginWithWechat() {
        // Same agree-then-replay pattern as loginWithQq; type 1 is the value showLastLoginHint
        // maps to the WeChat label.
        if (!ensureProtocolAgreed(new LoginAction() {
            @Override
            public void onAgreed() {
                loginWithWechat();
            }
        })) {
            return;
        }
        BindPhoneFlow.setLoginType(1);
        LoginStatTracker.trackLoginClick("wechat");
        startActivity(
                BayThirdPartyLoginActivity.createIntent(this, 1));
    }

    /**
     * 点击微博授权登录
     */
    private void loginWithWeibo() {
        if (!ensureProtocolAgreed(new LoginAction() {
            @Override
            public void onAgreed() {
                loginWithWeibo();
            }
        })) {
            return;
        }
        // Records type 4, which has no last-login label, while createIntent gets 2 here, so the
        // recorded type and the screen argument differ for this entry.
        BindPhoneFlow.setLoginType(4);
        LoginStatTracker.trackLoginClick("weibo");
        startActivity(
                BayThirdPartyLoginActivity.createIntent(this, 2));
    }

    /**
     * 点击一键登录
     */
    private void loginWithQuickLogin() {
        // The type is recorded before the availability check, so both the quick-login path and the
        // fallback to BayLoginActivity record type 2.
        BindPhoneFlow.setLoginType(2);
        boolean enable = quickLoginHelper.isEnabled();
        logBridge("verify enable: " + enable);
        LoginStatTracker.trackLoginClick("quick_login");
        if (!enable) {
            TraceLogger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_NOT_ENABLE");
            logBridge("try bay auth");
            startActivity(BayLoginActivity.createIntent(this, 1));
            return;
        }
        logBridge("try j auth");
        // The progress dialog is dismissed when the auth page appears or when auth fails.
        showProgressDialog();
        FenroNiaAuthHelper authHelper = new FenroNiaAuthHelper(this, new FenroNiaAuthListener() {
            @Override
            public void onAuthSuccess(FenroNiaAuthHelper helper, String token) {
                logBridge("login success");
                // The retry listener captures this token, so a retry after a failed exchange
                // repeats only the server call, without a new authorization.
                loadingIndicator.setFailureListener(new IndicatorFailureListener() {
                    @Override
                    public void onTryAgain() {
                        loginWithToken(token);
                    }
                });
                loginWithToken(token);
            }

            @Override
            public void onAuthFailed(FenroNiaAuthHelper helper, int code, String message) {
                dismissProgressDialog();
                // Code 1 falls back to BayLoginActivity with no toast; code 3 returns quietly
                // after logging; any other code toasts. For example, code 2 logs
                // LOGIN_ERROR_LOGIN_J_VERIFY_FAIL and then shows the failure toast.
                if (code == 1) {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_SERVICE_UNAVAILABLE");
                    logBridge("service unavailable, try bay auth");
                    Intent intent = BayLoginActivity.createIntent(BayLoginMainActivity.this, 1);
                    startActivity(intent);
                    return;
                } else {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_FAIL");
                }
                logBridge("login failed, code, " + code + " msg: " + message);
                if (code == 3) {
                    return;
                }
                BayLoginMainActivity.this.showToast("一键登录失败");
            }

            @Override
            public void onAuthPageShown(FenroNiaAuthHelper helper) {
                dismissProgressDialog();
                LoginStatTracker.trackPageShown("fenronia");
            }

            @Override
            public void onSwitchPhone(FenroNiaAuthHelper helper) {
                Intent intent = BayLoginActivity.createIntent(BayLoginMainActivity.this, 1);
                startActivity(intent);
            }
        });
        // Label for the switch-phone action, whose callback onSwitchPhone opens BayLoginActivity
        // with argument 1.
        authHelper.setSwitchPhoneText("更换手机号 >");
        quickLoginHelper.login(authHelper);
    }

    /**
     * 点击其他登录方式
     */
    private void showOtherLoginDialog() {

        // A new sheet is built on each tap; each option starts its flow and then dismisses the
        // sheet, so a protocol dialog opened by the Weibo option stays up after the sheet closes.
        final BottomSheetDialog dialog = new BottomSheetDialog(this,
                R.style.biz_account_user_BottomSheetDialog);

        dialog.setContentView(R.layout.biz_account_user_dialog_other_login);
        dialog.findViewById(R.id.iv_other_login_weibo)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginWithWeibo();
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.iv_other_login_bay)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginWithPassword();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * A deferred login step that ensureProtocolAgreed replays after the user agrees.
     */
    private interface LoginAction {

        void onAgreed();
    }

    /**
     * Returns true only when the protocol box is already ticked. Otherwise it shows the dialog and
     * returns false, and the caller must stop and rely on action running again after Agree.
     */
    private boolean ensureProtocolAgreed(final LoginAction action) {
        if (protocolCheckBox.isChecked()) {
            return true;
        }
        // The view and dialog are built once and reused; later calls only rebind the Agree button.
        if (protocolDialog == null) {
            final View protocolView = getLayoutInflater().inflate(
                    R.layout.biz_account_user_notify_protocal, null);
            protocolView.findViewById(R.id.tv_protocol)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AccountLoginPage loginPage = ServiceLocator.getInstance()
                                    .getService(AccountLoginPage.class);
                            Intent intent = new WebIntentBuilder(protocolView.getContext())
                                    .setUrl(loginPage.getProtocolUrl(protocolView.getContext()))
                                    .setListener(DefaultWebViewListener.class)
                                    .build();
                            startActivity(intent);
                        }
                    });
            protocolView.findViewById(R.id.tv_privacy_policy)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkUtils.openLink(BayLoginMainActivity.this, "sample.native.app://policy/privacy");
                        }
                    });
            protocolView.findViewById(R.id.tv_disagree)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disagree unticks the box and closes the dialog without running the
                            // pending action.
                            protocolCheckBox.setChecked(false);
                            if (protocolDialog != null) {
                                protocolDialog.dismiss();
                            }
                        }
                    });
            agreeButton = protocolView.findViewById(R.id.tv_agree);
            // Being cancelable, with cancel on outside touch, lets back presses and taps outside
            // close the dialog without running the action.
            protocolDialog = new AlertDialog.Builder(this, 0)
                    .setView(protocolView)
                    .setCancelable(true)
                    .create();
            protocolDialog.setCanceledOnTouchOutside(true);
            Window window = protocolDialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Rebound on every call because the captured action differs per login entry. The box is
        // ticked before the action runs, so the replayed login passes the check.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                protocolCheckBox.setChecked(true);
                if (protocolDialog != null) {
                    protocolDialog.dismiss();
                }
                action.onAgreed();
            }
        });
        protocolDialog.show();
        return false;
    }

    /**
     * All bridge trace messages share one log tag, so the flow can be followed in order.
     */
    private static void logBridge(String message) {
        AppLogger.info("LoginBridge", message);
    }
}
