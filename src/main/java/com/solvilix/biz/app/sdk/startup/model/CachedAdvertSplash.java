/*
 * Pairs an AdvertSplash with a local file path and compares itself to another splash by id alone.
 * The constructor stores both values as given, with no null checks.
 */
package com.solvilix.biz.app.sdk.startup.model;

import android.text.TextUtils;

import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * 对AdvertSplash的包装
 */
public class CachedAdvertSplash {

    private AdvertSplash mAdvertSplash;
    private String mLocalFilePath;

    public CachedAdvertSplash(AdvertSplash advertSplash, String localFilePath) {
        MethodTrace.enter(16629);
        mAdvertSplash = advertSplash;
        mLocalFilePath = localFilePath;
        MethodTrace.exit(16629);
    }

    public AdvertSplash getAdvertSplash() {
        MethodTrace.enter(16630);
        MethodTrace.exit(16630);
        return mAdvertSplash;
    }

    public String getLocalFilePath() {
        MethodTrace.enter(16631);
        MethodTrace.exit(16631);
        return mLocalFilePath;
    }

    /**
     * Returns true only when both the wrapped splash and other are non-null and their ids match.
     * TextUtils.equals treats two null ids as equal, so two splashes that both lack an id count as
     * the same.
     */
    public boolean isEqual(AdvertSplash other) {
        MethodTrace.enter(16632);
        // Each early return calls MethodTrace.exit with the same id as enter, so enter and exit
        // stay paired; any new return path needs the same call.
        if (null == mAdvertSplash) {
            MethodTrace.exit(16632);
            return false;
        }
        if (other == null) {
            MethodTrace.exit(16632);
            return false;
        }
        boolean result = TextUtils.equals(mAdvertSplash.id, other.id);
        MethodTrace.exit(16632);
        return result;
    }
}
