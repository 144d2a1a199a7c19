/*
 * Failure callback for starting to learn a book. It acts only if the activity's starting marker
 * still equals this book's type. In that case it clears both the starting and learning markers,
 * re-renders the list when a view state exists, and toasts. Otherwise it does nothing, not even
 * the toast.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender

internal class LearnFailure(
    private val activity: MyFavoriteBookActivity,
    private val data: MyFavoriteBookRender.MyFavoriteBookData
) : () -> Unit {
    override fun invoke() {
        if (MyFavoriteBookActivity.getStartingBookType(activity) == data.bookType) {
            MyFavoriteBookActivity.setStartingBookType(activity, null)
            MyFavoriteBookActivity.setLearningBookType(activity, null)
            MyFavoriteBookActivity.getViewState(activity)?.let { state ->
                MyFavoriteBookActivity.renderBookList(activity, state)
            }
            Toast.makeText(activity, "切换失败", Toast.LENGTH_SHORT).show()
        }
    }
}
