// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

/** Connection timeouts of the evaluation service, in milliseconds. */
public class HttpConfig {
    private final int httpConnectTimeout;
    private final int httpWriteTimeout;

    public HttpConfig(int httpConnectTimeout, int httpWriteTimeout) {
        this.httpConnectTimeout = httpConnectTimeout;
        this.httpWriteTimeout = httpWriteTimeout;
    }

    public int getHttpConnectTimeout() {
        return httpConnectTimeout;
    }

    public int getHttpWriteTimeout() {
        return httpWriteTimeout;
    }
}
