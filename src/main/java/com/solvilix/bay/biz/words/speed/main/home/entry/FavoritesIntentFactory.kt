/*
 * Builds the intent that opens FavoritesActivity with the given open method, adding book extras
 * only for a logged-in user.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import android.content.Context
import android.content.Intent
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity

object FavoritesIntentFactory {

fun createFavoritesIntent(
    context: Context,
    isLogin: Boolean,
    bookType: Int,
    bookId: String,
    openMethod: String?
): Intent {
    val intent = FavoritesActivity.createIntent(context, openMethod)
    // A logged-out user gets no book type or collection book id extras, so the receiver finds
    // neither key.
    if (isLogin) {
        intent.putExtra("key_book_type", bookType)
        intent.putExtra("key_collection_book_id", bookId)
    }
    return intent
}
}
