// Stand-in for the OPPO/HeyTap push SDK (not served by any registry): no HeyTap push service exists here; called
// members only.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    /** Whether this device offers HeyTap push; never here. */
    public static boolean isSupportPush(Context context) {
        return false;
    }
}
