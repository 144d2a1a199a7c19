package com.solvilix.biz.advert.splash.model;

import androidx.annotation.Keep;

/**
 * <p>
 * 开屏广告埋点信息定义
 */

@Keep
public class TrackAdvertSplashInfo {
    /** 开屏广告ID */
    public String splashId;

    /** 用户行为 */
    public String action;

    /** 用户交互元素 */
    public String index;

    /** 应用path */
    public String app;
}
