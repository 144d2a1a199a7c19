/*
 * Wraps the OneKeyLoginManager SDK in static state and methods. init must run first: it stores the
 * app name, creates the shared TimeoutHandler, starts the SDK and registers a
 * FenroNiaLoginProvider, and startLogin and startVerify refuse to run until it has. Each start
 * call registers its view with the TimeoutHandler, then opens the authorisation page with two
 * listeners. An OpenAuthListener subclass reports whether the page opened, settled against a 5000
 * ms timeout. A OneKeyLoginCallback turns the login status into cancel, error or token callbacks
 * on the view's listener.
 */
package com.solvilix.biz.fenronia;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.solvilix.base.http.Model;
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService;

import app.fenronia.AbstractFenroNiaUi;
import app.login.bindphone.BindPhoneListener;
import app.login.bindphone.BindPhoneView;
import logging.Logger;
import verify.VerifyListener;
import verify.VerifyView;

import java.util.HashSet;

/**
 * 闪验SDK相关的代码统一放在这里。
 */
public class FenroNiaService {

    private static void logException(Throwable e) {
        Logger.error("FENRONIA-SERVICE", e);
    }

    private static void logInfo(String message) {
        Logger.info("FENRONIA-SERVICE", message);
    }

    static void logError(Throwable e) {
        logException(e);
    }

    static void clearCache(Context context) {
        clearScripCache(context);
    }

    /**
     * Written only from the SDK init callback, as code == 1022.
     */
    private static boolean initSucceeded;

    /**
     * Set once init has registered everything and independent of the init result, so it can be
     * true while initSucceeded is false.
     */
    private static boolean installed;

    /**
     * The default theme colour; FenroNiaConfig's short constructor passes the same value.
     */
    private static int themeColor = 0xFF28BEA0;

    private static String appName;

    /**
     * Null until init runs; startLogin and startVerify check installed first, which keeps them
     * from using it before then.
     */
    static TimeoutHandler timeoutHandler;

    public static String getAppName() {
        return appName;
    }

    /**
     * @return int 颜色值
     */
    public static int getThemeColor() {
        return themeColor;
    }

    /**
     * @param themeColor 主题色
     */
    public static void setThemeColor(int themeColor) {
        FenroNiaService.themeColor = themeColor;
    }

    public static void init(Context context, String appId, String appName) {
        // Repeated calls are ignored, so the appId and appName from the first call stay in effect.
        if (installed) {
            logInfo("has installed, ignore");
            return;
        }
        FenroNiaService.appName = appName;
        timeoutHandler = new TimeoutHandler(context);
        context = context.getApplicationContext();
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        // 初始化SDK
        manager.init(context, appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // 1022 is the only code treated as success; any other code leaves
                // FenroNiaLoginProvider.isEnabled false.
                initSucceeded = code == 1022;
                logInfo("init, code == 1022 表示成功, code: " + code + ", result: " + result);
            }
        });
        manager.setTimeOutForPreLogin(2000);
        ThirdPartyLoginService.getInstance().setFenroniaHelper(new FenroNiaLoginProvider());
        // Set after the SDK init call returns rather than in its callback, so later calls skip
        // init whether or not the SDK succeeds.
        installed = true;
    }

    public static boolean isInitSucceeded() {
        return initSucceeded;
    }

    public static boolean isInstalled() {
        return installed;
    }

    public static void preLogin() {
        // Only logs the result; nothing is stored here, and login and verification do not wait for
        // it.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                logInfo("preLogin, code == 1022 表示成功, code: " + code + ", result: " + result);
            }
        });
    }

    public static void startLogin(@NonNull BindPhoneView view) {
        BindPhoneListener listener = view.getListener();
        if (!isInstalled()) {
            logInfo("must call init");
            listener.onError(view, 1, "未初始化sdk");
            return;
        }
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.setAuthThemeConfig(view.getFullScreenConfig(), view.getDialogConfig());
        // Registered before openLoginAuth so that even an immediate open-page callback finds the
        // view pending in the TimeoutHandler.
        timeoutHandler.waitForTimeout(view);
        // There are two separate outcomes: UnbindAuthListener reports whether the page opened
        // (onReady or code 1), while the login callback reports the final token, code 2 for errors
        // or code 3 for cancellation.
        manager.openLoginAuth(view.isCheckedByDefault(), new UnbindAuthListener(view.getContext(), view, listener), new OneKeyLoginCallback(view.getContext()) {
            @Override
            protected void onUserCancel() {
                listener.onError(view, 3, "主动取消绑定");
            }

            @Override
            protected void onError(String msg) {
                listener.onError(view, 2, msg);
            }

            @Override
            protected void onTokenReceived(String token) {
                listener.onSuccess(view, token);
            }
        });
    }

    public static void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    public static void finishUnbind(BindPhoneView view) {
        // Reports the cancellation itself with code 3 before closing the page.
        view.getListener().onError(view, 3, "主动取消绑定");
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    public static void startVerify(@NonNull VerifyView view) {
        VerifyListener listener = view.getListener();
        if (!isInstalled()) {
            logInfo("must call init");
            listener.onError(view, 1, "未初始化sdk");
            return;
        }
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.setAuthThemeConfig(view.getFullScreenConfig(), view.getDialogConfig());
        timeoutHandler.waitForTimeout(view);
        manager.openLoginAuth(view.isCheckedByDefault(), new VerifyAuthListener(view.getContext(), view, listener), new OneKeyLoginCallback(view.getContext()) {
            @Override
            protected void onUserCancel() {
                listener.onError(view, 3, "主动取消验证");
            }

            @Override
            protected void onError(String msg) {
                listener.onError(view, 2, msg);
            }

            @Override
            protected void onTokenReceived(String token) {
                listener.onSuccess(view, token);
            }
        });
    }

    public static void finishVerify(VerifyView view) {
        view.getListener().onError(view, 3, "主动取消验证");
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    private static void clearScripCache(Context context) {
        OneKeyLoginManager.getInstance().clearScripCache(context);
    }

    @Keep
    static class Token {
        public String token;
    }

    // 除成功拉起授权页外，一律清理缓存
    private static abstract class OneKeyLoginCallback implements OneKeyLoginListener {

        private final Context context;

        public OneKeyLoginCallback(Context context) {
            this.context = context;
        }

        @Override
        public final void getOneKeyLoginStatus(int code, String result) {
            logInfo("login status, code: " + code + ", result: " + result);
            if (code == 1011) {
                onUserCancel();
            } else if (code != 1000) {
                finishWithFallback();
                onError(result);
            } else {
                // 返回 token，需要从 result 中提取数据
                if (TextUtils.isEmpty(result)) {
                    finishWithFallback();
                    onError("token为空");
                    return;
                }
                // json 解析错误，或者 token 为空一律按照失败处理
                try {
                    Token token = Model.fromJson(result, Token.class);
                    if (TextUtils.isEmpty(token.token)) {
                        throw new IllegalArgumentException("token为空");
                    }
                    onTokenReceived(token.token);
                } catch (Throwable throwable) {
                    logError(throwable);
                    finishWithFallback();
                    onError("内部错误");
                }
            }
        }

        /**
         * Hook run before the cache is cleared; it does nothing by default.
         */
        protected void onBeforeFinish() {}

        private void finishWithFallback() {
            onBeforeFinish();
            clearCache(context);
        }

        protected abstract void onUserCancel();

        protected abstract void onError(String msg);

        protected abstract void onTokenReceived(String token);
    }

    /**
     * Handles the SDK's open-page status: 1000 leads to onAuthorized, and any other code clears
     * the cache and calls onFailed; subclasses settle both against the TimeoutHandler.
     */
    abstract static class OpenAuthListener implements OpenLoginAuthListener {

        private final Context context;

        public OpenAuthListener(Context context) {
            this.context = context;
        }

        @Override
        public final void getOpenLoginAuthStatus(int code, String result) {
            logInfo("open 3rd page, code: " + code + ", result: " + result);
            if (code == 1000) {
                onAuthorized();
            } else {
                finishWithFallback();
                onFailed();
            }
        }

        protected abstract void onAuthorized();

        protected abstract void onFailed();

        protected void onBeforeFinish() {}

        private void finishWithFallback() {
            onBeforeFinish();
            clearCache(context);
        }
    }

    /**
     * Races each open-page request against a 5000 ms timer on the main looper. pendingRequests
     * holds views still waiting. Whichever of timeoutRequest or completeNormal removes a view
     * first wins, and the other only logs, so a listener never gets both the timeout error and the
     * normal result.
     */
    static class TimeoutHandler extends Handler {

        private final HashSet<AbstractFenroNiaUi> pendingRequests = new HashSet<>();

        TimeoutHandler(Context context) {
            super(context.getApplicationContext().getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                AbstractFenroNiaUi ui = (AbstractFenroNiaUi) msg.obj;
                timeoutRequest(ui);
            }
        }

        void waitForTimeout(AbstractFenroNiaUi ui) {
            synchronized (pendingRequests) {
                // Clears any earlier timeout message first, so at most one is queued at any time,
                // for the latest view.
                removeMessages(1);
                pendingRequests.add(ui);
                // Example: a view registered now times out 5000 ms later unless completeNormal
                // removes it before that message is handled.
                sendMessageDelayed(obtainMessage(1, ui), 5000);
                logInfo("timeout_manager: wait request for timeout");
            }
        }

        void timeoutRequest(AbstractFenroNiaUi ui) {
            synchronized (pendingRequests) {
                removeMessages(1);
                if (pendingRequests.contains(ui)) {
                    pendingRequests.remove(ui);
                    ui.getListener().onError(ui, 1, "任务超时");
                    logInfo("timeout_manager: request manual timeout");
                } else {
                    logInfo("timeout_manager: request try manual timeout but executed, that's strange...");
                }
            }
        }

        void completeNormal(AbstractFenroNiaUi ui, TimeoutAction action) {
            synchronized (pendingRequests) {
                removeMessages(1);
                if (pendingRequests.contains(ui)) {
                    logInfo("timeout_manager: request normal callback");
                    pendingRequests.remove(ui);
                    // The action runs inside the lock, so a timeout cannot fire between the
                    // removal and the callback.
                    action.execute();
                } else {
                    logInfo("timeout_manager: request has timeout before");
                }
            }
        }
    }

    /**
     * A deferred result that completeNormal runs only if its view has not timed out.
     */
    interface TimeoutAction {

        void execute();
    }
}
