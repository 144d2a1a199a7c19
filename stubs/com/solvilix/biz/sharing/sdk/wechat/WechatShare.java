// Stand-in for the app's WeChat share SDK wrapper (outside code, not in this tree). WeChat can't be reached here: a
// share ends in Listener.onError with "not available"; whether WeChat is installed is asked of the package manager.
package com.solvilix.biz.sharing.sdk.wechat;

import android.app.Activity;
import android.content.pm.PackageManager;

public class WechatShare {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public interface Listener {
        void onSuccess(WechatShareData data, boolean isSession);

        void onCancel(WechatShareData data, boolean isSession);

        void onError(WechatShareData data, boolean isSession, int code, String message);
    }

    private final Activity activity;
    private Listener listener;

    public WechatShare(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether WeChat reads shared files through a FileProvider: no WeChat, no provider. */
    public boolean supportsFileProvider() {
        return false;
    }

    public WechatShare getApi() {
        return this;
    }

    public void share(WechatShareData data) {
        if (listener != null) {
            listener.onError(data, data.isSession, ERROR_NOT_AVAILABLE, "not available");
        }
    }

    public void release() {
        listener = null;
    }
}
