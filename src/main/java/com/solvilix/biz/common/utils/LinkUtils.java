/*
 * Sends a URL to UrlHandlerRegistry and returns its result. The open methods mark the link as not
 * coming from a web view, while handleLink lets the caller say.
 */
package com.solvilix.biz.common.utils;

import androidx.annotation.Nullable;

import com.solvilix.lib.runtime.ui.Renderable;

/**
 * Opens a link the way the app routes URLs (see {@link UrlHandlerRegistry}).
 */
public class LinkUtils {

    private LinkUtils() {
    }

    /**
     * A null URL is passed on unchanged; what it does is up to the registry.
     */
    public static boolean openUrl(Renderable renderable, @Nullable String url) {
        return UrlHandlerRegistry.handle(renderable, url, false);
    }

    public static boolean openLink(Renderable renderable, @Nullable String url) {
        return openUrl(renderable, url);
    }

    public static boolean open(Renderable renderable, @Nullable String url) {
        return openUrl(renderable, url);
    }

    public static boolean handleLink(Renderable renderable, @Nullable String url, boolean fromWebView) {
        return UrlHandlerRegistry.handle(renderable, url, fromWebView);
    }
}
