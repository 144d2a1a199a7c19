// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;

import java.util.Map;

/** The settings of an evaluation controller: account, credentials, service parameters and audio source. */
public class TAIConfig {
    final String appId;
    final String token;
    final Map<String, Object> apiParams;
    final TAIPcmDataSource dataSource;

    private TAIConfig(Builder builder) {
        appId = builder.appId;
        token = builder.token;
        apiParams = builder.apiParams;
        dataSource = builder.dataSource;
    }

    public OralEvaluationRequest newRequest() {
        return new OralEvaluationRequest(apiParams, dataSource);
    }

    public static class Builder {
        private String appId;
        private String token;
        private String secretId;
        private String secretKey;
        private Map<String, Object> apiParams;
        private TAIPcmDataSource dataSource;

        public Builder appID(String appId) {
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
