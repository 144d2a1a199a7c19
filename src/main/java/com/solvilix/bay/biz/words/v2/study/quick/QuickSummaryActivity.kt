/*
 * Shows the end-of-session summary for quick word study: the list of studied words, session stats,
 * and a check-in button. On a fresh start it copies the words from StudyVocabCache, picks a
 * repository from the intent extras and fetches today's learn status; on success it fills the list
 * and stores both in QuickWordListViewModel. On recreation with loaded ViewModel data it reuses
 * those instead of fetching again. Each list item gets easy, favorite and detail callbacks; the
 * easy and favorite ones flip the item locally, post the change, and revert it on failure.
 * Check-in goes through Starter to a share web page, and continue opens the finish or learning
 * page.
 */
package com.solvilix.bay.biz.words.v2.study.quick

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import tracking.analytics.Tracker

import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyQuickSummaryActivityBinding
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexApi
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexRepository
import com.solvilix.bay.biz.words.v2.study.quick.render.EmptyRenderer
import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender.WordItemData
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.common.utils.ThemeUtils

import app.prilevik.cache.PrileVikCache
import app.resources.DimenRes
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.vocab.StudyVocabCache
import app.base.Starter
import app.base.WordDetailReporter
import app.extensions.subscribeWithCallbacks
import words.widget.res.WordsWidgetDrawables
import registry.ComponentRegistryImpl
import logging.Logger
import renderer.QuickLearnAdapter
import decoration.SpaceItemDecoration

import java.util.ArrayList
import java.util.Collections

class QuickSummaryActivity : WgActivity() {

    private lateinit var binding: BizWordsStudyQuickSummaryActivityBinding

    private lateinit var viewModel: QuickWordListViewModel

    /**
     * Read from the "finish" extra in onCreate; it chooses between QuickFinishActivity and
     * QuickLearningActivity in openNextPage and is sent with tracking events.
     */
    private var isFinished: Boolean = false

    /**
     * Assigned only in restoreState or in the fetchLearnStatus success callback; openNextPage and
     * openSharePage read it.
     */
    private lateinit var welvoVexStatus: WelvoVexApi.WelvoVexStatus

    /**
     * Assigned before updateCheckinState attaches the item listeners, so the easy callback's
     * postSimpleStatus always finds it set.
     */
    private lateinit var apiProvider: WelvoVexRepository
    private var bookId: String? = null
    /**
     * -1 means no book type was passed; resolveApiProvider refills this and bookId from the
     * intent.
     */
    private var bookType: Int = -1

    private lateinit var adapter: QuickLearnAdapter

    /**
     * A new list built from the cache's copied vocabs in onCreate; it becomes learnedWords once
     * the status fetch succeeds.
     */
    private var cachedWords: ArrayList<WordItemData> = ArrayList()

    /**
     * The same list object as viewModel.wordList, so flags changed by item callbacks survive a
     * configuration change.
     */
    private lateinit var learnedWords: List<WordItemData>

    /**
     * 是否简单的回调监听
     */
    private val _itemEasyClick: (WordItemData, Boolean) -> Unit = { data, easy ->
        postSimpleStatus(data.wordContent.vocabId, easy)
        data.easy = easy
        adapter.update(data)
    }

    /**
     * 收藏的回调监听
     */
    private val _itemFavoriteClick: (WordItemData, Boolean) -> Unit = { data, favorite ->
        postFavorite(data.wordContent.vocabId, favorite)
        data.favorite = favorite
        adapter.update(data)
    }

    /**
     * 点击单词的回调监听
     */
    private val _itemDetailClick: (WordItemData) -> Unit = { data ->
        showWordDetail(data.wordContent.vocabId)
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(ViewIds.toolbar_white)
    }

    /**
     * The binding must be inflated before initViews, and the ViewModel obtained before its
     * isLoaded check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsStudyQuickSummaryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(ThemeUtils.isNightMode())
        viewModel = ViewModelProvider(this).get(QuickWordListViewModel::class.java)

        isFinished = intent.getBooleanExtra("finish", false)
        initViews()
        // Both conditions are needed: a saved state alone does not mean the ViewModel still holds
        // a word list and status.
        if (savedInstanceState != null && viewModel.isLoaded) {
            restoreState()
        } else {
            cachedWords = ArrayList(StudyVocabCache.getInstance().getCopiedVocabs())
            fetchLearnStatus()
        }
    }

    /**
     * Provider, bookType and bookId live in activity fields that are lost on recreation, so they
     * are resolved again from the intent; with no usable extra the screen closes. The !! reads
     * rely on an earlier fetch having filled the ViewModel.
     */
    private fun restoreState() {
        val provider = resolveApiProvider()
        if (provider == null) {
            finish()
            return
        } else {
            apiProvider = provider
        }
        welvoVexStatus = viewModel.learnStatus!!
        learnedWords = viewModel.wordList!!
        // Also re-attaches the item listeners that onDestroy cleared during the configuration
        // change.
        updateCheckinState(welvoVexStatus)
        showLearnStats()
    }

    private fun initViews() {
        adapter = QuickLearnAdapter(this)
        binding.rvQuickSummary.adapter = adapter
        binding.rvQuickSummary.layoutManager = LinearLayoutManager(this)
        // With no item animator, adapter.update redraws a toggled item without a change animation.
        binding.rvQuickSummary.itemAnimator = null
        binding.rvQuickSummary.addItemDecoration(SpaceItemDecoration(0, resources.getDimensionPixelSize(DimenRes.margin2)))
        binding.tvContinueStudy.setOnClickListener {
            openNextPage()
            Tracker.getDefault().newEvent("kaoyan_WordsBrush_FinishPageClick").addProperty("finishpage_Btn", "goon").addProperty("Learning_mode", "list").send()
        }
        binding.tvCheckin.setOnClickListener {
            // 打卡成功后打开分享页
            ComponentRegistryImpl.getInstance().get(Starter::class.java).start(this, object : Starter.StartCallback {
                override fun onSuccess() {
                    openSharePage()
                }

                override fun onFailed() {
                    Logger.log("QuickSummaryActivity", "onCheckinFailed: ")
                }

            })

        }
    }

    /**
     * 继续学习：已完成时进入完成页，否则进入刷词页
     */
    private fun openNextPage() {
        // The finish page receives ucRequiredCount as leaveMinutes and todayFinishedCount as
        // finishedTurn, plus the book id from the fetched status.
        if (isFinished) {
            val leaveMinutes = welvoVexStatus.ucRequiredCount
            val finishedTurn = welvoVexStatus.todayFinishedCount
            startActivity(QuickFinishActivity.createIntent(this, leaveMinutes, finishedTurn, welvoVexStatus.book.id, bookType))
        } else {
            // Without a book type the learning page starts from a plain intent; otherwise the book
            // type is passed along.
            startActivity(if (bookType == -1) Intent(this, QuickLearningActivity::class.java) else QuickLearningActivity.createIntentForBookType(this, false, bookType, ""))
        }
        // Finishes in both branches, so this summary does not stay in the back stack.
        finish()
    }

    /**
     * 显示单词详情信息
     * @param wordId 单词id
     */
    private fun showWordDetail(wordId: String) {
        // Stays an empty string when reading the user's dictionary id throws, and the detail still
        // loads.
        var dictId: String? = ""
        try {
            dictId = PrileVikCache.getUserPrileVik(this).prilevik.dictionaryId
        } catch (e: Exception) {
            // ignore
        }

        val args = WordDetailArgs.Builder()
            .withVocabId(wordId)
            .setDictId(dictId)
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
        // The detail loader is looked up in ComponentRegistryImpl each time.
        ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java).loadWordDetail(this, args)
    }

    /**
     * 加入查单词本
     * @param wordId 单词id
     * @param favorite true为加入查单词本
     */
    private fun postFavorite(wordId: String, favorite: Boolean) {
        // Called from the favorite callback before the item's flag is set, but the request
        // completes asynchronously; only a failure has any effect here.
        if (favorite) {
            val obs = FavoriteApiService.getInstance(context).addWordToFavorites(5, wordId)
            obs.subscribeWithCallbacks(this, onFailure = { revertFavorite(wordId, favorite) }, onSuccess = {})
        } else {
            val obs =
                FavoriteApiService.getInstance(context).deleteWordsFromFavorites(listOf(wordId))
            obs.subscribeWithCallbacks(this, onFailure = { revertFavorite(wordId, favorite) }, onSuccess = {})
        }
    }

    /**
     * Finds the first item with this vocabId and sets its flag to !favorite, the state before the
     * click; if none matches, only the failure toast shows.
     */
    private fun revertFavorite(wordId: String, favorite: Boolean) {
        learnedWords.find { item -> item.wordContent.vocabId == wordId }?.let { item ->
            item.favorite = !favorite
            adapter.update(item)
        }
        Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show()
    }

    // 上报简单、不简单接口
    private fun postSimpleStatus(wordId: String, easy: Boolean) {
        // Easy maps to 1 and not easy to 2, the type code postSimpleItems receives.
        val simpleType = if (easy) {
            1
        } else {
            2
        }
        // Posts a one-element id list; on failure the item's easy flag is flipped back and a toast
        // is shown, like revertFavorite.
        apiProvider.postSimpleItems(Collections.singletonList(wordId), simpleType).subscribeWithCallbacks(context, onFailure = {
            learnedWords.find { item -> item.wordContent.vocabId == wordId }?.let { item ->
                item.easy = !easy
                adapter.update(item)
            }
            Toast.makeText(this@QuickSummaryActivity, "操作失败", Toast.LENGTH_SHORT).show()
        }, onSuccess = {

        })
    }

    /**
     * 根据今日完成数更新打卡按钮，并填充单词列表
     */
    private fun updateCheckinState(learnStatus: WelvoVexApi.WelvoVexStatus) {
        // The button is enabled once today's count reaches the requirement: 20 finished with 20
        // required enables it, while 19 keeps it grey and shows the tip with the required count.
        if (learnStatus.todayFinishedCount >= learnStatus.ucRequiredCount) {
            binding.tvCheckin.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_selector_btn_effect)
            binding.tvCheckin.isClickable = true
            binding.tvTip.visibility = View.GONE
            binding.tvCheckin.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.tvCheckin.setBackgroundResource(StudyDrawableIds.biz_words_study_bg_cccccc)
            binding.tvCheckin.isClickable = false
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = "刷完至少${learnStatus.ucRequiredCount}个单词可打卡"
        }

        // Sent on every call, including the restore path, so recreation reports the enter event
        // again.
        Tracker.getDefault().newEvent("kaoyan_WordsBrush_FinishPageEnter")
            .addProperty("wordsBrush_num", learnedWords.size)
            .addProperty("is_finished", isFinished)
            .addProperty("Learning_mode", "list")
            .send()

        // The list is rebuilt from scratch, so calling this again does not duplicate rows.
        adapter.clear()
        // Numbers words from 1 (the first word shows 1) and attaches this activity's callbacks to
        // every item.
        learnedWords.forEachIndexed { index, wordItemData ->
            wordItemData.wordContent.index = index + 1
            wordItemData.summary = true
            wordItemData.hideIndex = false
            wordItemData.easyClickListener = _itemEasyClick
            wordItemData.favoriteClickListener = _itemFavoriteClick
            wordItemData.detailClickListener = _itemDetailClick
        }
        adapter.addAll(0, learnedWords)
        // An empty footer row goes at position learnedWords.size, right after the last word.
        adapter.add(learnedWords.size, EmptyRenderer.EmptyData())
    }

    /**
     * 刷新学习状态的view
     */
    private fun showLearnStats() {
        val intent = intent
        // Minutes and turns come only from the intent and default to 0; the word count is the list
        // size.
        val minute = intent.getIntExtra("minute", 0)
        val turn = intent.getIntExtra("turn", 0)
        binding.tvLearnCount.text = learnedWords.size.toString()
        binding.tvLearnTime.text = minute.toString()
        binding.tvLearnTurn.text = turn.toString()
    }

    private fun fetchLearnStatus() {
        // The progress dialog is dismissed on the missing-provider path, on failure, and at the
        // end of success; a success arriving after destruction returns early and skips everything.
        showProgressDialog()
        val provider = resolveApiProvider()
        if (provider == null) {
            Toast.makeText(this, "获取单词书失败", Toast.LENGTH_SHORT).show()
            dismissProgressDialog()
            finish()
            return
        } else {
            apiProvider = provider
        }
        // Only fetchStatus(false) is called here; the word list itself comes from the cached copy,
        // not from this response.
        provider.fetchStatus(false).subscribeWithCallbacks(this, onFailure = {
            dismissProgressDialog()
            Toast.makeText(this@QuickSummaryActivity, "获取学习状态失败", Toast.LENGTH_SHORT).show()
            finish()
        }, onSuccess = {
            if (isDestroyed) {
                return@subscribeWithCallbacks
            }
            welvoVexStatus = it
            clearWordCallbacks(cachedWords)
            learnedWords = cachedWords
            viewModel.wordList = learnedWords
            viewModel.learnStatus = welvoVexStatus
            trackFinishPage()
            updateCheckinState(it)
            showLearnStats()
            dismissProgressDialog()
        })
    }

    /**
     * Uses a different event name from the one in updateCheckinState, so a fresh load sends both
     * enter events.
     */
    private fun trackFinishPage() {
        Tracker.getDefault()
            .newEvent("wordsapp_WordsBrush_FinishPageEnter")
            .addProperty("wordsBrush_num", learnedWords.size)
            .addProperty("is_finished", isFinished)
            .addProperty("Learning_mode", "list")
            .send()
    }

    /**
     * On a configuration change the retained words drop their listeners, because those lambdas
     * refer to this activity instance; on a real exit the cache's copied vocabs are cleared
     * instead.
     */
    override fun onDestroy() {
        if (isChangingConfigurations) {
            // 配置变更时清除单词上的回调
            if (::viewModel.isInitialized) {
                viewModel.wordList?.let(::clearWordCallbacks)
            }
        } else {
            StudyVocabCache.getInstance().clearCopiedVocabs()
        }
        super.onDestroy()
    }

    /**
     * Book type wins over book id: bookType 3 with any bookId gives the type repository; -1 with a
     * non-empty bookId gives the book repository; otherwise null. It also sets both fields as a
     * side effect.
     */
    private fun resolveApiProvider(): WelvoVexRepository? {
        bookType = intent.getIntExtra("bookType", -1)
        bookId = intent.getStringExtra("bookId")
        return when {
            bookType != -1 -> {
                WelvoVexRepository.createTypeRepository(context, bookType)
            }
            !bookId.isNullOrEmpty() -> {
                WelvoVexRepository.createBookRepository(context, bookId!!)
            }
            else -> null
        }
    }

    /**
     * Clears all six listener fields, including ones this screen never sets, such as sense, audio
     * and vibrator.
     */
    private fun clearWordCallbacks(words: List<WordItemData>) {
        words.forEach {
            it.senseClickListener = null
            it.easyClickListener = null
            it.audioClickListener = null
            it.detailClickListener = null
            it.favoriteClickListener = null
            it.vibratorCallback = null
        }
    }

    companion object {
        /**
         * Puts only the bookType extra; resolveApiProvider then chooses the type repository.
         */
        fun createIntentWithBookType(context: Context, minute: Int, finishedTurn: Int, bookType: Int, isFinished: Boolean): Intent {
            val intent = Intent(context, QuickSummaryActivity::class.java)
            intent.putExtra("minute", minute)
            intent.putExtra("turn", finishedTurn)
            intent.putExtra("bookType", bookType)
            intent.putExtra("finish", isFinished)
            return intent
        }

        /**
         * Puts only the bookId extra; bookType stays -1, so the book repository is used and later
         * pages fall back to book-id handling.
         */
        fun createIntentWithBookId(context: Context, minute: Int, finishedTurn: Int, bookId: String, isFinished: Boolean): Intent {
            val intent = Intent(context, QuickSummaryActivity::class.java)
            intent.putExtra("minute", minute)
            intent.putExtra("turn", finishedTurn)
            intent.putExtra("bookId", bookId)
            intent.putExtra("finish", isFinished)
            return intent
        }
    }

    /**
     * Takes at most the first seven words' vocab ids, joined with commas: ten words give seven
     * ids, three give three, an empty list gives an empty string.
     */
    private fun getFirstGroupIdsStr(): String {
        val ids = if (learnedWords.size >= 7) {
            learnedWords.subList(0, 7)
        } else {
            learnedWords
        }
        return ids.joinToString(",") { it.wordContent.vocabId }
    }

    /**
     * Uses the same first-seven window but keeps only items marked easy; if none are easy the
     * result is empty.
     */
    private fun getFirstGroupSimpleIdsStr(): String {
        val ids = ArrayList<String>()
        if (learnedWords.size >= 7) {
            for (i in 0..6) {
                if (learnedWords[i].easy) {
                    ids.add(learnedWords[i].wordContent.vocabId)
                }
            }
        } else {
            for (wordItemData in learnedWords) {
                if (wordItemData.easy) {
                    ids.add(wordItemData.wordContent.vocabId)
                }
            }
        }
        return ids.joinToString(",")
    }

    /**
     * 打开分享页
     */
    private fun openSharePage() {
        // Both id strings are built from learnedWords before the page starts and this screen
        // finishes.
        val ids = getFirstGroupIdsStr()
        val simpleIds = getFirstGroupSimpleIdsStr()
        Tracker.getDefault().newEvent("wordsapp_WordsBrush_FinishPageClick")
            .addProperty("finishpage_Btn", "checekin")
            .addProperty("Learning_mode", "list")
            .send()

        // Without a book type the share page is keyed by the fetched book id; otherwise by
        // bookType. Both forms append the same two id lists.
        val url: String = if (bookType == -1) {
            "https://web.flashwords.example/word-next/flash-learning/share?book_id=" + welvoVexStatus.book.id + "&solvilix_immersive_mode=true&learning_mode=list&vocab_ids=" + ids + "&simaple_ids=" + simpleIds
        } else {
            "https://web.flashwords.example/word-next/flash-learning/share?book_type=" + bookType + "&solvilix_immersive_mode=true&learning_mode=list&vocab_ids=" + ids + "&simaple_ids=" + simpleIds
        }
        startActivity(WebIntentBuilder(context)
            .setUrl(url)
            .setWebViewListener(DefaultWebViewListener::class.java)
            .build())
        // Finishes after starting the web page, so going back does not return to this summary.
        finish()
    }

}
