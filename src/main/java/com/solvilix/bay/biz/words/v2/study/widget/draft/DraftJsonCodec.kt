/*
 * Converts a DraftDocument to and from JSON text. On parsing, a top-level array becomes a portrait
 * page of 0x0 size holding those paths, and an object is read as separate portrait and landscape
 * pages. Anything else, or any parse exception, gives an empty document, so callers never see an
 * error. Serializing calls pathToJson for each path, which writes a generated id and timestamp
 * back into that path, so the document itself changes on its first save.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import java.util.UUID
import note.NoteTrace
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object DraftJsonCodec {

    fun parseDocument(json: String): DraftDocument {
        return try {
            val parsed = JSONTokener(json).nextValue()
            if (parsed is JSONArray) {
                // The array has no canvas size, so width and height are stored as 0.
                DraftDocument(portrait = DraftPage(0, 0, parsePaths(parsed)))
            } else if (parsed is JSONObject) {
                DraftDocument(
                    schemaVersion = parsed.optInt("schemaVersion", 2),
                    portrait = parseCanvas(parsed.optJSONObject("portrait")),
                    landscape = parseCanvas(parsed.optJSONObject("landscape"))
                )
            } else {
                DraftDocument()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DraftDocument()
        }
    }

    fun documentToJson(document: DraftDocument): String {
        return JSONObject().apply {
            // Always writes 2, whatever schemaVersion the document holds.
            put("schemaVersion", 2)
            document.portrait?.let { put("portrait", canvasToJson(it)) }
            document.landscape?.let { put("landscape", canvasToJson(it)) }
        }.toString()
    }

    private fun parseCanvas(canvasJson: JSONObject?): DraftPage? {
        if (canvasJson == null) return null
        return DraftPage(
            canvasWidth = canvasJson.optInt("canvasWidth", 0),
            canvasHeight = canvasJson.optInt("canvasHeight", 0),
            paths = parsePaths(canvasJson.optJSONArray("paths"))
        )
    }

    /**
     * Entries that are not JSON objects are skipped. Points are read as one flat list of floats,
     * and non-numeric entries become 0. A null array gives an empty mutable list.
     */
    private fun parsePaths(array: JSONArray?): MutableList<NoteTrace> {
        val result = mutableListOf<NoteTrace>()
        if (array == null) return result
        for (i in 0 until array.length()) {
            val pathJson = array.optJSONObject(i) ?: continue
            val path = NoteTrace(
                pathJson.optInt("drawMode", 0),
                pathJson.optInt("color", 0),
                pathJson.optDouble("width", 0.0).toFloat()
            ).apply {
                content = pathJson.optNonEmptyString("id")
                source = pathJson.optNonEmptyString("copiedFrom")
                timestamp = pathJson.optLong("createdAt", 0)
            }
            val pointsArray = pathJson.optJSONArray("points")
            if (pointsArray != null) {
                for (j in 0 until pointsArray.length()) {
                    path.points.add(pointsArray.optDouble(j, 0.0).toFloat())
                }
            }
            result.add(path)
        }
        return result
    }

    /**
     * A missing key, a JSON null or an empty string all give null. This keeps the id and
     * copiedFrom fields either null or non-empty.
     */
    private fun JSONObject.optNonEmptyString(key: String): String? =
        if (!has(key) || isNull(key)) null else optString(key, "").takeIf { it.isNotEmpty() }

    private fun canvasToJson(page: DraftPage): JSONObject {
        return JSONObject().apply {
            put("canvasWidth", page.canvasWidth)
            put("canvasHeight", page.canvasHeight)
            val pathsArray = JSONArray()
            page.paths.forEach { pathsArray.put(pathToJson(it)) }
            put("paths", pathsArray)
        }
    }

    /**
     * Fills a missing id with a random UUID and a zero timestamp with the current time before
     * writing them. Because these values stay on the path, later saves reuse the same id.
     * pageIndex is written under "drawMode", and lineIndex under "color".
     */
    private fun pathToJson(path: NoteTrace): JSONObject {
        if (path.content == null) path.content = UUID.randomUUID().toString()
        if (path.timestamp == 0L) path.timestamp = System.currentTimeMillis()
        return JSONObject().apply {
            put("id", path.content)
            // copiedFrom is left out entirely when there is no source, so parsing reads it back as
            // null.
            path.source?.let { put("copiedFrom", it) }
            put("createdAt", path.timestamp)
            put("drawMode", path.pageIndex)
            put("color", path.lineIndex)
            put("width", path.strokeWidth.toDouble())
            val pointsArray = JSONArray()
            path.points.forEach { pointsArray.put(it.toDouble()) }
            put("points", pointsArray)
        }
    }
}
