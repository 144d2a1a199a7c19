/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;

import java.util.Map;

/**
 * The account and evaluation parameters of a controller, built with {@link Builder}.
 */
public class TAIConfig {

    private final UserInfo userInfo;
    private final Map<String, Object> apiParams;
    private final TAIPcmDataSource dataSource;

    private TAIConfig(Builder builder) {
        userInfo = new UserInfo(String.valueOf(builder.appId), builder.secretId, builder.secretKey, builder.token);
        apiParams = builder.apiParams;
        dataSource = builder.dataSource;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Map<String, Object> getApiParams() {
        return apiParams;
    }

    public TAIPcmDataSource getDataSource() {
        return dataSource;
    }

    public static class Builder {
        private int appId;
        private String token;
        private String secretId;
        private String secretKey;
        private Map<String, Object> apiParams;
        private TAIPcmDataSource dataSource;

        public Builder appID(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder secretID(String secretId) {
            this.secretId = secretId;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder apiParams(Map<String, Object> apiParams) {
            this.apiParams = apiParams;
            return this;
        }

        public Builder dataSource(TAIPcmDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public TAIConfig build() {
            return new TAIConfig(this);
        }
    }
}
