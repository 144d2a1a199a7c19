package ralrevio;

import android.content.Context;

/**
 * Stand-in for the hot-load shell's state. This shell loads no patch, so hot load is never on.
 */
public final class RalreVioHelper {

    private RalreVioHelper() {
    }

    public static boolean isRalreVioEnabled(Context context) {
        return false;
    }
}
