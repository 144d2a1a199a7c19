/*
 * Forwards to ListenEnterActivity's intent factories so callers can build launch intents without
 * naming the activity. The book may be null and is passed on unchanged.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.enter

import android.content.Context
import android.content.Intent
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData

object ListenEnterNavigator {
    fun createIntent(
        context: Context,
        book: UserPrileVikData?,
    ): Intent = ListenEnterActivity.createListenIntent(context, book)

    /**
     * The start position is passed as a String, exactly as received.
     */
    fun createIntentWithIndex(
        context: Context,
        book: UserPrileVikData?,
        index: String,
    ): Intent = ListenEnterActivity.createListenIntentFrom(context, book, index)

    fun createReviewIntent(
        context: Context,
        book: UserPrileVikData?,
    ): Intent = ListenEnterActivity.createWordlistIntent(context, book)
}
