package com.solvilix.kaoyan.externalpdf.store

import com.solvilix.kaoyan.externalpdf.model.ExternalPdfImportState
import com.solvilix.kaoyan.externalpdf.model.ImportSource
import importrecord.ImportRecordUpdate
import java.io.File
import java.util.UUID
import pdfimport.ImportRecord
import pdfimport.ImportResult

/**
 * The imports of this process: each has its own directory under rootDirectory, named by its id,
 * that holds the cached file. Records live in memory; ExternalPdfImportRuntime clears the
 * directories left by an earlier process before the store is made. Every state change is checked
 * against the state it starts from and answers whether it was made.
 */
class ExternalPdfImportStore(private val rootDirectory: File) {
    private val records = LinkedHashMap<UUID, ImportRecord>()
    private var currentId: UUID? = null

    /** One import is received at a time. */
    @Synchronized
    fun beginImport(source: ImportSource, displayName: String): ImportResult {
        if (records.values.any { it.state == ExternalPdfImportState.RECEIVING }) return ImportResult.Busy
        val importId = UUID.randomUUID()
        val directory = File(rootDirectory, importId.toString())
        if (!directory.isDirectory && !directory.mkdirs()) return ImportResult.Failure
        val record = ImportRecord(
            importId = importId,
            sourcePage = source,
            fileName = displayName,
            file = File(directory, "source.pdf"),
            state = ExternalPdfImportState.RECEIVING
        )
        records[importId] = record
        currentId = importId
        return ImportResult.Success(record)
    }

    @Synchronized
    fun findById(importId: UUID): ImportRecord? = records[importId]

    /** The import begun last, while it is kept. */
    @Synchronized
    fun findCurrent(): ImportRecord? = currentId?.let(records::get)

    /** A received file that was copied and probed becomes READY. */
    @Synchronized
    fun updateRecord(importId: UUID, update: ImportRecordUpdate, size: Long): Boolean =
        transition(importId, setOf(ExternalPdfImportState.RECEIVING)) {
            it.copy(state = ExternalPdfImportState.READY, update = update, size = size)
        }

    @Synchronized
    fun markUploading(importId: UUID): Boolean =
        transition(importId, setOf(ExternalPdfImportState.READY)) {
            it.copy(state = ExternalPdfImportState.UPLOADING)
        }

    @Synchronized
    fun markUploaded(importId: UUID, ossUrl: String): Boolean =
        transition(importId, setOf(ExternalPdfImportState.UPLOADING)) {
            it.copy(state = ExternalPdfImportState.UPLOADED_PENDING_COMMIT, ossUrl = ossUrl)
        }

    @Synchronized
    fun markFailed(importId: UUID): Boolean =
        transition(importId, setOf(ExternalPdfImportState.READY, ExternalPdfImportState.UPLOADING)) {
            it.copy(state = ExternalPdfImportState.FAILED)
        }

    @Synchronized
    fun markCancelling(importId: UUID): Boolean =
        transition(importId, ExternalPdfImportState.values().toSet() - ExternalPdfImportState.DISCARDED) {
            it.copy(state = ExternalPdfImportState.CANCELLING)
        }

    /** A paused upload keeps its file and can be uploaded again. */
    @Synchronized
    fun revertToReady(importId: UUID): Boolean =
        transition(importId, setOf(ExternalPdfImportState.UPLOADING, ExternalPdfImportState.CANCELLING)) {
            it.copy(state = ExternalPdfImportState.READY)
        }

    @Synchronized
    fun deleteCancelled(importId: UUID): Boolean =
        records[importId]?.state == ExternalPdfImportState.CANCELLING && delete(importId)

    /** Drops the record and its directory. */
    @Synchronized
    fun delete(importId: UUID): Boolean {
        val record = records.remove(importId) ?: return false
        if (currentId == importId) currentId = null
        record.file.parentFile?.deleteRecursively()
        return true
    }

    private fun transition(
        importId: UUID,
        from: Set<ExternalPdfImportState>,
        change: (ImportRecord) -> ImportRecord
    ): Boolean {
        val record = records[importId]?.takeIf { it.state in from } ?: return false
        records[importId] = change(record)
        return true
    }
}
