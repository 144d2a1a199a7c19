/*
 * Adapts the ShanyanHelper contract to FenroNiaService. Each start call builds a VerifyView or
 * BindPhoneView whose listener forwards results to the caller's listener or callback, then hands
 * the view to FenroNiaService to open the authorisation page. Failures arrive as code 1 (not
 * initialised, timed out or unavailable), 2 (SDK error) or 3 (cancelled), which isCancelCode and
 * isUnavailableCode classify.
 */
package com.solvilix.biz.fenronia;

import android.content.Context;

import app.login.bindphone.BindPhoneListener;
import app.login.bindphone.BindPhoneView;
import thirdlogin.ShanyanHelper;
import thirdlogin.ShanyanHelperDefaults;
import verify.VerifyListener;
import verify.VerifyView;

/**
 * Bridges ThirdPartyLoginService to FenroNiaService; FenroNiaService.init registers an instance of
 * this class.
 */
public class FenroNiaLoginProvider implements ShanyanHelper {

    @Override
    public String getAppName() {
        return FenroNiaService.getAppName();
    }

    @Override
    public void startVerify(Context context, String mobile, FenroniaListener listener) {
        VerifyView view = new VerifyView(context, new VerifyListener() {
            @Override
            public void onOtherWayClick(VerifyView view) {
                // finishVerify reports code 3 back through this same VerifyListener, so the caller
                // sees onError(3, "主动取消验证") before onOtherWayClick.
                FenroNiaService.finishVerify(view);
                listener.onOtherWayClick();
            }

            @Override
            public void onError(VerifyView view, int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onReady(VerifyView view) {
                listener.onReady();
            }

            @Override
            public void onSuccess(VerifyView view, String token) {
                listener.onSuccess(token);
            }
        });
        view.setMobile(mobile);
        FenroNiaService.startVerify(view);
    }

    @Override
    public void finishAuthPage() {
        FenroNiaService.finishAuthActivity();
    }

    @Override
    public void preLogin() {
        FenroNiaService.preLogin();
    }

    @Override
    public void startBindPhone(Context context, boolean showVerifyCheckBox, FenroniaCallback callback) {
        // Defaults marketAuthorize to true, so the page opens with its checkbox ticked.
        startBindPhone(context, showVerifyCheckBox, true, callback);
    }

    @Override
    public void startBindPhone(Context context, boolean showVerifyCheckBox, final boolean marketAuthorize, final FenroniaCallback callback) {
        BindPhoneView view = new BindPhoneView(context, new BindPhoneListener() {
            @Override
            public void onError(BindPhoneView view, int event, String message) {
                callback.onError(event, message);
            }

            @Override
            public void onReady(BindPhoneView view) {
                callback.onReady();
            }

            @Override
            public void onBindClick(BindPhoneView view) {
                // The order is the reverse of verification: the caller gets onOtherWayClick first,
                // then onError with code 3 from finishUnbind.
                callback.onOtherWayClick();
                FenroNiaService.finishUnbind(view);
            }

            @Override
            public void onSuccess(BindPhoneView view, String value) {
                callback.onSuccess(value);
            }
        });
        // showVerifyCheckBox controls the skip button, and marketAuthorize becomes the checked
        // state passed to openLoginAuth.
        view.setShowSkip(showVerifyCheckBox);
        view.setCheckedByDefault(marketAuthorize);
        FenroNiaService.startLogin(view);
    }

    @Override
    public boolean isEnabled() {
        // Stays false until the SDK's init callback reports 1022, even after init has been called.
        return FenroNiaService.isInitSucceeded();
    }

    @Override
    public boolean isCancelCode(int code) {
        // 3 is the cancel code that FenroNiaService reports.
        return code == 3;
    }

    @Override
    public boolean isUnavailableCode(int code) {
        // Code 1 is what FenroNiaService reports for a missing init, the 5000 ms timeout and a
        // failed opening of the authorisation page.
        return code == 1;
    }

    @Override
    public void reportErrorCode(int code) {
        ShanyanHelperDefaults.reportErrorCode(this, code);
    }
}
