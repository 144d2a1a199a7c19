/*
 * Sends the given task id to the activity's current book through updateCustomBook and collects the
 * reply with AddWordsResultHandler, which either finishes or starts polling.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi

/**
 * [AddCustomWordBookActivity.addWords]
 */
internal class AddWordsTask(
    private val taskId: String,
    private val activity: AddCustomWordBookActivity
) {
    suspend fun run() {
        activity.getApiServiceFor()
            .updateCustomBook(activity.getBookIdOf(), BookFissionApi.ModifyBody(taskId = taskId))
            .bayCollect(handler = AddWordsResultHandler(activity))
    }
}
