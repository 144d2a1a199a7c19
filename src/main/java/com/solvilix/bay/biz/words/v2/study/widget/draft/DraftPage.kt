/*
 * Holds one canvas's pixel size and its mutable list of drawn paths. A page counts as empty when
 * it has no paths.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import note.NoteTrace

data class DraftPage(
    var canvasWidth: Int,
    var canvasHeight: Int,
    val paths: MutableList<NoteTrace>,
) {
    val isEmpty: Boolean
        get() = paths.isEmpty()

    /**
     * The output label reads OrientationLayer rather than DraftPage.
     */
    override fun toString(): String =
        "OrientationLayer(canvasWidth=$canvasWidth, canvasHeight=$canvasHeight, paths=$paths)"
}
