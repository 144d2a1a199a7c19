/*
 * Builds the study screen's easy-words and quick-exit dialogs from one context and wires in the
 * caller's callbacks; the dialogs are returned unshown, for the caller to display.
 */
package study.dialog

import android.content.Context
import app.res5.StudyStringIds
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.RelaxPopupDialog
import functions.VoidAction

class DialogFactory(private val context: Context) {

    fun createEasyWordsDialog(onAddEasyWordsCallback: VoidAction<Unit>): EasyWordsDialog {

        val dialog = EasyWordsDialog(context).apply {
            setOnAddCallback(onAddEasyWordsCallback)
        }
        return dialog
    }

    fun createExitDialog(onQuitCallback: VoidAction<Unit>,
                         onLearnCallback: VoidAction<Unit>): RelaxPopupDialog {
        // The continue label is paired with onLearnCallback and the leave label with
        // onQuitCallback.
        val dialog = RelaxPopupDialog(context)
                .setRelaxTitle(context.getString(StudyStringIds.biz_words_study_quick_exit_title))
                .setSubtitle(context.getString(StudyStringIds.biz_words_study_quick_exit_message))
                .setRelaxButtons(context.getString(StudyStringIds.biz_words_study_quick_exit_continue),
                        onLearnCallback,
                        context.getString(StudyStringIds.biz_words_study_quick_exit_leave),
                        onQuitCallback)
        // Cancelling gets the same callback as the continue button, so backing out is treated as
        // choosing to keep learning.
        dialog.setOnCancelCallback(onLearnCallback)
        return dialog
    }

}
