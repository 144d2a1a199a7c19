/*
 * Groups the store, cache copier, metadata probe and upload service that ExternalPdfImportRuntime
 * builds together; the upload service uses that same store.
 */
package com.solvilix.kaoyan.externalpdf

import com.solvilix.kaoyan.externalpdf.io.ExternalPdfCacheCopier
import com.solvilix.kaoyan.externalpdf.pdf.PdfMetadataProbe
import com.solvilix.kaoyan.externalpdf.store.ExternalPdfImportStore
import com.solvilix.kaoyan.externalpdf.upload.ExternalPdfUploadService

data class ExternalPdfImportDependencies(
    val store: ExternalPdfImportStore,
    val copier: ExternalPdfCacheCopier,
    val probe: PdfMetadataProbe,
    val uploadService: ExternalPdfUploadService
)
