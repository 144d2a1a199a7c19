package ioutils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, readers, writers and okio sources and sinks without throwing: a null is
 * skipped and a failure to close is ignored, since the data has been read or written by then.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeReader(Closeable reader) {
        closeQuietly(reader);
    }

    public static void closeWriter(Closeable writer) {
        closeQuietly(writer);
    }

    public static void closeWriterQuietly(Closeable writer) {
        closeQuietly(writer);
    }

    public static void closeInput(Closeable input) {
        closeQuietly(input);
    }

    public static void closeOutput(Closeable output) {
        closeQuietly(output);
    }

    public static void closeSource(Closeable source) {
        closeQuietly(source);
    }

    public static void closeSink(Closeable sink) {
        closeQuietly(sink);
    }
}
