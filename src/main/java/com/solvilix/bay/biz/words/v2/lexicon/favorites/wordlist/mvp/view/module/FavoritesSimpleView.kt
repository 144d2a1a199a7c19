/*
 * Simple-words list that asks before removing a word. showRemoveConfirm opens a dialog whose
 * confirm button hands the word id and row to the setOnConfirm callback. removeItem drops a row by
 * position.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module

import androidx.appcompat.app.AlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView

class FavoritesSimpleView(wordListView: WordListView) : FavoritesWordListView(wordListView) {

    private var onConfirm: ((String, Int) -> Unit)? = null

    /**
     * Built once on first use and then reused. The negative button only closes the dialog.
     */
    private val mRemoveDialogBuilder by lazy {
        AlertDialog.Builder(mWordListView.context)
            .setMessage("移出的简单词今后将会继续安排学习，也可以在「在学单词」词表中查看哦～")
            .setNegativeButton("取消", null)
    }

    fun removeItem(position: Int) {
        mWordListView.removeItem(position)
    }

    fun setOnConfirm(onConfirm: (String, Int) -> Unit) {
        this.onConfirm = onConfirm
    }

    fun showRemoveConfirm(vocabId: String, position: Int) {
        // Set again on each call so confirm acts on this word and position rather than an earlier
        // one. No callback runs if none was set.
        mRemoveDialogBuilder.setPositiveButton("确认") { dialog, which ->
            onConfirm?.invoke(vocabId, position)
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }.show()
    }

}
