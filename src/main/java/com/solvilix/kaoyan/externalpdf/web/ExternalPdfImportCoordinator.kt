/*
 * Imports a PDF the user picks with the system document picker into a local import store and
 * reports the result back through a bridge dispatcher. A pick starts in launchPicker, which takes
 * an exclusive picker flag and remembers the pending request id. onPickerResult checks the
 * returned content URI and launches importPickedFile, which begins a store record, copies the
 * file, probes it, updates the record and reports a ready payload. Import ids this instance
 * creates or restores are kept in ownedImportIds, so onDestroy can cancel them through the upload
 * service after cancelling its own scope. Ready and uploaded events go through dispatchEvent or
 * completeUploaded, which drop them after destruction or when the request-id tracker rejects the
 * id.
 */
package com.solvilix.kaoyan.externalpdf.web

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.solvilix.kaoyan.externalpdf.ExternalPdfImportDependencies
import com.solvilix.kaoyan.externalpdf.io.FileNameSanitizer
import com.solvilix.kaoyan.externalpdf.model.ExternalPdfImportState
import com.solvilix.kaoyan.externalpdf.model.ImportSource
import com.solvilix.kaoyan.externalpdf.upload.UploadedPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfimport.ImportRecord
import pdfimport.ImportResult
import pdfimport.ProbeResult
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class ExternalPdfImportCoordinator(
    private val activity: Activity? = null,
    private val runtime: ExternalPdfImportDependencies? = null,
    private val callbacks: NativeBridgeDispatcher = NativeBridgeDispatcher()
) {
    /**
     * SupervisorJob keeps one failed import coroutine from cancelling the others; Main.immediate
     * starts launches made from the main thread without waiting for a re-dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Allows one open picker at a time; it is released on a picker result, on destroy, and on any
     * failure to launch.
     */
    private val pickerSlot = ExclusiveFlag()
    private val statePolicy = RequestIdTracker()
    /**
     * A concurrent set, because coroutines add and remove ids while onDestroy may snapshot and
     * clear it.
     */
    private val ownedImportIds = ConcurrentHashMap.newKeySet<UUID>()
    private val destroyed = AtomicBoolean(false)
    /**
     * Set only by launchPicker and consumed once by onPickerResult.
     */
    private var pendingRequestId: String? = null

    fun onPickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes belong to other callers and are ignored.
        if (requestCode != PICKER_REQUEST_CODE || destroyed.get()) {
            return
        }
        // With no pending request, for example after the id was already consumed, there is no
        // caller to answer, so nothing is reported.
        val requestId = pendingRequestId ?: return
        // Clearing the id and the flag first stops a repeated result from reusing the id and lets
        // a new picker open.
        pendingRequestId = null
        pickerSlot.reset()
        // Any result other than RESULT_OK is reported as user_cancelled, including
        // RESULT_CANCELED.
        if (resultCode != Activity.RESULT_OK) {
            dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_USER_CANCELLED))
            return
        }
        val uri = data?.data
        // Only content URIs with an authority are accepted, because the file is read through the
        // ContentResolver.
        if (uri == null || uri.scheme != ContentResolver.SCHEME_CONTENT || uri.authority.isNullOrBlank()) {
            dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_READ_FAILED))
            return
        }
        scope.launch {
            importPickedFile(requestId, uri)
        }
    }

    fun onDestroy() {
        // compareAndSet makes teardown run only once, even if onDestroy is called again.
        if (!destroyed.compareAndSet(false, true)) {
            return
        }
        pendingRequestId = null
        pickerSlot.reset()
        scope.cancel()
        val service = runtime?.uploadService
        if (service != null) {
            // The ids are snapshotted before clearing, and the cancels run on a fresh IO scope
            // because this instance's scope was just cancelled.
            val importIds = ownedImportIds.toList()
            ownedImportIds.clear()
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                importIds.forEach { importId -> service.cancel(importId) }
            }
        }
    }

    fun handle(command: ImportEvent) {
        when (command) {
            is ImportEvent.Import -> requestMetadata(command)
            is ImportEvent.Upload -> requestUpload(command)
            is ImportEvent.Discard -> {
                // With keepFile, the service cancels but keeps the file and reports whether it
                // did; without a runtime or service, keptFile is false. A null requestId makes
                // requireNotNull throw.
                if (command.keepFile) {
                    scope.launch {
                        val keptFile = runtime?.uploadService?.cancelKeepingFile(
                            requireNotNull(command.requestId),
                            command.importId
                        ) ?: false
                        if (!destroyed.get()) {
                            callbacks.notifyFileImportUploadCancelled(requireNotNull(command.requestId), command.importId, keptFile)
                        }
                    }
                } else {
                    discard(command.importId)
                }
            }
        }
    }

    fun requestMetadata(command: ImportEvent.Import) {
        if (destroyed.get()) {
            return
        }
        val importId = command.importId
        // A null importId means a new pick; otherwise an existing record is looked up and
        // returned.
        if (importId == null) {
            launchPicker(command.requestId)
        } else {
            scope.launch { returnExisting(command.requestId, importId) }
        }
    }

    fun requestUpload(command: ImportEvent.Upload) {
        if (destroyed.get()) return
        scope.launch {
            // completeUploaded receives the final upload event; progress is posted to the UI
            // thread.
            runtime?.uploadService?.upload(command.requestId, command.importId, ::completeUploaded) { progress ->
                if (!destroyed.get()) {
                    activity?.runOnUiThread {
                        // Checked again on the UI thread because destruction can happen between
                        // posting and running.
                        if (!destroyed.get()) callbacks.notifyFileImportUploadProgress(progress)
                    }
                }
            }
        }
    }

    /**
     * Takes ownership of an existing restorable record so onDestroy will cancel it.
     */
    fun adopt(importId: UUID) {
        if (destroyed.get()) {
            return
        }
        scope.launch {
            val record = withContext(Dispatchers.IO) {
                runtime?.store?.findById(importId)?.takeIf(::isRestorable)
            }
            if (record != null) {
                ownedImportIds += importId
                // onDestroy may already have snapshotted ownedImportIds during the lookup, so an
                // id added afterwards would never be cancelled; the record is deleted here
                // instead.
                if (destroyed.get()) {
                    // Cleanup has to finish even though the scope is being cancelled.
                    withContext(NonCancellable) { runtime?.store?.delete(importId) }
                    ownedImportIds.remove(importId)
                }
            }
        }
    }

    fun discard(importId: UUID) {
        if (destroyed.get()) {
            return
        }
        scope.launch {
            // NonCancellable lets the cancel and the removal finish even if the scope is cancelled
            // part-way through.
            withContext(NonCancellable) {
                runtime?.uploadService?.cancel(importId)
                ownedImportIds.remove(importId)
            }
        }
    }

    private fun launchPicker(requestId: String) {
        if (!pickerSlot.tryAcquire()) {
            dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_BUSY))
            return
        }
        val host = activity
        val dependencies = runtime
        // The flag is released before reporting, so later requests are not blocked by a picker
        // that never opened.
        if (host == null || dependencies == null) {
            pickerSlot.reset()
            dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_READ_FAILED))
            return
        }
        // Set before startActivityForResult so the result callback can find the request.
        pendingRequestId = requestId
        try {
            val spec = FilePickerIntentFactory.createPickerSpec()
            val intent = Intent(spec.action)
            // Only the first category in the spec is added.
            intent.addCategory(spec.categories.first())
            intent.setType(spec.mimeType)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.allowMultiple)
            host.startActivityForResult(intent, PICKER_REQUEST_CODE)
        } catch (_: RuntimeException) {
            pendingRequestId = null
            pickerSlot.reset()
            dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_READ_FAILED))
        }
    }

    private suspend fun importPickedFile(requestId: String, uri: Uri) {
        val dependencies = runtime
        val host = activity
        if (dependencies == null || host == null) {
            dispatchEvent(
                ReadyPayloadFactory.createErrorPayload(
                    requestId,
                    null,
                    ERROR_READ_FAILED
                )
            )
            return
        }
        val displayName = queryDisplayName(host, uri)
        val fileName = FileNameSanitizer.buildFileName(displayName, uri.lastPathSegment)
        // NonCancellable makes sure a record that the store creates is handed back, so its id can
        // be tracked or deleted.
        val beginResult = withContext(NonCancellable) {
            dependencies.store.beginImport(ImportSource.H5_PICKER, fileName)
        }
        val record = when (beginResult) {
            is ImportResult.Success -> beginResult.record
            is ImportResult.Busy -> {
                dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_BUSY))
                return
            }
            else -> {
                dispatchEvent(ReadyPayloadFactory.createErrorPayload(requestId, null, ERROR_READ_FAILED))
                return
            }
        }
        ownedImportIds += record.importId
        // The same late-destroy check as in adopt: the new record is deleted because onDestroy
        // will not see it.
        if (destroyed.get()) {
            withContext(NonCancellable) { dependencies.store.delete(record.importId) }
            ownedImportIds.remove(record.importId)
            return
        }
        try {
            val copyResult = dependencies.copier.copy(host.contentResolver, uri, record.file)
            // byteSize is read from the successful copy result and stored as the record size.
            if (copyResult !is ProbeResult.Success) {
                discardFailedImport(requestId, record.importId)
                return
            }
            val update = dependencies.probe.probe(record.file)
            val updated = dependencies.store.updateRecord(
                importId = record.importId,
                update = update,
                size = copyResult.byteSize
            )
            // If the store refuses the update, the record is deleted and read_failed is reported.
            if (!updated) {
                discardFailedImport(requestId, record.importId)
                return
            }
            dispatchEvent(
                ReadyPayloadFactory.createReadyPayload(
                    requestId = requestId,
                    importId = record.importId,
                    fileName = record.fileName,
                    size = copyResult.byteSize,
                    encrypted = update.encrypted,
                    pageCount = update.pageCount,
                    locked = update.locked,
                    parsable = update.parsable
                )
            )
        } catch (throwable: CancellationException) {
            withContext(NonCancellable) { dependencies.store.delete(record.importId) }
            ownedImportIds.remove(record.importId)
            throw throwable
        } catch (_: Exception) {
            discardFailedImport(requestId, record.importId)
        }
    }

    /**
     * Runs on IO and returns null when there is no row, when the column is missing, or when the
     * query throws; errors from closing the cursor are swallowed.
     */
    private suspend fun queryDisplayName(activity: Activity, uri: Uri): String? =
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )
                if (cursor?.moveToFirst() == true) {
                    val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (column >= 0) {
                        return@withContext cursor.getString(column)
                    }
                }
            } catch (_: Exception) {
                return@withContext null
            } finally {
                runCatching { cursor?.close() }
            }
            null
        }

    /**
     * Deletes the record, forgets the id and reports read_failed with the importId attached.
     */
    private suspend fun discardFailedImport(requestId: String, importId: UUID) {
        runtime?.store?.delete(importId)
        ownedImportIds.remove(importId)
        dispatchEvent(
            ReadyPayloadFactory.createErrorPayload(
                requestId = requestId,
                importId = importId,
                error = ERROR_READ_FAILED
            )
        )
    }

    private suspend fun returnExisting(requestId: String, importId: UUID) {
        val record = withContext(Dispatchers.IO) {
            runtime?.store?.findById(importId)?.takeIf(::isRestorable)
        }
        // not_found covers both a missing record and one that is not restorable.
        val event = if (record == null) {
            ReadyPayloadFactory.createErrorPayload(
                requestId = requestId,
                importId = importId,
                error = ERROR_NOT_FOUND
            )
        } else {
            ownedImportIds += importId
            record.toStateEvent(requestId)
        }
        dispatchEvent(event)
    }

    /**
     * For example, a READY record with size 0, probe metadata and an existing file is restorable;
     * the same record with a null size, or in any other state, is not.
     */
    private fun isRestorable(record: ImportRecord): Boolean =
        record.state in setOf(
            ExternalPdfImportState.READY,
            ExternalPdfImportState.UPLOADING,
            ExternalPdfImportState.UPLOADED_PENDING_COMMIT
        ) &&
            record.size != null &&
            record.size >= 0 &&
            record.update != null &&
            record.file.isFile

    private fun ImportRecord.toStateEvent(requestId: String): ReadyPayload {
        // Relies on isRestorable having checked that update and size are non-null; otherwise
        // requireNotNull throws.
        val metadata = requireNotNull(update)
        return ReadyPayloadFactory.createReadyPayload(
            requestId = requestId,
            importId = importId,
            fileName = fileName,
            size = requireNotNull(size),
            encrypted = metadata.encrypted,
            pageCount = metadata.pageCount,
            locked = metadata.locked,
            parsable = metadata.parsable
        )
    }

    private fun dispatchEvent(event: ReadyPayload) {
        // Forwarded only while alive and only when registerRequestId accepts the event's request
        // id.
        if (!destroyed.get() && statePolicy.registerRequestId(event.requestId)) {
            callbacks.notifyFileImportReady(event)
        }
    }

    private fun completeUploaded(event: UploadedPayload) {
        if (!destroyed.get() && statePolicy.registerRequestId(event.requestId)) {
            callbacks.notifyFileImportUploaded(event)
        }
    }

    private companion object {
        /**
         * Matched in onPickerResult to recognise this class's picker result; the error strings are
         * sent as the payload error codes.
         */
        const val PICKER_REQUEST_CODE = 20548
        const val ERROR_BUSY = "busy"
        const val ERROR_READ_FAILED = "read_failed"
        const val ERROR_USER_CANCELLED = "user_cancelled"
        const val ERROR_NOT_FOUND = "not_found"
    }
}
