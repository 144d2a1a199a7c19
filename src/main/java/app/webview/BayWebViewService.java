/*
 * Process-wide WebViewService that forwards every call to a delegate installed by initDelegate.
 * Before that, getEngine, getListener, prepare and setListener throw, setDebuggable does nothing,
 * and getCallback, getHeaders and setCallback skip the check. The static helpers set the WebView
 * data directory suffix and create the CookieSyncManager, and do not depend on the delegate.
 */
package app.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.solvilix.kit.BayUtilMisc;

import java.util.Map;

import webcore.WebViewService;

public class BayWebViewService implements WebViewService {

    /**
     * Becomes true only in initDelegate and is never set back to false.
     */
    private boolean initialized = false;
    private WebViewService delegate;

    private void ensureInitialized() {
        if (!isInitialized()) {
            throw new RuntimeException("webservice not initialized, call BayWebViewService init first");
        }
    }

    private static void syncCookies(Context context) {
        CookieSyncManager.createInstance(context);
    }

    public static BayWebViewService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void initWebView(Context context) {
        configureDataDirectory(context);
        syncCookies(context);
    }

    public static void configureDataDirectory(Context context) {
        // WebView.setDataDirectorySuffix exists only from Android P (API 28), so earlier versions
        // return without changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String deviceId = BayUtilMisc.getDeviceId(context);
        // Skip the suffix when the value equals the package name
        if (!TextUtils.equals(context.getPackageName(), deviceId)) {
            WebView.setDataDirectorySuffix(deviceId);
        }
    }

    @Override
    public WebViewService.Callback getCallback() {
        return delegate.getCallback();
    }

    @Override
    public WebViewService.Engine getEngine() throws RuntimeException {
        ensureInitialized();
        return delegate.getEngine();
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        return delegate.getHeaders(context);
    }

    @Override
    public WebViewService.Listener getListener() {
        ensureInitialized();
        return delegate.getListener();
    }

    @Override
    public void prepare(Context context) {
        ensureInitialized();
        delegate.prepare(context);
    }

    @Override
    public void setCallback(WebViewService.Callback listener) {
        delegate.setCallback(listener);
    }

    @Override
    public void setListener(WebViewService.Listener listener) {
        ensureInitialized();
        delegate.setListener(listener);
    }

    @Override
    public void setDebuggable(boolean enabled) {
        // Unlike the other guarded methods, this one ignores the call instead of throwing when
        // uninitialized.
        if (!isInitialized()) {
            return;
        }
        delegate.setDebuggable(enabled);
    }

    public WebViewService getDelegate() {
        return delegate;
    }

    public void initDelegate(WebViewService origin, WebViewService.Listener listener) {
        delegate = origin;
        // The listener is set on the new delegate before the initialized flag is raised.
        delegate.setListener(listener);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private BayWebViewService() {
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, and class initialization
     * guarantees a single instance across threads.
     */
    private static class InstanceHolder {
        private static final BayWebViewService INSTANCE = new BayWebViewService();
    }
}
