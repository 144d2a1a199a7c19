/*
 * Validates the body of an FLV script-data tag by walking its AMF0 values without keeping them, so
 * a truncated, too deeply nested or oversized onMetaData structure raises ParserException instead
 * of being read past the tag end. skipMetadataTag reads the leading name, and only a string equal
 * to onMetaData followed by an ECMA array is walked; other bodies return quietly. ScriptDataReader
 * keeps a cursor bounded by the tag end, plus an entry budget shared by the whole walk.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
final class FlvMetadataParser {
    static void skipMetadataTag(byte[] data, int start, int length) throws ParserException {
        ScriptDataReader reader = new ScriptDataReader(data, start, length);
        // Marker 2 is an AMF0 string; a body that does not start with one is left unchecked.
        if (reader.readUnsigned(1) != 2) {
            return;
        }
        int nameLength = (int) reader.readUnsigned(2);
        reader.checkAvailable(nameLength);
        boolean isOnMetaData = nameLength == 10;
        // Compares the name bytes in place, before skipBytes moves the cursor past them.
        for (int i = 0; isOnMetaData && i < nameLength; i++) {
            isOnMetaData = data[reader.position + i] == "onMetaData".charAt(i);
        }
        reader.skipBytes(nameLength);
        // A name with nothing after it ends the tag without error; marker 8 is an ECMA array.
        if (isOnMetaData && reader.position != reader.limit && reader.readUnsigned(1) == 8) {
            reader.skipAmfData(8, 0);
        }
    }

    private static final class ScriptDataReader {
        private final byte[] data;
        private final int limit;
        private int position;
        /**
         * Entry budget for the whole tag, starting at the body length because each entry needs at
         * least one byte.
         */
        private int remaining;

        ScriptDataReader(byte[] data, int offset, int length) {
            this.data = data;
            this.position = offset;
            this.limit = offset + length;
            this.remaining = length;
        }

        void skipAmfData(int type, int depth) throws ParserException {
            // Bounds recursion so that nested objects cannot exhaust the stack.
            if (depth > 32) {
                throw malformedMetadataError();
            }
            // Markers follow AMF0: a number is 8 bytes, a boolean 1, a string a 2-byte length plus
            // text, an object key/value pairs up to end marker 9, and a date 8 bytes plus a 2-byte
            // zone. Any other marker is taken as having no payload.
            switch (type) {
                case 0 -> skipBytes(8);
                case 1 -> skipBytes(1);
                case 2 -> skipBytes((int) readUnsigned(2));
                case 3 -> {
                    while (true) {
                        skipBytes((int) readUnsigned(2));
                        int valueType = (int) readUnsigned(1);
                        if (valueType == 9) {
                            break;
                        }
                        // Each object property counts against the budget before its value is
                        // walked.
                        advanceRemaining(1, 1);
                        skipAmfData(valueType, depth + 1);
                    }
                }
                case 8, 10 -> {
                    long entries = readUnsigned(4);
                    // ECMA entries need at least 3 bytes (key length and type marker),
                    // strict-array entries 1. For example, 30 bytes left and 11 claimed ECMA
                    // entries fails because 30 / 3 = 10.
                    advanceRemaining(entries, type == 8 ? 3 : 1);
                    for (long i = 0; i < entries; i++) {
                        if (type == 8) {
                            skipBytes((int) readUnsigned(2));
                        }
                        skipAmfData((int) readUnsigned(1), depth + 1);
                    }
                }
                case 11 -> skipBytes(10);
                default -> {
                }
            }
        }

        void skipBytes(int byteCount) throws ParserException {
            checkAvailable(byteCount);
            position += byteCount;
        }

        void checkAvailable(int byteCount) throws ParserException {
            // Comparing with limit - position avoids the int overflow that position + byteCount
            // could hit.
            if (byteCount < 0 || byteCount > limit - position) {
                throw malformedMetadataError();
            }
        }

        long readUnsigned(int byteCount) throws ParserException {
            checkAvailable(byteCount);
            long value = 0;
            for (int i = 0; i < byteCount; i++) {
                // Big-endian; masking with 0xFFL keeps each byte unsigned.
                value = (value << 8) | (data[position++] & 0xFFL);
            }
            return value;
        }

        void advanceRemaining(long count, int minimumBytesPerEntry) throws ParserException {
            if (count > remaining || count > (limit - position) / minimumBytesPerEntry) {
                throw malformedMetadataError();
            }
            remaining -= (int) count;
        }
    }

    private static ParserException malformedMetadataError() {
        return ParserException.createForMalformedContainer(
                "Invalid or excessive FLV metadata structure", /* cause= */ null);
    }
}
