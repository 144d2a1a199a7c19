package com.solvilix.bay.biz.words.v2.study.favorite

/**
 * The Throwable passed in is never inspected, and it may be null.
 */
class ClickFavoriteErrorCallback(val listener: FavoriteBookListener) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // the listener has no callable member left, so notifying it always fails
        throw NullPointerException()
    }
}
