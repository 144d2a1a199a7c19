// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.http;

import java.util.Set;

/** The header fields of a request or response. */
public final class Headers {
    final okhttp3.Headers okhttp;

    Headers(okhttp3.Headers okhttp) {
        this.okhttp = okhttp;
    }

    /** The field names, case-insensitively unique. */
    public Set<String> names() {
        return okhttp.names();
    }
}
