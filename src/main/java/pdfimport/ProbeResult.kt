package pdfimport

/**
 * The outcome of copying an imported file into the import's cache file.
 */
sealed interface ProbeResult {
    /** The bytes copied, and whether the file starts with the PDF signature. */
    data class Success(val byteSize: Long, val isFormalPdf: Boolean) : ProbeResult

    /** The file is larger than the copier's limit; nothing is kept. */
    data object TooLarge : ProbeResult

    /** The file could not be read or written; nothing is kept. */
    data object Failure : ProbeResult
}
