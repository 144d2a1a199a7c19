/*
 * Keeps static state: a list of listeners and one cookie provider. The dispatch methods call each
 * listener in turn and catch and print anything a listener throws, so the rest are still called.
 */
package tracking.cookie;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 在应用生命周期内注册一些组件，例如 CookieProvider
 *
 */
public class CookieRegistry {

    public interface CookieProvider {
        @Nullable
        List<CookieEntry> getCookies();
    }

    /**
     * Copy-on-write, so a dispatch iterates a snapshot, and listeners may add or remove themselves
     * during a callback without disturbing the loop. Duplicates are kept, and remove drops one
     * occurrence.
     */
    private static final List<CookieListener> listeners = new CopyOnWriteArrayList<>();
    private static CookieProvider cookieProvider;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void dispatchLogin(Context context, String loginId) {
        for (CookieListener cl : listeners) {
            try {
                cl.onLogin(context, loginId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void dispatchLogout(Context context, String logoutId) {
        for (CookieListener cl : listeners) {
            try {
                cl.onLogout(context, logoutId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void dispatchCookies(Context context, String loginId) {
        // When no provider is set, or the provider returns null, no listener is called. An empty
        // list is still dispatched.
        List<CookieEntry> cookies = getCookies();
        if (cookies == null) {
            return;
        }
        for (CookieListener cl : listeners) {
            try {
                cl.onCookies(context, cookies, loginId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void addListener(CookieListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(CookieListener listener) {
        listeners.remove(listener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void setCookieProvider(CookieProvider cookieProvider) {
        CookieRegistry.cookieProvider = cookieProvider;
    }

    @Nullable
    public static List<CookieEntry> getCookies() {
        if (cookieProvider == null) {
            return null;
        }
        return cookieProvider.getCookies();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static CookieConfig getConfig() {
        // Always returns null, so callers get no config object.
        return null;
    }

    public interface CookieConfig {

    }
}
