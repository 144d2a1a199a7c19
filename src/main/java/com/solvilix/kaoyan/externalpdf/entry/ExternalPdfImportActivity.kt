/*
 * Receives a PDF shared from another app, copies it into app storage under a pending import record
 * and opens a web page for that import. onCreate parses the intent and launches importPdf on the
 * lifecycle scope. importPdf asks the store to begin an import, copies the content URI into the
 * record's file, probes that file and writes the result and byte size back to the store. Each
 * non-cancelled outcome finishes the activity, and any failure after beginImport succeeded deletes
 * the record so no half-written import remains.
 */
package com.solvilix.kaoyan.externalpdf.entry

import android.database.Cursor
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.externalpdf.ExternalPdfImportRuntime
import com.solvilix.kaoyan.externalpdf.io.FileNameSanitizer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfimport.ImportResult
import pdfimport.ProbeResult

class ExternalPdfImportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parse result means the intent carried nothing usable; finishing here, before the
        // launch, means no import record is ever created.
        val input = ExternalIntentParser.parseExternalIntent(intent) ?: run {
            showReadFailureAndFinish()
            return
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed, which lands in the
        // CancellationException branch of importPdf.
        lifecycleScope.launch {
            importPdf(input)
        }
    }

    private suspend fun importPdf(input: ExternalPdfInput) {
        val dependencies = ExternalPdfImportRuntime.getDependencies(applicationContext)
        // This runs on the IO dispatcher and yields null whenever the provider gives no name, so
        // the URI's last path segment is passed to the sanitizer as well.
        val importDisplayName = queryDisplayName(input)
        val fileName = FileNameSanitizer.buildFileName(
            importDisplayName,
            input.uri.lastPathSegment
        )
        val importStore = dependencies.store
        val importResult = importStore.beginImport(
            source = input.source,
            displayName = fileName
        )
        // Busy and Failure return before any record exists, so unlike the later failure paths they
        // have nothing to delete.
        val record = when (importResult) {
            is ImportResult.Success -> importResult.record
            ImportResult.Busy -> {
                Toast.makeText(this, R.string.external_pdf_import_busy, Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            ImportResult.Failure -> {
                Toast.makeText(this, R.string.external_pdf_import_read_failed, Toast.LENGTH_SHORT)
                    .show()
                finish()
                return
            }
        }
        try {
            // Only a successful copy supplies the size that updateRecord needs.
            val probeResult = dependencies.copier.copy(contentResolver, input.uri, record.file)
            when (probeResult) {
                is ProbeResult.Success -> {
                    // The probe runs only after the copy has finished, so it reads the complete
                    // local file rather than the source URI.
                    val doc = dependencies.probe.probe(record.file)
                    val prepared = importStore.updateRecord(
                        importId = record.importId,
                        update = doc,
                        size = probeResult.byteSize
                    )
                    // A false result means the store did not accept the update, and the record is
                    // then deleted like any other failure.
                    if (prepared) {
                        val intent = ExternalPdfImportIntents.createIntentUnlessRegistered(
                            this,
                            record.importId
                        )
                        // A null intent means the page registry already handled this import id, so
                        // no second page is started; the activity finishes either way.
                        if (intent != null) {
                            startActivity(intent)
                        }
                        finish()
                    } else {
                        importStore.delete(record.importId)
                        showReadFailureAndFinish()
                    }
                }

                ProbeResult.TooLarge,
                ProbeResult.Failure -> {
                    importStore.delete(record.importId)
                    showReadFailureAndFinish()
                }
            }
        } catch (error: CancellationException) {
            // Clean up the pending import even though the coroutine is being cancelled
            withContext(NonCancellable) {
                // NonCancellable lets the suspending delete run even though this coroutine's job
                // is already cancelled.
                importStore.delete(record.importId)
            }
            // Rethrowing keeps the cancellation propagating to the scope instead of turning it
            // into a normal return.
            throw error
        } catch (error: Exception) {
            // Any other exception from copy, probe or update is reported as a read failure once
            // the record is removed.
            importStore.delete(record.importId)
            showReadFailureAndFinish()
        }
    }

    /**
     * Returns null if the query throws, the provider returns no cursor or no rows, or the
     * DISPLAY_NAME column is absent.
     */
    private suspend fun queryDisplayName(input: ExternalPdfInput): String? =
        withContext(Dispatchers.IO) {
            var name: String? = null
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    input.uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) {
                        name = cursor.getString(index)
                    }
                }
            } catch (ignored: Exception) {
                // The display name is optional
            } finally {
                // Close errors are swallowed so that a failing close cannot discard a name already
                // read.
                try {
                    cursor?.close()
                } catch (ignored: Exception) {
                }
            }
            name
        }

    private fun showReadFailureAndFinish() {
        Toast.makeText(this, R.string.external_pdf_import_read_failed, Toast.LENGTH_SHORT).show()
        finish()
    }
}
