package analytics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The analytics SDK as the debug screen drives it: flush sends the queued events at once.
 */
public class AnalyticsClient {

    private static volatile AnalyticsClient sInstance;

    private final Context context;

    private AnalyticsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AnalyticsClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AnalyticsClient.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsClient(context);
                }
            }
        }
        return sInstance;
    }

    public void flush() {
        SensorsDataAPI.sharedInstance(context).flush();
    }
}
