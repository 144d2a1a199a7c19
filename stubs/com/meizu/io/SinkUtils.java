// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.io;

import java.io.IOException;

import okio.Okio;
import okio.Timeout;

public final class SinkUtils {
    private SinkUtils() {
    }

    /** A buffered sink that writes into sink. */
    public static BufferedSink buffer(Sink sink) {
        return new BufferedSink(Okio.buffer(toOkio(sink)));
    }

    static okio.Sink toOkio(Sink sink) {
        if (sink instanceof BufferedSink) {
            return ((BufferedSink) sink).okio;
        }
        return new okio.Sink() {
            @Override
            public void write(okio.Buffer source, long byteCount) throws IOException {
                sink.write(new Buffer(source), byteCount);
            }

            @Override
            public void flush() throws IOException {
                sink.flush();
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() throws IOException {
                sink.close();
            }
        };
    }

    /** The app's view of an Okio sink. */
    public static BufferedSink wrap(okio.BufferedSink sink) {
        return new BufferedSink(sink);
    }
}
