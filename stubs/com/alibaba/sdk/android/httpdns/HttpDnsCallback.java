// Stand-in for the Aliyun HTTPDNS SDK (not served by any registry): lookups hand on to the system resolver, so every
// answer comes from local DNS; called members only.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsCallback {
    void onHttpDnsCompleted(HTTPDNSResult result);
}
