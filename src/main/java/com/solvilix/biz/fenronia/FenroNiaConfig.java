/*
 * Feeds the host app's module start-up sequence into FenroNiaService. init and initWhenOAIDReady
 * hand this object to AppInitializers, while initWhenPrivacyAccepted does the real work: it
 * applies the stored theme colour, starts the SDK once and, when enabled, warms up the
 * phone-number lookup for users who are not logged in.
 */
package com.solvilix.biz.fenronia;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.solvilix.biz.common.UserUtils;

import initializer.AppInitializers;
import initializer.ModuleInitializer;

public class FenroNiaConfig implements ModuleInitializer {

    private final String appId, appName;
    private final boolean preLoginEnabled;
    private final int themeColor;

    public FenroNiaConfig(String appId, String appName) {
        // Defaults are pre-login off and the same theme colour as FenroNiaService.
        this(appId, appName, false, 0xFF28BEA0);
    }

    public FenroNiaConfig(String appId, String appName, boolean preLoginEnabled, @ColorInt int themeColor) {
        this.appId = appId;
        this.appName = appName;
        this.preLoginEnabled = preLoginEnabled;
        this.themeColor = themeColor;
    }

    @Override
    public void init(Context context) {
        AppInitializers.init(this, context);
    }

    @Override
    public void initWhenOAIDReady(Context context, String oaid) {
        AppInitializers.initWhenOAIDReady(this, context, oaid);
    }

    @Override
    public void initWhenPrivacyAccepted(@NonNull Context context) {
        // Applied on every call, before the installed check, so the colour changes even when the
        // SDK is already running.
        FenroNiaService.setThemeColor(themeColor);
        if (!FenroNiaService.isInstalled()) {
            FenroNiaService.init(context, appId, appName);
        }
        if (preLoginEnabled && !UserUtils.isLoggedIn(context)) {
            FenroNiaService.preLogin();
        }
    }
}
