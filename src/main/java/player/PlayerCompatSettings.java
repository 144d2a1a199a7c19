package player;

import android.content.Context;
import android.content.SharedPreferences;

import mediacore.CompatState;

/**
 * The player the user picked on the settings screen. The choice is offered only on a device that
 * passed the media compatibility check.
 */
public final class PlayerCompatSettings {

    private static final String PREFS = "player_compat_settings";
    private static final String KEY_PLAYER_TYPE = "player_type";

    private PlayerCompatSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAvailable(Context context) {
        return CompatState.isAccepted(context);
    }

    public static int getPlayerType(Context context) {
        return prefs(context).getInt(KEY_PLAYER_TYPE, 0);
    }

    public static void setPlayerType(Context context, int type) {
        prefs(context).edit().putInt(KEY_PLAYER_TYPE, type).apply();
    }

    public static void resetPlayerType(Context context) {
        prefs(context).edit().remove(KEY_PLAYER_TYPE).apply();
    }
}
