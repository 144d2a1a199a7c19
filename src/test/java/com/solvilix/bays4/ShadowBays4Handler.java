package com.solvilix.bays4;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native library "bays5" (Bays4Handler's native methods), which can't be had under
 * Robolectric: every method passes its data through as given, so an encrypted field that the stand-in server sends
 * as plain JSON text reads as that text. Registered for every test and the runner in robolectric.properties.
 */
@Implements(Bays4Handler.class)
public class ShadowBays4Handler {

    @Implementation
    protected static String handle(String in) {
        return in;
    }

    @Implementation
    protected static String convert(String in) {
        return in;
    }

    @Implementation
    protected static InputStream nativeDecodeStream(char[] source, int off, int len) {
        return new ByteArrayInputStream(new String(source, off, len).getBytes(StandardCharsets.UTF_8));
    }
}
