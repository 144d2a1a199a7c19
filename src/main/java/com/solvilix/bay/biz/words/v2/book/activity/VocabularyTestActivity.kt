/*
 * Runs a two-stage vocabulary test screen: the user taps words in two rounds, then sees the
 * result's size figure and a list of easy words before moving on to BookPlanActivity.
 * VocabularyTestViewModel holds the current state (Init, StageOne, StageTwo, Result), the
 * selections for each stage and the submitting and finished flags. This activity shows each
 * emitted state by switching between three containers and updating the shared action, cancel and
 * tip views. The single action button moves the test forward from whatever the current state is.
 * Every tap is copied into the view model, so a recreated activity can restore its selections from
 * the replayed state.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import tracking.analytics.Tracker
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityVocabularyTestBinding
import com.solvilix.bay.biz.words.v2.book.dialog.VocabularyTestSkipDialog
import com.solvilix.bay.biz.words.v2.book.renderer.VocabularyTestEasyWordRenderer
import com.solvilix.bay.biz.words.v2.book.renderer.VocabularyTestWordRenderer
import com.solvilix.bay.biz.words.v2.book.viewmodel.VocabularyTestViewModel
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import device.DeviceUtils
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import com.bumptech.glide.request.transition.Transition
import renderer.QuickLearnAdapter as WelvoVexAdapter

class VocabularyTestActivity : WgActivity() {

    companion object {
        /**
         * Builds the launch intent; the two extra keys must match those read back in openBookPlan
         * and in the stage-two submit, and bookData travels as a serializable extra.
         */
        fun createIntent(
            context: Context,
            bookData: PrileVikApi.PrileVikData,
            stillNoUserBook: Boolean
        ): Intent {
            val intent = Intent(context, VocabularyTestActivity::class.java)
            intent.putExtra("key_book", bookData)
            intent.putExtra("key_still_no_user_book", stillNoUserBook)
            return intent
        }
    }

    /**
     * Assigned in onCreate and initViews, so none of these may be touched before onCreate has run.
     */
    private lateinit var binding: BizWordsBookActivityVocabularyTestBinding
    private lateinit var viewModel: VocabularyTestViewModel
    private lateinit var wordAdapter: WelvoVexAdapter
    private lateinit var easyWordAdapter: WelvoVexAdapter

    /**
     * Created on first use in showSkipDialog and then reused, so repeated zero-selection submits
     * show the same dialog instance.
     */
    private var skipDialog: VocabularyTestSkipDialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reads the lateinit binding, so it only works once onCreate has inflated the layout.
     */
    override fun findToolbarById(): Toolbar {
        return binding.toolbarWhite
    }

    override fun onBackPressed() {
        // When retryLastResponse returns true, the back press is consumed here; only a false
        // result falls through to the default back handling.
        if (!viewModel.retryLastResponse()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsBookActivityVocabularyTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(VocabularyTestViewModel::class.java)
        StatusBarUtil.setTranslucentStatus(this)
        initViews()
        observeViewModel()
        // The view model survives recreation, so a non-null state means LiveData has already
        // replayed it to the observer above; only a fresh screen is reset to its starting state.
        if (viewModel.stateLiveData.value == null) viewModel.reset()
    }

    private fun initViews() {
        loadBackground()
        binding.tvSkip.setOnClickListener {
            // Skipping or cancelling uses -1 for the easy-word count, an empty list and an empty
            // test id, the same values the skip dialog passes.
            openBookPlan(-1, emptyList(), "")
        }
        binding.tvCancel.setOnClickListener {
            openBookPlan(-1, emptyList(), "")
        }
        binding.tvAction.setOnClickListener {
            startVocabularyTest()
        }
        // setup word list
        binding.containerStage.rvWordList.apply {
            // Six columns on large landscape devices, otherwise three; the easy-word grid below
            // uses the same rule.
            layoutManager =
                GridLayoutManager(this@VocabularyTestActivity, if (DeviceUtils.isLargeLandscape(this@VocabularyTestActivity)) 6 else 3)
            wordAdapter = WelvoVexAdapter(this@VocabularyTestActivity)
            adapter = wordAdapter
            wordAdapter.setOnItemClickListener {
                val item = wordAdapter.getItem(it)
                // Only word rows toggle; any other item type at that position is ignored.
                if (item is VocabularyTestWordRenderer.WordRendererData) {
                    item.isSelected = !item.isSelected
                    wordAdapter.notifyItemChanged(it)
                    // Copies the new selection into the view model at once, so a later re-render
                    // of this stage keeps the tap.
                    syncSelectedWords()
                }
            }
        }
        // setup easy word list
        binding.containerResult.tvViewAll.setOnClickListener {
            expandEasyWordList()
        }
        binding.containerResult.rvEasyWordList.apply {
            layoutManager =
                GridLayoutManager(this@VocabularyTestActivity, if (DeviceUtils.isLargeLandscape(this@VocabularyTestActivity)) 6 else 3)
            easyWordAdapter = WelvoVexAdapter(this@VocabularyTestActivity)
            adapter = easyWordAdapter
            easyWordAdapter.setOnItemClickListener {
                val item = easyWordAdapter.getItem(it)
                // Easy-word selections stay in the adapter rows and are not mirrored into the view
                // model; the Result branch of startVocabularyTest reads them back from the
                // adapter.
                if (item is VocabularyTestEasyWordRenderer.EasyWordRendererData) {
                    item.isSelected = !item.isSelected
                    easyWordAdapter.updateItem(item)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Every state emission closes the progress dialog opened in startVocabularyTest before the
        // matching layout is shown.
        viewModel.stateLiveData.observe(this) { state ->
            dismissProgressDialog()
            when (state) {
                is VocabularyTestViewModel.State.Init -> {
                    showInitLayout()
                }

                is VocabularyTestViewModel.State.StageOne -> {
                    showStageLayout(state.response, 1)
                }

                is VocabularyTestViewModel.State.StageTwo -> {
                    showStageLayout(state.response, 2)
                }

                is VocabularyTestViewModel.State.Result -> {
                    showResultLayout(state.result)
                }
            }
        }
        // A failed request also closes the progress dialog, and the screen stays on its current
        // layout.
        viewModel.errorMessage.observe(this) { msg ->
            dismissProgressDialog()
            showToast(msg)
        }
    }

    private fun showInitLayout() {
        binding.tvSkip.visibility = View.VISIBLE
        binding.containerInit.root.visibility = View.VISIBLE
        binding.containerStage.root.visibility = View.GONE
        binding.containerResult.root.visibility = View.GONE
        binding.tvAction.visibility = View.VISIBLE
        binding.tvAction.text = "开始1分钟检测"
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvCancel.text = "暂不检测"
        // INVISIBLE rather than GONE, so the tip keeps its space in the layout before the first
        // stage.
        binding.tvTip.visibility = View.INVISIBLE
        binding.tvTipV2.visibility = View.GONE
    }

    private fun showStageLayout(response: VocabularyTestApi.VocabTestResponse, step: Int) {
        binding.tvSkip.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.GONE
        binding.containerInit.root.visibility = View.GONE
        binding.containerStage.root.visibility = View.VISIBLE
        binding.containerResult.root.visibility = View.GONE

        // Rows are rebuilt from the response on every emission, so selection state has to be
        // restored from the view model's map below.
        val wordList =
            response.vocabs.map { VocabularyTestWordRenderer.WordRendererData(it) }
        val selectMap = when (step) {
            1 -> viewModel.stageOneSelections
            2 -> viewModel.stageTwoSelections
            else -> emptyMap()
        }
        wordList.forEach {
            // Words missing from the map start unselected; for any step other than 1 or 2 the map
            // is empty and every word starts unselected.
            it.isSelected = selectMap[it.vocabData.vocabId] ?: false
        }
        // The list is replaced starting at position 0 and scrolled back to the top, so stage two
        // never opens at the scroll position left by stage one.
        wordAdapter.setItems(0, wordList)
        binding.containerStage.rvWordList.scrollToPosition(0)

        binding.tvAction.text = if (step == 2) "提交" else "下一步"
        binding.tvTip.text = "仅需2步，当前$step/2"
        binding.tvTip.visibility = View.VISIBLE
        binding.tvTipV2.visibility = View.GONE

        binding.containerStage.tvStepNumber.text = "$step"
    }

    private fun showResultLayout(result: VocabularyTestApi.VocabularyTestResult) {
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvCancel.text = "暂不设置"
        binding.containerInit.root.visibility = View.GONE
        binding.containerStage.root.visibility = View.GONE
        binding.containerResult.root.visibility = View.VISIBLE
        binding.containerResult.tvResult.text = result.sizeDoc.commentTitle
        binding.containerResult.tvWordNum.text = "${result.size}"
        // easy word list
        val wordList = if (viewModel.submitting) {
            result.easyWordList
        } else {
            result.easyWordList.take(24)
        }
        easyWordAdapter.setItems(0,
            wordList.map { VocabularyTestEasyWordRenderer.EasyWordRendererData(it) })
        // The branch depends on the full easy-word list, not on the 24 words shown. With no easy
        // words, the action button moves straight on to task setting.
        if (result.easyWordList.isEmpty()) {
            binding.containerResult.llEmpty.visibility = View.VISIBLE
            binding.containerResult.rvEasyWordList.visibility = View.GONE
            binding.containerResult.llEasyWordNum.visibility = View.GONE
            binding.containerResult.tvViewAll.visibility = View.GONE
            binding.tvAction.text = "前往设置任务量"
            binding.tvTip.visibility = View.INVISIBLE
            binding.tvTipV2.visibility = View.GONE
        } else {
            binding.containerResult.llEmpty.visibility = View.GONE
            binding.containerResult.rvEasyWordList.visibility = View.VISIBLE
            binding.containerResult.llEasyWordNum.visibility = View.VISIBLE
            binding.containerResult.tvViewAll.visibility =
                if (viewModel.submitting) View.GONE else View.VISIBLE
            binding.tvAction.text = "一键跳过简单词"
            binding.tvTip.visibility = View.GONE
            binding.tvTipV2.visibility = View.VISIBLE
            binding.tvTipV2.text = "*跳过的简单词可随时前往-生词本-简单词列表编辑"
            binding.containerResult.tvEasyWordNum.text = "${result.easyWordNum}"
            binding.tvSkip.visibility = View.GONE
        }
        // showResultLayout runs on every State.Result emission, including the replay to a new observer
        // after recreation. The flag in the view model limits the finish event to one send.
        if (!viewModel.finished) {
            // test finish
            Tracker.getDefault()
                .newEvent("wordsapp_VocabTestFinish")
                .addProperty("from", "新用户流程")
                .addProperty("easy_vocab_num", result.easyWordNum)
                .addProperty("test_type", "read")
                .addProperty("score", result.size)
                .send()
            viewModel.markFinished()
        }
    }

    private fun startVocabularyTest() {
        // Branches on the view model's current state, so one button starts the test, submits each
        // stage and finishes the result.
        when (val state = viewModel.currentState) {
            is VocabularyTestViewModel.State.Init -> {
                showProgressDialog()
                viewModel.startStageOne(this)
                // test start
                Tracker.getDefault()
                    .newEvent("wordsapp_VocabTestEnter")
                    .addProperty("from", "新用户流程")
                    .addProperty("test_type", "read")
                    .send()
            }

            is VocabularyTestViewModel.State.StageOne -> {
                // Selections are read from the adapter rows, which every tap updates directly.
                var wordList = wordAdapter.dataList
                    .filterIsInstance<VocabularyTestWordRenderer.WordRendererData>()
                val selectNum = wordList.count { it.isSelected }
                // Submitting stage one with nothing selected shows the skip dialog instead of
                // sending scores.
                if (selectNum == 0) {
                    showSkipDialog()
                } else {
                    // 记录选词结果
                    showProgressDialog()
                    wordList = wordAdapter.dataList
                        .filterIsInstance<VocabularyTestWordRenderer.WordRendererData>()
                    viewModel.stageOneSelections = wordList.associate {
                        it.vocabData.vocabId to it.isSelected
                    }
                    // Every shown word is sent as a score of 1 if it was tapped and 0 if not,
                    // keyed by its vocabId.
                    viewModel.startStageTwo(this, wordList.map {
                        VocabularyTestApi.VocabScore(
                            if (it.isSelected) 1 else 0,
                            it.vocabData.vocabId
                        )
                    })
                }
            }

            is VocabularyTestViewModel.State.StageTwo -> {
                showProgressDialog()
                val wordList = wordAdapter.dataList
                    .filterIsInstance<VocabularyTestWordRenderer.WordRendererData>()
                // Selections are stored before the request, so a failed submit can re-render stage
                // two with the same taps.
                viewModel.stageTwoSelections =
                    wordList.associate { it.vocabData.vocabId to it.isSelected }
                val scoreList = wordList.map {
                    VocabularyTestApi.VocabScore(
                        if (it.isSelected) 1 else 0,
                        it.vocabData.vocabId
                    )
                }
                // The result request needs the book's id from the launch extra; when that extra is
                // missing or of another type, no request is made.
                val planId =
                    (intent.getSerializableExtra("key_book") as? PrileVikApi.PrileVikData)?.id
                planId?.let {
                    viewModel.loadTestResult(this, scoreList, it)
                }
            }

            is VocabularyTestViewModel.State.Result -> {
                // When the list has not been expanded, only the first 24 easy words are shown, so
                // this covers just the rows on screen.
                val easyWordList = easyWordAdapter.dataList
                    .filterIsInstance<VocabularyTestEasyWordRenderer.EasyWordRendererData>()
                val resEasyWord = easyWordList.map {
                    VocabularyTestApi.EasyWordVocab(
                        if (it.isSelected) 1 else 0,
                        it.vocab.vocabId
                    )
                }
                val selectNum = resEasyWord.count { it.status == 1 }
                // 检查 easyWordList 是否有更新
                val originList = (viewModel.stateLiveData.value as? VocabularyTestViewModel.State.Result)?.result?.easyWordList
                val newList = easyWordList
                val testId = state.result.testId
                if (originList == null) {
                    openBookPlan(selectNum, resEasyWord, testId)
                } else if (originList.size == newList.size) {
                    openBookPlan(selectNum, resEasyWord, testId)
                } else if (originList.size > newList.size) {
                    // Hidden words are counted as easy along with the selected ones: with 30 easy
                    // words, 24 shown and 5 of those selected, the count is 30 - 24 + 5 = 11.
                    openBookPlan(originList.size - newList.size + selectNum, resEasyWord, testId)
                }
            }

            // With no state yet, the button does nothing.
            null -> {}
        }
    }

    private fun showSkipDialog() {
        if (skipDialog == null) {
            // The dialog's callback leaves the test the same way the skip and cancel buttons do.
            skipDialog = VocabularyTestSkipDialog(this,  {
                openBookPlan(-1, emptyList(), "")
            })
        }
        skipDialog?.show()
    }

    private fun loadBackground() {
        val requestManager = Glide.with(this)
        requestManager.load(BookDrawables.biz_words_book_bg_vocabulary_test)
            .into(object : DrawableTarget<Drawable>() {
                // Glide delivers the decoded drawable here, and it becomes the whole root's
                // background rather than an image view's content.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.root.background = resource
                }

                // Nothing is done when the load is cleared, so the root keeps whatever background
                // it already had.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun openBookPlan(easyWordNum: Int, easyWordList: List<VocabularyTestApi.EasyWordVocab>, testId: String) {
        // Both values come from the launch intent built by createIntent; a missing book gives a
        // null bookData and an empty id in the submit request.
        val stillNoUserBook = intent.getBooleanExtra("key_still_no_user_book", false)
        val bookData =
            intent.getSerializableExtra("key_book") as? PrileVikApi.PrileVikData
        // The easy-word count, the chosen words and the test id travel to BookPlanActivity in one
        // prediction request object; this screen sends nothing itself.
        val intent = BookPlanActivity.makeIntentWithPrediction(
            this,
            bookData,
            stillNoUserBook,
            "用户档案",
            easyWordNum,
            VocabularyTestApi.EasyWordPredictionSubmitReq(testId, bookData?.id ?: "", easyWordList)
        )
        startActivity(intent)
    }

    private fun expandEasyWordList() {
        lifecycleScope.launch {
            // Selections are read on the main thread before switching threads, so taps made on the
            // first 24 rows carry over to the full list.
            val shownSelections = easyWordAdapter.dataList
                .filterIsInstance<VocabularyTestEasyWordRenderer.EasyWordRendererData>()
                .associate { it.vocab.vocabId to it.isSelected }
            // The full list is rebuilt from the Result state off the main thread; words not yet
            // shown start with the renderer data's default selection.
            val wordList = withContext(Dispatchers.Default) {
                val resultState = viewModel.stateLiveData.value as? VocabularyTestViewModel.State.Result
                val easyWords = resultState?.result?.easyWordList
                easyWords?.map {
                    VocabularyTestEasyWordRenderer.EasyWordRendererData(it).also { row ->
                        shownSelections[it.vocabId]?.let { selected -> row.isSelected = selected }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // If the state is no longer Result, the list, the view-all link and the flag all
                // stay as they were.
                if (wordList != null) {
                    easyWordAdapter.setItems(0, wordList)
                    binding.containerResult.tvViewAll.visibility = View.GONE
                    // Marks the list as expanded, so a later re-render of the result shows every
                    // easy word without the view-all link, and the count in startVocabularyTest
                    // compares equal sizes.
                    viewModel.submitting = true
                }
            }
        }
    }

    private fun syncSelectedWords() {
        val wordList = wordAdapter.dataList.filterIsInstance<VocabularyTestWordRenderer.WordRendererData>()
        val selectMap = wordList.associate { it.vocabData.vocabId to it.isSelected }
        // Only the two test stages keep selections in the view model; taps in any other state are
        // not stored.
        when (viewModel.currentState) {
            is VocabularyTestViewModel.State.StageOne -> {
                viewModel.stageOneSelections = selectMap
            }

            is VocabularyTestViewModel.State.StageTwo -> {
                viewModel.stageTwoSelections = selectMap
            }

            else -> {
                // no need to report selected words
            }
        }
    }
}
