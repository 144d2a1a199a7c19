package channelsdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for an ad channel's attribution SDK (an ad service, not rebuilt here): it reports
 * nothing and only records that the channel build started it.
 */
public final class ChannelSdkInitializer {

    private static volatile boolean sInitialized;

    private ChannelSdkInitializer() {
    }

    public static void initialize(Application application, String oaid, String clientId,
                                  boolean enableLog) {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        if (enableLog) {
            Log.i("ChannelSdk", "channel attribution not available, client " + clientId);
        }
    }
}
