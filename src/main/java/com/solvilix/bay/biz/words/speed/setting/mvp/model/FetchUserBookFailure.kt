/*
 * Sorts a book-fetch error: an error that ErrorChecker judges not-found calls onHasNoBook, and any
 * other error goes to onFail unchanged.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

import app.error2.ErrorChecker

internal class FetchUserBookFailure(
    private val onHasNoBook: () -> Unit,
    private val onFail: (Throwable?) -> Unit
) : (Throwable?) -> Unit {
    override fun invoke(err: Throwable?) {
        if (ErrorChecker.isNotFound(err)) {
            onHasNoBook.invoke()
        } else {
            onFail.invoke(err)
        }
    }
}
