/*
 * Exposes native string transforms and a stream decoder over a char range, plus an init step that
 * loads the native library through a callback. The one-argument init uses a default callback that
 * passes the names it receives to NativeLibraryLoader.
 */
package com.solvilix.bays4;

import android.content.Context;

import java.io.InputStream;

import nativeloader.NativeLibraryLoader;

public class Bays4Handler {

    public static native String handle(String in);

    public static native String convert(String in);

    private static native InputStream nativeDecodeStream(char[] source, int off, int len);

    /**
     * A null source returns null without a native call. The end check rejects, for example, off 4
     * and len 7 on a 10-char array, and off + len < 0 catches int overflow when both are large.
     */
    public static InputStream decodeStream(char[] source, int off, int len) {
        if (source == null) {
            return null;
        }
        if (off < 0 || off + len > source.length || off + len < 0) {
            throw new IndexOutOfBoundsException("decodeStream index out of range");
        }
        return nativeDecodeStream(source, off, len);
    }

    public static void init(Context context) {
        init(context, new DefaultInitCallback());
    }

    /**
     * The native methods need the library loaded here. A custom callback replaces the default
     * NativeLibraryLoader loading entirely.
     */
    public static void init(Context context, InitCallback callback) {
        callback.start(context, "bays5");
    }

    private static class DefaultInitCallback implements InitCallback {
        @Override
        public void start(Context context, String... datas) {
            NativeLibraryLoader bays5Helper = new NativeLibraryLoader("bays4", datas);
            bays5Helper.load(context);
        }
    }

    public interface InitCallback {
        void start(Context context, String... datas);
    }
}
