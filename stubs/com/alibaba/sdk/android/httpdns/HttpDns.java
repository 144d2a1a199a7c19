// Stand-in for the Aliyun HTTPDNS SDK (not served by any registry): lookups hand on to the system resolver, so every
// answer comes from local DNS; called members only.
package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public final class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    public static synchronized void init(String accountId, InitConfig config) {
        if (!SERVICES.containsKey(accountId)) {
            SERVICES.put(accountId, new HttpDnsService());
        }
    }

    public static synchronized HttpDnsService getService(String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService();
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
