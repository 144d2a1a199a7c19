package webcore;

import android.content.Context;

import com.solvilix.lib.webview.core.ConsoleMessage;

import java.util.List;
import java.util.Map;

import app.cookies.NamedCookie;

/**
 * The web view engine behind BayWebViewService: the system WebView or X5.
 */
public interface WebViewService {

    /**
     * Receives the pages' console messages.
     */
    interface Callback {
        void onConsoleMessage(String pageUrl, ConsoleMessage message, boolean isSubFrame);
    }

    enum Engine {
        SYSTEM, X5
    }

    /**
     * Supplies the cookies and headers that every page gets.
     */
    interface Listener {
        List<NamedCookie> getCookies();

        Map<String, String> getHeaders();
    }

    Callback getCallback();

    Engine getEngine();

    Map<String, String> getHeaders(Context context);

    Listener getListener();

    void prepare(Context context);

    void setCallback(Callback callback);

    void setListener(Listener listener);

    void setDebuggable(boolean enabled);
}
