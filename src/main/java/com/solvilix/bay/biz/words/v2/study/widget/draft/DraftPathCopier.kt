/*
 * Copies paths between canvases. The paths are scaled from the source size to the target size, and
 * each is marked as a new copy.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import java.util.UUID
import note.NoteTrace

object DraftPathCopier {

    fun copyPaths(
        sourcePaths: List<NoteTrace>,
        fromWidth: Int,
        fromHeight: Int,
        toWidth: Int,
        toHeight: Int,
        sourceTag: String
    ): List<NoteTrace> {
        // The paths returned by PathScaler are the ones changed and returned below.
        val scaled = PathScaler.scalePaths(sourcePaths, fromWidth, fromHeight, toWidth, toHeight)
        // One timestamp is read once, so every path in the same copy carries an identical
        // createdAt value.
        val timestamp = System.currentTimeMillis()
        for (path in scaled) {
            path.content = UUID.randomUUID().toString()
            path.source = sourceTag
            path.timestamp = timestamp
        }
        return scaled
    }
}
