/*
 * Declares what a root-detail screen shows and the events it reports back. Data comes in through
 * these methods: a core word with its root and optional mnemonic, the same-group roots, and
 * vocabulary lists for each root. Expand, collect and word-select events go out through the
 * RootDetailListener given to setActionListener. Progress display is inherited from
 * ProgressIndicator.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.mvp.view

import app.audio3.AudioSource
import app.progress.ProgressIndicator
import com.solvilix.bay.biz.words.v2.study.widget.root.view.RootDetailExtensionItemView
import bratarel.RootDetailVocabAdapter

interface RootDetailExtensionView : ProgressIndicator {

    data class CoreViewModel(
        val word: String,
        val note: String?,
        val rootType: String,
        val root: String,
        val rootMeanCn: String,
        val mnemonicViewModel: MnemonicViewModel?
    )

    /**
     * isCollect is the only mutable field, so the collect state of an existing instance can be
     * changed in place.
     */
    data class MnemonicViewModel(
        val id: String,
        val word: String,
        val audioData: AudioSource?,
        val ipa: String?,
        val note: String?,
        val def: String,
        var isCollect: Boolean
    )

    interface RootDetailListener {

        /**
         * fromUser is true when the change came from a tap, as in the item view's container click
         * handler.
         */
        fun onExpand(root: String, isExpanded: Boolean, fromUser: Boolean)

        fun onCollect(word: String, isCollect: Boolean)

        fun onWordSelect(word: String, view: RootDetailExtensionItemView)
    }

    fun bindViewModel(viewModel: RootDetailExtensionItemView.VocabViewModel)

    fun setActionListener(listener: RootDetailListener)

    fun showMessage(message: String)

    fun showCore(core: CoreViewModel)

    fun showSameGroupRoots(roots: List<RootDetailExtensionItemView.SameGroupViewModel>)

    fun updateVocabs(root: String, vocabs: List<RootDetailVocabAdapter.VocabItem2>)

    fun updateCollect(word: String, isCollect: Boolean)

    fun release()
}
