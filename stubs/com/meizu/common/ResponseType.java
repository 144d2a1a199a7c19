// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.common;

/** What a request wants back: the raw answer, or one parsed by the request. */
public enum ResponseType {
    OK_HTTP_RESPONSE,
    PARSED
}
