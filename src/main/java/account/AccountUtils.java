package account;

import android.content.Context;
import android.content.Intent;

import com.solvilix.base.http.cookiestore.PersistentCookieStore;
import com.solvilix.biz.common.UserUtils;

import navigation.IntentFactory;
import tracking.cookie.CookieRegistry;

/**
 * The signed-in account's session: it tells the cookie listeners (analytics, reports, web) when a
 * session starts or ends and hands them the session cookies, and ends the session on sign-out.
 */
public final class AccountUtils {

    private static volatile Context sAppContext;
    private static volatile String sFlavor;

    private AccountUtils() {
    }

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static void setFlavor(String flavor) {
        sFlavor = flavor;
    }


    /** Where the session cookies are read from when a listener is handed them. */
    public static void setCookieProvider(CookieRegistry.CookieProvider provider) {
        CookieRegistry.setCookieProvider(provider);
    }

    /** A session has started for the saved user: listeners learn of it and get its cookies. */
    public static void initSession(Context context) {
        String userId = UserUtils.getUserId(context);
        CookieRegistry.dispatchLogin(context, userId);
        CookieRegistry.dispatchCookies(context, userId);
    }

    /** After the start has saved a fresh copy of the user, listeners get the current cookies. */
    public static void clearAccountData(Context context) {
        if (UserUtils.isLogin(context)) {
            CookieRegistry.dispatchCookies(context, UserUtils.getUserId(context));
        }
    }

    /** After the cache is cleared, listeners are handed the session again if asked to. */
    public static void resetAccount(Context context, boolean notifyListeners) {
        if (notifyListeners && UserUtils.isLogin(context)) {
            initSession(context);
        }
    }

    /** Ends the session and goes back to the launcher screen, which asks for sign-in. */
    public static void logout(Context context) {
        String userId = UserUtils.getUserId(context);
        UserUtils.clearUser(context);
        PersistentCookieStore.getIntance(context).removeAll();
        CookieRegistry.dispatchLogout(context, userId);
        Intent intent = IntentFactory.createFallbackIntent(context);
        context.startActivity(intent);
    }

    /** The session is no longer valid: it is ended and the user signs in again. */
    public static void forceLogin(Context context) {
        logout(context);
    }
}
