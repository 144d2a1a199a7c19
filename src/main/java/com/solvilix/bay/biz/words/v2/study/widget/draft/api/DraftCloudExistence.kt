/*
 * Response model for the batch existence check: a nullable list of items, each with a nullable key
 * and platform.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft.api

import com.solvilix.base.http.Model

class DraftCloudExistence : Model() {
    class Item : Model() {
        @JvmField
        var key: String? = null
        @JvmField
        var platform: String? = null
    }

    @JvmField
    var notes: List<Item>? = null
}
