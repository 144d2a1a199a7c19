/*
 * Holds the sign-in settings, read-only once built. The Builder takes the three social app names
 * and the namespace, and only the background video and slogan layout can be changed. Every other
 * setting is a fixed Builder default that the constructor copies. The enabled checks derive from
 * these fields: a platform counts as on when its app name is not empty, and one-step sign-in
 * counts as on unless its mode is DISABLED.
 */
package com.solvilix.biz.account.user.sdk.login;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How the app signs users in: its app names with the social platforms (a platform without one is
 * not offered), which other ways are on, and how the login page looks. Built once at start by the
 * app's module and handed to the account module.
 */
public class LoginConfig {

    public enum OneStepMode {
        /** One-click sign-in through whichever provider the device's carrier supports. */
        AUTO,
        /** One-click sign-in through Fenronia only. */
        FENRONIA_ONLY,
        /** No one-click sign-in. */
        DISABLED
    }

    public enum PrimaryMethod {
        WECHAT,
        PHONE
    }

    /**
     * A null or empty app name turns its platform off; see isWechatEnabled and the checks after
     * it.
     */
    private final String wechatAppName;
    private final String weiboAppName;
    private final String qqAppName;
    private final String namespace;
    @Nullable
    private final String backgroundVideo;
    @DrawableRes
    private final int backgroundImage;
    @LayoutRes
    private final int sloganLayout;
    @ColorInt
    private final int themeColor;
    @Nullable
    private final String protocol;
    private final boolean smsEnabled;
    private final boolean accountLoginEnabled;
    private final OneStepMode oneStepMode;
    private final List<PrimaryMethod> primaryOrder;

    /**
     * This is package-private, so outside the package a config comes only from Builder.build.
     */
    LoginConfig(Builder builder) {
        wechatAppName = builder.wechatAppName;
        weiboAppName = builder.weiboAppName;
        qqAppName = builder.qqAppName;
        namespace = builder.namespace;
        backgroundVideo = builder.backgroundVideo;
        backgroundImage = builder.backgroundImage;
        sloganLayout = builder.sloganLayout;
        themeColor = builder.themeColor;
        protocol = builder.protocol;
        smsEnabled = builder.smsEnabled;
        accountLoginEnabled = builder.accountLoginEnabled;
        oneStepMode = builder.oneStepMode;
        // Wrapped so that callers of getPrimaryOrder can't change it.
        primaryOrder = Collections.unmodifiableList(builder.primaryOrder);
    }

    public String getWechatAppName() {
        return wechatAppName;
    }

    public String getWeiboAppName() {
        return weiboAppName;
    }

    public String getQQAppName() {
        return qqAppName;
    }

    /** The name the app's sign-in events are reported under. */
    public String getNamespace() {
        return namespace;
    }

    public boolean isWechatEnabled() {
        // TextUtils.isEmpty is true for both null and "", so either value disables the platform.
        return !TextUtils.isEmpty(wechatAppName);
    }

    public boolean isWeiboEnabled() {
        return !TextUtils.isEmpty(weiboAppName);
    }

    public boolean isQqEnabled() {
        return !TextUtils.isEmpty(qqAppName);
    }

    public boolean isSmsEnabled() {
        return smsEnabled;
    }

    public boolean isAccountLoginEnabled() {
        return accountLoginEnabled;
    }

    public OneStepMode getOneStepMode() {
        return oneStepMode;
    }

    public boolean isOneStepLoginEnabled() {
        // AUTO and FENRONIA_ONLY both count as enabled.
        return oneStepMode != OneStepMode.DISABLED;
    }

    public boolean isOneClickEnabled() {
        return isOneStepLoginEnabled();
    }

    @Nullable
    public String getBackgroundVideo() {
        return backgroundVideo;
    }

    /**
     * This is always -1, since the Builder's field is final and has no setter.
     */
    public int getBackgroundImage() {
        return backgroundImage;
    }

    public int getSloganLayout() {
        return sloganLayout;
    }

    @ColorInt
    public int getThemeColor() {
        // This is always #28BEA0, the Builder's fixed value; buttonStyle returns the same colour.
        return themeColor;
    }

    @ColorInt
    public int buttonStyle() {
        return themeColor;
    }

    /** The app's name (app_name), as the social-account guide names the account to bind. */
    public String getSocialGuideBrandName() {
        // This is a constant and does not depend on the builder's names.
        return "Kaoyan";
    }

    /** The social-account guide's icon; -1 keeps the layout's own. */
    @DrawableRes
    public int iconResId() {
        // This always returns -1, so the layout's own icon is kept.
        return -1;
    }

    @Nullable
    public String getProtocol() {
        // This is always null, because the Builder's protocol is fixed to null.
        return protocol;
    }

    /** The sign-in ways offered first, in order. */
    public List<PrimaryMethod> getPrimaryOrder() {
        // This is always WECHAT then PHONE, from the Builder's fixed list.
        return primaryOrder;
    }

    public static class Builder {
        private final String wechatAppName;
        private final String weiboAppName;
        private final String qqAppName;
        private final String namespace;
        private String backgroundVideo;
        /**
         * Fields like this one are final with no setter, so every config gets the same value.
         */
        private final int backgroundImage = -1;
        /**
         * This stays -1 unless setSloganLayout is called.
         */
        private int sloganLayout = -1;
        private final int themeColor = Color.parseColor("#28BEA0");
        private final String protocol = null;
        private final boolean smsEnabled = true;
        private final boolean accountLoginEnabled = true;
        private final OneStepMode oneStepMode = OneStepMode.AUTO;
        private final List<PrimaryMethod> primaryOrder = Arrays.asList(PrimaryMethod.WECHAT, PrimaryMethod.PHONE);

        public Builder(String wechatAppName, String weiboAppName, String qqAppName, String namespace) {
            this.wechatAppName = wechatAppName;
            this.weiboAppName = weiboAppName;
            this.qqAppName = qqAppName;
            this.namespace = namespace;
        }

        public Builder setVideoUrl(String videoUrl) {
            // If this is never called, or is called with null, getBackgroundVideo returns null.
            this.backgroundVideo = videoUrl;
            return this;
        }


        public Builder setSloganLayout(@LayoutRes int sloganLayout) {
            this.sloganLayout = sloganLayout;
            return this;
        }







        public LoginConfig build() {
            // Each call creates a new config from the builder's current values.
            return new LoginConfig(this);
        }
    }
}
