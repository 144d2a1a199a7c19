package com.solvilix.biz.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.lib.runtime.ui.Renderable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import router.UrlHandler;

/**
 * The URL routes of the app. Modules register their {@link UrlHandler}s at start; a URL goes to the
 * first handler that can handle it. A web address that no handler takes opens in the app's web
 * page, unless the call comes from a web page, which then loads the URL itself.
 */
public class UrlHandlerRegistry {

    private static final List<UrlHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private UrlHandlerRegistry() {
    }

    public static void register(UrlHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregister(UrlHandler handler) {
        HANDLERS.remove(handler);
    }

    public static boolean canHandle(Renderable renderable, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (UrlHandler handler : HANDLERS) {
            if (handler.canHandle(renderable, url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes {@code url}: true when a handler took it or, outside web pages, when it opened in the
     * web page.
     */
    public static boolean handle(Renderable renderable, @Nullable String url, boolean fromWebView) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (UrlHandler handler : HANDLERS) {
            if (handler.canHandle(renderable, url) && handler.handle(renderable, url)) {
                return true;
            }
        }
        if (fromWebView || !isWebUrl(url)) {
            return false;
        }
        renderable.startActivity(new WebIntentBuilder(renderable.getContext())
                .url(url)
                .listener(DefaultWebViewListener.class)
                .build());
        return true;
    }

    public static boolean handle(Renderable renderable, @Nullable String url) {
        return handle(renderable, url, false);
    }

    public static boolean handleUrl(Renderable renderable, @Nullable String url) {
        return handle(renderable, url, false);
    }

    public static boolean open(Renderable renderable, @Nullable String url) {
        return handle(renderable, url, false);
    }

    public static boolean open(Renderable renderable, @Nullable String url, boolean fromWebView) {
        return handle(renderable, url, fromWebView);
    }

    public static boolean openUrl(Renderable renderable, @Nullable String url, boolean fromWebView) {
        return handle(renderable, url, fromWebView);
    }

    static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
