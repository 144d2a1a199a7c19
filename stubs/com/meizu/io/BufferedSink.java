// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.io;

import java.io.IOException;

/** A sink that buffers what is written to it, backed by an Okio buffered sink. */
public final class BufferedSink implements Sink {
    final okio.BufferedSink okio;

    BufferedSink(okio.BufferedSink okio) {
        this.okio = okio;
    }

    public BufferedSink write(byte[] bytes) throws IOException {
        okio.write(bytes);
        return this;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        okio.write(source.okio, byteCount);
    }

    @Override
    public void flush() throws IOException {
        okio.flush();
    }

    @Override
    public void close() throws IOException {
        okio.close();
    }
}
