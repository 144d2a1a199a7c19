/*
 * Result of opening a document: a locked snapshot has no page count, and an unlocked one needs a
 * positive count, so a count of zero throws.
 */
package com.solvilix.kaoyan.externalpdf.pdf

data class PdfRendererSnapshot(
    val pageCount: Int?,
    val locked: Boolean,
) {
    init {
        if (locked) {
            require(pageCount == null) { "A locked renderer cannot expose a page count" }
        } else {
            require(pageCount != null && pageCount > 0) {
                "An unlocked renderer must expose a positive page count"
            }
        }
    }
}
