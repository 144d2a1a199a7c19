package com.solvilix.lib.networkexperience

import com.google.gson.JsonObject
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader

/** Strict JSON reading for the config and batch documents, and the batch and event id form. */
internal object JsonTextParser {
    private val UUID_FORM = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")

    /** The document's root object, or null when the text is not one strict JSON object. */
    fun parseObject(text: String): JsonObject? = try {
        val reader = JsonReader(StringReader(text)).apply { isLenient = false }
        val root = Streams.parse(reader)
        if (reader.peek() == JsonToken.END_DOCUMENT && root.isJsonObject) root.asJsonObject else null
    } catch (_: Exception) {
        null
    }

    fun isValidId(value: String): Boolean = UUID_FORM.matches(value)
}
