/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

public class UserInfo {

    private final String appId;
    private final String secretId;
    private final String secretKey;
    private final String token;

    public UserInfo(String appId, String secretId, String secretKey, String token) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }
}
