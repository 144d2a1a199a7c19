package com.solvilix.biz.advert.activation;

/**
 * The apps known to the vivo install attribution.
 */
public final class VivoActivateHelper {

    private VivoActivateHelper() {
    }

    public enum AppInfo {
        KaoYanAppInfo
    }
}
