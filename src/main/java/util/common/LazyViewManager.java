/*
 * Registry of ViewStubs keyed by string that inflates a stub on first request and wraps the
 * inflated view in a LazyView subclass created by reflection. Each entry holds a stub, a wrapper
 * class and an optional listener. getOrInflate inflates, builds the wrapper and notifies the
 * listener once, and after that returns the cached wrapper. isInflated and setVisible let callers
 * check or hide a view without forcing inflation.
 */
package util.common;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class LazyViewManager {
    /**
     * Registering a key again replaces its entry, including any wrapper already built.
     */
    private final Map<String, LazyEntry<? extends LazyView>> lazyViews = new HashMap<>();

    /**
     * The class needs a public constructor taking a single View, since getConstructor finds only
     * public ones; failures reach getOrInflate, which rethrows them as RuntimeException.
     */
    private LazyView instantiate(Class<? extends LazyView> viewClass, View inflatedView)
            throws Throwable {
        Constructor<? extends LazyView> constructor =
                viewClass.getConstructor(View.class);
        return constructor.newInstance(inflatedView);
    }

    // A ViewStub detaches from its parent once it has been inflated.
    private boolean isStubInflated(ViewStub stub) {
        if (stub == null) {
            return false;
        }
        return stub.getParent() == null;
    }

    public <T extends LazyView> T get(String key) {
        return getOrInflate(key);
    }

    public <T extends LazyView> T getOrInflate(String key) {
        // Unchecked cast: if the caller's T does not match the registered class, a
        // ClassCastException appears at the call site.
        LazyEntry<T> viewTuple = (LazyEntry<T>) lazyViews.get(key);
        if (viewTuple == null) {
            return null;
        }
        ViewStub stub = viewTuple.stub;
        // A stub inflated outside this manager counts as inflated, so no wrapper is built and null
        // is returned.
        if (!isStubInflated(stub)) {
            View inflatedView = stub.inflate();
            try {
                viewTuple.view = (T) instantiate(viewTuple.viewClass, inflatedView);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            lazyViews.put(key, viewTuple);
            // The listener runs only on the call that performs the inflation, never on later
            // lookups.
            if (viewTuple.view != null && viewTuple.listener != null) {
                viewTuple.listener.onInflated(viewTuple.view);
            }
        }
        return viewTuple.view;
    }

    public boolean isInflated(String key) {
        LazyEntry viewTuple = (LazyEntry) lazyViews.get(key);
        if (viewTuple == null) {
            return false;
        }
        return isStubInflated(viewTuple.stub);
    }

    public void registerDefault(String key, ViewStub stub) {
        // Base LazyView already has the View constructor that instantiate needs.
        registerWithListener(key, stub, LazyView.class, null);
    }

    public <T extends LazyView> void registerWithClass(String key,
                                                       ViewStub stub,
                                                       Class<T> viewClass) {
        registerWithListener(key, stub, viewClass, null);
    }

    public <T extends LazyView> void registerWithListener(String key,
                                                          ViewStub stub,
                                                          Class<T> viewClass,
                                                          @Nullable OnInflatedListener<T> listener) {
        LazyEntry<T> kvTuple = new LazyEntry<>();
        kvTuple.stub = stub;
        kvTuple.viewClass = viewClass;
        kvTuple.listener = listener;
        lazyViews.put(key, kvTuple);
    }

    /**
     * Showing inflates on demand, while hiding checks isInflated first so a view that was never
     * shown is not inflated just to be hidden.
     */
    public void setVisible(String key, boolean visible) {
        if (visible) {
            LazyView lazyView = get(key);
            if (lazyView != null) {
                lazyView.rootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (isInflated(key)) {
                LazyView lazyView = get(key);
                if (lazyView != null) {
                    lazyView.rootView.setVisibility(View.GONE);
                }
            }
        }
    }

    public static class LazyView {
        public View rootView;

        public LazyView(View rootView) {
            this.rootView = rootView;
        }
    }

    public interface OnInflatedListener<T extends LazyView> {
        void onInflated(T view);
    }

    /**
     * Per-key record; view is null until getOrInflate inflates the stub.
     */
    private static class LazyEntry<T extends LazyView> {
        public ViewStub stub;
        public Class<T> viewClass;
        public OnInflatedListener<T> listener;
        public T view;
    }
}
