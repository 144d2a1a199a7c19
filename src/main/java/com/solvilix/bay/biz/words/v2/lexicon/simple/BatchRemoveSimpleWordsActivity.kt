/*
 * Shows the current user's word book as a paged, checkable list and moves all ticked words in one
 * request, with labels and a request flag that depend on the `key_reset` extra. The list can only
 * start after `checkBook` has stored the book, because every page request and the move request
 * read its id through `getPrileVikId`. The `selectedWordIds` set is shared by the row tick
 * listener, the button styling and `buildWordItems`, so ticks carry over to newly appended pages.
 * A refresh rebuilds the rows and empties the set. Leaving posts `LexiconSimpleHolder` on the
 * `EventBus` only if a move succeeded.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.WordListData
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityBatchAddSimpleBinding
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import ui.divider.DividerDecoration
import bus.EventBus
import app.paging.PagingPresenter
import study.timer.WordsAudioPlayer
import rx.Observable
import app.extensions.subscribeWithCallbacks
import sound.SoundUtils
import tracking.analytics.Tracker
import renderer.BookItem
import renderer.QuickLearnAdapter

class BatchRemoveSimpleWordsActivity : WgActivity() {

    companion object

    private lateinit var binding: BizWordsLexiconActivityBatchAddSimpleBinding
    private lateinit var simpleWordsAdapter: QuickLearnAdapter
    private lateinit var simpleWordsLoadingListener: SimpleWordsLoadingListener
    /**
     * Set only in `checkBook`'s success callback; `getPrileVikId` dereferences it with `!!`.
     */
    private var userPrileVik: UserPrileVikData? = null
    private lateinit var removeConfirmDialog: SimpleWordSureDialog
    private lateinit var exitSimpleWordsDialog: SimpleWordExitDialog
    /**
     * Read from the `key_reset` extra, default false; picks the tip and button texts and is passed
     * unchanged to `removeWordsWithFlag`.
     */
    private var resetMode = false
    private lateinit var wordsAudioPlayer: WordsAudioPlayer
    private lateinit var audioImageBindManager: AudioImageBindHelper

    /**
     * Becomes true after a successful move and stays true, so either exit path posts the refresh
     * event.
     */
    private var wordsChanged = false

    private val viewModel by viewModels<SimpleWordViewModel>()

    /**
     * A set, so ticking the same word twice keeps one id and the button stays enabled until the
     * last id is removed.
     */
    private val selectedWordIds = hashSetOf<String>()

    /**
     * Updates the set and button first, then mirrors the tick into the row data and redraws that
     * row, so the row keeps the current tick when it is drawn again.
     */
    private val simpleClick: (data: SimpleWordRenderer.SimpleWordData, checked: Boolean) -> Unit =
        { data, checked ->
            if (checked) {
                selectWord(data)
                data.simple = true
            } else {
                unselectWord(data)
                data.simple = false
            }
            simpleWordsAdapter.updateItem(data)
        }

    /**
     * The same `"simple_words_" + id` key is given to the sound values and the player, so the
     * bound icon follows that word's clip.
     */
    private val audioClick: (data: SimpleWordRenderer.SimpleWordData, view: ImageView) -> Unit =
        { data, view ->
            val values =
                SoundUtils.createForVocab(context, data.vocabData, "simple_words_" + data.vocabData.id)
            audioImageBindManager.bindImage(values!!, view)
            wordsAudioPlayer.play("simple_words_" + data.vocabData.id, values)
        }

    override fun findToolbarById(): Toolbar = findViewById(wordslexicon.R.id.toolbar_white)

    /**
     * With ticks pending, back opens the exit dialog, and that dialog's callback does the
     * post-and-finish itself.
     */
    override fun onBackPressed() {
        if (selectedWordIds.isNotEmpty()) {
            exitSimpleWordsDialog.show()
        } else {
            if (wordsChanged) {
                EventBus.post(LexiconSimpleHolder())
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsLexiconActivityBatchAddSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        resetMode = intent.getBooleanExtra("key_reset", false)
        updateTipText()
        wordsAudioPlayer = WordsAudioPlayer.getInstance(this)
        audioImageBindManager = AudioImageBindHelper(wordsAudioPlayer)
        initDialog()
        checkBook()
        trackMarkPageEnter()
    }

    /**
     * Paging hooks for the list: fetches delegate to `requestWordPage`, and a page with null
     * `objects` counts as zero items.
     */
    inner class SimpleWordsLoadingListener(context: Context) : PagingPresenter<WordListData>(context) {

        override fun fetchPage(currentPage: Int): Observable<WordListData> {
            return requestWordPage(currentPage)
        }

        override fun countItems(data: WordListData): Int = data.objects?.size ?: 0

        override fun countTotal(data: WordListData): Int = data.total

        /**
         * New pages are added after the last existing row.
         */
        override fun appendItems(data: WordListData) =
            simpleWordsAdapter.addItems(simpleWordsAdapter.items.size, buildWordItems(data))

        override fun replaceItems(data: WordListData) {
            // The selection is cleared before the rows are replaced, so no ticked id outlives a
            // refresh; this also disables the button.
            clearSelection()
            simpleWordsAdapter.clearItems()
            simpleWordsAdapter.addItems(0, buildWordItems(data))
        }
    }

    private fun buildWordItems(response: WordListData): List<BookItem> {
        // Chooses the UK or US IPA from the audio setting; any other setting falls back to US.
        val isBrit = BdcSettingUtils.getAudioType(context) == AudioType.UK
        val items = mutableListOf<BookItem>()
        response.objects?.forEach {
            val info = it.vocabWithSenses.sound
            var phone = if (isBrit) info.ipaUk else info.ipaUs
            // Non-empty IPA is wrapped in slashes, e.g. `kæt` becomes `/kæt/`; an empty value
            // stays empty.
            if (phone.isNotEmpty()) {
                phone = "/${phone}/"
            }
            val vocab = it.vocabWithSenses
            val word = SimpleWordRenderer.SimpleWordData(
                    vocabData = vocab,
                    phone = phone,
                    simple = selectedWordIds.contains(it.vocabWithSenses.id),
                    simpleListener = simpleClick,
                    audioListener = audioClick
            )
            items.add(word)
        }
        return items
    }

    /**
     * Runs only after the book has loaded; the final `refresh` starts the first page request.
     */
    private fun setupRecyclerView() {
        simpleWordsLoadingListener = SimpleWordsLoadingListener(this)
        simpleWordsAdapter = QuickLearnAdapter(context)
        binding.rvWordlist.setAdapter(simpleWordsAdapter)
        binding.rvWordlist.setListener(simpleWordsLoadingListener)
        binding.rvWordlist.setLayoutManager(LinearLayoutManager(context))

        val divider = DividerDecoration(context, ContextCompat.getColor(context, wordswidget.R.color.biz_words_widget_color_cccccc_666666))

        binding.rvWordlist.view.itemAnimator = null
        // Divider inset is 32 on the left and 16 on the right.
        divider.setLeftInset(32)
        divider.setRightInset(16)

        binding.rvWordlist.addItemDecoration(
                divider
        )
        binding.rvWordlist.refresh()
        // Taps with nothing ticked send no request, but the click is still reported to the
        // tracker.
        binding.tvAddSimpleWord.setOnClickListener {
            if (selectedWordIds.isNotEmpty()) {
                removeSimpleWords()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun removeSimpleWords() {
        // Sends the book id, the ticked ids as a list and `resetMode`. On success, the refresh
        // clears the selection through `replaceItems`. On failure, the ticks stay in place so the
        // user can retry.
        viewModel.removeWordsWithFlag(getPrileVikId(), selectedWordIds.toList(), resetMode).subscribeWithCallbacks(this, { _ ->
            binding.rvWordlist.refresh()
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
            wordsChanged = true
        }, { _ ->
            Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show()
        })
    }


    /**
     * Any tick enables the button.
     */
    private fun selectWord(renderData: SimpleWordRenderer.SimpleWordData) {
        selectedWordIds.add(renderData.vocabData.id)
        updateButtonState(false)
    }

    /**
     * An untick disables the button only when the set is left empty.
     */
    private fun unselectWord(renderData: SimpleWordRenderer.SimpleWordData) {
        selectedWordIds.remove(renderData.vocabData.id)
        updateButtonState(selectedWordIds.isEmpty())
    }

    private fun clearSelection() {
        selectedWordIds.clear()
        updateButtonState(true)
    }

    private fun updateButtonState(disable: Boolean) {
        if (disable) {
            setAddButtonDisabled()
        } else {
            setAddButtonEnabled()
        }
    }

    private fun updateTipText() {
        if (resetMode) {
            binding.tvTip.text = "标记“新词”后，该单词将重新学习"
            binding.tvAddSimpleWord.text = "移动到未学词"
        } else {
            binding.tvTip.text = "标记“复习词”后，该单词将重新学习"
            binding.tvAddSimpleWord.text = "移动到在学词"
        }
    }

    /**
     * The enabled and disabled styles differ only by background drawable; both use the same text
     * colour.
     */
    private fun setAddButtonEnabled() {
        binding.tvAddSimpleWord.setBackgroundResource(wordslexicon.R.drawable.biz_words_lexicon_bg_add_simple)
        binding.tvAddSimpleWord.setTextColor(Color.parseColor("#ffffff"))
    }

    private fun setAddButtonDisabled() {
        binding.tvAddSimpleWord.setBackgroundResource(wordslexicon.R.drawable.biz_words_lexicon_bg_add_simple_empty)
        binding.tvAddSimpleWord.setTextColor(Color.parseColor("#ffffff"))
    }

    /**
     * Creates both dialogs once. The exit callback finishes the activity even with ticks pending,
     * and posts the event only if `wordsChanged` is set.
     */
    private fun initDialog() {
        removeConfirmDialog = SimpleWordSureDialog(this)
        removeConfirmDialog.setConfirmCallback {
            removeSimpleWords()
        }

        exitSimpleWordsDialog = SimpleWordExitDialog(this)
        exitSimpleWordsDialog.setExitCallback {
            if (wordsChanged) {
                EventBus.post(LexiconSimpleHolder())
            }
            this.finish()
        }
    }

    /**
     * Shows a progress dialog while the current book loads. On failure, the activity closes
     * instead of showing an empty list.
     */
    private fun checkBook() {
        showProgressDialog()
        PrileVikService.getInstance(this).getCurrentUserBook().subscribeWithCallbacks(this, { data ->
            userPrileVik = data
            setupRecyclerView()
            dismissProgressDialog()
        }, {
            dismissProgressDialog()
            finish()
            Toast.makeText(this, "获取单词书失败！", Toast.LENGTH_SHORT).show()
        })
    }

    private fun trackMarkPageEnter() {
        Tracker.getDefault().newEvent("wordsapp_wordlist_EasyWords_MarkPageEnter").send()
    }

    /**
     * Clears the selection and releases icon bindings before stopping the shared player with a tag
     * string.
     */
    override fun onDestroy() {
        selectedWordIds.clear()
        audioImageBindManager.release()
        wordsAudioPlayer.stop("BatchAddSimpleWordsActivity.destroy")
        super.onDestroy()
    }

    private fun getPrileVikId(): String = userPrileVik!!.prilevikId

    /**
     * Each page request carries the current book id and the page index passed in by the paging
     * presenter.
     */
    private fun requestWordPage(currentPage: Int): Observable<WordListData> = viewModel.fetchWordList(getPrileVikId(), currentPage)
}
