/*
 * Sends analytics events about media playback and about the cellular optimization toggle. The two
 * play events are sent only when MobileNetworkOptUtil.isTrack allows, and each records whether the
 * user is in the new optimization group and whether the cellular assist is enabled.
 */
package app.media;

import android.content.Context;

import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

import com.solvilix.base.http.cellular.MobileNetworkOptUtil;
import com.solvilix.base.http.cellular.NetworkOptimizationHelper;

public class CellularTracker {
    public static void trackPlayFailed(Context context) {
        if (!MobileNetworkOptUtil.isTrack(context)) {
            return;
        }
        Tracker.getInstance(KibTracker.class).event("arch-media_play_failed")
                .put("isOptGroup", MobileNetworkOptUtil.isNew(context)) //是否为新的流量优化组
                .put("enableOpt", NetworkOptimizationHelper.isCellularAssistEnabled())//是否开启了媒体类流量优化
                .send();
    }

    public static void trackPlayStart(Context context) {
        if (!MobileNetworkOptUtil.isTrack(context)) {
            return;
        }
        Tracker.getInstance(KibTracker.class).event("arch-media_play_start")
                .put("isOptGroup", MobileNetworkOptUtil.isNew(context)) //是否为新的流量优化组
                .put("enableOpt", NetworkOptimizationHelper.isCellularAssistEnabled())//是否开启了媒体类流量优化
                .send();
    }

    /**
     * Unlike the play events, this one is not gated by isTrack, so it is sent on every call.
     */
    public static void trackOptToggle(boolean opt) {
        Tracker.getInstance(KibTracker.class).event("arch-media_toggle_opt")
                .put("enableOpt", opt)
                .send();
    }
}
