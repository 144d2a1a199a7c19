// Stand-in for the Douyin OpenSDK (not served by any registry): the share data types that the app fills in, called members only.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

/** A request to join a group; it travels in a Bundle under one key. */
public class JoinGroupObject {
    private static final String KEY_GROUP_ID = "_aweme_open_sdk_join_group_id";

    public String groupId;

    public void serialize(Bundle bundle) {
        bundle.putString(KEY_GROUP_ID, groupId);
    }

    public static JoinGroupObject unserialize(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_GROUP_ID)) {
            return null;
        }
        JoinGroupObject object = new JoinGroupObject();
        object.groupId = bundle.getString(KEY_GROUP_ID);
        return object;
    }
}
