// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

/** Connection timeouts of the evaluation service, in milliseconds. */
public class HttpConfig {
    private final int httpConnectTimeout;
    private final int httpWriteTimeout;
    private final int httpReadTimeout;

    public HttpConfig(int httpConnectTimeout, int httpWriteTimeout, int httpReadTimeout) {
        this.httpConnectTimeout = httpConnectTimeout;
        this.httpWriteTimeout = httpWriteTimeout;
        this.httpReadTimeout = httpReadTimeout;
    }

    public int getHttpConnectTimeout() {
        return httpConnectTimeout;
    }

    public int getHttpWriteTimeout() {
        return httpWriteTimeout;
    }

    public int getHttpReadTimeout() {
        return httpReadTimeout;
    }
}
