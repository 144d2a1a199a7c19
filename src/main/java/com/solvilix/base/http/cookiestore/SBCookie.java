/*
 * Mirrors each field of an OkHttp Cookie in a plain field so that it goes to JSON and back;
 * getCookie rebuilds the OkHttp form.
 */
package com.solvilix.base.http.cookiestore;

import okhttp3.Cookie;

/**
 * A stored cookie. Its fields are plain so that it round-trips through JSON (the login screen hands cookies on as
 * JSON, PersistentCookieStore keeps them so).
 */
public class SBCookie {

    private String name;
    private String value;
    private String domain;
    private String path;
    private long expiresAt;
    private boolean secure;
    private boolean httpOnly;
    private boolean hostOnly;
    /**
     * When false, the cookie lasts for the session and expiresAt is ignored, both for expiry and
     * when rebuilding.
     */
    private boolean persistent;

    public SBCookie() {
    }

    public SBCookie(Cookie cookie) {
        name = cookie.name();
        value = cookie.value();
        domain = cookie.domain();
        path = cookie.path();
        expiresAt = cookie.expiresAt();
        secure = cookie.secure();
        httpOnly = cookie.httpOnly();
        hostOnly = cookie.hostOnly();
        persistent = cookie.persistent();
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    public String domain() {
        return domain;
    }

    public String path() {
        // A missing path, as after JSON without one, counts as the root path.
        return path == null ? "/" : path;
    }

    public boolean isExpired(long now) {
        // For example, a persistent cookie with expiresAt 1000 is expired at now 1001 but not at
        // now 1000.
        return persistent && expiresAt < now;
    }

    public Cookie getCookie() {
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).path(path());
        // A host-only cookie matches only its exact host; otherwise subdomains match too.
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (persistent) {
            builder.expiresAt(expiresAt);
        }
        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
