package com.solvilix.biz.advert.splash.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * <p>
 * fetchFutureAdvertSplash 接口的数据结构定义
 */

@Keep
public class FutureAdvertSplashPage {
    /** 未来开屏广告列表信息 */
    public List<FutureAdvertSplash> objects;
}
