/*
 * Validates deep links for one custom scheme and host and turns them into import events.
 * isImportUrl checks only scheme, host, fragment and path, while parseImportAction also parses the
 * query strictly and picks the event shape by path. Both methods treat any exception as not an
 * import link.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.UUID

object ImportLinkParser {
  fun isImportUrl(url: String?): Boolean {
    if (url == null) return false
    return try {
      val uri = URI(url)
      // The query is not checked here, so a link can pass this test and still be rejected by
      // parseImportAction.
      isKaoyanAppUri(uri) && uri.fragment == null && uri.rawPath in importPaths
    } catch (e: Exception) {
      false
    }
  }

  internal fun parseImportAction(url: String): ImportEvent? {
    return try {
      val uri = URI(url)
      if (!isKaoyanAppUri(uri) || uri.fragment != null) return null
      // A link with no query becomes an empty map; a null map means a malformed query.
      val query = parseQuery(uri.rawQuery.orEmpty()) ?: return null
      when (uri.rawPath) {
        BRIDGE_SOURCE -> {
          if (query.keys.any { it !in setOf("request_id", "import_id") }) return null
          val requestId = getSingleValue(query, "request_id") ?: return null
          // An absent import_id yields a null id, but a present invalid one, such as an empty
          // value, rejects the whole link.
          val importId = parseOptionalUuid(query, "import_id") ?: return null
          ImportEvent.Import(requestId, importId.value)
        }
        UPLOAD_SOURCE -> {
          if (query.keys.any { it !in setOf("request_id", "import_id") }) return null
          val requestId = getSingleValue(query, "request_id") ?: return null
          val importId = getSingleUuid(query, "import_id") ?: return null
          ImportEvent.Upload(requestId, importId)
        }
        DISCARD_SOURCE -> {
          if (query.keys.any { it !in setOf("import_id", "request_id", "keep_file") }) return null
          val keepFile = query["keep_file"]
          // Without keep_file only import_id may be present.
          if (keepFile == null && query.keys.any { it != "import_id" }) return null
          // keep_file must appear exactly once with the value 1, so keep_file=1&keep_file=1 or
          // keep_file=true are rejected; when it is present, request_id becomes required.
          if (keepFile != null && keepFile != listOf("1")) return null
          val requestId =
              if (keepFile != null) getSingleValue(query, "request_id") ?: return null else null
          val importId = getSingleUuid(query, "import_id") ?: return null
          ImportEvent.Discard(importId, requestId, keepFile != null)
        }
        else -> null
      }
    } catch (e: Exception) {
      null
    }
  }

  private const val BRIDGE_SOURCE = "/file/import"
  private const val UPLOAD_SOURCE = "/file/import/upload"
  private const val DISCARD_SOURCE = "/file/import/discard"
  private val importPaths = setOf(BRIDGE_SOURCE, UPLOAD_SOURCE, DISCARD_SOURCE)

  private fun isKaoyanAppUri(uri: URI): Boolean =
      uri.scheme == "examplevendor.native.app" &&
          uri.host == "kaoyan" &&
          uri.port == -1 &&
          uri.userInfo == null

  /**
   * Lets parseOptionalUuid tell an absent key (wrapped null) apart from an invalid one (plain
   * null).
   */
  private data class OptionalUuid(val value: UUID?)

  // Only accepts the canonical textual form of a UUID (case-insensitive).
  private fun parseUuid(value: String): UUID? =
      try {
        val uuid = UUID.fromString(value)
        /**
         * fromString also accepts short forms such as 1-1-1-1-1, whose canonical text differs, so
         * the round-trip comparison rejects them.
         */
        if (uuid.toString().equals(value, ignoreCase = true)) uuid else null
      } catch (e: IllegalArgumentException) {
        null
      }

  private fun urlDecode(value: String): String =
      URLDecoder.decode(value, StandardCharsets.UTF_8.name())

  private fun parseQuery(query: String): Map<String, List<String>>? {
    if (query.isEmpty()) return emptyMap()
    val result = mutableMapOf<String, MutableList<String>>()
    for (part in query.split('&')) {
      // An empty segment, as from && or a trailing &, makes the whole query invalid.
      if (part.isEmpty()) return null
      val separator = part.indexOf('=')
      val key = if (separator >= 0) part.substring(0, separator) else part
      val value = if (separator >= 0) part.substring(separator + 1) else ""
      // Repeated keys collect several values, which the single-value helpers later reject;
      // URLDecoder also turns + into a space.
      result.getOrPut(urlDecode(key)) { mutableListOf() }.add(urlDecode(value))
    }
    return result
  }

  private fun getSingleValue(query: Map<String, List<String>>, key: String): String? {
    val values = query[key] ?: return null
    if (values.size != 1) return null
    val value = values.first()
    // A blank value such as %20 counts as missing.
    return value.takeIf { it.isNotBlank() }
  }

  private fun parseOptionalUuid(query: Map<String, List<String>>, key: String): OptionalUuid? {
    val values = query[key] ?: return OptionalUuid(null)
    if (values.size != 1) return null
    return OptionalUuid(parseUuid(values.first()) ?: return null)
  }

  private fun getSingleUuid(query: Map<String, List<String>>, key: String): UUID? {
    val values = query[key] ?: return null
    return if (values.size == 1) parseUuid(values.first()) else null
  }
}
