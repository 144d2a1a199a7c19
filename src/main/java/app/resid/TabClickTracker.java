/*
 * Sends two kinds of click analytics events through the default Tracker. Each event carries the
 * given label and UA plus a fixed version field of "2".
 */
package app.resid;

import tracking.analytics.Tracker;

public class TabClickTracker {

    public static void trackTabBarClick(String tabName, String ua) {
        Tracker.getDefault().newEvent("App_TabBar_Click")
                .put("tab_name", tabName)
                .put("UA", ua)
                .put("version", "2")
                .send();
    }

    public static void trackMineTabItemClick(String title, String ua) {
        Tracker.getDefault().newEvent("MineTab_Item_Click")
                .put("title", title)
                .put("UA", ua)
                .put("version", "2")
                .send();
    }
}
