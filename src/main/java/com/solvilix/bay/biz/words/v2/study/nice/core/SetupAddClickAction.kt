/*
 * Opens a new CreateFavoriteBookDialog, tagged by its class name, on the activity's fragment
 * manager each time it runs.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CreateFavoriteBookDialog

internal class SetupAddClickAction(
    private val activity: NewStudyActivity
) : () -> Unit {
    override fun invoke() {
        CreateFavoriteBookDialog.newInstance()
            .show(activity.supportFragmentManager, "CreateFavoriteBookDialog")
    }
}
