package com.solvilix.biz.advert.splash.model;

import androidx.annotation.Keep;

/**
 * 未来可显示的开屏广告信息
 */

@Keep
public class FutureAdvertSplash {
    /** 开屏广告可显示的日期 */
    public String date;
    /** 开屏广告数据 */
    public AdvertSplash launchScreen;
}
