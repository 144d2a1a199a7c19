/*
 * Holds the static targets that the default CookieListener callbacks forward to. All three methods
 * have empty bodies, so a listener that keeps those defaults gets no effect from login, logout or
 * cookie updates.
 */
package tracking.cookie;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.solvilix.lib.runtime.annotations.AnyProcess;

import java.util.List;

public final class CookieNotifier {

    @WorkerThread
    @AnyProcess
    public static void notifyLogin(CookieListener cookieListener, Context context, String loginId) {
    }

    @WorkerThread
    @AnyProcess
    public static void notifyLogout(CookieListener cookieListener, Context context, String logoutId) {
    }

    @AnyProcess
    @WorkerThread
    public static void notifyCookies(
            CookieListener cookieListener,
            Context context,
            @Nullable List<CookieEntry> cookies,
            String updateId
    ) {
    }
}
