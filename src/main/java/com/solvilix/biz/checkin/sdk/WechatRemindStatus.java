package com.solvilix.biz.checkin.sdk;

/**
 * The WeChat reminder setting as the check-in server returns it: whether it is on, and its time
 * of day.
 */
public class WechatRemindStatus {
    public boolean enabled;
    public long timePoint;

    public WechatRemindStatus() {
    }

    public WechatRemindStatus(boolean enabled, long timePoint) {
        this.enabled = enabled;
        this.timePoint = timePoint;
    }
}
