package ralrevio;

import android.content.Context;

/**
 * Stand-in for the hot-load shell's check of an abnormal start. This shell loads no patch, so
 * there is none to recover from.
 */
public final class RalreVioSupport {

    private RalreVioSupport() {
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
