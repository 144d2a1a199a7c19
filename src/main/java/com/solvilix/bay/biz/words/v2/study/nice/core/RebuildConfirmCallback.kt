/*
 * Handles both choices of the study view's confirm prompt, and each one reloads the controller
 * first. Add requests a UGC switch, passing RebuildAddClickAction as the follow-up. Cancel opens
 * the favourite customisation dialog for the current vocab, and stops quietly when there is none.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CustomizeFavoriteDialog
import studyview.StudyViewContract
import studyview.StudyViewController

class RebuildConfirmCallback(
    private val controller: StudyViewController,
    private val activity: NewStudyActivity
) : StudyViewContract.ConfirmCallback {
    override fun onAddClick() {
        controller.reload()
        activity.requestUgcSwitchOnUi("创建生词本", RebuildAddClickAction(activity))
    }

    override fun onCancel() {
        controller.reload()
        val currentVocab = activity.getCurrentVocab() ?: return
        CustomizeFavoriteDialog
            .newInstance(currentVocab.id)
            .show(activity.supportFragmentManager, "CustomizeFavoriteDialog")
    }
}
