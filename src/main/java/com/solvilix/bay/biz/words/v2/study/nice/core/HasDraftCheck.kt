/*
 * Decides on each invocation whether a draft is treated as present. It reads three flags: local
 * draft presence for this id and orientation, whether the id is in the cloud index, and whether
 * the id was cleared. It then leaves the combined result entirely to KeyChunker.isEnabled.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.widget.draft.DraftCloudIndex
import com.solvilix.bay.biz.words.v2.study.widget.draft.DraftCloudSyncManager
import com.solvilix.bay.biz.words.v2.study.widget.draft.DraftStorage
import com.solvilix.bay.biz.words.v2.study.widget.draft.KeyChunker
import com.solvilix.bay.biz.words.v2.study.widget.draft.Orientation

internal class HasDraftCheck(
    private val draftId: String,
    private val currentOrientation: Orientation
) {

    suspend operator fun invoke(): Boolean {
        val hasDraft = DraftStorage.hasDraft(draftId, currentOrientation)
        val synced = DraftCloudIndex.isInCloudIndex(draftId)
        val cleared = DraftCloudSyncManager.isCleared(draftId)
        return KeyChunker.isEnabled(hasDraft, synced, cleared)
    }

}
