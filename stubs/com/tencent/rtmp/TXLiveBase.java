// Stand-in for the Tencent LiteAV player SDK (not served by any registry): playback hands on to media3 ExoPlayer, behind
// the SDK's licence check; the licence server can't be had, so a licence is always refused; called members only.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TXLiveBase {
    /** The result of a refused licence. */
    public static final int LICENCE_REFUSED = -1;
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;
    private static volatile boolean licenceValid;

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }

    public static void setListener(TXLiveBaseListener baseListener) {
        listener = baseListener;
    }

    public static String getSDKVersionStr() {
        return "stand-in";
    }

    /** Asks the licence server to check the licence; that server can't be had, so the answer is always a refusal. */
    public void setLicence(Context context, String url, String key) {
        licenceValid = false;
        final TXLiveBaseListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onLicenceLoaded(LICENCE_REFUSED, "licence refused"));
        }
    }

    static boolean isLicenceValid() {
        return licenceValid;
    }
}
