/*
 * Shows a word book's units as a collapsible list. onCreate reads a book id and a dictionary id
 * from the intent, then asks the view model for the unit headers and the dictionary data.
 * Expanding a unit shows a loading row until the view model returns that unit's words. The words
 * are kept on the unit's data, so collapsing and expanding again does not fetch them a second
 * time. Each change rebuilds the whole adapter list from unitItems and restores the scroll
 * position, and tapping a word's audio icon plays its sound through the shared player.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityUnitPreviewBinding
import com.solvilix.bay.biz.words.v2.lexicon.simple.UnitItemRenderer
import com.solvilix.bay.biz.words.v2.lexicon.simple.UnitLoadingItemRenderer
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import dimens.DimensionHelper
import study.timer.WordsAudioPlayer
import sound.SoundUtils
import decoration.SpaceItemDecoration
import renderer.BookItem
import renderer.QuickLearnAdapter

class LexiconUnitPreviewActivity : WgActivity() {
    override fun findToolbarById(): Toolbar {
        return binding.toolbarWhite
    }

    companion object Navigator {

        /**
         * These extra keys must match the ones read in onCreate; a null or empty id makes the new
         * activity finish at once.
         */
        fun createIntent(context: Context, prileVikId: String?, dictId: String?, useExtExample: Boolean): Intent {
            return Intent(context, LexiconUnitPreviewActivity::class.java).apply {
                putExtra("prileVikId", prileVikId)
                putExtra("dictId", dictId)
                putExtra("useExtExample", useExtExample)
            }
        }
    }

    private val viewModel by viewModels<LexiconPreviewViewModel>()

    private lateinit var adapter: QuickLearnAdapter

    private lateinit var binding: BizWordsLexiconActivityUnitPreviewBinding

    private lateinit var wordsAudioPlayer: WordsAudioPlayer
    private lateinit var audioImageBindManager: AudioImageBindHelper

    private lateinit var prileVikId: String

    private lateinit var dictId: String
    private var useExtExample: Boolean = false

    /**
     * The list's source of truth, holding only unit headers with their expanded state and any
     * loaded words; the adapter's rows are rebuilt from it in updateUnitList.
     */
    private val unitItems = mutableListOf<PreviewUnitItemRenderer.UnitData>()

    private val onExpandClick: (PreviewUnitItemRenderer.UnitData) -> Unit = { unit ->
        toggleUnitExpand(unit)
    }

    private val onAudioClick: (PreviewWordItemRenderer.WordData, ImageView) -> Unit = { word, audioView ->
        playRenlaVio(word, audioView)
    }

    private val showLoading: () -> Unit = {
        showProgressDialog()
    }

    private val hideLoading: () -> Unit = {
        dismissProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsLexiconActivityUnitPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTheme(ThemeUtils.isDarkMode())

        prileVikId = intent.getStringExtra("prileVikId") ?: ""
        useExtExample = intent.getBooleanExtra("useExtExample", false)
        dictId = intent.getStringExtra("dictId") ?: ""

        // Returning here leaves the player, helper and adapter uninitialized, which is why
        // onDestroy checks isInitialized before using them.
        if (prileVikId.isEmpty() || dictId.isEmpty()) {
            finish()
            Toast.makeText(this, "prileVikId or dictId is empty", Toast.LENGTH_SHORT).show()
            return
        }

        // Order matters: the helper needs the player, and the adapter must exist before the
        // observers can call updateUnitList and before loadData triggers them.
        wordsAudioPlayer = WordsAudioPlayer.getInstance(this)
        audioImageBindManager = AudioImageBindHelper(wordsAudioPlayer)
        setupRecyclerView()
        observeData()
        loadData()
    }

    private fun setupRecyclerView() {
        adapter = QuickLearnAdapter(context)
        binding.rvUnitList.layoutManager = LinearLayoutManager(context)
        // With no item animator, each full clear-and-refill in updateUnitList appears without
        // per-row change animations.
        binding.rvUnitList.itemAnimator = null
        binding.rvUnitList.adapter = adapter
        binding.rvUnitList.addItemDecoration(SpaceItemDecoration(0, DimensionHelper.dp(1)))
    }

    private fun loadData() {
        viewModel.getUnits(this, prileVikId, showLoading, hideLoading)
        viewModel.getDictData(this, dictId)
    }

    private fun observeData() {
        // Any non-empty message counts as fatal: it is shown and the activity closes.
        viewModel.toastMessage.observe(this) {
            if (it.isNotEmpty()) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        // A new unit list replaces every header with a fresh, collapsed one, so expanded state and
        // loaded words are dropped; index is the position in this list and is what word results
        // are matched by.
        viewModel.unLearnedItems.observe(this) { unlearned ->
            unitItems.clear()
            unitItems.addAll(unlearned.objects.mapIndexed { index, item ->
                PreviewUnitItemRenderer.UnitData(index, item.unitName, item.unitIndex, item.itemIds, null, false, onExpandClick)
            })
            updateUnitList(null)
        }

        viewModel.unitItems.observe(this) { pair ->
            val (unit, words) = pair
            // Results for a unit whose index is no longer present are ignored; null words become
            // an empty list, so the loading row is replaced rather than left showing.
            unitItems.find { it.index == unit.index }?.let { unitData ->
                unitData.words = createWordItems(words.orEmpty(), unitData.index)
                updateUnitList(unitData)
            }
        }

        viewModel.dictData.observe(this) {
            it ?: return@observe
            // The dictionary title and extras are shown only when the caller asked for extended
            // examples.
            if (!useExtExample) {
                binding.tvMatchedInfo.visibility = View.GONE
                binding.llExtras.visibility = View.GONE
            } else {
                binding.tvDictionary.text = it.titleCn
                binding.tvMatchedInfo.visibility = View.VISIBLE
                binding.llExtras.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the flat adapter list of unit headers, followed by word rows or a loading row for
     * each expanded unit.
     */
    private fun updateUnitList(expandingUnit: PreviewUnitItemRenderer.UnitData?) {
        val layoutManage = binding.rvUnitList.layoutManager as? LinearLayoutManager
        // The toggled unit's old row position, found by indexOf on the adapter's current rows; -1
        // when no unit is given or it is not shown.
        val expandingPos = if (expandingUnit != null) adapter.dataList.indexOf(expandingUnit) else -1
        val curFirstPos = layoutManage?.findFirstVisibleItemPosition() ?: 0
        val curPosOffset = layoutManage?.findViewByPosition(curFirstPos)?.top ?: 0

        var newPos = -1
        val newList = mutableListOf<BookItem>()
        unitItems.forEach { unit ->
            if (unit == expandingUnit) {
                // The unit's row position in the rebuilt list. For example, a unit at old position
                // 4 whose top is 120 px is put back at its new position with a 120 px offset, so
                // rows below it grow or shrink while its header stays put.
                newPos = newList.size
            }
            newList.add(unit)
            // An expanded unit whose words are still null gets one LoadingData row; loaded words,
            // even an empty list, replace it.
            if (unit.isExpanded) {
                unit.words?.let {
                    newList.addAll(it)
                } ?: newList.add(UnitLoadingItemRenderer.LoadingData(unit.index))
            }
        }
        adapter.clear()
        adapter.addAll(0, newList)
        // Keep the toggled unit at its screen offset, otherwise restore the previous scroll position
        if (expandingPos >= 0 && newPos >= 0) {
            val posOffset = layoutManage?.findViewByPosition(expandingPos)?.top ?: 0
            layoutManage?.scrollToPositionWithOffset(newPos, posOffset)
        } else {
            layoutManage?.scrollToPositionWithOffset(curFirstPos, curPosOffset)
        }
    }

    private fun createWordItems(
        words: List<PrileVikInnerApi.BookItemListWithVocabSenses>,
        unitIndex: Int
    ): List<PreviewWordItemRenderer.WordData> {
        return words.map { wordData ->
            PreviewWordItemRenderer.WordData(unitIndex, wordData, onAudioClick)
        }
    }

    /**
     * The state is flipped and the list rebuilt first, so the loading row shows at once. Words are
     * fetched only on expand and only if none are cached. The result comes back through
     * viewModel.unitItems, matched by unit index.
     */
    private fun toggleUnitExpand(unit: PreviewUnitItemRenderer.UnitData) {
        unit.isExpanded = !unit.isExpanded
        updateUnitList(unit)
        if (unit.isExpanded && unit.words == null) {
            viewModel.fetchUnitItems(
                this, prileVikId, UnitItemRenderer.UnitData(unit.index, unit.unitName, unit.unitIndex, unit.itemIds.toMutableList(),
                    null, false,
                    {},
                    {})
            )
        }
    }

    /**
     * The same "preview_" plus vocab id key names the playable and the play call, and the icon is
     * bound to the player before playback starts.
     */
    private fun playRenlaVio(data: PreviewWordItemRenderer.WordData, audioView: ImageView) {
        val audioPlayable = SoundUtils.createForBook(context, data.vocabData, "preview_${data.vocabData.id}")
        audioImageBindManager.bindImage(audioPlayable!!, audioView)
        wordsAudioPlayer.play("preview_${data.vocabData.id}", audioPlayable)
    }

    /**
     * The helper is released before the player is stopped; both checks cover the early finish in
     * onCreate.
     */
    override fun onDestroy() {
        if (::audioImageBindManager.isInitialized) {
            audioImageBindManager.release()
        }
        if (::wordsAudioPlayer.isInitialized) {
            wordsAudioPlayer.stop("LexiconUnitPreviewActivity.destroy")
        }
        super.onDestroy()
    }
}
