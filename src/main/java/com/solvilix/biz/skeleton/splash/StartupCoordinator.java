/*
 * Waits for three startup conditions, in any order, and then reports the login check's outcome to
 * the listener set on SplashPage. Each synchronized event method updates one piece of state and
 * then calls tryProceed. tryProceed dispatches only when the advert has finished, an auth result
 * other than NOT_CHECKED has arrived and the policy flag is true. Every later event that finds all
 * three conditions met dispatches again.
 */
package com.solvilix.biz.skeleton.splash;

import androidx.annotation.NonNull;

final class StartupCoordinator {

    public enum AuthResult {
        NOT_CHECKED,
        SUCCESS,
        AUTH_INFO_EXPIRED,
        OFFLINE,
        API_CALL_FAILED
    }

    @NonNull
    private final host.SplashHost listener;
    private AuthResult authResult = AuthResult.NOT_CHECKED;
    private boolean advertFinished = false;
    /**
     * Starts true, so only onPolicyRejected can hold the flow back, and it holds until
     * onPolicyAgreed is called.
     */
    private boolean policyAgreed = true;

    StartupCoordinator(@NonNull host.SplashHost listener) {
        this.listener = listener;
    }

    /**
     * Reason codes: OFFLINE gives 1, API_CALL_FAILED gives 2 and any other result gives 0. With no
     * listener set, nothing is reported.
     */
    private void reportError() {
        SplashPage.SplashListener splashListener = SplashPage.getListener();
        if (splashListener == null) {
            return;
        }
        if (this.authResult == AuthResult.OFFLINE) {
            splashListener.onFailed(this.listener, 1, "没有连接网络");
        } else if (this.authResult == AuthResult.API_CALL_FAILED) {
            splashListener.onFailed(this.listener, 2, "API调用失败");
        } else {
            splashListener.onFailed(this.listener, 0, "未知错误");
        }
    }

    private void notifyAuthExpired() {
        SplashPage.SplashListener splashListener = SplashPage.getListener();
        if (splashListener != null) {
            splashListener.onAuthExpired(this.listener);
        }
    }

    private void notifySuccess() {
        SplashPage.SplashListener splashListener = SplashPage.getListener();
        if (splashListener != null) {
            splashListener.onSucceeded(this.listener);
        }
    }

    /**
     * SUCCESS and AUTH_INFO_EXPIRED each have their own callback; every other result goes to
     * reportError. The listener is read from SplashPage at dispatch time, not at construction.
     */
    private void dispatchResult() {
        if (this.authResult == AuthResult.AUTH_INFO_EXPIRED) {
            this.notifyAuthExpired();
        } else if (this.authResult == AuthResult.SUCCESS) {
            this.notifySuccess();
        } else {
            this.reportError();
        }
    }

    /**
     * Checks run in the order advert, auth, policy, and only the first unmet one is logged.
     * Example: onAuthResult(SUCCESS) before the advert ends just logs; the later onAdvertFinished
     * finds all three met and calls onSucceeded.
     */
    private void tryProceed() {
        if (!this.advertFinished) {
            logging.Logger.log("StartupCoordinator", "advert has not finished");

            return;
        }
        if (this.authResult == AuthResult.NOT_CHECKED) {
            logging.Logger.log("StartupCoordinator", "auth info has not got");

            return;
        }
        if (!this.policyAgreed) {
            logging.Logger.log("StartupCoordinator", "policy has not agreed");

            return;
        }

        this.dispatchResult();
    }

    public synchronized void onAdvertFinished() {
        this.advertFinished = true;
        this.tryProceed();
    }

    public synchronized void onAuthResult(@NonNull AuthResult authResult) {
        this.authResult = authResult;
        this.tryProceed();
    }

    public synchronized void onPolicyAgreed() {
        this.policyAgreed = true;
        this.tryProceed();
    }

    public synchronized void onPolicyRejected() {
        this.policyAgreed = false;
        this.tryProceed();
    }
}
