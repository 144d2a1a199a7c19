// Stand-in for the Aliyun HTTPDNS SDK (not served by any registry): lookups hand on to the system resolver, so every
// answer comes from local DNS; called members only.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class InitConfig {
    final int timeoutMillis;

    private InitConfig(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public static class Builder {
        private int timeoutMillis = 2000;

        public Builder setContext(Context context) { return this; }
        public Builder setSecretKey(String secretKey) { return this; }
        public Builder setEnableHttps(boolean enable) { return this; }
        public Builder setEnableExpiredIp(boolean enable) { return this; }
        public Builder setEnableCacheIp(boolean enable) { return this; }
        public Builder setEnableDegradationLocalDns(boolean enable) { return this; }
        public Builder setPreResolveAfterNetworkChanged(boolean enable) { return this; }
        public Builder enableCrashDefend(boolean enable) { return this; }
        public Builder enableObservable(boolean enable) { return this; }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig(timeoutMillis);
        }
    }
}
