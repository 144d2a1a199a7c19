/*
 * Builds log lines in pooled TraceBuilder instances and writes them through Logger under the
 * "RuntimeTrace" tag. Callers call obtain or start, chain appends, then call flush, which logs the
 * text, clears the buffer and returns the builder to the shared pool.
 */
package runtime.trace;

import android.os.Bundle;

import com.google.renamedgson.stream.ChunkString;
import com.solvilix.bay.biz.words.v2.base.utils.BoundedPool;

import javax.annotation.concurrent.NotThreadSafe;

import logging.Logger;

public class RuntimeTrace {

    private static final BoundedPool<TraceBuilder> pool = new BoundedPool<>(16);

    /**
     * Creates a new builder when the pool returns null, so callers always get one.
     */
    public static TraceBuilder obtain() {
        TraceBuilder t = RuntimeTrace.pool.acquire();
        return t != null ? t : new TraceBuilder();
    }

    public static TraceBuilder start(CharSequence msg) {
        return obtain().append(msg);
    }

    public static void debug(String msg) {
        Logger.debug("RuntimeTrace", msg);
    }

    public static void error(String msg, Throwable tr) {
        Logger.error("RuntimeTrace", msg, tr);
    }

    public static void info(String msg) {
        Logger.info("RuntimeTrace", msg);
    }

    // 非线程安全的构造器
    @NotThreadSafe
    public static class TraceBuilder {

        private final ChunkString buffer = new ChunkString(256);

        private TraceBuilder() {
        }

        /**
         * Each key is written in the bundle's key-set order with a colon, its value and a comma,
         * so keys a=1 and b=2 give "{a:1,b:2,}". If reading the bundle throws, any text already
         * written stays and "<bundle error>" follows it.
         */
        public TraceBuilder appendBundle(Bundle bundle) {
            if (bundle == null) {
                buffer.append("null");
                return this;
            }

            try {
                buffer.append("{");

                for (String k : bundle.keySet()) {
                    buffer.append(k).append(":").append(
                            String.valueOf(bundle.get(k))).append(",");
                }

                buffer.append("}");

            } catch (Throwable e) {
                buffer.append("<bundle error>");
            }

            return this;
        }

        /**
         * A null message appends nothing, unlike appendTruncated and appendObject, which write
         * "null".
         */
        public TraceBuilder append(CharSequence msg) {
            buffer.append(msg == null ? "" : msg);
            return this;
        }

        public TraceBuilder appendTruncated(CharSequence msg, int maxLen) {
            if (msg == null) {
                buffer.append("null");
                return this;
            }

            if (msg.length() <= maxLen) {
                buffer.append(msg);
                return this;
            }

            // For "abcdef" with maxLen 4, this call gets the bounds 0 and 4.
            buffer.append(msg, 0, maxLen);

            return this;
        }

        public TraceBuilder appendObject(Object object) {
            buffer.append(object == null ? "null" : object.toString());
            return this;
        }

        /**
         * The buffer is cleared before release so the next user gets an empty builder. Don't keep
         * using a builder after flush, because a later obtain may hand it out again.
         */
        public void flush() {
            Logger.info("RuntimeTrace", buffer.toString());
            buffer.setLength(0);
            pool.release(this);
        }
    }
}
