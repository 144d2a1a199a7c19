/*
 * Converts an ImportTrackEvent into the tracker's property map with fixed snake_case keys. Null
 * flags are skipped rather than stored as values.
 */
package com.solvilix.kaoyan.externalpdf

internal fun ImportTrackEvent.toAnalyticsMap(): Map<String, Any> {
    return buildMap {
        put("import_source", source)
        put("stage", stage)
        put("result", result)
        put("duration_ms", durationMs)
        put("size_bucket", sizeBucket)
        put("page_bucket", pageBucket)
        parsable?.let { put("parsable", it) }
        encrypted?.let { put("encrypted", it) }
    }
}
