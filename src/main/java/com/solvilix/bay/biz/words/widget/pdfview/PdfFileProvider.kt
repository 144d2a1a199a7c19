/*
 * Declares the FileProvider subclass through which PdfView shares downloaded PDF files.
 */
package com.solvilix.bay.biz.words.widget.pdfview

import androidx.core.content.FileProvider

class PdfFileProvider: FileProvider()
