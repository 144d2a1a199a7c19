/*
 * Response model for a single fetched note, whose nullable Meta holds document and platform
 * strings; DraftCloudNoteReq reuses Meta.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft.api

import com.solvilix.base.http.Model

class DraftCloudNote : Model() {
    class Meta : Model() {
        @JvmField
        var document: String? = null
        @JvmField
        var platform: String? = null
    }

    @JvmField
    var meta: Meta? = null
}
