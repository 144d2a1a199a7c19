/*
 * Zero-argument action that opens the activity's rename dialog for the book data it holds, so it
 * can be stored and run later as a () -> Unit.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender

internal class ShowEditNameAction(
    private val activity: MyFavoriteBookActivity,
    private val data: MyFavoriteBookRender.MyFavoriteBookData
) : () -> Unit {
    override fun invoke() {
        MyFavoriteBookActivity.showEditNameDialog(activity, data)
    }
}
