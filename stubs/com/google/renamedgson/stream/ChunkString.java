// Stand-in for the ChunkString class of the app's repackaged Gson (not served by any registry): a growable
// char buffer that the app appends log text to and that Gson fills from a JSON string value.
package com.google.renamedgson.stream;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Arrays;

@JsonAdapter(ChunkString.Adapter.class)
public final class ChunkString implements CharSequence {
    private char[] chars;
    private int length;

    public ChunkString() {
        this(16);
    }

    public ChunkString(int capacity) {
        chars = new char[Math.max(capacity, 1)];
    }

    private void ensure(int extra) {
        if (chars == null) {
            chars = new char[Math.max(extra, 16)];
        } else if (length + extra > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(chars.length * 2, length + extra));
        }
    }

    public ChunkString append(Object value) {
        String s = String.valueOf(value);
        ensure(s.length());
        s.getChars(0, s.length(), chars, length);
        length += s.length();
        return this;
    }

    /** Appends the chars of text from start (inclusive) to end (exclusive). */
    public ChunkString append(CharSequence text, int start, int end) {
        return append(text.subSequence(start, end));
    }

    /** The backing array; only the first length() chars are content. */
    public char[] values() {
        return chars == null ? new char[0] : chars;
    }

    @Override
    public int length() {
        return length;
    }

    public void setLength(int newLength) {
        ensure(Math.max(0, newLength - length));
        if (newLength > length) {
            Arrays.fill(chars, length, newLength, '\0');
        }
        length = newLength;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index " + index + ", length " + length);
        }
        return chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().substring(start, end);
    }

    /** Returns the content and clears the buffer, wiping the chars it held. */
    public String burnAfterReading() {
        String s = toString();
        release();
        chars = new char[16];
        return s;
    }

    /** Wipes and drops the backing array. */
    public void release() {
        if (chars != null) {
            Arrays.fill(chars, '\0');
        }
        chars = null;
        length = 0;
    }

    @Override
    public String toString() {
        return chars == null ? "" : new String(chars, 0, length);
    }

    public static final class Adapter extends TypeAdapter<ChunkString> {
        @Override
        public void write(JsonWriter out, ChunkString value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.toString());
            }
        }

        @Override
        public ChunkString read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String s = in.nextString();
            return new ChunkString(s.length()).append(s);
        }
    }
}
