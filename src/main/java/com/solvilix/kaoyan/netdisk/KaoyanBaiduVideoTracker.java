/*
 * Sends analytics events for net-disk video playback through the default Tracker. Each static
 * method builds one named event, adds its arguments as properties and sends it immediately, and no
 * state is kept between calls. The video page in this package calls trackSpeedChange and
 * trackVideoView.
 */
package com.solvilix.kaoyan.netdisk;

import tracking.analytics.Event;
import tracking.analytics.Tracker;

/**
 * 考研百度网盘上报
 */

public class KaoyanBaiduVideoTracker {

    public static void trackAdClick(String adName, String adImgUrl, String adUrl, String actionType) {
        Tracker.getDefault()
                .newEvent("kaoyan_baidu_video_AD_click")
                .addProperty("baidu_AD_title", adName)
                .addProperty("baidu_AD_img", adImgUrl)
                .addProperty("baidu_AD_url", adUrl)
                .addProperty("action_type", actionType)
                .send();
    }

    public static void trackAdView(String adName, String adImgUrl, String adUrl) {
        Tracker.getDefault()
                .newEvent("kaoyan_baidu_video_AD_view")
                .addProperty("baidu_AD_title", adName)
                .addProperty("baidu_AD_img", adImgUrl)
                .addProperty("baidu_AD_url", adUrl)
                .send();
    }

    /**
     * 倍速按钮点击
     * @param isAuthorized 是否已授权，为 null 时不上报该属性
     */
    public static void trackSpeedButtonClick(Boolean isAuthorized) {
        Event e = Tracker.getDefault()
                .newEvent("kaoyan_baidu_video_speed_btn_click");
        if (isAuthorized != null)
            e.addProperty("is_authorized", isAuthorized);
        e.send();
    }
    /**
     * isLongPress separates the long-press reports, 3.0 on press and 1.0 on release, from speeds
     * picked in the controller, which pass false.
     */
    public static void trackSpeedChange(float speed, boolean isLongPress) {
        Tracker.getDefault()
                .newEvent("kaoyan_baidu_video_speed_click")
                .addProperty("speed", speed)
                .addProperty("is_long_press", isLongPress)
                .send();
    }
    /**
     * play_progress takes the position-to-duration ratio, e.g. 0.25. The activity passes watched
     * playing time as duration and visible page time as elapsed, both in whole seconds.
     */
    public static void trackVideoView(float playRate, int duration, int elapsed) {
        Tracker.getDefault()
                .newEvent("kaoyan_baidu_video_view")
                .addProperty("play_progress", playRate)
                .addProperty("play_duration", duration)
                .addProperty("view_duration", elapsed)
                .send();
    }
}
