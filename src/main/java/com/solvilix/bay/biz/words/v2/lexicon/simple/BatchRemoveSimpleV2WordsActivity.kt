/*
 * Lists the words of the user's current book in a paged list, lets the user mark words by row
 * callbacks or by dragging a finger down the list, and sends the marked ids for removal. onCreate
 * first loads the current book, and the list is built only after that load succeeds, because every
 * page fetch and the removal read prileVikId from it. The selection lives in selectedVocabIds. The
 * count label, the action button, each row's isSimple flag and the removal request all read that
 * set. After a successful removal, hasChanged makes either exit path post LexiconSimpleHolder.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.subscribeWithCallbacks
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.ViewIds
import app.paging.PagingPresenter
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.PagedVocabLiteList
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.WordListData
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityBatchAddSimpleV2Binding
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleWordRenderer.SimpleWordData
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import bus.EventBus
import kotlin.math.ceil
import kotlin.math.max
import lexicon.removeword.RemoveWordDialogFragment
import rx.Observable
import rx.schedulers.Schedulers
import sound.SoundUtils
import study.timer.WordsAudioPlayer
import tracking.analytics.Tracker
import ui.dialog.NightModeDialog
import ui.divider.DividerDecoration
import renderer.BookItem
import renderer.QuickLearnAdapter
import words.widget.res.WordsWidgetColors

/**
 * 批量移除简单词
 */
class BatchRemoveSimpleV2WordsActivity : WgActivity() {

    private lateinit var binding: BizWordsLexiconActivityBatchAddSimpleV2Binding
    /**
     * Created only in initViews after the book loads, so any code path that touches the adapter
     * must not run before fetchCurrentBook succeeds.
     */
    private lateinit var simpleWordsAdapter: QuickLearnAdapter
    private val viewModel by viewModels<SimpleWordViewModel>()

    /**
     * Filled by fetchCurrentBook on success; prileVikId dereferences it with !!, so page fetches
     * and removal depend on that order.
     */
    private var userPrileVik: UserPrileVikData? = null

    // 有选中单词时的退出确认 dialog
    private lateinit var exitSimpleWordsHelper: SimpleWordExitDialog

    /**
     * Its confirm listener passes a Boolean straight into removeSimpleWords as removeToFamiliar.
     */
    private lateinit var removeDialog: RemoveWordDialogFragment

    // 播放器相关
    private lateinit var wordsAudioPlayer: WordsAudioPlayer
    /**
     * Wraps the shared player so the speaker icon follows playback; released in onDestroy before
     * the player is stopped.
     */
    private lateinit var audioImageBindManager: AudioImageBindHelper

    /**
     * Set only after a successful removal; both back paths check it before posting
     * LexiconSimpleHolder.
     */
    private var hasChanged = false
    /**
     * Adapter position handled last during a drag; -1 means none, and it is reset on down, up and
     * cancel so each row is toggled once per pass rather than on every move event.
     */
    private var lastTouchItem = -1
    /**
     * A set, so merging select-all results with ids already chosen by hand never double counts;
     * after select-all it can hold ids of rows not yet loaded into the adapter.
     */
    private val selectedVocabIds = hashSetOf<String>()
    /**
     * Total from the latest list page, used as the label denominator and as the threshold in
     * toggleSelectAll.
     */
    private var vocabCount = 0

    /**
     * The player must exist before the helper that wraps it, and the dialogs are created before
     * the book loads so a back press always has the exit dialog ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsLexiconActivityBatchAddSimpleV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        wordsAudioPlayer = WordsAudioPlayer.getInstance(this)
        audioImageBindManager = AudioImageBindHelper(wordsAudioPlayer)
        initDialogs()
        fetchCurrentBook()
        trackPageEnter()
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(ViewIds.toolbar_white)
    }

    /**
     * With a selection pending, back opens the exit dialog, whose callback repeats the hasChanged
     * post before finishing.
     */
    override fun onBackPressed() {
        if (selectedVocabIds.isNotEmpty()) {
            exitSimpleWordsHelper.show()
        } else {
            if (hasChanged) {
                EventBus.post(LexiconSimpleHolder())
            }
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops the select-all spinner in case the request is still running when the page closes.
        binding.selectAllLoading.ivLoadingIcon.clearAnimation()
        selectedVocabIds.clear()
        audioImageBindManager.release()
        wordsAudioPlayer.stop("BatchAddSimpleWordsActivity.destroy")
        super.onDestroy()
    }

    /**
     * Shared by row callbacks and the drag handler: true adds the id and marks the row, false
     * removes both; only that row is redrawn, then the label.
     */
    private val simpleClickListener =
        { data: SimpleWordData, simple: Boolean ->
            if (simple) {
                selectVocab(data)
                data.isSimple = true
            } else {
                deselectVocab(data)
                data.isSimple = false
            }
            simpleWordsAdapter.updateItem(data)
            refreshSelectCountLabel()
        }

    /**
     * The same "simple_words_<id>" string names the sound source and keys playback in the player.
     */
    private val audioClickListener =
        { data: SimpleWordData, view: ImageView ->
            val audioSrc = SoundUtils.createForVocab(
                context,
                data.vocabData,
                "simple_words_${data.vocabData.id}"
            )
            audioImageBindManager.bindImage(audioSrc!!, view)
            wordsAudioPlayer.play("simple_words_${data.vocabData.id}", audioSrc)
        }

    /**
     * Adding always leaves at least one id, so the button is switched to enabled without checking
     * the set.
     */
    private fun selectVocab(data: SimpleWordData) {
        selectedVocabIds.add(data.vocabData.id)
        updateAddButton(false)
    }

    /**
     * A progress dialog covers the load; on failure the page finishes and a toast is shown, so no
     * list is ever built without a book.
     */
    private fun fetchCurrentBook() {
        showProgressDialog()
        PrileVikService.getInstance(this)
            .currentUserBook
            .subscribeWithCallbacks(this, onSuccess = {
                userPrileVik = it
                initViews()
                dismissProgressDialog()
            }, onFailure = {
                dismissProgressDialog()
                finish()
                Toast.makeText(this, "获取单词书失败！", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Used when the list is replaced, so a reload starts with nothing selected and a
     * disabled-looking button.
     */
    private fun clearSelect() {
        selectedVocabIds.clear()
        updateAddButton(empty = true)
    }

    /**
     * Page 1 supplies the total, from which the page count is derived. Example: total 3200 gives
     * ceil(3200/1500)=3, so pages 2 and 3 are fetched on the io scheduler and zipped, and their
     * ids are appended after page 1's. A total of 0 gives 0, raised to 1 by max, so only page 1's
     * ids are used. Any failed page fails the zip, shows the retry toast, and leaves the selection
     * unchanged.
     */
    private fun selectAll() {
        showSelectAllLoading()
        fetchVocabPage(1)
            .flatMap { firstRsp ->
                val pageCount = ceil(firstRsp.total / 1500.0).toInt() // 每页 1500 条
                val resultCount = max(pageCount, 1)
                val list = firstRsp.objects?.map { it.vocabularyId } ?: emptyList()
                if (resultCount > 1) {
                    val obssRest = (2..resultCount).map {
                        fetchVocabPage(it).subscribeOn(Schedulers.io())
                    }
                    // zip emits once every remaining page has answered, handing results as untyped
                    // values, hence the cast below.
                    Observable.zip(obssRest) {
                        val ids = arrayListOf<String>()
                        ids.addAll(list)
                        it.forEach { rsp ->
                            rsp as PagedVocabLiteList
                            ids.addAll(rsp.objects?.map { data -> data.vocabularyId } ?: emptyList())
                        }
                        ids
                    }
                } else {
                    Observable.just(list)
                }
            }
            .subscribeWithCallbacks(this, onSuccess = {
                hideSelectAllLoading()
                selectedVocabIds.addAll(it)
                simpleWordsAdapter.dataList?.forEach { item ->
                    if (item is SimpleWordData) {
                        // Only loaded rows are updated here; rows loaded later read their state
                        // from selectedVocabIds in getItems.
                        item.isSimple = selectedVocabIds.contains(item.vocabData.id)
                    }
                }
                simpleWordsAdapter.refresh()
                updateAddButton(selectedVocabIds.isEmpty())
                refreshSelectCountLabel()
            }, onFailure = {
                hideSelectAllLoading()
                Toast.makeText(this, "全选失败，请重试", Toast.LENGTH_SHORT).show()
            })
    }

    private val prileVikId
        get() = userPrileVik!!.prilevikId

    /**
     * Used only by selectAll, which needs just the vocabulary ids and the total.
     */
    private fun fetchVocabPage(page: Int): Observable<PagedVocabLiteList> {
        return viewModel.fetchVocabPage(prileVikId, page)
    }

    /**
     * Feeds the visible list in PAGE_SIZE (50) pages through the paging presenter.
     */
    private fun fetchWordListPage(page: Int): Observable<WordListData> {
        return viewModel.fetchSortedWordPage(prileVikId, page, PAGE_SIZE)
    }

    /**
     * Finds the row under the horizontal center at the touch's y. On ACTION_DOWN the action
     * becomes the opposite of that row's state, so a drag starting on a marked row unmarks. Every
     * new row crossed is then set to that same state.
     */
    private fun handleSwipeTouch(event: MotionEvent, fromAction: Boolean) {
        val lexiconRecyclerView = binding.rvWordlist
        val selectView =
            lexiconRecyclerView.findChildViewUnder(lexiconRecyclerView.width / 2f, event.y)
                ?: return
        // -1 is RecyclerView's no-position value, returned for a view that is being removed.
        val selectItem = lexiconRecyclerView.getChildAdapterPosition(selectView)
        if (selectItem != -1) {
            if (selectItem >= 0 && selectItem < simpleWordsAdapter.dataList.size) {
                val item = simpleWordsAdapter.dataList[selectItem]
                if (item !is SimpleWordData) {
                    return
                }
                if (fromAction) {
                    currentSelectAction = !item.isSimple
                }
                if (selectItem != lastTouchItem) {
                    lastTouchItem = selectItem
                    // Haptic feedback and the listener fire only when the row's state actually
                    // changes.
                    if (item.isSimple != currentSelectAction) {
                        binding.vSwipe.performHapticFeedback(3)
                        simpleClickListener(item, currentSelectAction)
                    }
                    // Down leaves this false and reaching a new row on a move sets it true;
                    // removal tracking reports it as slide or solo.
                    slideOperation = !fromAction
                }
            }
        }
    }

    // 标记是滑动还是单点删除
    private var slideOperation = false

    /**
     * Target state for the current drag, chosen on ACTION_DOWN.
     */
    private var currentSelectAction = true

    private fun hideSelectAllLoading() {
        binding.selectAllLoading.ivLoadingIcon.clearAnimation()
        binding.selectAllLoading.root.isVisible = false
    }

    /**
     * The exit callback mirrors onBackPressed's hasChanged post because finish() skips that path.
     */
    private fun initDialogs() {
        removeDialog = RemoveWordDialogFragment()
        removeDialog.setOnConfirmListener {
            removeSimpleWords(it)
        }
        // 退出dialog
        exitSimpleWordsHelper = SimpleWordExitDialog(this)
        exitSimpleWordsHelper.setExitCallback {
            if (hasChanged) {
                EventBus.post(LexiconSimpleHolder())
            }
            finish()
        }
    }


    private lateinit var simpleWordsLoadingListener: SimpleWordsLoadingListener

    /**
     * Paging source for the visible list: it fetches sorted word pages and reports each page's
     * item count and total to the presenter. appendItems adds rows at the end, while replaceItems
     * clears both the selection and the adapter. A successful removal calls startLoading, which
     * reloads the list through this class.
     */
    inner class SimpleWordsLoadingListener(context: Context) :
        PagingPresenter<WordListData>(context) {
        override fun fetchPage(page: Int): Observable<WordListData> {
            return fetchWordListPage(page)
        }

        override fun countItems(data: WordListData): Int {
            // A page with null objects counts as zero items.
            return data.objects?.size ?: 0
        }

        override fun countTotal(data: WordListData): Int {
            return data.total
        }

        override fun appendItems(data: WordListData) {
            vocabCount = data.total
            simpleWordsAdapter.addItems(simpleWordsAdapter.dataList.size, getItems(data))
            refreshSelectCountLabel()
        }

        override fun replaceItems(data: WordListData) {
            clearSelect()
            vocabCount = data.total
            simpleWordsAdapter.clear()
            simpleWordsAdapter.addItems(0, getItems(data))
            refreshSelectCountLabel()
        }
    }

    /**
     * Picks the UK or US phonetic from the audio setting and wraps a non-empty one in slashes,
     * e.g. "ə" becomes "/ə/"; an empty one stays empty. Each row starts marked if its id is
     * already selected.
     */
    private fun getItems(data: WordListData): List<BookItem> {
        val userShowPhonetic = BdcSettingUtils.getAudioType(context)
        val isUk = userShowPhonetic == AudioType.UK
        return ArrayList<BookItem>().apply {
            data.objects?.forEach { word ->
                var ipaType = word.vocabWithSenses.sound.ipaUk
                if (!isUk) {
                    ipaType = word.vocabWithSenses.sound.ipaUs
                }
                if (ipaType.isNotEmpty()) {
                    ipaType = "/${ipaType}/"
                }
                val simpleWordData = SimpleWordData(
                    word.vocabWithSenses,
                    ipaType,
                    selectedVocabIds.contains(word.vocabWithSenses.id),
                    simpleClickListener,
                    audioClickListener
                )
                add(simpleWordData)
            }
        }
    }

    private fun initViews() {
        simpleWordsLoadingListener = SimpleWordsLoadingListener(this)
        simpleWordsAdapter = QuickLearnAdapter(context)
        binding.rvWordlist.adapter = simpleWordsAdapter
        binding.rvWordlist.setListener(simpleWordsLoadingListener)
        binding.rvWordlist.layoutManager = LinearLayoutManager(context)
        val middleDecoration = DividerDecoration(
            context,
            ContextCompat.getColor(
                context,
                WordsWidgetColors.biz_words_widget_color_cccccc_666666
            )
        )
        // With no item animator, updateItem and refresh redraw rows without change animations.
        binding.rvWordlist.itemAnimator = null
        middleDecoration.setLeftInset(32)
        middleDecoration.setRightInset(16)
        binding.rvWordlist.addItemDecoration(middleDecoration)
        // Triggers the first page load through simpleWordsLoadingListener.
        binding.rvWordlist.startLoading()

        // The overlay consumes down, move, up and cancel, so drag selection receives the whole
        // gesture.
        binding.vSwipe.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchItem = -1
                    handleSwipeTouch(event, true)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    handleSwipeTouch(event, false)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    lastTouchItem = -1
                    true
                }
                else -> false
            }
        }
        // An empty selection ignores the tap; otherwise the dialog's confirm starts
        // removeSimpleWords.
        binding.tvAddSimpleWord.setOnClickListener {
            if (selectedVocabIds.isNotEmpty()) {
                removeDialog.show(supportFragmentManager, "remove_dialog")
            }
        }
        binding.ivSelectAll.setOnClickListener {
            toggleSelectAll()
        }
        binding.tvSelectAllLabel.setOnClickListener {
            toggleSelectAll()
        }
        // Shows 0/0 until the first page sets vocabCount.
        refreshSelectCountLabel()
    }

    private fun updateAddButton(empty: Boolean) {
        if (empty) {
            setAddButtonEmpty()
        } else {
            setAddButtonEnabled()
        }
    }

    /**
     * Does nothing until a page reports a positive total. Example: with total 120, a selection of
     * 120 is cleared locally, while 119 triggers the full id fetch.
     */
    private fun toggleSelectAll() {
        if (vocabCount <= 0) {
            return
        }
        if (selectedVocabIds.size >= vocabCount) {
            // 全消
            selectedVocabIds.clear()
            simpleWordsAdapter.dataList?.forEach { item ->
                if (item is SimpleWordData) {
                    item.isSimple = false
                }
            }
            simpleWordsAdapter.refresh()
            updateAddButton(empty = true)
            refreshSelectCountLabel()
        } else {
            selectAll()
        }
    }

    /**
     * Icon states: full when total is positive and current reaches it, partial when anything is
     * selected, otherwise empty; 0/0 shows empty.
     */
    private fun refreshSelectCountLabel() {
        val current = selectedVocabIds.size
        val total = vocabCount
        binding.tvSelectCount.text = "$current/$total"
        val iconRes = when {
            total > 0 && current >= total -> {
                LexiconDrawableIds.biz_words_lexicon_simple_selected
            }
            current > 0 -> {
                LexiconDrawableIds.biz_words_lexicon_simple_not_select_all
            }
            else -> {
                LexiconDrawableIds.biz_words_lexicon_simple_unselected
            }
        }
        binding.ivSelectAll.setImageResource(iconRes)
    }

    /**
     * The button falls back to its empty look only when the last id is removed.
     */
    private fun deselectVocab(data: SimpleWordData) {
        selectedVocabIds.remove(data.vocabData.id)
        updateAddButton(selectedVocabIds.isEmpty())
    }

    /**
     * Sends a snapshot list of the selected ids. On success the list reloads and hasChanged is
     * set. The event records the selection size and whether the last marking came from a drag.
     */
    private fun removeSimpleWords(remove: Boolean) {
        viewModel
            .removeWordsWithFlag(prileVikId, selectedVocabIds.toList(), removeToFamiliar = remove)
            .subscribeWithCallbacks(this, onSuccess = {
                binding.rvWordlist.startLoading()
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
                hasChanged = true
                val method = if (slideOperation) "slide_remove" else "solo_remove"
                Tracker.getDefault()
                    .newEvent("wordsapp_wordlist_Easywords_Remove")
                    .putNumber("remove_words_num", selectedVocabIds.size)
                    .putString("from", method)
                    .track()
            }, onFailure = {
                Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Both button states keep white text and differ only in background.
     */
    private fun setAddButtonEnabled() {
        binding.tvAddSimpleWord.apply {
            setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_add_simple)
            setTextColor(Color.parseColor("#ffffff"))
        }
    }

    private fun setAddButtonEmpty() {
        binding.tvAddSimpleWord.apply {
            setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_add_simple_empty)
            setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Turns a full circle every 1000 ms around its center, looping until hideSelectAllLoading or
     * onDestroy clears it.
     */
    private fun showSelectAllLoading() {
        binding.selectAllLoading.root.isVisible = true
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        binding.selectAllLoading.ivLoadingIcon.startAnimation(rotate)
    }

    private fun trackPageEnter() {
        Tracker.getDefault()
            .newEvent("wordsapp_wordlist_EasyWords_MarkPageEnter")
            .track()
    }

    /**
     * The intent carries no extras; the book is always read from PrileVikService.
     */
    companion object Launcher {
        private const val PAGE_SIZE = 50

        fun createIntent(context: Context): Intent {
            return Intent(context, BatchRemoveSimpleV2WordsActivity::class.java)
        }
    }
}
