/*
 * Failure callback for deleting a favorite book. It clears the activity's syncing marker and
 * re-renders the list only if that marker still points at this book, and it shows the failure
 * toast in every case.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender

internal class DeleteBookFailure(
    private val activity: MyFavoriteBookActivity,
    private val deleting: MyFavoriteBookRender.MyFavoriteBookData
) : () -> Unit {
    override fun invoke() {
        // Matching on bookType keeps this failure from clearing a marker that belongs to another
        // book.
        if (MyFavoriteBookActivity.getSyncingBookType(activity) == deleting.bookType) {
            MyFavoriteBookActivity.setSyncingBookType(activity, null)
            // When the view state is null the re-render is skipped, but the marker is already
            // cleared and the toast still shows.
            MyFavoriteBookActivity.getViewState(activity)?.let { state ->
                MyFavoriteBookActivity.renderBookList(activity, state)
            }
        }
        Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show()
    }
}
