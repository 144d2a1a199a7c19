// Stand-in for the Douyin OpenSDK's share API (not served by any registry; the app names it under its own packages).
package sharerequest;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;

import java.util.ArrayList;

/** One share to Douyin; the state comes back with its result. */
public class DouyinShareRequest {
    public MediaContent mediaContent;
    public boolean hasTitle;
    public ShareParam shareParam;
    public ArrayList<String> hashtags;
    public boolean hasSupport;
    public String state;
}
