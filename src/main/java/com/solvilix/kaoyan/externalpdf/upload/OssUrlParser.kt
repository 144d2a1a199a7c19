/*
 * Pulls the URL from an upload response body shaped like {"data":{"url":...}}.
 */
package com.solvilix.kaoyan.externalpdf.upload

import com.google.gson.JsonElement
import com.google.gson.JsonParser

object OssUrlParser {
    /**
     * Yields null when data or url is missing, url is JSON null or blank, or parsing or casting
     * throws.
     */
    fun parseOssUrl(ossUrlResponse: String?): String? = try {
        JsonParser().parse(ossUrlResponse).asJsonObject
            .getAsJsonObject("data")
            ?.get("url")
            ?.takeUnless(JsonElement::isJsonNull)
            ?.asString
            ?.trim()
            ?.takeIf(String::isNotEmpty)
    } catch (e: Exception) { null }
}
