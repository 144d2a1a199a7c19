package com.solvilix.biz.base.ws

import android.app.Activity
import app.prinemex.WindowPanel
import app.words.popup.WordNewsPopup
import app.words.popup.WordWindows
import com.solvilix.biz.ws.window.WindowAttribute

/**
 * The word lookup of the postgraduate reading pages: a word that the page picks out of a resource's
 * sentence is looked up in the word panel ([WordWindows]). The page hears when the panel closes and when
 * the word is added to the vocabulary book.
 */
class WordSearchWidget(activity: Activity) {

    class Callbacks {
        internal var quitSearch: (() -> Unit)? = null
        internal var vocabCollected: ((Boolean) -> Unit)? = null

        fun setOnQuitSearch(action: () -> Unit) {
            quitSearch = action
        }

        fun setOnVocabCollected(action: (Boolean) -> Unit) {
            vocabCollected = action
        }
    }

    private val callbacks = Callbacks()
    private val panel: WordNewsPopup = WordWindows.create(activity).apply {
        setListener(object : WordNewsPopup.WordSelectListener {
            override fun onWordSelected(w: String) {
                callbacks.vocabCollected?.invoke(true)
            }
        })
        setListener(object : WindowPanel.WindowListener {
            override fun onWindowDismiss(dialog: WindowPanel<*>) {
                callbacks.quitSearch?.invoke()
            }

            override fun onWindowAttribute(dialog: WindowPanel<*>, attribute: WindowAttribute) {
            }
        })
    }

    val isShowing: Boolean
        get() = panel.isShowing

    fun setCallbacks(init: Callbacks.() -> Unit) {
        callbacks.init()
    }

    /** Looks up word, picked in sentence of the resource (its id and type). */
    fun show(resourceId: String, resourceType: Int, word: String, sentence: String) {
        panel.show(word)
    }

    /** Looks up word, picked in a sentence (its id and key) of a partner resource. */
    fun showPartner(
        resourceId: String,
        resourceType: Int,
        word: String,
        sentence: String,
        sentenceId: String,
        uniqueKey: Long
    ) {
        show(resourceId, resourceType, word, sentence)
    }

    fun dismiss() {
        panel.dismiss()
    }
}
