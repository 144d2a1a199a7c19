package com.solvilix.biz.checkin.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Which pages and ids belong to the check-in module.
 */
public final class CheckinWebUtils {

    /** The id under which the check-in page is known to the app's notices. */
    public static final String CHECKIN_UUID = "checkin";

    private static final String CHECKIN_PATH = "/opp/checkin";

    private CheckinWebUtils() {
    }

    /**
     * True for the check-in pages of the web server: their path begins with /opp/checkin.
     */
    public static boolean matchesCheckinUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.startsWith(CHECKIN_PATH);
    }

    public static boolean isCheckinUuid(String uuid) {
        return TextUtils.equals(uuid, CHECKIN_UUID);
    }
}
