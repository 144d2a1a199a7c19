// Stand-in for the JiGuang JCore SDK (not served by any registry): records whether the user allowed data collection;
// called members only.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static boolean authorized;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        authorized = auth;
    }
}
