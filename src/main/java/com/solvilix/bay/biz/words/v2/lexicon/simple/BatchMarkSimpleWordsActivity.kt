/*
 * Shows a book's units in a list where the user can tick whole units or single words, then submits
 * the ticked word ids in one request to mark them as simple. onCreate reads the id from the
 * intent, the view model's getUnits fills unitItems through unlearnedItemsLiveData, and expanding
 * a unit fetches its words, which arrive through unitItemPairsLiveData. Each tick or expand
 * changes unitItems or markedIds and then calls refreshList, which flattens unitItems into the
 * adapter's rows. markedIds is the one set of ticked word ids behind the count label, the button
 * state and the submit request. After a successful submit the screen reloads after a short delay
 * and posts a LexiconSimpleHolder event.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityBatchMarkSimpleBinding
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleWordUnitRenderer.SimpleWordUnitData
import com.solvilix.bay.biz.words.v2.lexicon.simple.UnitItemRenderer.UnitData as UnitItem
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import renderer.QuickLearnAdapter
import dimens.DimensionHelper
import bus.EventBus
import study.timer.WordsAudioPlayer
import renderer.BookItem
import decoration.SpaceItemDecoration
import app.lexicon.resource.LexiconColorIds
import sound.SoundUtils
import tracking.analytics.Tracker

class BatchMarkSimpleWordsActivity : WgActivity() {
    companion object {
        /**
         * The extra key must match the one read in onCreate; a null or empty id makes the activity
         * close right after creation.
         */
        fun createIntent(
            context: Context,
            prileVikId: String?,
        ): Intent {
            val intent = Intent(context, BatchMarkSimpleWordsActivity::class.java)
            intent.putExtra("prileVikId", prileVikId)
            return intent
        }
    }

    private lateinit var binding: BizWordsLexiconActivityBatchMarkSimpleBinding
    private val viewModel: BatchMarkSimpleViewModel by viewModels()
    private lateinit var adapter: QuickLearnAdapter

    private lateinit var wordsAudioPlayer: WordsAudioPlayer
    private lateinit var audioImageBindManager: AudioImageBindHelper

    /**
     * One entry per unit from the last load; refreshList rebuilds every adapter row from this
     * list, so expansion state and loaded words live here.
     */
    private val unitItems = mutableListOf<UnitItem>()
    /**
     * Ticked word ids across all units; as a set, adding an id that is already present changes
     * nothing, and the count label shows its size.
     */
    private val markedIds = HashSet<String>()
    private lateinit var prileVikId: String
    private lateinit var batchMarkSimpleSureDialog: BatchMarkSureDialog

    override fun findToolbarById(): Toolbar {
        return binding.toolbarWhite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsLexiconActivityBatchMarkSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(ThemeUtils.isDarkTheme())
        val intent = getIntent()
        val prileVikId = intent.getStringExtra("prileVikId")
        // Returning here happens before the audio fields are assigned, which is why onDestroy
        // checks isInitialized.
        if (prileVikId.isNullOrEmpty()) {
            finish()
            Toast.makeText(this, "prileVikId is empty", Toast.LENGTH_SHORT).show()
            return
        }
        batchMarkSimpleSureDialog = BatchMarkSureDialog(this@BatchMarkSimpleWordsActivity).apply {
            setConfirmCallback {
                submitMarks()
            }
        }
        this.prileVikId = prileVikId

        wordsAudioPlayer = WordsAudioPlayer.getInstance(this)
        audioImageBindManager = AudioImageBindHelper(wordsAudioPlayer)

        // initViews must come first because the observers call refreshList, which uses the
        // adapter.
        initViews()
        observeViewModel()
        loadData()
    }

    override fun onDestroy() {
        // Skipped when onCreate finished early on a missing id, since the player and helper were
        // never assigned.
        if (::audioImageBindManager.isInitialized) {
            audioImageBindManager.release()
            wordsAudioPlayer.stop("BatchMarkSimpleWordsActivity.destroy")
        }
        super.onDestroy()
    }

    private fun initViews() {
        adapter = QuickLearnAdapter(context)
        binding.rvUnitList.layoutManager = LinearLayoutManager(context)
        binding.rvUnitList.itemAnimator = null
        binding.rvUnitList.adapter = adapter
        val decoration = SpaceItemDecoration(0, DimensionHelper.dp(1))
        binding.rvUnitList.addItemDecoration(decoration)

        binding.btnMark.setOnClickListener {
            onMarkClick()
        }

        // The button starts disabled because markedIds is still empty here.
        updateMarkButton()
    }

    private fun onMarkClick() {
        // A click with no ticked word does nothing; both branches end in submitMarks, either
        // directly or through the dialog's confirm callback.
        if (markedIds.isNotEmpty()) {
            if (BatchMarkSureDialog.isNeverShow(this@BatchMarkSimpleWordsActivity)) {
                batchMarkSimpleSureDialog.show()
            } else {
                submitMarks()
            }
        }
    }

    private fun observeViewModel() {
        // Any non-empty message is shown as a toast and closes the screen.
        viewModel.messageLiveData.observe(this) {
            if (it.isNotEmpty()) {
                Toast.makeText(this@BatchMarkSimpleWordsActivity, it, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        viewModel.unlearnedItemsLiveData.observe(this) {
            // A fresh load rebuilds every unit collapsed, unticked and without words, so markedIds
            // is cleared below to stay in step with them.
            unitItems.clear()
            it.objects.forEachIndexed { index, response ->
                unitItems.add(
                    UnitItem(
                        index,
                        response.unitName,
                        response.unitIndex,
                        response.itemIds,
                        null,
                        false,
                        onExpandClick,
                        onCheckboxClick,
                    ))
            }
            refreshList(null)
            markedIds.clear()
            updateMarkButton()
        }

        viewModel.unitItemPairsLiveData.observe(this) { pair ->
            val (unit, items) = pair
            // Words of a unit ticked before they loaded start ticked, matching the unit's itemIds
            // already added to markedIds by toggleUnitSelection.
            unit.words = buildWordItems(items, unit.index, unit.isChecked).toMutableList()
            refreshList(unit)
        }
    }

    /**
     * Flattens unitItems into rows: each unit, then, if it is expanded, its words, or a single
     * loading row while its words are null. Example: A collapsed, B expanded with 3 words, C
     * expanded but not loaded gives A, B, w1, w2, w3, C, loading, with C at position 5. When
     * animatedUnit is found both before and after the rebuild, the scroll follows that unit;
     * otherwise the first visible row and its top offset are restored.
     */
    private fun refreshList(animatedUnit: UnitItem? = null) {
        val layoutManager = binding.rvUnitList.layoutManager as? LinearLayoutManager
        val currentList = adapter.dataList
        val oldAdapterPosition = if (animatedUnit != null) {
            // Found by equality among the current adapter rows; -1 when no unit was given or it is
            // not among them.
            currentList.indexOfFirst { it == animatedUnit }
        } else {
            -1
        }

        // 保存当前第一条显示项及其距离顶部的偏移，刷新后用于恢复位置
        val savedFirstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val savedFirstVisibleView = layoutManager?.findViewByPosition(savedFirstVisiblePosition)
        val savedFirstVisibleOffset = savedFirstVisibleView?.top ?: 0

        val newList = mutableListOf<BookItem>()

        var animatedUnitNewPosition = -1
        for (unit in unitItems) {
            if (unit == animatedUnit) {
                animatedUnitNewPosition = newList.size
            }
            // 始终先添加 UnitItem 本身
            newList.add(unit)
            if (unit.isExpanded) {
                if (unit.words != null) {
                    newList.addAll(unit.words!!)
                } else {
                    // 展开中但数据未加载完，添加加载占位
                    newList.add(
                        UnitLoadingItemRenderer.LoadingData(unit.index)
                    )
                }
            }
        }

        adapter.clearData()
        adapter.addData(0, newList)

        if (oldAdapterPosition >= 0 && animatedUnitNewPosition >= 0) {
            // 让被操作的单元保持在刷新前的视觉位置
            val animatedUnitNewView = layoutManager?.findViewByPosition(oldAdapterPosition)
            val animatedUnitOffset = animatedUnitNewView?.top ?: 0
            layoutManager?.scrollToPositionWithOffset(animatedUnitNewPosition, animatedUnitOffset)
        } else {
            // 恢复刷新前第一条显示项的位置和偏移
            layoutManager?.scrollToPositionWithOffset(
                savedFirstVisiblePosition, savedFirstVisibleOffset
            )
        }
    }

    /**
     * Every word row starts ticked exactly when its unit was ticked, and its callbacks lead back
     * to toggleWordSelection and playAudio.
     */
    private fun buildWordItems(
        items: List<PrileVikInnerApi.BookItemListWithVocabSenses>,
        parentUnitIndex: Int,
        isParentChecked: Boolean,
    ): List<SimpleWordUnitData> {
        return items.map { item ->
            SimpleWordUnitData(
                parentIndex = parentUnitIndex,
                vocabData = item,
                isSimple = isParentChecked,
                simpleClick = simpleClick,
                audioClick = audioClick,
            )
        }
    }

    /**
     * Only markedIds decides the state: empty gives a disabled button in theme colors, otherwise
     * it is enabled with fixed colors.
     */
    private fun updateMarkButton() {
        val totalWords = unitItems.sumOf { it.itemIds.size }
        binding.tvMarkedCount.text = markedIds.size.toString()
        if (markedIds.isEmpty()) {
            binding.btnMark.isEnabled = false
            binding.btnMark.setBgColor(
                ContextCompat.getColor(
                    context,
                    LexiconColorIds.biz_words_lexicon_color_CCCCCC_333333
                )
            )
            binding.btnMark.setTextColor(
                ContextCompat.getColor(
                    this@BatchMarkSimpleWordsActivity,
                    LexiconColorIds.biz_words_lexicon_color_1A000000_1AFFFFFF
                )
            )
        } else {
            binding.btnMark.isEnabled = true
            binding.btnMark.setBgColor(Color.parseColor("#28BEA0"))
            binding.btnMark.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Before words load, the unit's own flag is flipped and all its itemIds are added or removed
     * at once. After they load, the flag is left alone and every loaded word gets one value:
     * cleared when isAllWordsSelected returns true, set otherwise. Example: if it returns false
     * for a unit with 3 words, 1 of them ticked, all 3 become ticked and the already present id
     * stays counted once.
     */
    private fun toggleUnitSelection(unit: UnitItem) {
        val isChecked = if (unit.words == null) {
            // 单词未加载，切换单元本身的勾选状态
            unit.isChecked = !unit.isChecked
            unit.isChecked
        } else {
            // 单词已加载，已全选则取消，否则全选
            when {
                unit.isAllWordsSelected() -> false
                else -> true
            }
        }
        if (unit.words == null) {
            if (isChecked) {
                markedIds.addAll(unit.itemIds)
            } else {
                markedIds.removeAll(unit.itemIds)
            }
        } else {
            unit.words?.forEach { word ->
                word.isSimple = isChecked
                if (isChecked) {
                    markedIds.add(word.vocabData.id)
                } else {
                    markedIds.remove(word.vocabData.id)
                }
            }
        }

        updateMarkButton()
        // 只刷新 list 的全选状态
        refreshList()
    }

    private fun toggleUnitExpand(unit: UnitItem) {
        // Refreshing before the fetch shows the loading row at once; the request is only made when
        // expanding a unit whose words are still null, so collapsing or re-expanding a loaded unit
        // sends nothing.
        unit.isExpanded = !unit.isExpanded
        refreshList(animatedUnit = unit)

        if (unit.isExpanded && unit.words == null) {
            viewModel.fetchUnitItems(
                context = this@BatchMarkSimpleWordsActivity,
                bookId = prileVikId,
                unit = unit,
            )
        }
    }

    private fun toggleWordSelection(
        data: SimpleWordUnitData,
        isChecked: Boolean,
    ) {
        // The value from the row is applied as given, not flipped, so a repeated call with the
        // same value leaves markedIds unchanged.
        data.isSimple = isChecked
        if (data.isSimple) {
            markedIds.add(data.vocabData.id)
        } else {
            markedIds.remove(data.vocabData.id)
        }
        updateMarkButton()
        // 只刷新勾选状态，不影响展开高度
        refreshList(null)
    }

    /**
     * Stored as fields and handed to each row, so clicks in any row act on this activity's
     * unitItems and markedIds.
     */
    private val onExpandClick: (unitItem: UnitItem) -> Unit = { unit ->
        toggleUnitExpand(unit)
    }

    private val onCheckboxClick: (unitItem: UnitItem) -> Unit = { unit ->
        toggleUnitSelection(unit)
    }

    private val simpleClick: (data: SimpleWordUnitData, isSimple: Boolean) -> Unit =
        { data, isChecked ->
            toggleWordSelection(data, isChecked)
        }

    private val audioClick: (data: SimpleWordUnitData, imageView: ImageView) -> Unit =
        { data, imageView ->
            playAudio(data, imageView)
        }

    private val showLoading: () -> Unit = {
        showProgressDialog()
    }

    private val hideLoading: () -> Unit = {
        dismissProgressDialog()
    }

    /**
     * On success the unit count covers units with at least one id in markedIds, read before the
     * reload empties the set. Example: units holding {a, b} and {c} with markedIds {a} report 1
     * unit and 1 word. On failure the loading shown by submitMarks is hidden and the selection is
     * kept.
     */
    private val markCallback: (success: Boolean) -> Unit = {
        if (it) {
            showToast("标记成功")
            val markedUnitCount = unitItems.count { unitItem ->
                unitItem.itemIds.any { markedIds.contains(it) }
            }
            val markedWordCount = markedIds.size
            Tracker.getDefault()
                .newEvent("wordsapp_wordlist_Unit_Easywords_Succeed")
                .addParam("unit_num", markedUnitCount)
                .addParam("words_num", markedWordCount)
                .send()
            // 延迟后重新加载数据并发送通知
            binding.root.postDelayed({
                loadData()
                EventBus.post(LexiconSimpleHolder())
            }, 500)
        } else {
            showToast("标记失败")
            hideLoading()
        }
    }

    /**
     * The same key, built from the word id, names both the sound source and the playback, and the
     * helper binds the icon to that source.
     */
    private fun playAudio(data: SimpleWordUnitData, imageView: ImageView) {
        val source = SoundUtils.createForBook(
            context,
            data.vocabData,
            "batch_mark_${data.vocabData.id}"
        )
        audioImageBindManager.bindImage(source!!, imageView)
        wordsAudioPlayer.play("batch_mark_${data.vocabData.id}", source)
    }

    /**
     * Also called to reload after a successful submit; the loading callbacks drive the activity's
     * progress dialog.
     */
    private fun loadData() {
        viewModel.getUnits(
            context = this,
            prileVikId = prileVikId,
            showLoading = showLoading,
            hideLoading = hideLoading,
        )
    }

    /**
     * Sends a list copy of markedIds; the outcome comes back through markCallback.
     */
    private fun submitMarks() {
        viewModel.markSimpleWords(
            context = this@BatchMarkSimpleWordsActivity,
            prileVikId = prileVikId,
            selectedWordIds = markedIds.toList(),
            showLoading = showLoading,
            markCallback = markCallback,
        )
    }
}
