/*
 * Builds an action that undoes a pending study start for one book. If the activity still marks
 * this book type as starting, the action clears that mark, records a pending fallback type,
 * re-renders the list from any current view state and shows a short failure toast.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender

internal fun StartStudyFallbackAction(
    activity: MyFavoriteBookActivity,
    bookData: MyFavoriteBookRender.MyFavoriteBookData,
): () -> Unit = {
    if (MyFavoriteBookActivity.getStartingBookType(activity) == bookData.bookType) {
        MyFavoriteBookActivity.setStartingBookType(activity, null)
        MyFavoriteBookActivity.setPendingFallbackType(activity, bookData.bookType)
        MyFavoriteBookActivity.getViewState(activity)?.let { state ->
            MyFavoriteBookActivity.renderBookList(activity, state)
        }
        Toast.makeText(activity, "切换失败", Toast.LENGTH_SHORT).show()
    }
}
