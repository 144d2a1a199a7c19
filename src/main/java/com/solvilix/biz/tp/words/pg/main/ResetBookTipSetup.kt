/*
 * Wires the count-tip dialog's actions: settings opens my word book and dismisses the dialog, and
 * back finishes the activity.
 */
package com.solvilix.biz.tp.words.pg.main

import app.pelmelio.PelmeLioDialog

internal class ResetBookTipSetup(private val activity: PostGraduateWordsActivity) :
    (PelmeLioDialog.PelmeLioActions) -> Unit {
    override fun invoke(actions: PelmeLioDialog.PelmeLioActions) {
        actions.onGoSetting {
            activity.goToMyWordBook()
            activity.mTipDialog.dismiss()
        }
        actions.onBack {
            activity.finish()
        }
    }
}
