// Stand-in for the Douyin OpenSDK's share API (not served by any registry; the app names it under its own packages).
package share.api;

import shareapi.DouyinApi;

public interface ShareApi extends DouyinApi {
}
