/*
 * Opens a PDF file, with an optional password, and summarises it as a snapshot.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.File

interface PdfDocumentOpener {
    fun openDocument(file: File, password: String?): PdfRendererSnapshot
}
