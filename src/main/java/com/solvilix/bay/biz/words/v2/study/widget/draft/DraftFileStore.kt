/*
 * Keeps one PNG per draft id in a draft_export folder inside the app-specific external Pictures
 * directory; saveToDisk resolves the file through getDraftFile and getDraftDir and overwrites any
 * earlier export of the same draft.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import java.io.File

internal object DraftFileStore {

    fun getDraftDir(context: Context): File? {
        // Null when app external storage is unavailable or the folder cannot be created; both
        // callers then return null.
        val root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        val dir = File(root, "draft_export")
        if (!dir.exists() && !dir.mkdirs()) return null
        return dir
    }

    fun getDraftFile(context: Context, draftId: String): File? {
        val safeId = draftId.takeIf { it.isNotBlank() } ?: return null
        val dir = getDraftDir(context) ?: return null
        // Characters other than letters, digits, underscore and hyphen become underscores, so
        // "word:42/a" maps to word_42_a.png and ids differing only in such characters share one
        // file.
        return File(dir, "${sanitizeFileName(safeId)}.png")
    }

    fun saveToDisk(context: Context, bitmap: Bitmap, draftId: String): File? {
        val file = getDraftFile(context, draftId) ?: return null
        return runCatching {
            java.io.FileOutputStream(file).use { out ->
                val ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                // This return leaves saveToDisk with null when compression fails; a thrown
                // exception is logged and also yields null.
                if (!ok) return null
            }
            file
        }.onFailure {
            Log.e(TAG, "saveToDisk failed: $draftId", it)
        }.getOrNull()
    }

    private fun sanitizeFileName(input: String): String {
        val regex = Regex("[^a-zA-Z0-9_-]")
        return input.replace(regex, "_")
    }

    private const val TAG = "DraftExport"
}
