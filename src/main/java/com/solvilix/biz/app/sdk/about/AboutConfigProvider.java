/*
 * Keeps the about pages' branding in one shared instance. configure replaces it with a new
 * AboutBranding; until then hasBranding returns false and getBranding returns null.
 */
package com.solvilix.biz.app.sdk.about;

import androidx.annotation.Nullable;

/**
 * The app name, slogan and logo that the about pages show, set once at start by the app's module.
 */
public class AboutConfigProvider {

    public static final AboutConfigProvider instance = new AboutConfigProvider();

    /**
     * volatile, so a branding set by configure on one thread is seen by readers on others. Because
     * the object is replaced whole and its fields are final, a reader never sees a mix of old and
     * new values.
     */
    @Nullable
    private volatile AboutBranding branding;

    private AboutConfigProvider() {
    }

    public static void configure(String appName, String slogan, String logoUrl) {
        instance.branding = new AboutBranding(appName, slogan, logoUrl);
    }

    public boolean hasBranding() {
        return branding != null;
    }

    @Nullable
    public AboutBranding getBranding() {
        return branding;
    }

    public static class AboutBranding {
        private final String appName;
        private final String slogan;
        private final String logoUrl;

        AboutBranding(String appName, String slogan, String logoUrl) {
            this.appName = appName;
            this.slogan = slogan;
            this.logoUrl = logoUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
