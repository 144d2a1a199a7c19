/*
 * Builds the callback for loaded learning settings. Only when the activity's starting type still
 * equals this book's type does it clear the starting and learning types and apply the settings. It
 * then starts study for the book only if the book is still in the activity's list.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi

internal fun StartStudySettingsCallback(
    activity: MyFavoriteBookActivity,
    bookData: MyFavoriteBookRender.MyFavoriteBookData,
): (CustomizeFavoriteApi.UserLearningSettings) -> Unit = { settings ->
    if (MyFavoriteBookActivity.getStartingBookType(activity) == bookData.bookType) {
        MyFavoriteBookActivity.setStartingBookType(activity, null)
        MyFavoriteBookActivity.setLearningBookType(activity, null)
        MyFavoriteBookActivity.applyLearningSettings(activity, settings)
        if (MyFavoriteBookActivity.isBookInList(activity, bookData)) {
            MyFavoriteBookActivity.startStudyIfReady(activity, bookData)
        }
    }
}
