/*
 * Builds the external PDF import dependencies lazily, once per process, and caches them. The first
 * call does the work on the IO dispatcher under a lock. That work cleans the import workspace in
 * the cache directory and then wires one store into both the returned bundle and the upload
 * service. Later calls return the cached bundle without switching threads.
 */
package com.solvilix.kaoyan.externalpdf

import android.content.Context
import com.solvilix.kaoyan.externalpdf.entry.ImportDirectoryCleaner
import com.solvilix.kaoyan.externalpdf.io.ExternalPdfCacheCopier
import com.solvilix.kaoyan.externalpdf.pdf.PdfMetadataProbe
import com.solvilix.kaoyan.externalpdf.store.ExternalPdfImportStore
import com.solvilix.kaoyan.externalpdf.upload.AndroidMediaTokenGateway
import com.solvilix.kaoyan.externalpdf.upload.ExternalPdfMultipartUploader
import com.solvilix.kaoyan.externalpdf.upload.ExternalPdfTransferService
import com.solvilix.kaoyan.externalpdf.upload.ExternalPdfUploadService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 外部 PDF 导入运行时依赖装配入口。
 */
object ExternalPdfImportRuntime {
    /**
     * Volatile lets the unlocked fast-path read see a bundle that another thread published inside
     * the lock.
     */
    @Volatile
    private var cachedDependencies: ExternalPdfImportDependencies? = null

    suspend fun getDependencies(context: Context): ExternalPdfImportDependencies {
        cachedDependencies?.let { return it }
        return withContext(Dispatchers.IO) {
            synchronized(this@ExternalPdfImportRuntime) {
                // The cache is checked again under the lock, so two callers that both missed the
                // fast path still create only one bundle. The application context is stored
                // instead of the caller's context.
                cachedDependencies ?: createDependencies(context.applicationContext)
                    .also { cachedDependencies = it }
            }
        }
    }

    private fun createDependencies(context: Context): ExternalPdfImportDependencies {
        val importWorkspaceDir = File(context.cacheDir, "external-pdf-import")
        // An empty active set is passed because this runs only while the bundle is first created,
        // before any import has gone through these dependencies.
        ImportDirectoryCleaner.clearInactiveImports(
            rootDirectory = importWorkspaceDir,
            activeImportIds = emptySet()
        )
        // A single store instance is shared, so the bundle's store and the upload service work on
        // the same workspace directory.
        val store = ExternalPdfImportStore(importWorkspaceDir)
        return ExternalPdfImportDependencies(
            store = store,
            copier = ExternalPdfCacheCopier(),
            probe = PdfMetadataProbe(),
            uploadService = ExternalPdfUploadService(
                store = store,
                tokenGateway = AndroidMediaTokenGateway(context),
                uploader = ExternalPdfMultipartUploader(context),
                keepAlive = { ExternalPdfTransferService.startUploadLease(context) }
            )
        )
    }
}
