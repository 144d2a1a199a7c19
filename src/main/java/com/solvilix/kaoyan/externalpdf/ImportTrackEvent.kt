/*
 * One import analytics record; a null parsable or encrypted flag is left out of the sent
 * properties.
 */
package com.solvilix.kaoyan.externalpdf

internal data class ImportTrackEvent(
    val source: String,
    val stage: String,
    val result: String,
    val durationMs: Long,
    val sizeBucket: String,
    val pageBucket: String,
    val parsable: Boolean?,
    val encrypted: Boolean?
)
