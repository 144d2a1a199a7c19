// Stand-in for the Douyin OpenSDK's share API (not served by any registry; the app names it under its own packages).
// Douyin can't be reached here: whether it is installed is asked of the package manager, and a share comes back at
// once, as the app's result broadcast for the request's state (the action that sharing.DouyinShareClient listens on),
// with an error "not available".
package share.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import share.api.ShareApi;
import sharerequest.DouyinShareRequest;

public class ShareApiImpl implements ShareApi {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final String RESULT_ACTION = "com.solvilix.bay.lib.sns.douyin.sdk.receiver";

    private final Activity activity;
    private final String clientKey;

    public ShareApiImpl(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    @Override
    public boolean isAppInstalled() {
        return isInstalled("com.ss.android.ugc.aweme") || isInstalled("com.ss.android.ugc.aweme.lite");
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isSupported() {
        return isAppInstalled();
    }

    @Override
    public void share(DouyinShareRequest request) {
        int hash = request.state.indexOf('#');
        Intent result = new Intent(RESULT_ACTION
                + (hash < 0 ? request.state : request.state.substring(0, hash)))
                .putExtra("resp_code", ERROR_NOT_AVAILABLE)
                .putExtra("resp_msg", "not available")
                .putExtra("resp_state", request.state);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(result);
    }
}
