package com.solvilix.biz.advert.activation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import initializer.ModuleInitializer;

/**
 * Stand-in for the ad platforms' install attribution (an ad service, not rebuilt here): it runs
 * the given steps in order once the user has agreed to the privacy policy, and no step reports to
 * any platform.
 */
public class ActivationInitializer implements ModuleInitializer {

    private final List<ActivationStep> mSteps;

    public ActivationInitializer(List<ActivationStep> steps) {
        mSteps = new ArrayList<>(steps);
    }

    @Override
    public void initWhenPrivacyAccepted(Context context) {
        for (ActivationStep step : mSteps) {
            step.activate(context);
        }
    }

    /** One platform's attribution. */
    public interface ActivationStep {
        void activate(Context context);
    }

    /** A platform configured by an {@link ActivationConfig}; a disabled one reports nothing. */
    public static class ConfigActivationStep implements ActivationStep {
        private final ActivationConfig mConfig;

        public ConfigActivationStep(ActivationConfig.Builder builder) {
            mConfig = builder.build();
        }

        @Override
        public void activate(Context context) {
        }
    }

    public static class BooleanActivationStep implements ActivationStep {
        private final boolean mEnabled;

        public BooleanActivationStep(boolean enabled) {
            mEnabled = enabled;
        }

        @Override
        public void activate(Context context) {
        }
    }

    public static class VivoActivationStep implements ActivationStep {
        private final VivoActivateHelper.AppInfo mAppInfo;

        public VivoActivationStep(VivoActivateHelper.AppInfo appInfo) {
            mAppInfo = appInfo;
        }

        @Override
        public void activate(Context context) {
        }
    }

    public static class EmptyActivationStep implements ActivationStep {
        @Override
        public void activate(Context context) {
        }
    }

    public static class NoopActivationStep implements ActivationStep {
        @Override
        public void activate(Context context) {
        }
    }

    public static class DefaultActivationStep implements ActivationStep {
        @Override
        public void activate(Context context) {
        }
    }

    public static class OtherActivationStep implements ActivationStep {
        @Override
        public void activate(Context context) {
        }
    }
}
