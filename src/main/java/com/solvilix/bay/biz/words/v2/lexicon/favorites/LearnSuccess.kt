/*
 * Success callback for starting to learn a book. When the starting marker still matches this book,
 * it clears the starting and learning markers and applies the returned settings. The refresh at
 * the end runs in every case.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi

internal class LearnSuccess(
    private val activity: MyFavoriteBookActivity,
    private val data: MyFavoriteBookRender.MyFavoriteBookData
) : (CustomizeFavoriteApi.UserLearningSettings) -> Unit {
    override fun invoke(settings: CustomizeFavoriteApi.UserLearningSettings) {
        if (MyFavoriteBookActivity.getStartingBookType(activity) == data.bookType) {
            MyFavoriteBookActivity.setStartingBookType(activity, null)
            MyFavoriteBookActivity.setLearningBookType(activity, null)
            // Settings are applied only for the matching book, so a result for a book that is no
            // longer starting does not override them.
            MyFavoriteBookActivity.applyLearningSettings(activity, settings)
        }
        MyFavoriteBookActivity.refreshDataOf(activity)
    }
}
