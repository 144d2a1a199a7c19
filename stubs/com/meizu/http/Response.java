// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** The answer to a request: status code, headers and body. */
public final class Response implements Closeable {
    private final okhttp3.Response okhttp;

    Response(okhttp3.Response okhttp) {
        this.okhttp = okhttp;
    }

    public int code() {
        return okhttp.code();
    }

    /** The body as a stream; read it once. */
    public InputStream byteStream() {
        return okhttp.body() == null ? null : okhttp.body().byteStream();
    }

    /** The whole body as text. */
    public String string() throws IOException {
        return okhttp.body() == null ? "" : okhttp.body().string();
    }

    @Override
    public void close() {
        okhttp.close();
    }
}
