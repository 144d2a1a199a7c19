/*
 * Builds the picker spec for opening a single PDF through the system document picker, limited to
 * openable documents.
 */
package com.solvilix.kaoyan.externalpdf.web

import android.content.Intent

object FilePickerIntentFactory {
    fun createPickerSpec(): FileImportPickerIntentSpec =
        FileImportPickerIntentSpec(
            action = Intent.ACTION_OPEN_DOCUMENT,
            mimeType = "application/pdf",
            categories = setOf(Intent.CATEGORY_OPENABLE),
            allowMultiple = false,
        )
}
