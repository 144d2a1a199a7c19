// Stand-in for the app's Weibo share SDK wrapper (outside code, not in this tree). Weibo can't be reached here: a
// share ends in Listener.onFailure; whether Weibo is installed is asked of the package manager.
package com.solvilix.biz.sharing.sdk.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShare {

    public interface Listener {
        void onSuccess(WeiboShareData data);

        void onCancel(WeiboShareData data);

        void onFailure(WeiboShareData data);
    }

    private final Activity activity;
    private Listener listener;

    public WeiboShare(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(WeiboShareData data) {
        if (listener != null) {
            listener.onFailure(data);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void release() {
        listener = null;
    }
}
