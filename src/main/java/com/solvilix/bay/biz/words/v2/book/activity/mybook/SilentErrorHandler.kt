package com.solvilix.bay.biz.words.v2.book.activity.mybook

/**
 * Error callback that ignores every throwable, including null.
 */
object SilentErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // do nothing
    }
}
