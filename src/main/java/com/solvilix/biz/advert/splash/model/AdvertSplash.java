package com.solvilix.biz.advert.splash.model;

import androidx.annotation.Keep;

/**
 * 开屏广告模型
 */

@Keep
public class AdvertSplash {
    /** 开屏广告ID */
    public String id;
    /** 开屏广告封面URL */
    public String coverUrl;
    /** 广告URL */
    public String adUrl;
    /** 是否需要跳转到第三方页面浏览 */
    public boolean thirdPartyRedirect;
    /** 是否显示跳过按钮 */
    public boolean skipButton;
    /** 广告跳出后回退到应用的内容路由Url */
    public String redirectContent;
}
