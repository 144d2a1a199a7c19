/*
 * Composes a User-Agent from app and device details and lets any thread read it, since the field
 * is volatile.
 */
package com.solvilix.base.http;

/**
 * The User-Agent that every request of SBClient carries, set once by NetworkInitializer.
 */
public final class SolvilixUserAgent {

    private static volatile String sUserAgent = "";

    private SolvilixUserAgent() {
    }

    public static void init(String sdkRelease, String codeName, String appVersion, String channel,
                            String manufacturer, String deviceName, String apiVersion) {
        // With codeName a, appVersion 1, sdkRelease 13, manufacturer M, deviceName D, channel c
        // and apiVersion 2, this gives a/1 (Android 13; M D) channel/c bay/2.
        sUserAgent = codeName + "/" + appVersion
                + " (Android " + sdkRelease + "; " + manufacturer + " " + deviceName + ")"
                + " channel/" + channel
                + " bay/" + apiVersion;
    }

    public static String get() {
        return sUserAgent;
    }
}
