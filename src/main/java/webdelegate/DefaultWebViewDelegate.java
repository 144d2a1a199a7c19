/*
 * Serves the system WebView engine. It keeps the listener and callback that callers set, builds
 * headers from the listener, and hands setup and debugging to the platform WebView.
 */
package webdelegate;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import app.webview.BayWebViewService;
import webcore.WebViewService;

/**
 * The system WebView engine.
 */
public class DefaultWebViewDelegate implements WebViewService {

    private Listener listener;
    private Callback callback;

    @Override
    public Callback getCallback() {
        return callback;
    }

    @Override
    public Engine getEngine() {
        return Engine.SYSTEM;
    }

    /**
     * The listener's headers; an empty map when it gives none.
     */
    @Override
    public Map<String, String> getHeaders(Context context) {
        // Each call builds a new map, so changing it leaves the listener's map alone. A null
        // listener or null headers give an empty map.
        Map<String, String> headers = new HashMap<>();
        if (listener != null && listener.getHeaders() != null) {
            headers.putAll(listener.getHeaders());
        }
        return headers;
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    @Override
    public void prepare(Context context) {
        BayWebViewService.initWebView(context);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setDebuggable(boolean enabled) {
        // The platform setting is static, so it applies to every WebView in the app, not only to
        // this engine's.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
