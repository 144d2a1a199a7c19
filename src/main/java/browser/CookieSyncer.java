/*
 * Merges cookies from CookieLoader with any reported by the BayWebViewService listener and writes
 * them into the X5 CookieManager. The write is skipped when every merged cookie already matches an
 * entry in the static cookieCache by name and value. clearCookies empties that cache and the
 * manager's whole store together.
 */
package browser;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.CookieManager;

import java.util.ArrayList;
import java.util.List;

import app.cookies.CookieLoader;
import app.cookies.NamedCookie;
import app.webview.BayWebViewService;

public class CookieSyncer {

  /**
   * Shared by all calls; hasNewCookies compares against it and clearCookies empties it.
   */
  private static List<NamedCookie> cookieCache = new ArrayList<>();

  public static void clearCookies(Context context) {
    if (cookieCache != null) {
      cookieCache.clear();
    }
    CookieManager.getInstance().removeAllCookies(null);
  }

  /**
   * Counts loaded cookies that have a cached entry with equal name and value, e.g. 3 loaded with 2
   * matches gives 2 < 3, so true; with an empty cache any non-empty list counts as new.
   */
  private static boolean hasNewCookies(List<NamedCookie> loaded) {
    if (loaded == null || loaded.isEmpty()) {
      return false;
    }
    int cacheHitCount = 0;
    for (NamedCookie loadedCookie : loaded) {
      for (NamedCookie cached : cookieCache) {
        if (cached.name.equals(loadedCookie.name) && cached.value.equals(loadedCookie.value)) {
          cacheHitCount++;
          break;
        }
      }
    }
    return cacheHitCount < loaded.size();
  }


  public static void syncCookies(Context context) {
    List<NamedCookie> cookies = CookieLoader.loadCookies(context);
    if (BayWebViewService.getInstance().getListener() != null) {
      List<NamedCookie> webViewCookies = BayWebViewService.getInstance().getListener().getCookies();
      if (webViewCookies != null && !webViewCookies.isEmpty()) {
        cookies.addAll(webViewCookies);
      }
    }
    try {
      if (cookies != null && !cookies.isEmpty()) {
        // Returning here avoids rewriting and flushing when nothing differs from the cache.
        if (!hasNewCookies(cookies)) {
          return;
        }
        for (int i = 0; i < cookies.size(); i++) {
          NamedCookie namedCookie = cookies.get(i);
          CookieManager.getInstance().setCookie(namedCookie.name, namedCookie.value);
        }
        // Flushing persists the cookies just set in one step after the loop.
        CookieManager.getInstance().flush();
      }
    } catch (Throwable e) {
      Log.w("SyncCookie", e);
    }
  }

}
