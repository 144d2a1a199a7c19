// Stand-in for the Douyin OpenSDK's share API (not served by any registry; the app names it under its own packages).
package shareapi;

import sharerequest.DouyinShareRequest;

public interface DouyinApi {

    boolean isAppInstalled();

    boolean isSupported();

    void share(DouyinShareRequest request);
}
