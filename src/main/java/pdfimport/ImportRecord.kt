package pdfimport

import com.solvilix.kaoyan.externalpdf.model.ExternalPdfImportState
import com.solvilix.kaoyan.externalpdf.model.ImportSource
import importrecord.ImportRecordUpdate
import java.io.File
import java.util.UUID

/**
 * One imported PDF as ExternalPdfImportStore keeps it: its cached file, its state and what the
 * copy, the probe and the upload found out.
 */
data class ImportRecord(
    val importId: UUID,
    val sourcePage: ImportSource,
    val fileName: String,
    val file: File,
    val state: ExternalPdfImportState,
    val size: Long? = null,
    val update: ImportRecordUpdate? = null,
    val ossUrl: String? = null,
)
