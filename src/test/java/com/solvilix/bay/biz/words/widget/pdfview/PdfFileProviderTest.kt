package com.solvilix.bay.biz.words.widget.pdfview

import androidx.core.content.FileProvider
import com.solvilix.biz.common.utils.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * A PDF the word-import screen downloaded is handed to a viewer as a content URI of the PDF
 * provider, under the authority PdfView builds, and reads back through the provider.
 */
@RunWith(RobolectricTestRunner::class)
class PdfFileProviderTest {

    @Test
    fun downloadedPdfIsServedThroughThePdfProvider() {
        val context = RuntimeEnvironment.getApplication()
        StorageUtils.init(context)
        val pdf = File(StorageUtils.getImportWordsPdfDirPath(8), "words.pdf")
        pdf.writeText("%PDF-1.4")

        val uri = FileProvider.getUriForFile(context, "${context.packageName}.widget.pdfview.PdfFileProvider", pdf)

        assertEquals("content", uri.scheme)
        assertEquals("%PDF-1.4", context.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
