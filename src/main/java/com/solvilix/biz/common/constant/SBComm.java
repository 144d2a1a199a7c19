package com.solvilix.biz.common.constant;

/**
 * Names shared by the business modules.
 */
public class SBComm {

    private SBComm() {
    }

    /**
     * The app's short name: the last part of its package name ("com.solvilix.listen" gives
     * "listen").
     */
    public static String getAppName(String packageName) {
        if (packageName == null) {
            return "";
        }
        int dot = packageName.lastIndexOf('.');
        return dot < 0 ? packageName : packageName.substring(dot + 1);
    }
}
