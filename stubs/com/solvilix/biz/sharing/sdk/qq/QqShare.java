// Stand-in for the app's QQ share SDK wrapper (outside code, not in this tree). A share is handed to the QQ client
// through the app's registration (QqShareClient); the listener hears the outcome when QQ returns, or an error when
// no QQ client is installed or the app has not registered with QQ.
package com.solvilix.biz.sharing.sdk.qq;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Nullable;

public class QqShare {
    public static final int ERROR_NOT_INSTALLED = -1;
    public static final int ERROR_NOT_REGISTERED = -2;
    static final int REQUEST_SHARE = 0x7103;

    public interface Listener {
        void onSuccess(QZoneShareData data);

        void onCancel(QZoneShareData data);

        void onError(QZoneShareData data, int code, String message, String detail);
    }

    private final Activity activity;
    @Nullable
    private final QqShareClient client;
    private Listener listener;
    private QZoneShareData pending;

    public QqShare(Activity activity, @Nullable QqShareClient client) {
        this.activity = activity;
        this.client = client;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInstalled() {
        return client != null && client.isInstalled();
    }

    /** TIM, the other QQ client. */
    public boolean isAlternativeClientInstalled() {
        return client != null && client.isAlternativeClientInstalled();
    }

    public void share(QZoneShareData data) {
        if (client == null) {
            fail(data, ERROR_NOT_REGISTERED, "not registered with QQ");
            return;
        }
        Intent intent = client.createShareIntent(data);
        if (intent == null) {
            fail(data, ERROR_NOT_INSTALLED, "QQ is not installed");
            return;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_SHARE);
            pending = data;
        } catch (ActivityNotFoundException e) {
            fail(data, ERROR_NOT_INSTALLED, "QQ is not installed");
        }
    }

    private void fail(QZoneShareData data, int code, String message) {
        if (listener != null) {
            listener.onError(data, code, message, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return;
        QZoneShareData shared = pending;
        pending = null;
        if (listener == null) return;
        if (resultCode == Activity.RESULT_OK) {
            listener.onSuccess(shared);
        } else {
            listener.onCancel(shared);
        }
    }

    public void release() {
        listener = null;
        pending = null;
    }
}
