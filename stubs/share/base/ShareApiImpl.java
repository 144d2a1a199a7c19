// Stand-in for the Douyin OpenSDK's share API (not served by any registry; the app names it under its own packages).
// A share is handed to Douyin as the system's send intent for its package, with the videos, the title and the
// hashtags; the app's result broadcast for the request's state (the action that sharing.DouyinShareClient listens
// on) then reports the hand-off: success, or an error when Douyin can't take it.
package share.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.open.aweme.base.VideoObject;

import java.util.ArrayList;

import share.api.ShareApi;
import sharerequest.DouyinShareRequest;

public class ShareApiImpl implements ShareApi {
    public static final int ERROR_NOT_INSTALLED = -1;
    private static final String RESULT_ACTION = "com.solvilix.bay.lib.sns.douyin.sdk.receiver";
    private static final String[] DOUYIN = {"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite"};

    private final Activity activity;
    private final String clientKey;

    public ShareApiImpl(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    @Override
    public boolean isAppInstalled() {
        return installed() != null;
    }

    private String installed() {
        for (String name : DOUYIN) {
            try {
                activity.getPackageManager().getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next one
            }
        }
        return null;
    }

    @Override
    public boolean isSupported() {
        return isAppInstalled();
    }

    @Override
    public void share(DouyinShareRequest request) {
        ArrayList<Uri> videos = new ArrayList<>();
        if (request.mediaContent != null && request.mediaContent.mMediaObject instanceof VideoObject) {
            for (String path : ((VideoObject) request.mediaContent.mMediaObject).mVideoPaths) {
                videos.add(Uri.parse(path));
            }
        }
        String title = request.shareParam != null && request.shareParam.titleObject != null
                ? request.shareParam.titleObject.title : null;
        String tags = request.hashtags == null ? "" : "#" + TextUtils.join(" #", request.hashtags);
        Intent intent = new Intent(videos.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND)
                .setPackage(installed())
                .setType("video/*")
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_TEXT, tags)
                .putExtra("client_key", clientKey)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, videos)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent result = new Intent(RESULT_ACTION + stateBase(request.state)).putExtra("resp_state", request.state);
        try {
            activity.startActivity(intent);
            result.putExtra("resp_code", 0);
        } catch (ActivityNotFoundException e) {
            result.putExtra("resp_code", ERROR_NOT_INSTALLED).putExtra("resp_msg", "Douyin is not installed");
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(result);
    }

    private static String stateBase(String state) {
        int hash = state.indexOf('#');
        return hash < 0 ? state : state.substring(0, hash);
    }
}
