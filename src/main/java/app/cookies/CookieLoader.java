/*
 * Turns the persistent cookie store's entries into NamedCookie pairs of a dot-prefixed domain and
 * the cookie text, and returns an empty list when the store gives null.
 */
package app.cookies;

import android.content.Context;

import com.solvilix.base.http.cookiestore.PersistentCookieStore;
import com.solvilix.base.http.cookiestore.SBCookie;

import java.util.ArrayList;
import java.util.List;

public class CookieLoader {

  public static List<NamedCookie> loadCookies(Context context) {
    List<NamedCookie> namedCookies = new ArrayList<>();
    List<SBCookie> sbCookies = PersistentCookieStore.getIntance(context).getCookies();
    if (sbCookies != null) {
      for (SBCookie sbCookie : sbCookies) {
        namedCookies.add(new NamedCookie(withLeadingDot(sbCookie.domain()), sbCookie.getCookie().toString()));
      }
    }
    return namedCookies;
  }

  private static String withLeadingDot(String url) {
    // A null domain throws here; example.com becomes .example.com, while .example.com is kept as
    // it is.
    if (!url.startsWith(".")) {
      url = "." + url;
    }
    return url;
  }
}
