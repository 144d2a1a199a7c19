/*
 * Data holder of four string fields (splash id, app, index, action), with no logic beyond the
 * traced empty constructor.
 */
package com.solvilix.biz.app.sdk.startup.model;

import com.solvilix.lib.anr.mt.MethodTrace;

// 统计闪屏Model
public class TrackAdvertSplashInfo {
    //闪屏id
    public String splashId;
    //闪屏app
    public String app;
    public String index;
    public String action;

    public TrackAdvertSplashInfo() {
        MethodTrace.enter(16635);
        MethodTrace.exit(16635);
    }
}
