// Stand-in for the Aliyun HTTPDNS SDK (not served by any registry): lookups hand on to the system resolver, so every
// answer comes from local DNS; called members only.
package com.alibaba.sdk.android.httpdns.log;

public final class HttpDnsLog {
    private static boolean enabled;

    private HttpDnsLog() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }
}
