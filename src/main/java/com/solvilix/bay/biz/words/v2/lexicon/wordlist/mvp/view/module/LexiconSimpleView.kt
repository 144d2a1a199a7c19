/*
 * Simple-word list view. Besides removing rows, it shows a removal dialog and relays the user's
 * choice to the stored onConfirm callback, together with the word id and row position.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconActivity
import lexicon.removeword.RemoveWordDialogFragment

class LexiconSimpleView(
    wordListView: WordListView
) : LexiconListView(wordListView) {

    fun removeItem(position: Int) {
        wordListView.removeItem(position)
    }

    private var onConfirm: ((String, Int, Boolean) -> Unit)? = null

    fun setOnConfirmListener(onConfirm: (String, Int, Boolean) -> Unit) {
        this.onConfirm = onConfirm
    }

    fun showRemoveConfirmDialog(vocabId: String, position: Int) {
        val fragment = RemoveWordDialogFragment()
        // Requires the list widget's context to be a LexiconActivity; any other context makes this
        // cast throw.
        val manager = (wordListView.context as LexiconActivity).supportFragmentManager
        fragment.show(manager, "remove_dialog")
        // If no onConfirm callback was set, the confirmation is silently ignored.
        fragment.setOnConfirmListener { removeWord ->
            onConfirm?.invoke(vocabId, position, removeWord)
        }
    }

}
