/*
 * Pairs the accepted content URI with the action it arrived by.
 */
package com.solvilix.kaoyan.externalpdf.entry

import android.net.Uri
import com.solvilix.kaoyan.externalpdf.model.ImportSource

data class ExternalPdfInput(
    val uri: Uri,
    val source: ImportSource,
)
