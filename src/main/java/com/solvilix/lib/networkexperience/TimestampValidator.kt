package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * Strict readers of the remote config's JSON fields and timestamps. Every violation (missing or unknown key,
 * wrong type, value out of range, malformed ID or instant) throws IllegalArgumentException, which rejects the
 * whole document.
 */
internal object TimestampValidator {

    fun rejectUnknownKeys(json: JsonObject, allowed: Set<String>) {
        for (key in json.keySet()) {
            require(key in allowed) { "unknown config key" }
        }
    }

    /**
     * Every key of [required] must be present; keys outside [required] and [optional] are rejected.
     */
    fun requireKeys(json: JsonObject, required: Set<String>, optional: Set<String> = emptySet()) {
        for (key in required) {
            require(json.has(key)) { "missing config key" }
        }
        rejectUnknownKeys(json, required + optional)
    }

    private fun requireValue(json: JsonObject, key: String): JsonElement {
        val value = json.get(key)
        require(value != null && !value.isJsonNull) { "missing config key" }
        return value
    }

    fun requireString(json: JsonObject, key: String): String {
        val value = requireValue(json, key)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isString) { "config value must be a string" }
        return value.asString
    }

    fun optionalString(json: JsonObject, key: String): String? {
        val value = json.get(key)
        if (value == null || value.isJsonNull) return null
        require(value.isJsonPrimitive && value.asJsonPrimitive.isString) { "config value must be a string" }
        return value.asString
    }

    fun requireBoolean(json: JsonObject, key: String): Boolean {
        val value = requireValue(json, key)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isBoolean) { "config value must be a boolean" }
        return value.asBoolean
    }

    /**
     * An integral number within [range]; 2.0 counts as 2, 2.5 is rejected.
     */
    fun requireInt(json: JsonObject, key: String, range: IntRange): Int {
        val value = requireValue(json, key)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isNumber) { "config value must be a number" }
        val number = try {
            value.asBigDecimal.intValueExact()
        } catch (e: ArithmeticException) {
            throw IllegalArgumentException("config value must be an integer", e)
        }
        require(number in range) { "config value out of range" }
        return number
    }

    fun readIntInRange(json: JsonObject, key: String, range: IntRange): Int = requireInt(json, key, range)

    /**
     * The integer under [key], or [default] when the key is absent.
     */
    fun optionalInt(json: JsonObject, key: String, default: Int): Int {
        val value = json.get(key)
        if (value == null || value.isJsonNull) return default
        return requireInt(json, key, Int.MIN_VALUE..Int.MAX_VALUE)
    }

    fun requireObject(json: JsonObject, key: String): JsonObject {
        val value = requireValue(json, key)
        require(value.isJsonObject) { "config value must be an object" }
        return value.asJsonObject
    }

    fun requireArray(json: JsonObject, key: String): JsonArray {
        val value = requireValue(json, key)
        require(value.isJsonArray) { "config value must be an array" }
        return value.asJsonArray
    }

    fun requireStringArray(json: JsonObject, key: String): List<String> =
        requireArray(json, key).map { element ->
            require(element.isJsonPrimitive && element.asJsonPrimitive.isString) { "config array must hold strings" }
            element.asString
        }

    /**
     * An ID: 1..[maxLength] characters of letters, digits, '_', '-' and '.'.
     */
    fun isValidId(value: String, maxLength: Int): Boolean =
        value.length in 1..maxLength && value.all { it.isAsciiLetterOrDigit() || it == '_' || it == '-' || it == '.' }

    /**
     * A token: like an ID, and ':' and '+' are allowed too.
     */
    fun isValidToken(value: String, maxLength: Int): Boolean =
        value.length in 1..maxLength &&
            value.all { it.isAsciiLetterOrDigit() || it == '_' || it == '-' || it == '.' || it == ':' || it == '+' }

    /**
     * An ISO-8601 instant such as 2026-01-02T03:04:05.678Z, as epoch milliseconds.
     */
    fun parseInstant(value: String): Long =
        try {
            Instant.parse(value).toEpochMilli()
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException("invalid config instant", e)
        }

    fun validate(value: String) {
        parseInstant(value)
    }

    private fun Char.isAsciiLetterOrDigit(): Boolean = this in 'a'..'z' || this in 'A'..'Z' || this in '0'..'9'
}
