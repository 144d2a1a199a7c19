/*
 * Pairs a splash ad with the path of its locally stored file, and matches it against a freshly
 * fetched ad by id alone.
 */
package com.solvilix.biz.advert.splash.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * <p>
 * 本地已缓存的开屏广告模型
 */

@Keep
public class CachedAdvertSplash {
    /** 广告数据 */
    private AdvertSplash mAdvertSplash;
    /** 本地已缓存开屏广告的文件路径 */
    private String mLocalFilePath;

    public CachedAdvertSplash(AdvertSplash advertSplash, String localFilePath) {
        mAdvertSplash = advertSplash;
        mLocalFilePath = localFilePath;
    }

    public AdvertSplash getAdvertSplash() {
        return mAdvertSplash;
    }

    public String getLocalFilePath() {
        return mLocalFilePath;
    }

    /**
     * Returns false if either side is null; otherwise compares ids with TextUtils.equals, so two
     * null ids count as equal, and fields such as coverUrl or adUrl are not compared.
     */
    public boolean isEqual(AdvertSplash advertSplash) {
        if (mAdvertSplash == null) {
            return false;
        }

        if (advertSplash == null) {
            return false;
        }

        return TextUtils.equals(mAdvertSplash.id, advertSplash.id);
    }
}
