/*
 * Upload body for postNote, with non-null key, image URL, note Meta and integer version.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft.api

import com.solvilix.base.http.Model

class DraftCloudNoteReq(
    @JvmField val key: String,
    @JvmField val imageUrl: String,
    @JvmField val meta: DraftCloudNote.Meta,
    @JvmField val version: Int
) : Model()
