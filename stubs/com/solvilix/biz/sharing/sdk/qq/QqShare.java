// Stand-in for the app's QQ share SDK wrapper (outside code, not in this tree). QQ can't be reached here: a share ends
// in Listener.onError with "not available"; whether QQ (or TIM) is installed is asked of the package manager.
package com.solvilix.biz.sharing.sdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class QqShare {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public interface Listener {
        void onSuccess(QZoneShareData data);

        void onCancel(QZoneShareData data);

        void onError(QZoneShareData data, int code, String message, String detail);
    }

    private final Activity activity;
    private Listener listener;

    public QqShare(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInstalled() {
        return isPackageInstalled("com.tencent.mobileqq");
    }

    /** TIM, the other QQ client. */
    public boolean isAlternativeClientInstalled() {
        return isPackageInstalled("com.tencent.tim");
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(QZoneShareData data) {
        if (listener != null) {
            listener.onError(data, ERROR_NOT_AVAILABLE, "not available", null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        listener = null;
    }
}
