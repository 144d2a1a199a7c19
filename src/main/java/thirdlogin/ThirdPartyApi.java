package thirdlogin;

import android.content.Intent;

/**
 * Sign-in through QQ, WeChat and Weibo: a prepare call hands in the callback of the next authorization, a
 * start call opens the app.
 */
public interface ThirdPartyApi {

    void prepareQq(QqCallback callback);

    void prepareWechat(WechatCallback callback);

    void prepareWeibo(WeiboCallback callback);

    void startQq();

    void startWechat();

    void startWeibo();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void cancelAuth();

    interface QqCallback {
        void onSuccess(String accessToken);

        void onError(int errorCode, String errorMsg, String detail);

        void onCancel();

        void onNotInstalled();
    }

    interface WechatCallback {
        void onSuccess(String token);

        void onError();

        void onCancel();

        void onNotInstalled();
    }

    interface WeiboCallback {
        void onSuccess(String accessToken, String openid);

        void onError(String code, String message);

        void onCancel();

        void onNotInstalled();
    }
}
