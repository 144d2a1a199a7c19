/*
 * Keeps one drawing page per orientation, portrait and landscape, each of which may be absent.
 * Pages are read and replaced by orientation through getLayer and setLayer, and a missing page
 * counts as empty.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

data class DraftDocument(
    val schemaVersion: Int = 2,
    var portrait: DraftPage? = null,
    var landscape: DraftPage? = null,
) {
    /**
     * Any orientation other than PORTRAIT selects the landscape page.
     */
    fun getLayer(orientation: Orientation): DraftPage? =
        if (orientation == Orientation.PORTRAIT) portrait else landscape

    fun setLayer(orientation: Orientation, page: DraftPage?) {
        if (orientation == Orientation.PORTRAIT) {
            portrait = page
        } else {
            landscape = page
        }
    }

    /**
     * True when both pages are null, or when each present page has no paths.
     */
    fun isEmpty(): Boolean = (portrait?.isEmpty ?: true) && (landscape?.isEmpty ?: true)

    companion object
}
