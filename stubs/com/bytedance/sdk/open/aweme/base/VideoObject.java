// Stand-in for the Douyin OpenSDK (not served by any registry): the share data types that the app fills in, called members only.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
