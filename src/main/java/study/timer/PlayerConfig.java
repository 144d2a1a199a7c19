/*
 * Decides the media3 mode: true only when the cached A/B plan equals "media3".
 */
package study.timer;

import android.content.Context;

import app.abtest.AbTestHelper;

public class PlayerConfig {

    public static boolean isMedia3Enabled(Context context) {
        return AbTestHelper.getCachedPlan(context, "", "").equals("media3");
    }
}
