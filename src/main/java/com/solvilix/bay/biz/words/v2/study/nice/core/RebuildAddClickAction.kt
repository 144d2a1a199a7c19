/*
 * Shows a new CreateFavoriteBookDialog on the activity's fragment manager under a fixed tag, one
 * fresh instance per invocation.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CreateFavoriteBookDialog

internal class RebuildAddClickAction(
    private val activity: NewStudyActivity
) : () -> Unit {
    override fun invoke() {
        CreateFavoriteBookDialog.newInstance()
            .show(activity.supportFragmentManager, "CreateFavoriteBookDialog")
    }
}
