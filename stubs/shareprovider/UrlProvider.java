// Stand-in for the share-sheet library's address provider (not served by any registry): the shape that
// share/bridge implements.
package shareprovider;

import android.app.Activity;

public interface UrlProvider {
    String getShareUrl(Activity activity, String platform, boolean circleOfFriend);
}
