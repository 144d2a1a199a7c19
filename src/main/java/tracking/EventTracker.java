/*
 * Sends click events for the lexicon page, the favourites page and other named pages through the
 * default tracker. Each method builds one event, adds its properties and sends it at once, so
 * nothing is batched or kept here.
 */
package tracking;

import tracking.analytics.Tracker;

/**
 * 词库与生词本页面的点击埋点
 */
public class EventTracker {

    /**
     * 词库页（单词书）的点击
     */
    public static void trackLexiconEvent(String clickName) {
        Tracker.getDefault().newEvent("wordsapp_LexiconClick")
                .addProperty("click_name", clickName)
                .send();
    }

    /**
     * 生词本页的点击
     */
    public static void trackFavoriteEvent(String clickName) {
        Tracker.getDefault().newEvent("wordsapp_FavoritesClick")
                .addProperty("click_name", clickName)
                .send();
    }

    /**
     * 页面 page 上的点击
     */
    public static void trackClick(String page, String clickName) {
        Tracker.getDefault().newEvent("wordsapp_PageClick")
                .addProperty("page", page)
                .addProperty("click_name", clickName)
                .send();
    }

    /**
     * 生词本页移除单词的确认
     */
    public static void trackRemove() {
        // A removal is reported as a favourites-page click with a fixed click name, so it shares
        // that event name rather than having its own.
        trackFavoriteEvent("移除");
    }

    /**
     * 遮挡模式的选择；mode 为菜单位置（0 关闭遮挡），page 为所在页面
     */
    public static void trackShelterMode(int mode, int page) {
        // Both values go as numbers, so the menu position and the page are sent as integers, not
        // labels.
        Tracker.getDefault().newEvent("wordsapp_ShelterModeSelect")
                .addProperty("shelter_mode", mode)
                .addProperty("page", page)
                .send();
    }
}
