// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.io;

/** A buffer of bytes in memory, backed by an Okio buffer. */
public final class Buffer {
    final okio.Buffer okio;

    Buffer(okio.Buffer okio) {
        this.okio = okio;
    }

    public Buffer() {
        this(new okio.Buffer());
    }
}
