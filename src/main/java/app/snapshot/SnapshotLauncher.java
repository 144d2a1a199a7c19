/*
 * Starts WebViewSnapshotActivity for a URL and turns its result into SnapshotCallback calls.
 * setCallback must run before launch, which calls onStart first. The owner then forwards its
 * onActivityResult here, where a matching request code yields onSuccess with the returned file or
 * onFailure.
 */
package app.snapshot;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.solvilix.biz.web.snapshot.WebViewSnapshotActivity;

import java.io.File;

/**
 * Snapshot启动器
 */
public class SnapshotLauncher {
    private Activity activity;
    private Fragment fragment;
    private int requestCode;
    private SnapshotCallback callback;

    public SnapshotLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     *
     * @param url snapshot指定的url
     * @param elementWidth 要截取的元素宽度
     * @param elementHeight 要截取的元素高度
     * @param waitTime 超时时间
     */
    public void launch(String url, int viewPortWidth, int elementWidth, int elementHeight, int waitTime) {
        callback.onStart();
        // When a fragment is set, the fragment starts the activity, so the result comes back to
        // its onActivityResult rather than the activity's.
        if (fragment != null) {
            Intent intent = WebViewSnapshotActivity.createIntentWithTimeout(fragment.getContext(), url, viewPortWidth, elementWidth, elementHeight, waitTime);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = WebViewSnapshotActivity.createIntentWithTimeout(activity, url, viewPortWidth, elementWidth, elementHeight, waitTime);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 返回结果回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so callers can forward every result here.
        if (requestCode == this.requestCode) {
            // Only result code 200 counts as success; any other code reports onFailure.
            if (resultCode == 200) {
                String fileName = data.getStringExtra("RESULT_INTENT_SUCCESS_FILE_PATH");
                File imageFile = new File(fileName);
                callback.onSuccess(imageFile);
            } else {
                callback.onFailure();
            }
        }
    }

    public void setCallback(SnapshotCallback callback) {
        this.callback = callback;
    }

    public interface SnapshotCallback {

        void onStart();

        void onSuccess(File imageFile);

        void onFailure();
    }

}
