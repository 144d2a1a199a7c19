/*
 * Releases the study view only when the user is going to training; a false flag does nothing.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import studyview.StudyViewContract

internal class GotoTempSpellCallback(
    private val ui: StudyViewContract
) : (Boolean) -> Unit {

    override fun invoke(isToTrain: Boolean) {
        if (isToTrain) {
            ui.release()
        }
    }

}
