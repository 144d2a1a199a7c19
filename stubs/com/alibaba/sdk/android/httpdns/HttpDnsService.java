// Stand-in for the Aliyun HTTPDNS SDK (not served by any registry): lookups hand on to the system resolver, so every
// answer comes from local DNS; called members only.
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The system resolver keeps its own cache, so there is nothing to clear here. */
    public void cleanHostCache(ArrayList<String> hosts) {
    }

    /** Resolves host on a background thread and hands the addresses of the asked family to the callback. */
    public void getHttpDnsResultForHostAsync(String host, RequestIpType type, Map<String, String> params,
                                             String cacheKey, HttpDnsCallback callback) {
        EXECUTOR.execute(() -> {
            List<String> v4 = new ArrayList<>();
            List<String> v6 = new ArrayList<>();
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    if (address instanceof Inet4Address) {
                        v4.add(address.getHostAddress());
                    } else if (address instanceof Inet6Address) {
                        v6.add(address.getHostAddress());
                    }
                }
            } catch (UnknownHostException e) {
                // No address: both lists stay empty.
            }
            String[] ips = type == RequestIpType.v6 ? new String[0] : v4.toArray(new String[0]);
            String[] ipv6s = type == RequestIpType.v4 ? new String[0] : v6.toArray(new String[0]);
            callback.onHttpDnsCompleted(new HTTPDNSResult(host, ips, ipv6s));
        });
    }
}
