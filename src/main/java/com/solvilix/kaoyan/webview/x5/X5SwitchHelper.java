/*
 * Decides whether X5 is switched on locally: a stored flag wins, and without one the default comes
 * from the system WebView's user agent, on only when its Chrome major version is below 71.
 */
package com.solvilix.kaoyan.webview.x5;

import android.content.Context;
import android.webkit.WebSettings;

import prefs.PrefsHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class X5SwitchHelper {

    /**
     * Captures the digits after "Chrome/" at a word boundary, which must be followed by a dot,
     * whitespace or the end of the string.
     */
    private static final Pattern chromeVersionPattern = Pattern.compile("\\bChrome/(\\d+)(?:\\.|\\s|$)");

    /**
     * WebView 厂商的内核版本太低时，默认开启 x5
     */
    private static boolean isLegacyWebView(Context context) {
        // Any failure while reading the default user agent gives false, so X5 is not switched on
        // by default.
        try {
            String ua = WebSettings.getDefaultUserAgent(context);
            return isChromeOutdated(ua);
        } catch (Throwable ignore) {
        }
        // 异常情况，不打开
        return false;
    }

    /**
     * 本地存储的 x5 开关
     * enable - true:开启 false:关闭
     */
    public static void setLocalSwitch(Context context, boolean enable) {
        PrefsHelper.putBoolean(context, "key_x5_local_switch", enable);
    }

    public static boolean isLocalSwitchEnabled(Context context) {
        // The user-agent check runs on every call, even when a stored value exists, because the
        // default is evaluated before the lookup.
        return PrefsHelper.getBoolean(context, "key_x5_local_switch", isLegacyWebView(context));
    }

    static boolean isChromeOutdated(String ua) {
        if (ua == null) {
            return false;
        }
        Matcher matcher = chromeVersionPattern.matcher(ua);
        if (!matcher.find()) {
            return false;
        }
        // Example: "Chrome/70.0.3538" gives 70, which is below 71, so true; "Chrome/99.0" gives
        // false. A digit run too long for an int makes parseInt throw, which also gives false.
        try {
            int major = Integer.parseInt(matcher.group(1));
            return major < 71;
        } catch (NumberFormatException ignore) {
            return false;
        }
    }
}
