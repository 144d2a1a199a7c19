/*
 * Implements UrlProvider by returning null for every activity, platform and circleOfFriend flag.
 */
package share.bridge;

import android.app.Activity;

import shareprovider.UrlProvider;

public class ShareUrlProvider implements UrlProvider {

    @Override
    public String getShareUrl(Activity activity, String platform, boolean circleOfFriend) {
        return null;
    }
}
