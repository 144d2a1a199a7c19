/*
 * Implements ProgressIndicator by forwarding each progress-dialog call to the wrapped WgActivity,
 * and adds a short-toast helper and access to that activity.
 */
package app.progress;

import android.widget.Toast;

import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

/**
 * 基于 Activity 实现的一个进度展示接口
 */
public class ActivityProgressIndicator implements ProgressIndicator {

    /**
     * Set once in the constructor; every call is forwarded to this instance.
     */
    private final WgActivity activity;

    public ActivityProgressIndicator(WgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgressDialog() {
        activity.dismissProgressDialog();
    }

    public WgActivity getActivity() {
        return activity;
    }

    public void showToast(String message) {
        // The activity serves as the toast context.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        activity.showProgressDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        activity.showProgressDialog(message);
    }
}
