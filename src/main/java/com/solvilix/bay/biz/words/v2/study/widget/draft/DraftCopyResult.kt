/*
 * Holds the result of a draft copy: the target orientation and the ids appended there.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

data class DraftCopyResult(
    val targetOrientation: Orientation,
    val appendedIds: Set<String>,
)
