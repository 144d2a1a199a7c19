// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.error;

import com.meizu.http.Response;

/** A failed request: no answer (with its cause), or an answer with an error status. */
public class NetworkError extends Exception {
    private Response response;

    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(Response response) {
        super("HTTP " + response.code());
        this.response = response;
    }
}
