// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.http;

/** An HTTP request: method, address, headers and body. */
public final class Request {
    final okhttp3.Request okhttp;

    private Request(okhttp3.Request okhttp) {
        this.okhttp = okhttp;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** Replaces all headers with these. */
        public Builder headers(Headers headers) {
            builder.headers(headers.okhttp);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder head() {
            builder.head();
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.toOkHttp());
            return this;
        }

        public Builder put(RequestBody body) {
            builder.put(body.toOkHttp());
            return this;
        }

        public Builder patch(RequestBody body) {
            builder.patch(body.toOkHttp());
            return this;
        }

        public Builder delete(RequestBody body) {
            builder.delete(body == null ? null : body.toOkHttp());
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
