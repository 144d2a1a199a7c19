// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.http;

/** The content type of a body, such as "application/json; charset=utf-8". */
public final class MediaType {
    final okhttp3.MediaType okhttp;

    private MediaType(okhttp3.MediaType okhttp) {
        this.okhttp = okhttp;
    }

    /** The type, or null when text is no valid content type. */
    public static MediaType parse(String text) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(text);
        return parsed == null ? null : new MediaType(parsed);
    }
}
