package com.sensorsdata.analytics.android.sdk.advert.oaid;

import java.lang.reflect.Method;

/**
 * Stand-in for the analytics SDK's advert module (not served): reads a system property, as its
 * ROM checks do.
 */
public final class OAIDRom {

    private OAIDRom() {
    }

    public static String sysProperty(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
