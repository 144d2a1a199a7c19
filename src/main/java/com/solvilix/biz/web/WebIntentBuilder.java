package com.solvilix.biz.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.web.activity.BayWebViewActivity;
import com.solvilix.biz.web.handler.WebViewListener;

/**
 * Builds the intent that opens a URL in {@link BayWebViewActivity}, with the listener class that
 * drives the page, an optional layout for the screen and extra strings the listener reads.
 */
public class WebIntentBuilder {

    public static final String EXTRA_URL = "key_web_url";
    public static final String EXTRA_LISTENER_CLASS = "key_web_listener_class";
    public static final String EXTRA_LAYOUT = "key_web_layout";

    private final Context context;
    @Nullable
    private String url;
    @Nullable
    private Class<? extends WebViewListener> listenerClass;
    @LayoutRes
    private int layout;
    private final Bundle extras = new Bundle();

    public WebIntentBuilder(@NonNull Context context) {
        this.context = context;
    }

    public WebIntentBuilder url(@Nullable String url) {
        this.url = url;
        return this;
    }

    public WebIntentBuilder setUrl(@Nullable String url) {
        return url(url);
    }

    public WebIntentBuilder withUrl(@Nullable String url) {
        return url(url);
    }

    public WebIntentBuilder uri(@Nullable String url) {
        return url(url);
    }

    /**
     * The listener class the page is created with; it needs a constructor taking the host.
     */
    public WebIntentBuilder listener(@Nullable Class<? extends WebViewListener> listenerClass) {
        this.listenerClass = listenerClass;
        return this;
    }

    public WebIntentBuilder setListener(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder setListenerClass(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder withListener(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder webViewListener(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder setWebViewListener(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder withWebViewListener(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder webListener(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder handler(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    public WebIntentBuilder proxy(@Nullable Class<? extends WebViewListener> listenerClass) {
        return listener(listenerClass);
    }

    /**
     * A layout for the screen instead of the default one; it must hold a web view.
     */
    public WebIntentBuilder layout(@LayoutRes int layout) {
        this.layout = layout;
        return this;
    }

    public WebIntentBuilder setLayout(@LayoutRes int layout) {
        return layout(layout);
    }

    public WebIntentBuilder extra(String key, @Nullable String value) {
        extras.putString(key, value);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, BayWebViewActivity.class);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_URL, url);
        if (listenerClass != null) {
            intent.putExtra(EXTRA_LISTENER_CLASS, listenerClass.getName());
        }
        if (layout != 0) {
            intent.putExtra(EXTRA_LAYOUT, layout);
        }
        return intent;
    }

    public Intent createIntent() {
        return build();
    }
}
