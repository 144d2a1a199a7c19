// Stand-in for the Aliyun HTTPDNS SDK (not served by any registry): lookups hand on to the system resolver, so every
// answer comes from local DNS; called members only.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    public boolean isFromLocalDns() {
        return true;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isFromDB() {
        return false;
    }
}
