/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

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
