package pdfimport

/**
 * The answer of ExternalPdfImportStore.beginImport.
 */
sealed interface ImportResult {
    data class Success(val record: ImportRecord) : ImportResult

    /** Another import is still being received. */
    data object Busy : ImportResult

    /** The import's directory could not be made. */
    data object Failure : ImportResult
}
