// Stand-in for the app's WeChat share SDK wrapper (outside code, not in this tree). A share is handed to WeChat
// through the app's registration (WechatShareHandler); the listener hears the outcome when WeChat returns, or an error
// when WeChat is not installed or the app has not registered with WeChat.
package com.solvilix.biz.sharing.sdk.wechat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Nullable;

public class WechatShare {
    public static final int ERROR_NOT_INSTALLED = -1;
    public static final int ERROR_NOT_REGISTERED = -2;
    static final int REQUEST_SHARE = 0x7105;

    public interface Listener {
        void onSuccess(WechatShareData data, boolean isSession);

        void onCancel(WechatShareData data, boolean isSession);

        void onError(WechatShareData data, boolean isSession, int code, String message);
    }

    private final Activity activity;
    @Nullable
    private final WechatShareHandler handler;
    private Listener listener;
    private WechatShareData pending;

    public WechatShare(Activity activity, @Nullable WechatShareHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInstalled() {
        return handler != null && handler.isInstalled();
    }

    /** Whether WeChat reads shared files through a FileProvider: the hand-off passes files as they are. */
    public boolean supportsFileProvider() {
        return false;
    }

    public WechatShare getApi() {
        return this;
    }

    public void share(WechatShareData data) {
        if (handler == null) {
            fail(data, ERROR_NOT_REGISTERED, "not registered with WeChat");
            return;
        }
        Intent intent = handler.createShareIntent(data);
        if (intent == null) {
            fail(data, ERROR_NOT_INSTALLED, "WeChat is not installed");
            return;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_SHARE);
            pending = data;
        } catch (ActivityNotFoundException e) {
            fail(data, ERROR_NOT_INSTALLED, "WeChat is not installed");
        }
    }

    private void fail(WechatShareData data, int code, String message) {
        if (listener != null) {
            listener.onError(data, data.isSession, code, message);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return;
        WechatShareData shared = pending;
        pending = null;
        if (listener == null) return;
        if (resultCode == Activity.RESULT_OK) {
            listener.onSuccess(shared, shared.isSession);
        } else {
            listener.onCancel(shared, shared.isSession);
        }
    }

    public void release() {
        listener = null;
        pending = null;
    }
}
