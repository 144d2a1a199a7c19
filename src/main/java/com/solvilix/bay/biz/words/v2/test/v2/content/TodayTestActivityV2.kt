/*
 * Runs one word test: it reads TestParams from the launching intent, builds a single WordsTestView
 * chosen by mode, and drives it from TodayTestViewModel's LiveData. Answer, spell, speak and
 * playback callbacks from the test view are passed to the view model as finish-with-index or
 * next-item calls. The view model's Question, GroupSummary and Finished states then switch between
 * the question view, the summary view and the result screen. In mode 3, users who are not VIP get
 * an overlay that blocks answering once enough words are done. onCreate must parse the params
 * first, because nearly every method reads the testParams and testView lateinits.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestActivityTodayTestV2Binding
import com.solvilix.bay.biz.words.v2.test.result.TestResultActivityV2
import com.solvilix.bay.biz.words.v2.test.v2.enter.TestEnterActivityV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.ListenTestView
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.ReadCnTestView
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.ReadEnTestView
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.SpeakTestView
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.SpellTestView
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.WordsTestView
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm.TodayTestViewModel
import com.solvilix.bay.biz.words.v2.test.view.QuitWordTestDialog
import com.solvilix.bay.biz.words.v2.test.view.summary.SummaryView
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.base.WordDetailReporter
import registry.ComponentRegistryImpl
import app.words.test.TestSession
import com.solvilix.bay.biz.words.v2.test.v2.utils.setWidgetBackground
import app.study.state.StudyState
import detail.DetailJumper
import track.learning.WordsTestTracker

/**
 * Word test page: shows the questions one by one and a summary after each group.
 */
class TodayTestActivityV2 : WgActivity() {
    private lateinit var binding: BizWordsTestActivityTodayTestV2Binding
    private lateinit var testParams: TestParams

    /**
     * Starts from testParams.mIsVip on every onResume and is overwritten by the vipStatus
     * observer; it decides whether the test view is interactive and whether the mode 3 overlay
     * hides.
     */
    private var isVip = false
    private var firstLoad = true
    private lateinit var testView: WordsTestView

    /**
     * Set only when mode is 7, so permission results reach the speak view; in every other mode it
     * stays null and the forwarding in onRequestPermissionsResult does nothing.
     */
    private var speakTestView: SpeakTestView? = null

    private lateinit var detailJumper: DetailJumper

    /**
     * Kept so onDestroy can dismiss a quit dialog that is still showing when the activity is torn
     * down.
     */
    private var exitDialog: QuitWordTestDialog? = null

    private val viewModel: TodayTestViewModel by viewModels()

    override fun findToolbarById(): Toolbar = binding.toolbarWhite

    override fun onBackPressed() {
        // Type 3 asks for confirmation and calls clearData before leaving; mode 7 asks for
        // confirmation but clears nothing; every other case leaves at once.
        if (testParams.mType == 3) {
            QuitWordTestDialog(this) {
                viewModel.clearData(testParams)
                super.onBackPressed()
            }.apply {
                show()
                exitDialog = this
            }
        } else if (testParams.mMode == 7) {
            QuitWordTestDialog(this) {
                super.onBackPressed()
            }.apply {
                show()
                exitDialog = this
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsTestActivityTodayTestV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setImmersive(if (ThemeUtils.isDarkMode()) true else false)
        setWidgetBackground(this, binding.llWrapper)
        // When the extra is missing, parseTestParams has already called finish(), so returning
        // here keeps the unset lateinits from being touched.
        if (!parseTestParams()) return
        setupTestView()
        setupDetailJumper()
        // Observers are attached before the repository is set up and data is fetched, so the first
        // state the view model emits reaches them.
        observeViewModel()
        viewModel.initRepository(testParams)
        fetchTestData()
    }

    override fun onDestroy() {
        exitDialog?.takeIf { it.isShowing }?.dismiss()
        exitDialog = null
        // testView stays uninitialized when onCreate returned early on missing params; without
        // this check onDestroy would throw UninitializedPropertyAccessException.
        if (::testView.isInitialized) {
            testView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the mode 7 speak view gets the result, because speakTestView is null for every
        // other mode.
        speakTestView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the flag from the params; in mode 3, a user who is not VIP is
        // re-queried, so a status change made elsewhere reaches vipStatus and unlocks the view.
        isVip = testParams.mIsVip
        if (isVip.not()) {
            if (testParams.mMode == 3) {
                viewModel.fetchVipStatus()
            }
        }
        testView.setInteractive(isVip)
    }

    private fun setupDetailJumper() {
        // Builds detail arguments for the tapped word, turning on every section, while the
        // past-exam and original example sections follow the flags in testParams.
        detailJumper = DetailJumper { data ->
            val reporter = ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java)
            val args = WordDetailArgs.Builder()
                .setDictId(testParams.mDictId)
                .withVocabId(data.vocabData.id)
                .setLoadVocab(true)
                .setLoadSyllable(true)
                .setLoadExample(true)
                .setLoadPastExamExample(testParams.mUseExtExample)
                .setLoadOriginalExample(testParams.mUseOriginalExample)
                .setLoadScene(true)
                .setLoadRoot(true)
                .setLoadCollins(true)
                .setLoadSynonym(true)
                .setLoadNote(true)
                .setLoadAffix(true)
            reporter.loadWordDetail(this, args)
        }
    }

    private fun setupTestView() {
        testView = createTestView()
        testView.initView(this, testParams)
        binding.answerContainer.addView(testView.getView())

        // choose answer report or intercept.
        testView.setChooseAnswerListener(object : WordsTestView.ChooseAnswerListener {
            override fun onAnswerChecked(isCorrect: Boolean) {
                // Records the chosen position so showQuestion can redraw the answers through
                // showAnswers, then reports index -1 and clears the view model cache.
                viewModel.currentIndex = testView.getSelectedPosition()
                loadQuestionAt(-1)
                viewModel.clearCache()
            }

            override fun onAnswerFinished(isCompleted: Boolean) {
                // A completed answer reports index 1 straight away; an incomplete one lets the
                // view model move on with index 1 after 500 ms.
                if (isCompleted) {
                    viewModel.currentIndex = testView.getSelectedPosition()
                    loadQuestionAt(1)
                } else {
                    viewModel.onOnceTestFinishThenNextDelayed(testParams, 1, 500)
                }
            }

            override fun onNextClicked() {
                loadNextQuestion()
            }

            override fun onAnswerSubmitted(isCorrect: Boolean) {
                viewModel.currentIndex = testView.getSelectedPosition()
                loadQuestionAt(0)
                viewModel.clearCache()
            }
        })
        // spell answer report or intercept.
        testView.setSpellAnswerListener(object : WordsTestView.SpellAnswerListener {
            override fun onSpellComplete() {
                // Hides the summary before the view model moves on with index 1; skipping passes 0
                // and the extra true flag instead.
                binding.summaryView.visibility = View.GONE
                viewModel.onOnceTestFinishThenNext(
                    testParams,
                    1
                )
            }

            override fun onSpellSkip() {
                binding.summaryView.visibility = View.GONE
                viewModel.onOnceTestFinishThenNext(
                    testParams,
                    0,
                    true
                )
            }
        })
        // play error
        testView.setPlayFailListener(object : WordsTestView.PlayFailListener {
            override fun onPlayFail() {
                Toast.makeText(this@TodayTestActivityV2, "音频有点小问题，暂时无法播放，即将为你跳到下一题", Toast.LENGTH_SHORT).show()
                // The 1000 ms delay lets the toast show before the view model moves to the next
                // question with index 1.
                viewModel.onOnceTestFinishThenNextDelayed(
                    testParams,
                    1,
                    1000
                )
            }
        })
        // 看中说英。
        testView.setSpeakAnswerListener(object : WordsTestView.SpeakAnswerListener {

            // Starting to speak asks for the next item; end and error both report index 0 and
            // clear the cache, while a result reports index 1.
            override fun onSpeakStart() {
                loadNextQuestion()
            }

            override fun onSpeakEnd() {
                loadQuestionAt(0)
                viewModel.clearCache()
            }

            override fun onSpeakError() {
                loadQuestionAt(0)
                viewModel.clearCache()
            }

            override fun onSpeakResult() {
                loadQuestionAt(1)
            }
        })

        // Tapping the summary's action hides the summary and asks the view model for the next
        // item.
        binding.summaryView.setOnEventListener {
            loadNextQuestion()
        }
        // swallow taps so the questions underneath can't be answered
        binding.interceptContainer.setOnClickListener {
        }
        binding.llVipBottom.setOnClickListener {
            jumpToVipCenter()
        }
    }

    private fun observeViewModel() {
        // Each VIP status update re-applies interactivity, and while firstLoad holds it also
        // re-evaluates the mode 3 overlay.
        viewModel.vipStatus.observe(this) {
            isVip = it
            testView.setInteractive(it)
            if (firstLoad) {
                updateInterceptVisibility()
            }
        }

        viewModel.progress.observe(this) {
            it?.let {
                // A null progress value is ignored; otherwise the bar is drawn from the correct,
                // remaining and wrong counts.
                binding.progressBar.setProgress(it.correctCount, it.remainingCount, it.wrongCount, true)
            }
        }

        viewModel.state.observe(this) {
            when (it) {
                is StudyState.Loading -> {

                }
                is StudyState.Question -> {
                    // Loading leaves the dialog from fetchTestData in place; every settled state
                    // dismisses it before it updates the UI.
                    dismissProgressDialog()
                    showQuestion(it.answers)
                }
                is StudyState.GroupSummary -> {
                    dismissProgressDialog()
                    showSummary(it.group, it.isFinish)
                }
                is StudyState.Finished -> {
                    dismissProgressDialog()
                    // The date is read at the moment of finishing and passed on as is, even when
                    // it is null.
                    val date = viewModel.date.value
                    startActivity(TestResultActivityV2.createIntentFromTest(this, date, testParams))
                    // Finishing here means pressing back on the result screen does not return to
                    // the test.
                    finish()
                }
            }
        }

    }

    private fun loadQuestionAt(index: Int) {
        viewModel.onOnceTestFinish(testParams, index)
    }

    private fun parseTestParams(): Boolean {
        // The key has to match the one createIntent writes; without the extra the activity
        // finishes and returns false.
        return intent.getParcelableExtra<TestParams>("test_params")?.let {
            testParams = it
            true
        } ?: run {
            finish()
            false
        }
    }

    private fun showQuestion(question: TestSession.TestQuestion) {
        binding.summaryView.visibility = View.GONE
        testView.getView().visibility = View.VISIBLE

        // A position recorded by the answer callbacks (0 or more) replays the question with that
        // selection through showAnswers; otherwise the question is drawn fresh.
        val index = viewModel.currentIndex
        if (index >= 0) {
            testView.showAnswers(question, index)
        } else {
            testView.renderAnswers(question)
        }
        binding.progressBar.visibility = View.VISIBLE
        updateInterceptVisibility()
    }

    private fun showSummary(vocabDataList: List<StudyData>, isFinish: Boolean) {
        val vocabHighlighter = viewModel.getCachedStats()
        binding.summaryView.setVocabHighlighter(vocabHighlighter)
        binding.summaryView.setVocabDataList(vocabDataList)
        binding.summaryView.setFinish(isFinish)
        binding.summaryView.setDetailJumper(detailJumper)

        testView.getView().visibility = View.GONE
        binding.summaryView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        // The tracked ratio is the cached stats count over the group size, so 3 highlighted words
        // in a group of 10 report 0.3.
        reportTrack(vocabHighlighter.count * 1.0 / vocabDataList.size)
    }

    private fun reportTrack(percent: Double) {
        // Types and modes outside these mappings are tracked with an empty string.
        val category = when (testParams.mType) {
            1 -> "today_words"
            2 -> "progress_test"
            3 -> "错词本复习"
            else -> ""
        }
        val name = when (testParams.mMode) {
            1 -> "English test"
            2 -> "listening test"
            3 -> "Cn test"
            4 -> "spelling test"
            7 -> "看中说英"
            else -> ""
        }
        WordsTestTracker.trackTestNextGroupClick(category, name, true, percent)
    }

    private fun createTestView(): WordsTestView {
        // Mode 7 uses the speak view, which is also kept in speakTestView; 2 listening, 4
        // spelling, 3 Chinese reading; any other mode falls back to English reading.
        return when (testParams.mMode) {
            7 -> {
                SpeakTestView(true).apply {
                    speakTestView = this
                }
            }
            2 -> {
                ListenTestView()
            }
            4 -> {
                SpellTestView()
            }
            3 -> {
                ReadCnTestView()
            }
            else -> {
                ReadEnTestView()
            }
        }
    }

    private fun loadNextQuestion() {
        binding.summaryView.visibility = View.GONE
        viewModel.startNextItem(testParams)
    }

    private fun fetchTestData() {
        // A view model from viewModels() survives recreation, so while a fetch is already running
        // only the progress bar is reloaded instead of fetching again.
        if (viewModel.isFetching) {
            viewModel.loadProgressBar(testParams)
        } else {
            showProgressDialog()
            // Review cards are requested only for modes 1 and 3.
            val supportReviewCard = testParams.mMode == 3 || testParams.mMode == 1
            // When the fetch fails, the dialog is dismissed and the raw code and message are shown
            // in a toast.
            viewModel.fetchStatus(this, testParams, supportReviewCard) { code, errorMsg ->
                dismissProgressDialog()
                Toast.makeText(this, "code: $code, errorMsg: $errorMsg", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun jumpToVipCenter() {
        // Opens this fixed page in a web view with the default listener; it is reached only by
        // tapping the VIP bar.
        val url = "https://web.app.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_test&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=k9UZGOur"
        val intent = WebIntentBuilder(this).url(url)
            .listener(DefaultWebViewListener::class.java)
            .build()
        startActivity(intent)
    }

    private fun updateInterceptVisibility() {
        // The blocking overlay applies only to mode 3; for VIP users it is always hidden.
        if (testParams.mMode != 3) {
            return
        }
        if (isVip) {
            binding.interceptContainer.visibility = View.GONE
            return
        }
        val answerSize = viewModel.getDoneVocabCount()
        // A user who is not VIP with 3 or more done words sees the overlay, which swallows taps,
        // and the try count 3 is stored through TestEnterActivityV2; with 2 the overlay is left as
        // it was.
        if (answerSize >= 3) {
            binding.interceptContainer.visibility = View.VISIBLE
            TestEnterActivityV2.setTryCount(this, 3)
        }
    }


    companion object {

        /**
         * 创建Intent
         */
        fun createIntent(context: Context, testParams: TestParams): Intent {
            // Writes the params under the same key that parseTestParams reads back.
            return Intent(context, TodayTestActivityV2::class.java).apply {
                putExtra("test_params", testParams)
            }
        }

    }

}
