/*
 * View contract for a word's add area: three display states plus progress, with add, forget and
 * remove-favorite taps reported to a listener.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view

import app.progress.ProgressIndicator

interface AddButtonView : ProgressIndicator {

    fun showAddButton()

    fun showAddedState()

    fun setActionListener(actionListener: ActionListener)

    fun showAddedText(addText: String, displayFinishIcon: Boolean)

    interface ActionListener {
        fun onAddClick()
        fun onForgetClick()
        fun onRemoveFavoriteClick()
    }
}
