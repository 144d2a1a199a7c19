/*
 * Unit-tests ExternalPdfUploadService's retry and failure handling against a real
 * ExternalPdfImportStore kept in a temporary folder. readyImport prepares a record, and service
 * wires the store to these parts: a token source that returns an empty MediaToken, a scripted
 * uploader, a clock fixed at zero and a no-op tracker. Each test runs upload while blocking. It
 * then checks how many attempts the uploader saw, the returned payload and the state left in the
 * store.
 */
package com.solvilix.kaoyan.externalpdf.upload

import com.solvilix.biz.common.model.MediaToken
import com.solvilix.kaoyan.externalpdf.model.ExternalPdfImportState
import com.solvilix.kaoyan.externalpdf.model.ImportSource
import com.solvilix.kaoyan.externalpdf.store.ExternalPdfImportStore
import importrecord.ImportRecordUpdate
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import pdfimport.ImportResult

class ExternalPdfUploadServiceTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The store is lazy because the TemporaryFolder rule creates its root only when the test
     * starts, after the fields are initialised.
     */
    private val store by lazy { ExternalPdfImportStore(folder.newFolder("imports")) }

    /** A READY import, as the import screen leaves it. */
    private fun readyImport(): UUID {
        // The result is cast to ImportResult.Success, so any other outcome of beginImport fails
        // the test with a ClassCastException.
        val record = (store.beginImport(ImportSource.EXTERNAL_SEND, "notes.pdf") as ImportResult.Success).record
        record.file.writeText("%PDF-1.4\n")
        // The size is read from the file after writing: nine bytes for the header text.
        store.updateRecord(record.importId, ImportRecordUpdate(true, 2, false, false), record.file.length())
        return record.importId
    }

    /** Answers each attempt with the next of the given outcomes. */
    private class ScriptedUploader(vararg outcomes: UploadResult) : FileUploader {
        private val queue = ArrayDeque(outcomes.toList())
        var attempts = 0

        override suspend fun upload(mediaToken: MediaToken, file: File, controller: UploadController): UploadResult {
            // attempts counts every call. removeFirst throws NoSuchElementException if the service
            // asks for more attempts than outcomes were scripted.
            attempts++
            return queue.removeFirst()
        }
    }

    private fun service(uploader: FileUploader) = ExternalPdfUploadService(
        store = store,
        tokenGateway = object : MediaTokenSource {
            override suspend fun fetchMediaToken() = MediaToken()
        },
        uploader = uploader,
        clock = { 0L },
        track = {}
    )

    @Test
    fun aNetworkFailureIsRetriedAndTheUploadedUrlIsKeptForTheCommit() {
        val importId = readyImport()
        val uploader = ScriptedUploader(
            UploadResult.Failure(UploadFailureKind.NETWORK),
            UploadResult.Success("https://oss.example/notes.pdf")
        )

        val payload = runBlocking { service(uploader).upload("r1", importId, {}, null) }

        // One NETWORK failure followed by one success gives two attempts, which shows that a
        // network failure is retried.
        assertEquals(2, uploader.attempts)
        assertEquals("https://oss.example/notes.pdf", payload.ossUrl)
        val record = store.findById(importId)!!
        assertEquals(ExternalPdfImportState.UPLOADED_PENDING_COMMIT, record.state)
        assertEquals("https://oss.example/notes.pdf", record.ossUrl)
    }

    @Test
    fun aRejectedUploadFailsAtOnceAndMarksTheImportFailed() {
        val importId = readyImport()
        val uploader = ScriptedUploader(UploadResult.Failure(UploadFailureKind.OSS_4XX))

        val payload = runBlocking { service(uploader).upload("r1", importId, {}, null) }

        // With only one outcome scripted, a retry would throw from the empty queue, so a single
        // attempt proves OSS_4XX is not retried.
        assertEquals(1, uploader.attempts)
        assertEquals("oss_failed", payload.error)
        assertEquals(ExternalPdfImportState.FAILED, store.findById(importId)!!.state)
    }
}
