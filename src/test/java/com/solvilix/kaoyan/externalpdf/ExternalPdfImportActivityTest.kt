/*
 * Exercises the external PDF import screen with ACTION_SEND intents that carry a content URI.
 * ShadowPdfRenderer stands in for native page counting. share builds the intent, and a stream
 * registered on the shadow content resolver supplies the bytes to copy. runUntilFinished creates
 * the activity and waits for it to finish, because the copy runs off the main thread. The first
 * test reads the import id from the started page's URL and looks up its record in the runtime's
 * store. The second test checks that a share without the read-grant flag starts no page.
 */
package com.solvilix.kaoyan.externalpdf

import android.content.Intent
import android.net.Uri
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.externalpdf.entry.ExternalPdfImportActivity
import com.solvilix.kaoyan.externalpdf.model.ExternalPdfImportState
import importrecord.ImportRecordUpdate
import java.io.ByteArrayInputStream
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class])
class ExternalPdfImportActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * flags defaults to the read grant. Passing 0 gives a share that carries the URI but no
     * permission to read it.
     */
    private fun share(uri: Uri, flags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION) =
        Intent(context, ExternalPdfImportActivity::class.java)
            .setAction(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(flags)

    /** The import copies on IO threads: the main looper is idled until the screen closes. */
    private fun runUntilFinished(intent: Intent): ExternalPdfImportActivity {
        val activity = Robolectric.buildActivity(ExternalPdfImportActivity::class.java, intent).create().get()
        waitFor { activity.isFinishing }
        return activity
    }

    @Test
    fun aSharedPdfIsCopiedIntoTheStoreAndItsImportPageOpens() {
        val uri = Uri.parse("content://files.example/docs/notes.pdf")
        // A minimal PDF with three objects, of which only object 3 is /Type /Page, so
        // ShadowPdfRenderer counts one page. /Pages is not counted because the pattern forbids a
        // letter right after Page.
        val body = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
        val bytes = (body + "xref\n0 1\n0000000000 65535 f \ntrailer\n<< /Root 1 0 R /Size 4 >>\n" +
            "startxref\n${body.length}\n%%EOF\n").toByteArray()
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))

        val activity = runUntilFinished(share(uri))

        val page = shadowOf(activity).nextStartedActivity
        assertNotNull(page)
        val url = Uri.parse(page.getStringExtra(WebIntentBuilder.EXTRA_URL))
        // The import id travels as the import_id query parameter of the page URL. UUID.fromString
        // fails the test if that parameter is absent or malformed.
        val importId = UUID.fromString(url.getQueryParameter("import_id"))
        // getDependencies is a suspend function, so runBlocking calls it from the test thread to
        // reach the store and read the record.
        val record = runBlocking { ExternalPdfImportRuntime.getDependencies(context) }.store.findById(importId)!!
        assertEquals(ExternalPdfImportState.READY, record.state)
        // The stored size must equal the shared byte count, so the copy neither truncated nor
        // padded the file.
        assertEquals(bytes.size.toLong(), record.size)
        // One page, no /Encrypt in the trailer.
        assertEquals(ImportRecordUpdate(true, 1, false, false), record.update)
        assertEquals("notes.pdf", record.fileName)
        assertTrue(record.file.readBytes().contentEquals(bytes))
    }

    @Test
    fun aShareWithoutAReadGrantImportsNothing() {
        val uri = Uri.parse("content://files.example/docs/notes.pdf")

        val activity = runUntilFinished(share(uri, flags = 0))

        assertTrue(activity.isFinishing)
        // Without FLAG_GRANT_READ_URI_PERMISSION the activity must finish without opening any
        // page. No stream is registered for this URI either.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
