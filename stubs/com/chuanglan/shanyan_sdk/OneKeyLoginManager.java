// Stand-in for the Chuanglan Shanyan one-key login SDK (not served by any registry; a sign-in service): every request
// reports that one-key login is not available; called members only.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class OneKeyLoginManager {
    /** The code of every answer: the service is not available (success would be 1022). */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE = "not available";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void setTimeOutForPreLogin(int timeoutMs) {
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    public void openLoginAuth(boolean checked, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void finishAuthActivity() {
    }

    public void clearScripCache(Context context) {
    }
}
