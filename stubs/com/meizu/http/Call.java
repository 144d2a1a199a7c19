// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.http;

import java.io.IOException;

import okhttp3.OkHttpClient;

/** Runs one request on a shared OkHttp client. */
public final class Call {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private okhttp3.Call current;

    /** Sends request and waits for the answer. */
    public Response execute(Request request) throws IOException {
        okhttp3.Call call = CLIENT.newCall(request.okhttp);
        synchronized (this) {
            current = call;
        }
        return new Response(call.execute());
    }
}
