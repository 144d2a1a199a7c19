/*
 * Drives a root detail view from one root item. It sorts the root's same-root words into a single
 * mnemonic word and a list of related words, then builds view models for the header, the extension
 * list and the sibling roots. Collect states and sibling-root vocabularies arrive later through
 * asynchronous model callbacks that patch the view. User actions reach the presenter through a
 * listener set in onAttach. Collect changes are posted on EventBus, and un-collect events received
 * back update the view. Because the two fields are filled by splitSameRootVocabs, setData must run
 * it before building anything.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.mvp.presenter

import android.content.Context
import mvp.BasePresenter
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi.SingleRootVocabItemData
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.model.RootDetailModelContract
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.view.RootDetailExtensionView
import com.solvilix.bay.biz.words.v2.study.widget.root.view.RootDetailExtensionItemView
import app.text.TextHolder
import app.text.TextValue
import bus.EventBus
import words.audiosource.AppletAudioProvider
import bratarel.RootDetailVocabAdapter.VocabItem2
import app.audio8.AudioIpaFormatter

class RootDetailPresenter(private val mContext: Context) :
    BasePresenter<RootDetailModelContract, RootDetailExtensionView>(), RootDetailPresenterContract {
    /**
     * Same-root words without the mnemonic flag, appended by splitSameRootVocabs and shown in the
     * extension list.
     */
    private val relatedVocabs = mutableListOf<SingleRootVocabItemData>()
    /**
     * The word shown in the header's mnemonic block. If several words are flagged, the last one in
     * sameRootVocabs wins. It stays null when none is flagged.
     */
    private var mnemonicVocab: SingleRootVocabItemData? = null

    override fun setData(rootData: RootApi.SingleRootItemData) {
        // Must run before the two builders below, which read mnemonicVocab and relatedVocabs.
        splitSameRootVocabs(rootData)
        view.showCore(buildRootHeader(rootData, mnemonicVocab))
        view.bindViewModel(buildExtensionItem(rootData, relatedVocabs))
        view.showSameGroupRoots(rootData.sameGroupRoots.toSameGroupItems())
        // Statuses come back as a list parallel to the ids sent, so status i belongs to
        // sameRootVocabs[i]. This covers the mnemonic and related words alike.
        model.fetchCollectStatus(rootData.sameRootVocabs.map { it.vocabularyId }, {
            for (i in it.indices) {
                view.updateCollect(rootData.sameRootVocabs[i].vocabularyId, it[i].exists)
            }
        })

        // Sibling-root vocabularies are fetched only when the root has sibling roots. Each
        // returned root then gets its own collect-status request, matched by index the same way.
        if (!rootData.sameGroupRoots.isNullOrEmpty()) {
            model.fetchSingleRootVocabs(rootData.getSameGroupRootIds(), {
                for (single in it) {
                    view.updateVocabs(single.singleRootId, single.vocabsInfo.toVocabItems())
                    model.fetchCollectStatus(
                        single.vocabsInfo.map { v -> v.vocabularyId }, { status ->
                            for (i in status.indices) {
                                view.updateCollect(
                                    single.vocabsInfo[i].vocabularyId,
                                    status[i].exists
                                )
                            }

                        }
                    )
                }
            }, needToastHttpError = true)
        }
    }

    /**
     * Partitions by isMnemonic. For words A (mnemonic), B and C, mnemonicVocab becomes A, and B
     * and C are appended to relatedVocabs.
     */
    private fun splitSameRootVocabs(data: RootApi.SingleRootItemData){
        data.sameRootVocabs.forEach {
            if (it.isMnemonic) {
                mnemonicVocab = it
            } else {
                relatedVocabs.add(it)
            }
        }
    }

    private fun buildExtensionItem(
        data: RootApi.SingleRootItemData,
        vocabs: List<SingleRootVocabItemData>
    ): RootDetailExtensionItemView.VocabViewModel {
        val items = vocabs.map {
            VocabItem2().also { item ->
                item.id = it.vocabularyId
                item.word = it.word
                // The audio key joins a section prefix with the vocabulary id, e.g. id 42 gives
                // root_same_42, so header, extension and sibling-root audio get distinct keys.
                item.audio = AppletAudioProvider.fromAppletWrappers(
                    mContext,
                    it.audios,
                    "root_same_${it.vocabularyId}"
                )
                item.ipa = AudioIpaFormatter.formatIpa(mContext, it.audios)
                item.note = it.note
                item.translation = it.definition
                // Starts uncollected; the real state arrives later through view.updateCollect.
                item.collected = false
                item.definitions = it.definitions
                item.tag = it.tagName
            }
        }
        return RootDetailExtensionItemView.VocabViewModel(
            root = data.content!!,
            vocabs = items
        )
    }

    /**
     * Same mapping as buildExtensionItem but with the root_same_group_ audio prefix, used for
     * sibling-root vocabularies fetched later.
     */
    private fun List<SingleRootVocabItemData>.toVocabItems(): MutableList<VocabItem2> {
        return map {
            VocabItem2().also { item ->
                item.id = it.vocabularyId
                item.word = it.word
                item.audio = AppletAudioProvider.fromAppletWrappers(
                    mContext,
                    it.audios,
                    "root_same_group_${item.id}"
                )
                item.ipa = AudioIpaFormatter.formatIpa(mContext, it.audios)
                item.note = it.note
                item.translation = it.definition
                item.collected = false
                item.definitions = it.definitions
                item.tag = it.tagName
            }
        }.toMutableList()
    }

    private fun buildRootHeader(
        data: RootApi.SingleRootItemData,
        sameVocab: SingleRootVocabItemData?
    ): RootDetailExtensionView.CoreViewModel {
        return RootDetailExtensionView.CoreViewModel(
            word = data.vocabulary!!,
            note = data.note,
            rootType = when (data.rootType) {
                ROOT_TYPE_BASE -> "词根"
                ROOT_TYPE_PREFIX -> "前缀"
                ROOT_TYPE_SUFFIX -> "后缀"
                else -> ""
            },
            root = data.content!!,
            rootMeanCn = data.meaningCn!!,
            mnemonicViewModel = if (sameVocab != null) {
                RootDetailExtensionView.MnemonicViewModel(
                    id = sameVocab.vocabularyId!!,
                    word = sameVocab.word!!,
                    audioData = AppletAudioProvider.fromAppletWrappers(
                        mContext,
                        sameVocab.audios,
                        "root_core_${sameVocab.vocabularyId}"
                    ),
                    ipa = AudioIpaFormatter.formatIpa(mContext, sameVocab.audios),
                    note = sameVocab.note,
                    def = sameVocab.definition!!,
                    isCollect = false,
                )
            } else {
                null
            }
        )
    }

    /**
     * Collects sibling root ids in list order, which is the order fetchSingleRootVocabs is asked
     * for.
     */
    private fun RootApi.SingleRootItemData.getSameGroupRootIds(): List<String> {
        val data = mutableListOf<String>()
        this@getSameGroupRootIds.sameGroupRoots.forEach {
            data.add(it.id)
        }
        return data
    }

    /**
     * Builds one view model per sibling root, in input order. id, content and meaningCn must be
     * non-null.
     */
    private fun List<RootApi.SingleRootSameGroupData>.toSameGroupItems(): List<RootDetailExtensionItemView.SameGroupViewModel> {
        val sameGroupRoots = this
        val data = mutableListOf<RootDetailExtensionItemView.SameGroupViewModel>()
        sameGroupRoots.forEach {
            data.add(
                RootDetailExtensionItemView.SameGroupViewModel(
                    id = it.id!!,
                    root = it.content!!,
                    rootMeanCn = it.meaningCn!!
                )
            )
        }
        return data
    }

    override fun onDestroy() {
        view.release()
    }

    /**
     * EventBus handler for un-collect events, including those this presenter posts itself. A null
     * or empty id is ignored, and any other id is shown as uncollected.
     */
    @Suppress("unused")
    fun onEventMainThread(event: TextValue) {
        if (event.text.isNullOrEmpty()) {
            return
        }
        view.updateCollect(event.text, false)
    }

    override fun onAttach() {
        // Registration is paired with unregister in onDetach.
        EventBus.register(this)

        view.setActionListener(object : RootDetailExtensionView.RootDetailListener {
            override fun onCollect(vocabId: String, hasCollected: Boolean) {
                // hasCollected is the current state, so false means collect and true means remove.
                // On success the view and a message are updated, and a TextHolder event (added) or
                // a TextValue event (removed) is posted.
                if (!hasCollected) {
                    model.collectVocab(vocabId, {
                        view.updateCollect(vocabId, true)
                        view.showMessage("已添加到生词本")
                        EventBus.post(TextHolder(vocabId))
                    }, needToastHttpError = true)
                } else {
                    model.unCollectVocab(vocabId, {
                        view.updateCollect(vocabId, false)
                        view.showMessage("已移出生词本")
                        EventBus.post(TextValue(vocabId))
                    }, needToastHttpError = true)
                }
            }

            /**
             * 用户点击展开扩展单词。
             */
            override fun onExpand(id: String, isExpand: Boolean, requestSuccess: Boolean) {
                // Tracking fires only for an expand whose load succeeded, not on collapse or on a
                // failed load.
                if (isExpand && requestSuccess) {
                    StudyTrackFacade.trackGroupRootExpandClick(id)
                }
            }

            override fun onWordSelect(rootId: String, itemView: RootDetailExtensionItemView) {
                // Only one root id is requested, so only the first result is used to fill and
                // expand the tapped item.
                model.fetchSingleRootVocabs(listOf(rootId), {
                    itemView.showVocabs(it[0].vocabsInfo.toVocabItems())
                    itemView.setExpanded(true, true)
                }, needToastHttpError = true)
            }

        })
    }

    override fun onDetach() {
        EventBus.unregister(this)
    }

    /**
     * Root type codes compared in buildRootHeader.
     */
    companion object {
        private const val ROOT_TYPE_BASE = "base"
        private const val ROOT_TYPE_PREFIX = "prefix"
        private const val ROOT_TYPE_SUFFIX = "suffix"
    }
}
