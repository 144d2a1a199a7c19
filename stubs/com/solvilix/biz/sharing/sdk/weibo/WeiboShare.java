// Stand-in for the app's Weibo share SDK wrapper (outside code, not in this tree). A share is handed to the Weibo app
// through the app's registration (WeiboShareClient); the listener hears the outcome when Weibo returns, or a failure
// when Weibo is not installed, the app has not registered with Weibo or the picture can't be written.
package com.solvilix.biz.sharing.sdk.weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.IOException;

public class WeiboShare {
    static final int REQUEST_SHARE = 0x7104;

    public interface Listener {
        void onSuccess(WeiboShareData data);

        void onCancel(WeiboShareData data);

        void onFailure(WeiboShareData data);
    }

    private final Activity activity;
    @Nullable
    private final WeiboShareClient client;
    private Listener listener;
    private WeiboShareData pending;

    public WeiboShare(Activity activity, @Nullable WeiboShareClient client) {
        this.activity = activity;
        this.client = client;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInstalled() {
        return client != null && client.isInstalled();
    }

    public void share(WeiboShareData data) {
        try {
            Intent intent = client == null ? null : client.createShareIntent(data);
            if (intent != null) {
                activity.startActivityForResult(intent, REQUEST_SHARE);
                pending = data;
                return;
            }
        } catch (IOException | ActivityNotFoundException e) {
            // reported below
        }
        if (listener != null) {
            listener.onFailure(data);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return;
        WeiboShareData shared = pending;
        pending = null;
        if (listener == null) return;
        if (resultCode == Activity.RESULT_OK) {
            listener.onSuccess(shared);
        } else {
            listener.onCancel(shared);
        }
    }

    /** Weibo answers through onActivityResult here; a new intent carries nothing for the share. */
    public void onNewIntent(Intent intent) {
    }

    public void release() {
        listener = null;
        pending = null;
    }
}
