/*
 * Fetches recommended books for a tag inside a new main-thread coroutine and hands the list to the
 * callback. A null tagId returns at once, so the callback is never invoked in that case.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.utils

import android.content.Context
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object RecommendBooks {

    /**
     * Loads the recommended books for the given tag; the callback receives null when the request fails.
     */
    fun request(
        context: Context,
        tagId: String?,
        callback: (List<BookFissionApi.RecommendBook>?) -> Unit
    ) {
        tagId ?: return

        // MainScope runs on the main dispatcher, so the callback is invoked on the main thread
        // whether the request succeeds or throws.
        MainScope().launch {
            val service = BookFissionApiService.getInstance(context)
            try {
                val response = service.getUserRecommendBooks(tagId)
                // A missing body or a null objects field also reaches the callback as null, the
                // same as a thrown exception.
                val result = response.body()?.objects
                callback.invoke(result)
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
}
