// Stand-in for the QQ, WeChat and Weibo sign-in SDKs (sign-in services, not rebuilt here): no such app can be
// reached, so each authorization that starts ends at once as "not installed".
package thirdlogin;

import android.app.Activity;
import android.content.Intent;

public class ThirdPartyApiImpl implements ThirdPartyApi {

    private QqCallback qqCallback;
    private WechatCallback wechatCallback;
    private WeiboCallback weiboCallback;

    public ThirdPartyApiImpl(Activity activity) {
    }

    @Override
    public void prepareQq(QqCallback callback) {
        qqCallback = callback;
    }

    @Override
    public void prepareWechat(WechatCallback callback) {
        wechatCallback = callback;
    }

    @Override
    public void prepareWeibo(WeiboCallback callback) {
        weiboCallback = callback;
    }

    @Override
    public void startQq() {
        if (qqCallback != null) {
            qqCallback.onNotInstalled();
        }
    }

    @Override
    public void startWechat() {
        if (wechatCallback != null) {
            wechatCallback.onNotInstalled();
        }
    }

    @Override
    public void startWeibo() {
        if (weiboCallback != null) {
            weiboCallback.onNotInstalled();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void cancelAuth() {
        qqCallback = null;
        wechatCallback = null;
        weiboCallback = null;
    }
}
