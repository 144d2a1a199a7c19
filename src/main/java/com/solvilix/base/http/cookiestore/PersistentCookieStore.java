/*
 * Keeps cookies in one in-memory list, loaded from SharedPreferences as JSON when the singleton is
 * made and written back in full after each change. OkHttp calls saveFromResponse and
 * loadForRequest, and get, add, getCookies and removeAll work on the same list. Every public
 * method is synchronized on the store. Expired cookies are skipped when added and dropped before
 * each read.
 */
package com.solvilix.base.http.cookiestore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.solvilix.base.http.Model;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The session cookies of the API clients, kept in SharedPreferences so that a login outlives the process. It is
 * the CookieJar of every SBClient.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS = "sb_cookie_store";
    private static final String KEY = "cookies";

    private static PersistentCookieStore sInstance;

    private final SharedPreferences mPrefs;
    private final List<SBCookie> mCookies = new ArrayList<>();

    private PersistentCookieStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // If parsing throws, the store starts empty, and the unreadable JSON stays until the next
        // save overwrites it.
        String json = mPrefs.getString(KEY, null);
        if (json != null) {
            try {
                List<SBCookie> stored = Model.fromJsonToList(json, SBCookie.class);
                if (stored != null) {
                    mCookies.addAll(stored);
                }
            } catch (RuntimeException ignored) {
                // an unreadable store starts empty
            }
        }
    }

    /**
     * The first caller's context builds the store; contexts passed later are ignored.
     */
    public static synchronized PersistentCookieStore getIntance(Context context) {
        if (sInstance == null) {
            sInstance = new PersistentCookieStore(context);
        }
        return sInstance;
    }

    public synchronized List<SBCookie> getCookies() {
        removeExpired();
        // A copy, so callers cannot change the store's own list.
        return new ArrayList<>(mCookies);
    }

    /**
     * The cookies that a request to uri would carry.
     */
    public synchronized List<SBCookie> get(URI uri) {
        // Reuses loadForRequest, so both paths match domain, path and secure the same way; a URI
        // that is not http or https makes HttpUrl.get throw.
        HttpUrl url = HttpUrl.get(uri.toString());
        List<SBCookie> result = new ArrayList<>();
        for (Cookie cookie : loadForRequest(url)) {
            result.add(new SBCookie(cookie));
        }
        return result;
    }

    public synchronized void add(URI uri, SBCookie cookie) {
        // A cookie without a name is dropped, since put compares names.
        if (cookie == null || cookie.name() == null) {
            return;
        }
        put(cookie);
        save();
    }

    public synchronized void removeAll() {
        mCookies.clear();
        save();
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            put(new SBCookie(cookie));
        }
        save();
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        removeExpired();
        List<Cookie> result = new ArrayList<>();
        for (SBCookie sbCookie : mCookies) {
            Cookie cookie = sbCookie.getCookie();
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void put(SBCookie cookie) {
        Iterator<SBCookie> it = mCookies.iterator();
        while (it.hasNext()) {
            SBCookie old = it.next();
            // A cookie replaces any with the same name, domain and path; for example, storing sid
            // for a.com at / removes the old sid for a.com at / but keeps sid at /api.
            if (old.name().equals(cookie.name()) && sameText(old.domain(), cookie.domain())
                    && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
        // The old copy is removed first, so a server sending an already-expired cookie deletes it.
        if (!cookie.isExpired(System.currentTimeMillis())) {
            mCookies.add(cookie);
        }
    }

    private void removeExpired() {
        long now = System.currentTimeMillis();
        Iterator<SBCookie> it = mCookies.iterator();
        while (it.hasNext()) {
            if (it.next().isExpired(now)) {
                it.remove();
            }
        }
    }

    private void save() {
        // The whole list is rewritten each time, and apply writes it in the background.
        mPrefs.edit().putString(KEY, Model.toJson(mCookies)).apply();
    }

    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
