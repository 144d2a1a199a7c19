/*
 * Runs a WeChat, Weibo or QQ login chosen by an int extra. It starts the platform auth and passes
 * the returned code or token to an account-login page for binding. After a successful bind it
 * loads the user detail and opens phone binding. authState moves from INIT to AUTH when auth
 * starts, to PENDING when the activity is stopped while waiting, and to FINISH when any platform
 * callback arrives. onResume uses PENDING to arm a 5-second timeout back to the main login screen.
 * Results come back through onActivityResult: two request codes are handled here and every other
 * code goes to the auth manager.
 */
package com.solvilix.biz.account.user.bayuser.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.biz.account.user.R;
import com.solvilix.biz.account.user.auth.login.LoginManager;
import com.solvilix.biz.account.user.auth.login.QuickLoginHelper;
import com.solvilix.biz.account.user.auth.login.QuickLoginManager;
import com.solvilix.biz.account.user.auth.login.AccountLoginHelper;
import com.solvilix.biz.account.user.util.AuthErrorMessages;
import com.solvilix.biz.account.user.util.BindPhoneFlow;
import com.solvilix.biz.account.user.bayuser.LoginStatTracker;
import com.solvilix.biz.account.user.bridge.BayLoginMainActivity;
import com.solvilix.biz.account.user.sdk.AccountLoginPage;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.bay.lib.service.ServiceLocator;
import com.solvilix.lib.log.AppLogger;
import com.solvilix.tools.logger.trace.TraceLogger;
import com.solvilix.ui.cview.indicator.IndicatorFailureListener;
import com.solvilix.ui.cview.indicator.LoadingIndicator;

public final class BayThirdPartyLoginActivity extends BaseSocialActivity {

    private QuickLoginManager authManager;
    private LoadingIndicator loadingIndicator;

    private LoginManager userInfoRepository;
    private int loginType;  //登录类型
    private Handler handler;
    /**
     * Volatile because it is written by the platform callbacks and lifecycle methods and read by
     * the timeout runnable; it is saved and restored across recreation under KEY_AUTH_STATE.
     */
    private volatile int authState = INIT_STATE;

    private static final String KEY_AUTH_STATE = "auth_state";
    /**
     * Written by createIntent and read in onCreate; a missing extra yields -1, which finishes the
     * activity at once.
     */
    private static final String EXTRA_TYPE = "type";

    /**
     * Callers of createIntent must pass one of these three values; any other value is rejected in
     * onCreate.
     */
    private static final int TYPE_WECHAT = 1;
    private static final int TYPE_WEIBO = 2;
    private static final int TYPE_QQ = 3;

    /**
     * onActivityResult handles only these two codes itself and forwards every other code to the
     * auth manager, so neither may equal a code that manager expects.
     */
    private static final int REQUEST_BIND_ACCOUNT = 521;
    private static final int REQUEST_BIND_PHONE = 525;

    // what of the delayed message that cancels a stuck auth
    private static final int MSG_AUTH_TIMEOUT = 1313;

    /**
     * States in order of progress; only AUTH becomes PENDING, in onStop or on restore, and only
     * PENDING arms the timeout.
     */
    private static final int INIT_STATE = 0;
    private static final int AUTH_STATE = 1;
    private static final int PENDING_STATE = 2;
    private static final int FINISH_STATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are built before the intent is checked, so they exist even when onCreate
        // finishes early, and onDestroy can release the auth manager.
        authManager = new QuickLoginHelper(this);
        userInfoRepository = new AccountLoginHelper(this);
        setContentView(R.layout.biz_account_user_third_party_login);

        // Reset on every creation; a recreated instance gets its saved state back later, in
        // onRestoreInstanceState.
        authState = INIT_STATE;
        //1. get type
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        loginType = intent.getIntExtra(EXTRA_TYPE, -1);
        if (loginType == -1) {
            finish();
            return;
        }
        // Assigned only after the type extra passes the -1 check, so onResume and onDestroy
        // null-check it in case onCreate finished early.
        handler = new Handler(Looper.getMainLooper());
        logInfo("init, type: " + loginType);

        // Only the callback matching loginType is registered, so each instance listens to exactly
        // one platform.
        if (loginType == TYPE_WECHAT) {
            authManager.setWechatCallback(new QuickLoginManager.WechatCallback() {

                @Override
                public void onSuccess(String code) {
                    // FINISH is set before the bind page launches, so a timeout already queued
                    // sees a changed state and returns without acting.
                    authState = FINISH_STATE;
                    logInfo("wx success");
                    launchWxLogin(code);
                }

                @Override
                public void onCancel() {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_WECHAT_LOGIN_CANCEL");
                    authState = FINISH_STATE;
                    logInfo("wx cancel");
                    showToast("授权取消!");
                    finish();
                }


                @Override
                public void onFailure() {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_WECHAT_LOGIN_FAIL");
                    authState = FINISH_STATE;
                    logDebug("wx failure");
                    showToast("授权失败");
                    // Failure keeps the activity open and shows the indicator's retry button,
                    // which calls startAuth again; cancel and not-installed finish instead.
                    loadingIndicator.showFailure();
                }

                @Override
                public void onNotInstalled() {
                    Toast.makeText(getApplicationContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else if (loginType == TYPE_QQ) {
            authManager.setQqCallback(new QuickLoginManager.QqCallback() {
                @Override
                public void onSuccess(String token) {
                    authState = FINISH_STATE;
                    logInfo("qq success");
                    launchQqLogin(token);
                }

                @Override
                public void onCancel() {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_QQ_LOGIN_CANCEL");
                    authState = FINISH_STATE;
                    logInfo("qq cancel");
                    showToast("授权取消!");
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, String errorDetail) {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_QQ_LOGIN_FAIL");
                    authState = FINISH_STATE;
                    logDebug("qq failure, error code: " + errorCode + " error msg: " + errorMessage + " detail: " + errorDetail);
                    showToast("授权失败: " + errorCode + " errorCode " + errorMessage + " " + errorDetail);
                    loadingIndicator.showFailure();
                }

                @Override
                public void onNotInstalled() {
                    Toast.makeText(getApplicationContext(), "请先安装QQ", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else if (loginType == TYPE_WEIBO) {
            authManager.setWeiboCallback(new QuickLoginManager.WeiboCallback() {
                @Override
                public void onSuccess(String access_token, String expires_in) {
                    authState = FINISH_STATE;
                    logInfo("wb success");
                    launchWeiboLogin(access_token);
                }

                @Override
                public void onCancel() {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_WEIBO_LOGIN_CANCEL");
                    authState = FINISH_STATE;
                    logInfo("wb cancel");
                    showToast("授权取消!");
                    finish();
                }

                @Override
                public void onFailure(String msg, String errCode) {
                    TraceLogger.log("LoginError", "LOGIN_ERROR_WEIBO_LOGIN_FAIL");
                    authState = FINISH_STATE;
                    logDebug("wb failure, msg: " + msg + " code: " + errCode);
                    showToast("授权失败: " + msg + "/" + errCode);
                    loadingIndicator.showFailure();
                }

                @Override
                public void onNotInstalled() {
                    Toast.makeText(getApplicationContext(), "请先安装微博", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

        // Created after the callbacks are registered but before startAuth runs, so the failure
        // callbacks find the indicator set when they call showFailure.
        loadingIndicator = LoadingIndicator.create(this);
        loadingIndicator.setOnTryAgainListener(new IndicatorFailureListener() {
            @Override
            public void onTryAgain() {
                startAuth();
            }
        });

        // A type other than -1 and outside 1–3 (for example 4) passes the earlier check, registers
        // no callback, and is rejected here.
        if (loginType != TYPE_WECHAT &&
                loginType != TYPE_WEIBO &&
                loginType != TYPE_QQ) {
            Toast.makeText(getApplicationContext(), "未知三方登录类型", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadingIndicator.showLoading();

        // A recreated instance does not start auth again; its restored state, a late platform
        // callback or the timeout decides what happens next.
        if (savedInstanceState == null) {
            logInfo("has no previous instance");
            startAuth();
        } else {
            logInfo("has previous instance");
        }

    }

    /**
     * Used at first launch and by the retry button; the state becomes AUTH only after the platform
     * auth has been started.
     */
    private void startAuth() {
        if (loginType == TYPE_WECHAT) {
            logInfo("init wx");
            authManager.startWechatAuth();
            authState = AUTH_STATE;
        } else if (loginType == TYPE_WEIBO) {
            logInfo("init wb");
            authManager.startWeiboAuth();
            authState = AUTH_STATE;
        } else if (loginType == TYPE_QQ) {
            logInfo("init qq");
            authManager.startQqAuth();
            authState = AUTH_STATE;
        }
    }

    @Override
    protected void onResume() {
        logInfo("third login resume");
        if (handler != null) {
            // Armed only while waiting on a callback and only when none is queued, so repeated
            // resumes never stack timeouts. Example: the WeChat app opens, onStop sets PENDING,
            // the user comes back without a result, and onResume queues the 5000 ms check. A
            // callback within those 5 s sets FINISH, and the check does nothing.
            if (authState == PENDING_STATE && !handler.hasMessages(MSG_AUTH_TIMEOUT)) {
                logInfo("register auth timeout callback");
                // A Message built with a Runnable runs that Runnable instead of a handleMessage.
                // Setting `what` below lets hasMessages and removeCallbacksAndMessages find it.
                Message msg = Message.obtain(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (authState != PENDING_STATE) {
                            logInfo("auth timeout track, but state has changed, current: " + authState);
                            return;
                        }
                        // Guards against running on a destroyed activity before toasting or
                        // starting an activity.
                        if (isDestroyed() || Looper.myLooper() == null) {
                            logInfo("auth timeout, something was wrong");
                            return;
                        }
                        logInfo("auth timeout, cancel auth");
                        //cancel auth
                        showToast("请求超时，请重试");
                        Intent intent = BayLoginMainActivity.newIntent(BayThirdPartyLoginActivity.this);
                        // CLEAR_TOP brings an existing main login screen forward instead of
                        // stacking a new one; NEW_TASK lets it start outside the current task if
                        // needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
                msg.what = MSG_AUTH_TIMEOUT;
                handler.sendMessageDelayed(msg, 5000);
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        logInfo("on stop");
        // move on to waiting for the auth callback
        if (authState == AUTH_STATE) {
            authState = PENDING_STATE;
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        logInfo("save state");
        // Saving the state lets a recreated instance arm the timeout instead of starting auth
        // again.
        outState.putInt(KEY_AUTH_STATE, authState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logInfo("restore state");
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_AUTH_STATE)) {
            authState = savedInstanceState.getInt(KEY_AUTH_STATE);
            // A restored AUTH becomes PENDING because restore runs before onResume, so the coming
            // resume arms the timeout for the callback still owed.
            if (authState == AUTH_STATE) {
                logInfo("reset auth state to waiting callback");
                authState = PENDING_STATE;
            }
        }
    }

    @Override
    protected void onDestroy() {
        logInfo("destroy");
        if (handler != null) {
            // Drops a queued timeout so it cannot start the main login screen after this activity
            // is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingIndicator != null) {
            loadingIndicator.release();
        }
        if (authManager != null) {
            authManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logInfo("on activity result, code: " + requestCode + " result" + resultCode);
        if (requestCode == REQUEST_BIND_ACCOUNT) {
            logInfo("bind account finished");
            onBindAccountResult(resultCode);
        } else if (requestCode == REQUEST_BIND_PHONE) {
            onBindPhoneFinished();
        } else {
            logInfo("share auth result");
            // Results for codes not used here are passed to the auth manager so the platform auth
            // can complete and call back.
            authManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void onBindPhoneFinished() {
        logInfo("bind phone finished");
        BindPhoneFlow.complete(this);
    }

    /**
     * Binding that did not return RESULT_OK ends the flow. On success the retry button is switched
     * to fetchUserInfo, so later retries repeat the user load rather than the platform auth.
     */
    private void onBindAccountResult(int resultCode) {
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        loadingIndicator.setOnTryAgainListener(new IndicatorFailureListener() {
            @Override
            public void onTryAgain() {
                fetchUserInfo();
            }
        });
        fetchUserInfo();

    }

    private void fetchUserInfo() {
        loadingIndicator.showLoading();
        // On success it records the platform and opens phone binding, whose result reaches
        // onBindPhoneFinished. Each of the three error callbacks logs, shows the retry button and
        // toasts a message derived from the error.
        userInfoRepository.loadUserDetail(new LoginManager.UserInfoCallback() {
            @Override
            public void onSuccess(UserDetail userDetail) {
                LoginStatTracker.trackLoginType(trackAuthType());
                logInfo("go to bind phone");
                Intent intent = BayBindPhoneActivity.createIntent(BayThirdPartyLoginActivity.this);
                startActivityForResult(intent, REQUEST_BIND_PHONE);
            }

            @Override
            public void onRespError(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_GET_USER_FOR_THIRD_FAIL");
                loadingIndicator.showFailure();
                showToast(AuthErrorMessages.getMessage(e));
            }

            @Override
            public void onRespFailure(RespException e) {
                TraceLogger.log("LoginError", "LOGIN_ERROR_GET_USER_FOR_THIRD_FAIL");
                loadingIndicator.showFailure();
                showToast(AuthErrorMessages.getMessage(e));
            }

            @Override
            public void onFailure(Throwable t) {
                AppLogger.debug("O_O", t.getMessage());
                TraceLogger.log("LoginError", "LOGIN_ERROR_GET_USER_FOR_THIRD_FAIL");
                loadingIndicator.showFailure();
                showToast(AuthErrorMessages.getMessage(t));
            }
        });

    }

    /**
     * Returns the platform label passed to LoginStatTracker; "unknown" is returned only for types
     * outside 1–3, which onCreate rejects before any tracking.
     */
    private String trackAuthType() {
        if (loginType == TYPE_WECHAT) {
            return "wechat";
        } else if (loginType == TYPE_WEIBO) {
            return "weibo";
        } else if (loginType == TYPE_QQ) {
            return "qq";
        }
        return "unknown";
    }


    /**
     * 微博账号绑定
     */
    private void launchWeiboLogin(String accessToken) {
        // The page comes from ServiceLocator; its result returns under REQUEST_BIND_ACCOUNT to
        // onBindAccountResult.
        startActivityForResult(
                ServiceLocator.getInstance().get(AccountLoginPage.class).createWeiboLoginIntent(this, accessToken),
                REQUEST_BIND_ACCOUNT);
    }


    /**
     * 微信帐号绑定
     */
    private void launchWxLogin(String authCode) {
        // Same bind flow as Weibo, but fed the WeChat auth code.
        startActivityForResult(
                ServiceLocator.getInstance().get(AccountLoginPage.class).createWechatLoginIntent(this, authCode),
                REQUEST_BIND_ACCOUNT);
    }

    /**
     * Same bind flow, but fed the token from the QQ success callback.
     */
    private void launchQqLogin(String authCode) {
        startActivityForResult(
                ServiceLocator.getInstance().get(AccountLoginPage.class).createQqLoginIntent(this, authCode),
                REQUEST_BIND_ACCOUNT);
    }

    /**
     * All log lines from this flow share the "3rdAuth" tag; failures go to debug, progress to
     * info.
     */
    private static void logDebug(String msg) {
        AppLogger.debug("3rdAuth", msg);
    }

    private static void logInfo(String msg) {
        AppLogger.info("3rdAuth", msg);
    }


    /**
     * Builds the launch intent; loginType must be 1 (WeChat), 2 (Weibo) or 3 (QQ), or the activity
     * finishes in onCreate.
     */
    public static Intent createIntent(Context context, int loginType) {
        Intent intent = new Intent(context, BayThirdPartyLoginActivity.class);
        intent.putExtra(EXTRA_TYPE, loginType);
        return intent;
    }
}
