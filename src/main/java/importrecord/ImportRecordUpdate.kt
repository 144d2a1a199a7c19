package importrecord

/**
 * What PdfMetadataProbe learnt of an imported PDF. A parsable document has its encryption and lock
 * flags (and, unless locked, its page count); an unparsable one has none of them.
 */
data class ImportRecordUpdate(
    val parsable: Boolean,
    val pageCount: Int?,
    val encrypted: Boolean?,
    val locked: Boolean?,
) {
    init {
        if (parsable) {
            require(encrypted != null && locked != null)
            // A locked document is an encrypted one whose pages can't be counted.
            require(!locked || (encrypted && pageCount == null))
            require(locked || (pageCount != null && pageCount >= 0))
        } else {
            require(pageCount == null && encrypted == null && locked == null)
        }
    }
}
