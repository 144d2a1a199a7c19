/*
 * Success callback for deleting a favorite book, called with the deleted id. It resets the
 * remembered last-chosen book if its id matches. It also clears the syncing marker when that
 * marker belongs to this book, removes the book from local data and then asks the activity to
 * refresh.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CustomizeFavoriteDialog

internal class DeleteBookSuccess(
    private val activity: MyFavoriteBookActivity,
    private val deleting: MyFavoriteBookRender.MyFavoriteBookData
) : (Int) -> Unit {
    override fun invoke(deletedId: Int) {
        // getLastBookInfo returns a pair, and its second part is the id compared against
        // deletedId.
        val last = CustomizeFavoriteDialog.getLastBookInfo(activity).second
        if (last == deletedId) {
            // 删除了上次选择的词表
            CustomizeFavoriteDialog.saveLastBook(activity, "", 0)
        }
        // Unlike the failure path, this branch does not render on its own; the refreshDataOf call
        // below runs whether or not it matched.
        if (MyFavoriteBookActivity.getSyncingBookType(activity) == deleting.bookType) {
            MyFavoriteBookActivity.setSyncingBookType(activity, null)
        }
        MyFavoriteBookActivity.removeBookLocally(activity, deleting)
        MyFavoriteBookActivity.refreshDataOf(activity)
    }
}
