/*
 * Builds an ordered list of handler instances once, in the constructor, and passes each
 * WebViewListener callback to them. Void callbacks reach every handler in list order. Most boolean
 * callbacks stop at the first handler that returns true; onCreateOptionsMenu asks every handler
 * and combines their answers. Global handler classes sit in a static list shared by all instances
 * and read only at construction, so a class added later affects only listeners built after that. A
 * thread-local flag stops a global handler that is itself a DefaultWebViewListener from building
 * the global handlers again.
 */
package com.solvilix.biz.web.handler;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;

/**
 * The listener most web pages open with. It builds one instance of each handler class from
 * {@link #registerHandlers()} (the built-in handlers, then those that modules add with
 * {@link #addGlobalWebViewListener}) with the page's host, passes every lifecycle callback on to
 * all of them, and gives each loaded URL to the first handler that takes it.
 */
public class DefaultWebViewListener extends WebViewListenerAdapter {

    private static final String TAG = "DefaultWebViewListener";

    /**
     * Copy-on-write, so a constructor reading or copying the list works on a fixed snapshot while
     * another thread adds to it.
     */
    private static final List<Class<? extends WebViewListener>> GLOBAL_LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * Filled only in the constructor. Its order decides which handler claims a URL, back press or
     * permission result first.
     */
    private final List<WebViewListener> handlers = new ArrayList<>();

    /**
     * Non-null only while an outer DefaultWebViewListener constructor is running on this thread,
     * which marks any constructor started inside it as nested.
     */
    private static final ThreadLocal<Boolean> BUILDING = new ThreadLocal<>();

    /**
     * Adds a handler that every DefaultWebViewListener created afterwards builds; a class added
     * twice is kept once.
     */
    public static void addGlobalWebViewListener(Class<? extends WebViewListener> listenerClass) {
        // Null is ignored, and the contains check keeps each class once, in the order it was first
        // added.
        if (listenerClass != null && !GLOBAL_LISTENERS.contains(listenerClass)) {
            GLOBAL_LISTENERS.add(listenerClass);
        }
    }

    public static List<Class<? extends WebViewListener>> getGlobalWebViewListeners() {
        // A copy, so later additions do not show up in the returned list.
        return Collections.unmodifiableList(new ArrayList<>(GLOBAL_LISTENERS));
    }

    public DefaultWebViewListener(ActivityHost host) {
        super(host);
        // A global handler that is itself a DefaultWebViewListener builds only its own handlers: the page's
        // outermost listener already holds the global ones (else each would build the others again, without end).
        boolean nested = BUILDING.get() != null;
        BUILDING.set(Boolean.TRUE);
        try {
            for (Class<? extends WebViewListener> clazz : registerHandlers()) {
                // Example: the outer listener builds global class G, which extends
                // DefaultWebViewListener. G's constructor sees the flag set, skips every global
                // class including G, and builds only the built-in handlers. Classes that create
                // cannot build are left out.
                WebViewListener handler = nested && GLOBAL_LISTENERS.contains(clazz) ? null : create(clazz, host);
                if (handler != null) {
                    handlers.add(handler);
                }
            }
        } finally {
            // Only the outermost constructor clears the flag, after all nested ones have finished.
            // The finally block clears it even when registerHandlers throws.
            if (!nested) BUILDING.remove();
        }
    }

    /**
     * The handler classes, in the order they are asked; subclasses add to or remove from the list.
     */
    protected List<Class<? extends WebViewListener>> registerHandlers() {
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and must not depend on them.
        List<Class<? extends WebViewListener>> list = new ArrayList<>();
        list.add(RenderFinishListener.class);
        list.add(SnapshotListener.class);
        list.add(ScreenshotListener.class);
        list.add(QuitInterceptListener.class);
        list.add(ScreenKeepOnListener.class);
        list.add(SessionListener.class);
        list.add(SmsListener.class);
        list.add(OpenExternalAppListener.class);
        list.add(OneStepBindPhoneListener.class);
        list.add(ShareV2Listener.class);
        list.add(ShareListener.class);
        list.addAll(GLOBAL_LISTENERS);
        return list;
    }

    /**
     * Builds a handler through its one-argument constructor that accepts the host, or null (with a
     * log line) when the class has none.
     */
    @Nullable
    public static WebViewListener create(Class<? extends WebViewListener> clazz, ActivityHost host) {
        // Uses the first declared constructor with one parameter whose type accepts the host. The
        // JDK gives declared constructors in no set order. With a null host, any one-argument
        // constructor matches and receives null. If the matching constructor throws, no other
        // constructor is tried.
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && (host == null || params[0].isInstance(host))) {
                try {
                    // Lets protected or private constructors be used, such as the protected one in
                    // PurchaseWebEventListener.
                    constructor.setAccessible(true);
                    return (WebViewListener) constructor.newInstance(host);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.w(TAG, "cannot create " + clazz.getName(), e);
                    return null;
                }
            }
        }
        Log.w(TAG, "no constructor of " + clazz.getName() + " takes the host");
        return null;
    }

    public List<WebViewListener> getHandlers() {
        // A read-only view of the live list, not a copy.
        return Collections.unmodifiableList(handlers);
    }

    @Override
    public void onPrepareLaunch(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        for (WebViewListener handler : handlers) {
            handler.onPrepareLaunch(intent, savedInstanceState);
        }
    }

    @Override
    public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
        // The adapter's own onCreate runs before any handler's.
        super.onCreate(webPageView, savedInstanceState);
        for (WebViewListener handler : handlers) {
            handler.onCreate(webPageView, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (WebViewListener handler : handlers) {
            handler.onStart();
        }
    }

    @Override
    public void onResume() {
        for (WebViewListener handler : handlers) {
            handler.onResume();
        }
    }

    @Override
    public void onPause() {
        for (WebViewListener handler : handlers) {
            handler.onPause();
        }
    }

    @Override
    public void onStop() {
        for (WebViewListener handler : handlers) {
            handler.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (WebViewListener handler : handlers) {
            handler.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (WebViewListener handler : handlers) {
            handler.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (WebViewListener handler : handlers) {
            handler.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (WebViewListener handler : handlers) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (WebViewListener handler : handlers) {
            // The first handler that returns true stops the loop, and later handlers never see the
            // result.
            if (handler.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = false;
        for (WebViewListener handler : handlers) {
            // The non-short-circuit |= lets every handler add its menu items even after one has
            // returned true.
            created |= handler.onCreateOptionsMenu(menu);
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (WebViewListener handler : handlers) {
            if (handler.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        for (WebViewListener handler : handlers) {
            if (handler.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean checkNativeCall(String url) {
        for (WebViewListener handler : handlers) {
            // A handler that only notes the call and returns false, as PurchaseWebEventListener
            // does for payment URLs, lets the handlers after it see the same URL.
            if (handler.checkNativeCall(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        // The URL is passed on even when null. Returning false lets the page load it.
        for (WebViewListener handler : handlers) {
            if (handler.onUrlLoading(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(String url) {
        for (WebViewListener handler : handlers) {
            handler.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(String url) {
        for (WebViewListener handler : handlers) {
            handler.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebPageView view, int errorCode, String description, String failingUrl) {
        for (WebViewListener handler : handlers) {
            handler.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
