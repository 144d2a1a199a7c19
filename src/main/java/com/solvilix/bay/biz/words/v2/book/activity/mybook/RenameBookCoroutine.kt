/*
 * Sends a rename request for one custom book. The new name goes into a modify body, the update
 * service is called for bookId, and the response flow is collected with a handler bound to the
 * activity.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService

/**
 * 重命名协程逻辑
 */
internal class RenameBookCoroutine(private val newName: String, private val activity: MyWordBookV2Activity, private val bookId: String) {
    /**
     * This is a suspend operator, so callers must invoke it from a coroutine.
     */
    suspend operator fun invoke() {
        // Only the rename field is passed to the body.
        val body = BookFissionApi.ModifyBody(rename = newName)
        BookFissionApiService.getInstance(activity).updateCustomBookWithFlow(bookId, body).bayCollect(respHandlerV3 = RenameRespHandler(activity, activity))
    }
}
