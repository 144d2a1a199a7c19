/*
 * Checks whether a saved draft file holds any strokes for a given orientation.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import com.solvilix.biz.common.utils.StorageUtils
import java.io.File

object DraftStorage {

    fun hasDraft(draftId: String, orientation: Orientation): Boolean {
        // An empty id gives false before any file access.
        if (draftId.isEmpty()) return false
        return try {
            val file = File(StorageUtils.getStorageDir(8), draftId)
            // A missing or zero-length file counts as no draft, without being parsed.
            if (!file.exists() || file.length() <= 0) return false
            val document = DraftJsonCodec.parseDocument(file.readText())
            val layer = document.getLayer(orientation)
            // Unreadable JSON parses to an empty document, so it also gives false.
            layer != null && layer.paths.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
