package com.solvilix.bay.biz.words.v2.study.favorite

import com.google.gson.JsonElement

/**
 * The response body is never read. Only the first element of lastBookInfo is taken.
 */
class ClickFavoriteSuccessCallback(val listener: FavoriteBookListener, val lastBookInfo: Pair<String, Int>) : (JsonElement?) -> Unit {

    override fun invoke(v1: JsonElement?) {
        val type = lastBookInfo.first
        // the listener has no callable member left, so notifying it always fails
        throw NullPointerException()
    }

}
