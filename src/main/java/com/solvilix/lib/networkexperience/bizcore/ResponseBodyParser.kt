/*
 * Reads small response bodies strictly: a bounded stream read that fails rather than truncates,
 * UTF-8 decoding that yields null on bad bytes, and a JSON reader accepting only a flat object of
 * string values. The internal wrappers delegate to the private strict versions.
 */
package com.solvilix.lib.networkexperience.bizcore

import java.io.InputStream
import java.io.StringReader
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

internal fun parseFlatJsonObject(text: String, keys: Set<String>): Map<String, String>? =
    parseStrictJsonObject(text, keys)

internal fun decodeUtf8(bytes: ByteArray): String? =
    decodeUtf8Strict(bytes)

/**
 * Reads at most limit + 1 bytes, and the check throws IllegalStateException when the stream held
 * more than limit. For example, with limit 2048, a 3000-byte stream stops after 2049 bytes and
 * throws.
 */
internal fun InputStream.readBytesUpTo(limit: Int): ByteArray {
    val output = java.io.ByteArrayOutputStream()
    val chunk = ByteArray(minOf(4 * 1024, limit + 1))
    while (output.size() <= limit) {
        val count = read(chunk, 0, minOf(chunk.size, limit + 1 - output.size()))
        if (count < 0) break
        output.write(chunk, 0, count)
    }
    check(output.size() <= limit)
    return output.toByteArray()
}

private fun decodeUtf8Strict(bytes: ByteArray): String? =
    try {
        Charsets.UTF_8
            .newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes))
            .toString()
    } catch (e: Exception) {
        null
    }

/**
 * Each name must be in keys and appear once, each value must be a JSON string, every key must be
 * present, and nothing may follow the object. Any violation throws and yields null; for example,
 * keys {a,b} with {"a":"1"} returns null.
 */
private fun parseStrictJsonObject(
    text: String,
    keys: Set<String>,
): Map<String, String>? =
    try {
        com.google.gson.stream
            .JsonReader(StringReader(text))
            .use { reader ->
                reader.isLenient = false
                reader.beginObject()
                val values = linkedMapOf<String, String>()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    check(name in keys && name !in values)
                    check(reader.peek() == com.google.gson.stream.JsonToken.STRING)
                    values[name] = reader.nextString()
                }
                reader.endObject()
                check(values.keys == keys)
                check(reader.peek() == com.google.gson.stream.JsonToken.END_DOCUMENT)
                values
            }
    } catch (e: Exception) {
        null
    }
