/*
 * Drives the quick-learn word list: it turns StudyData results into word cards in a RecyclerView
 * adapter, one group at a time, and handles taps on those cards. renderGroup picks either the
 * next-group path or the previous-group path, and restoreGroupData rebuilds the current group. All
 * three update the group counters, refill the adapter and the per-word audio map, and hand the new
 * card list to the shared StudyVocabCache. Card taps change the card in place and record viewed,
 * easy and favorite ids in that cache. Favorite changes are also sent to the server and undone if
 * the request fails. setApiProvider must run before an easy mark can be removed while
 * preGroupHidden is set, and setPrileVik must run before word details can open.
 */
package com.solvilix.bay.biz.words.v2.study.quick.view

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import tracking.analytics.Tracker
import app.audio3.DualAccentAudioSource
import words.audiosource.AppletAudioProvider
import words.audiosource.AudioProvider
import study.timer.WordsAudioPlayer
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyWelvoVexActivityBinding
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteManager
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexRepository
import com.solvilix.bay.biz.words.v2.study.quick.render.EmptyRenderer
import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender
import app.base.WordDetailReporter
import study.dialog.DialogFactory
import study.dialog.EasyWordsDialog
import haptics.VibrateHelper
import renderer.QuickLearnAdapter
import renderer.BookItem
import decoration.SpaceItemDecoration
import registry.ComponentRegistryImpl
import app.resources.DimenRes
import app.vocab.StudyVocabCache

/**
 * Tracks the group position through the cache's capacity, which moves in steps of 7 words. The
 * dialog factory is used only once, in init, to build the easy-word confirmation dialog.
 */
class GroupViewStateManager(
    private val context: Context,
    private val adapter: QuickLearnAdapter,
    welvoVexDialogHelper: DialogFactory,
    private val binding: BizWordsStudyWelvoVexActivityBinding
) {

    /**
     * Singleton cache shared by every render and click handler. It carries the capacity, the
     * current card list and the marked, pending, reviewed and loaded id sets from one group to the
     * next.
     */
    private val favoriteManager = StudyVocabCache.getInstance()
    /**
     * Audio player used for pronunciation playback; logMessage and onDestroy stop it.
     */
    private val logger = WordsAudioPlayer.getInstance(context)
    private val vocabLoader: AudioProvider = AppletAudioProvider()
    private val cardRenderer: ModeApplier = QuickViewModeApplier()
    private val wordRenderer: ModeApplier = AddWordModeApplier()
    private val footerBinder: ModeApplier = QuickReviewModeApplier()
    /**
     * Maps a vocabId to the audio source of a card in the group now shown. Each render clears and
     * refills it, so audio taps only resolve words of that group.
     */
    private val vocabMap: HashMap<String, DualAccentAudioSource> = HashMap()
    /**
     * When true, restoreGroupData keeps the previous-group button hidden, and unchecking an easy
     * mark also calls removeSimple.
     */
    private var preGroupHidden: Boolean = false
    private var prileVik: PrileVikApi.UserPrileVikData? = null
    /**
     * The card whose easy checkbox was tapped last. The confirmation dialog's callback acts on it
     * because the dialog receives no item itself.
     */
    private var selectedItem: WordItemRender.WordItemData? = null
    private lateinit var apiProvider: WelvoVexRepository

    private lateinit var easyWordsSureDialog: EasyWordsDialog

    init {
        // Runs only when the user confirms the dialog and does the same steps as the no-remind
        // branch of onEasyClick. If selectedItem is still null, nothing happens.
        easyWordsSureDialog = welvoVexDialogHelper.createEasyWordsDialog {
            selectedItem?.let { item ->
                item.easy = true
                adapter.updateItem(item)
                favoriteManager.addPendingId(item.wordContent.vocabId)
                favoriteManager.addPendingVocab(item)
            }
        }
    }

    /**
     * Toggles the viewed state only for cards in VIEW mode, which is the mode every render
     * creates. The marked id set mirrors the toggle so that renderPreGroup can restore it later.
     */
    private val onSenseClick = { item: WordItemRender.WordItemData ->
        if (item.learnMode == WordItemRender.LearnMode.VIEW) {
            item.hasViewed = !item.hasViewed
            adapter.updateItem(item)
            if (item.hasViewed) {
                favoriteManager.addMarkedId(item.wordContent.vocabId)
            } else {
                favoriteManager.removeMarkedId(item.wordContent.vocabId)
            }
        }
    }

    /**
     * Checking applies the easy mark at once when the no-remind preference is set, and otherwise
     * defers it to the confirmation dialog. Unchecking always reverts the card and the cache's
     * pending id and vocab at once.
     */
    private val onEasyClick = { item: WordItemRender.WordItemData, checked: Boolean ->
        selectedItem = item
        if (checked) {
            if (EasyWordsDialog.isNoRemind(context)) {
                item.easy = true
                adapter.updateItem(item)
                favoriteManager.addPendingId(item.wordContent.vocabId)
                favoriteManager.addPendingVocab(item)
            } else {
                easyWordsSureDialog.show()
            }
        } else {
            item.easy = false
            adapter.updateItem(item)
            favoriteManager.removePendingId(item.wordContent.vocabId)
            favoriteManager.removePendingVocab(item)
            // removeSimple reads the lateinit apiProvider, so without a prior setApiProvider this
            // branch throws UninitializedPropertyAccessException.
            if (preGroupHidden) {
                removeSimple(item.wordContent.vocabId)
            }
        }
    }

    /**
     * The cache and the card change before the server answers; on failure, updateFavorite calls
     * revertFavorite to undo both.
     */
    private val onFavoriteClick = { item: WordItemRender.WordItemData, checked: Boolean ->
        if (checked) {
            favoriteManager.addReviewedId(item.wordContent.vocabId)
        } else {
            favoriteManager.removeReviewedId(item.wordContent.vocabId)
        }
        updateFavorite(item.wordContent.vocabId, item.wordContent.word, checked)
        item.favorite = checked
        adapter.updateItem(item)
    }

    /**
     * A vocabId missing from vocabMap yields null, which playAudio ignores.
     */
    private val onAudioClick = { item: WordItemRender.WordItemData ->
        playAudio(vocabMap[item.wordContent.vocabId])
    }

    private val onDetailClick = { item: WordItemRender.WordItemData ->
        jumpToDetail(item)
    }

    /**
     * Rebuilds the current group without moving the capacity and keeps the viewed and easy state
     * of cards already in the cache. Example: capacity 21 with targetCount 20 shows the finish
     * label and a current count of 14. The previous-group button shows unless preGroupHidden is
     * set.
     */
    fun restoreGroupData(targetCount: Int, results: List<StudyData>?) {
        val capacity = favoriteManager.getCapacity()
        binding.tvNextGroup.text =
            if (capacity >= targetCount) "完成" else "下一组"
        binding.tvCountCurrent.text =
            "${(capacity - 7).coerceAtLeast(0)} / "
        binding.tvLearnedCount.text =
            favoriteManager.getCopiedVocabs().size.toString()
        binding.tvPreGroup.visibility =
            if (!preGroupHidden && capacity > 7) View.VISIBLE else View.GONE
        // Must be built before setVocabs replaces the cache's list at the end, because it is the
        // only source of the earlier viewed and easy states.
        val prevMap = favoriteManager.vocabs.associateBy { it.wordContent.vocabId }

        adapter.clearItems()
        vocabMap.clear()

        val uiList = ArrayList<WordItemRender.WordItemData>()
        results?.forEachIndexed { idx, data ->
            val rawSenses = data.vocabData.senses
            val senseSlots = groupDefinitionsByPos(rawSenses)

            var posB: String? = null
            var cnB: String? = null
            if (senseSlots.size > 1) {
                posB = senseSlots[1].first
                cnB = senseSlots[1].second
            }

            val wordData = WordItemRender.WordContent(
                index = idx + 1,
                vocabId = data.vocabData.id,
                word = data.vocabData.word,
                phonetic = data.vocabData.sound.ipaUs,
                part1 = senseSlots.getOrNull(0)?.first ?: "",
                sense1 = senseSlots.getOrNull(0)?.second ?: "",
                part2 = posB,
                sense2 = cnB
            )

            // A card counts as favorite if the server data says so or if its id is in the reviewed
            // set that onFavoriteClick maintains.
            val favored = data.isFavorite or favoriteManager.getReviewedIds().contains(data.vocabData.id)
            val wordItem = WordItemRender.WordItemData(
                learnMode = WordItemRender.LearnMode.VIEW,
                hasViewed = prevMap[data.vocabData.id]?.hasViewed ?: false,
                easy = prevMap[data.vocabData.id]?.easy ?: favoriteManager.getLoadedIds().contains(data.vocabData.id),
                favorite = favored,
                wordContent = wordData,
                senseClickListener = onSenseClick,
                easyClickListener = onEasyClick,
                audioClickListener = onAudioClick,
                detailClickListener = onDetailClick,
                favoriteClickListener = onFavoriteClick,
                vibratorCallback = { vibrate() }
            )

            uiList.add(wordItem)
            // The third argument is built from the vocabId, so each word's audio source gets its
            // own tag.
            vocabMap[data.vocabData.id] = vocabLoader.fromVocabData(
                context, data.vocabData, "quick_learn${data.vocabData.id}"
            )
        }

        adapter.addItems(0, uiList)
        // Adds a blank row of the height28 dimension after the last word card.
        adapter.addItem(adapter.getItems().size, EmptyRenderer.EmptyData(DimenRes.height28))
        // Hands the new cards to the cache, where later renders and clicks read them back.
        favoriteManager.setVocabs(uiList)
    }

    /**
     * Advances one group: the capacity grows by 7, and every card starts unviewed and not easy.
     * Example: capacity 14 with targetCount 20 gives nextCap 21, so the finish label shows,
     * finishCallBack gets true and the capacity becomes 21.
     */
    private fun renderNextGroup(
        targetCount: Int,
        finishCallBack: (Boolean) -> Unit,
        results: List<StudyData>?
    ) {
        val capacity = favoriteManager.getCapacity()
        // A group holds 7 words
        val nextCap = capacity + 7
        if (nextCap >= targetCount) {
            binding.tvNextGroup.text = "完成"
            finishCallBack(true)
        } else {
            binding.tvNextGroup.text = "下一组"
            finishCallBack(false)
        }

        // Rounds a capacity that is not a multiple of 7 down to one, so 10 shows 7 while 14 shows
        // 14.
        val displayCap = if (capacity % 7 != 0) (capacity / 7) * 7 else capacity
        // The count uses the capacity before the increase, meaning the number of words ahead of
        // the new group.
        binding.tvCountCurrent.text = "$displayCap / "
        favoriteManager.setCapacity(nextCap)

        adapter.clearItems()
        vocabMap.clear()

        val uiList = ArrayList<WordItemRender.WordItemData>()
        results?.forEachIndexed { idx, data ->
            val rawSenses = data.vocabData.senses
            val senseSlots = groupDefinitionsByPos(rawSenses)

            var posB: String? = null
            var cnB: String? = null
            if (senseSlots.size > 1) {
                posB = senseSlots[1].first
                cnB = senseSlots[1].second
            }

            val wordData = WordItemRender.WordContent(
                index = idx + 1,
                vocabId = data.vocabData.id,
                word = data.vocabData.word,
                phonetic = data.vocabData.sound.ipaUs,
                part1 = senseSlots.getOrNull(0)?.first ?: "",
                sense1 = senseSlots.getOrNull(0)?.second ?: "",
                part2 = posB,
                sense2 = cnB
            )

            val wordItem = WordItemRender.WordItemData(
                learnMode = WordItemRender.LearnMode.VIEW,
                hasViewed = false,
                easy = false,
                favorite = data.isFavorite or favoriteManager.getReviewedIds().contains(data.vocabData.id),
                wordContent = wordData,
                senseClickListener = onSenseClick,
                easyClickListener = onEasyClick,
                audioClickListener = onAudioClick,
                detailClickListener = onDetailClick,
                favoriteClickListener = onFavoriteClick,
                vibratorCallback = { vibrate() }
            )

            uiList.add(wordItem)
            vocabMap[data.vocabData.id] = vocabLoader.fromVocabData(
                context, data.vocabData, "quick_learn${data.vocabData.id}"
            )
        }

        adapter.addItems(0, uiList)
        adapter.addItem(adapter.getItems().size, EmptyRenderer.EmptyData(DimenRes.height28))
        favoriteManager.setVocabs(uiList)
        collectWordIds(uiList)
    }

    /**
     * Steps back one group: the button always shows the next-group label and finishCallBack gets
     * false. Example: capacity 21 shows a count of 7 and the capacity becomes 14.
     */
    private fun renderPreGroup(
        finishCallBack: (Boolean) -> Unit,
        results: List<StudyData>?
    ) {
        binding.tvNextGroup.text = "下一组"
        finishCallBack(false)
        try {
            val capacity = favoriteManager.getCapacity()
            binding.tvCountCurrent.text = "${capacity - 14} / "
            favoriteManager.setCapacity(capacity - 7)
        } catch (e: Exception) {
            Log.d("TAG", "renderPreGroup: ")
        }
        adapter.clearItems()
        vocabMap.clear()

        val uiList = ArrayList<WordItemRender.WordItemData>()
        results?.forEachIndexed { idx, data ->
            val rawSenses = data.vocabData.senses
            val senseSlots = groupDefinitionsByPos(rawSenses)

            var posB: String? = null
            var cnB: String? = null
            if (senseSlots.size > 1) {
                posB = senseSlots[1].first
                cnB = senseSlots[1].second
            }

            val wordData = WordItemRender.WordContent(
                index = idx + 1,
                vocabId = data.vocabData.id,
                word = data.vocabData.word,
                phonetic = data.vocabData.sound.ipaUs,
                part1 = senseSlots.getOrNull(0)?.first ?: "",
                sense1 = senseSlots.getOrNull(0)?.second ?: "",
                part2 = posB,
                sense2 = cnB
            )

            val wordItem = WordItemRender.WordItemData(
                learnMode = WordItemRender.LearnMode.VIEW,
                hasViewed = favoriteManager.getMarkedIds().contains(data.vocabData.id),
                easy = favoriteManager.getLoadedIds().contains(data.vocabData.id),
                favorite = data.isFavorite or favoriteManager.getReviewedIds().contains(data.vocabData.id),
                wordContent = wordData,
                senseClickListener = onSenseClick,
                easyClickListener = onEasyClick,
                audioClickListener = onAudioClick,
                detailClickListener = onDetailClick,
                favoriteClickListener = onFavoriteClick,
                vibratorCallback = { vibrate() }
            )

            uiList.add(wordItem)
            vocabMap[data.vocabData.id] = vocabLoader.fromVocabData(
                context, data.vocabData, "quick_learn${data.vocabData.id}"
            )
        }

        adapter.addItems(0, uiList)
        adapter.addItem(adapter.getItems().size, EmptyRenderer.EmptyData(DimenRes.height28))
        favoriteManager.setVocabs(uiList)
        collectWordIds(uiList)
    }

    /**
     * Must be called before removeSimple can run, because apiProvider is lateinit.
     */
    fun setApiProvider(provider: WelvoVexRepository) {
        this.apiProvider = provider
    }

    /**
     * Posts the vocabId through the repository. Both outcomes are only logged, so the card keeps
     * its unchecked state either way.
     */
    private fun removeSimple(vocabId: String) {
        this.apiProvider.postVocabItem(vocabId).subscribeKt(
            context,
            success = { Log.d("GroupViewStateManager", "removeSimple: success: vocabId:$vocabId") },
            failure = { Log.d("GroupViewStateManager", "removeSimple: failed") }
        )
    }

    /**
     * Attaches the adapter with a vertical linear layout and a spacing decoration built from the
     * margin2 dimension.
     */
    fun setupRecyclerView() {
        binding.rvWelvoVex.adapter = adapter
        binding.rvWelvoVex.layoutManager = LinearLayoutManager(context)
        // With no item animator, the in-place updateItem calls made on each tap redraw without a
        // change animation.
        binding.rvWelvoVex.itemAnimator = null
        binding.rvWelvoVex.addItemDecoration(
            SpaceItemDecoration(
                0, context.resources.getDimensionPixelSize(DimenRes.margin2)
            )
        )
    }

    fun bindAdapter() {
        footerBinder.apply(adapter, binding)
    }

    /** Leaves the easy-word selection: the cards go back to view mode. */
    fun cancelEdit() {
        cardRenderer.apply(adapter, binding)
    }

    /**
     * Sets the learned count from the cache's copied vocabs, as restoreGroupData does, and hides
     * the previous-group button.
     */
    fun refreshLearnedCount() {
        binding.tvLearnedCount.text = favoriteManager.getCopiedVocabs().size.toString()
        binding.tvPreGroup.visibility = View.GONE
    }

    /**
     * Sends an add or delete request for the word and reports a tracking event as soon as the
     * request is issued, not when it succeeds. Success does nothing more, and failure calls
     * revertFavorite with the same flag.
     */
    private fun updateFavorite(vocabId: String, word: String, isFavorite: Boolean) {
        if (isFavorite) {
            TpFavoriteApi.PostWordReq().apply {
                this.biz = 5
                this.word = word
            }.let {
                TpFavoriteManager.getInstance(context).postWordToFavorites(it)
                    .subscribeKt(context, { }, { revertFavorite(vocabId, isFavorite) })
            }
            Tracker.getDefault().newEvent("wordsapp_WordsBrush_DetailPage_NewwordsAdd_Succeed").report()
        } else {
            TpFavoriteApi.DeleteWordsReq().apply {
                this.word = word
            }.let {
                TpFavoriteManager.getInstance(context).deleteWordsFromFavorites(it)
                    .subscribeKt(context, { }, { revertFavorite(vocabId, isFavorite) })
            }
            Tracker.getDefault().newEvent("wordsapp_WordsBrush_DetailPage_NewwordsAdd_Cancel").report()
        }
    }

    /**
     * Undoes an early favorite change, returning the reviewed id set and the card to their state
     * before the tap. Example: a failed add (isFavorite true) removes the id and sets favorite to
     * false. Only the first card with that vocabId is updated, and none if that word is no longer
     * in the adapter.
     */
    private fun revertFavorite(vocabId: String, isFavorite: Boolean) {
        if (isFavorite) {
            favoriteManager.removeReviewedId(vocabId)
        } else {
            favoriteManager.addReviewedId(vocabId)
        }
        adapter.getItems().filterIsInstance<WordItemRender.WordItemData>()
            .firstOrNull { it.wordContent.vocabId == vocabId }?.let { item ->
                item.favorite = !isFavorite
                adapter.updateItem(item)
            }
    }

    /**
     * Returns silently when the word has no audio source.
     */
    private fun playAudio(audio: DualAccentAudioSource?) {
        audio ?: return
        logger.play("WelvoVexActivity", audio)
    }

    private fun jumpToDetail(wordItem: WordItemRender.WordItemData) {
        val mBookId = this.prileVik?.prilevik?.dictionaryId
        // Details open only after setPrileVik has supplied a non-empty dictionary id;
        // otherwise the tap is only logged.
        if (mBookId != null && mBookId.isNotEmpty()) {
            // Asks for every detail section and allows adding the word to favorites; the page
            // opens through the WordDetailReporter found in ComponentRegistryImpl.
            val request = WordDetailArgs.Builder()
                .withVocabId(wordItem.wordContent.vocabId)
                .setDictId(mBookId)
                .setWithFavoriteAdd(true)
                .setLoadVocab(true)
                .setLoadSyllable(true)
                .setLoadExample(true)
                .setLoadPastExamExample(true)
                .setLoadCollins(true)
                .setLoadSynonym(true)
                .setLoadExamFreq(true)
                .setLoadAffix(true)
                .setLoadAppletStatus(true)
                .setLoadNote(true)
                .setLoadRoot(true)
            ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java)
                .loadWordDetail(context, request)
            return
        }
        Log.e("GroupViewStateManager", "jumpToDetail: current book is unavailable")
    }

    /**
     * A null results list leaves only the spacer row and an empty card list in the cache.
     * targetCount is used only when moving forward.
     */
    fun renderGroup(
        targetCount: Int,
        isPreGroup: Boolean,
        results: List<StudyData>?,
        finishCallBack: (Boolean) -> Unit
    ) {
        if (isPreGroup) {
            renderPreGroup(finishCallBack, results)
        } else {
            renderNextGroup(targetCount, finishCallBack, results)
        }
    }

    /**
     * Shows the previous-group button again after refreshLearnedCount or restoreGroupData has
     * hidden it.
     */
    fun showPreGroup() {
        binding.tvPreGroup.visibility = View.VISIBLE
    }

    fun setPreGroupHidden(hidden: Boolean) {
        this.preGroupHidden = hidden
    }

    // Senses with extended examples come first; definitions are joined per part of speech
    private fun groupDefinitionsByPos(senses: List<VocabApi.SenseData>): ArrayList<Pair<String, String>> {
        // Builds pairs of part of speech and joined definitions; callers use the first two pairs
        // as the card's two sense lines. Example: senses n "a" without extended examples, and v
        // "b" and n "c" with them, give (v, "b") and then (n, "c；a"). This is because extended
        // senses fill the map first and LinkedHashMap keeps the order in which keys were first
        // inserted.
        val senseSlots = ArrayList<Pair<String, String>>()
        // An empty sense list yields no pairs, so the card gets an empty part1 and sense1 and a
        // null part2 and sense2.
        if (senses.isNotEmpty()) {
            val posMap: MutableMap<String, MutableList<VocabApi.SenseData>> = LinkedHashMap()
            val extEntries = ArrayList<VocabApi.SenseData>()
            val norExampleSenses = ArrayList<VocabApi.SenseData>()

            for (sense in senses) {
                if (sense.extExampleIds != null && sense.extExampleIds.isNotEmpty()) {
                    extEntries.add(sense)
                } else {
                    norExampleSenses.add(sense)
                }
            }

            for (entry in extEntries) {
                val list = posMap.getOrPut(entry.pos) { ArrayList() }
                list.add(entry)
            }
            for (entry in norExampleSenses) {
                val list = posMap.getOrPut(entry.pos) { ArrayList() }
                list.add(entry)
            }

            for ((key, value) in posMap) {
                val sb = StringBuilder()
                for (i in value.indices) {
                    sb.append(value[i].definitionCn)
                    if (i < value.size - 1) {
                        // Definitions of one part of speech are separated by a full-width
                        // semicolon, with none after the last.
                        sb.append("；")
                    }
                }
                senseSlots.add(Pair(key, sb.toString()))
            }
        }
        return senseSlots
    }

    /**
     * Returns the vocabIds of word cards only and skips other row types, such as the spacer.
     */
    private fun collectWordIds(items: List<BookItem>): List<String> {
        val ids = ArrayList<String>()
        for (item in items) {
            if (item is WordItemRender.WordItemData) {
                ids.add(item.wordContent.vocabId)
            }
        }
        return ids
    }

    /**
     * Vibrates through VibrateHelper; each card receives this as its vibratorCallback.
     */
    private fun vibrate() {
        VibrateHelper.vibrate(context, 50L)
    }

    /**
     * Stops audio playback, passing the given reason to the player.
     */
    fun logMessage(reason: String) {
        logger.stop(reason)
    }

    fun onDestroy() {
        this.logger.stop("WelvoVexActivity: onDestroy")
    }

    /**
     * Stores the book whose dictionaryId jumpToDetail reads.
     */
    fun setPrileVik(book: PrileVikApi.UserPrileVikData) {
        this.prileVik = book
    }
}
