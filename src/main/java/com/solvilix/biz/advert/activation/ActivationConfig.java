/*
 * Holds one ad platform's app id, position id and enabled flag, fixed at construction. Values are
 * set on Builder, and build() copies them into a new instance, so changing the builder later does
 * not affect configs already built.
 */
package com.solvilix.biz.advert.activation;

/**
 * Settings of one ad platform's install attribution.
 */
public class ActivationConfig {

    private final String mAppId;
    private final String mPositionId;
    private final boolean mEnabled;

    /**
     * Only Builder can construct it. Builder fields that were never set give null ids and false
     * for enabled.
     */
    private ActivationConfig(Builder builder) {
        mAppId = builder.mAppId;
        mPositionId = builder.mPositionId;
        mEnabled = builder.mEnabled;
    }

    public static class Builder {
        private String mAppId;
        private String mPositionId;
        private boolean mEnabled;

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setPositionId(String positionId) {
            mPositionId = positionId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            mEnabled = enabled;
            return this;
        }

        public ActivationConfig build() {
            return new ActivationConfig(this);
        }
    }
}
