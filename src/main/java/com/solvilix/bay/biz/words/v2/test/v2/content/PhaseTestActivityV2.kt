/*
 * Runs one word-test session: it reads TestParams from the launching Intent, picks a question view
 * by the mode number, and forwards that view's answer, spell, speak and playback-failure callbacks
 * to PhaseTestViewModel. The view model's LiveData drives the screen. The state switches between a
 * question, a group summary and a finished state that opens the result screen and closes this one,
 * while progress and VIP status update the bar and interactivity. For mode 3 without VIP, an
 * overlay that swallows clicks appears once three items are completed. In onCreate,
 * parseIntentParams must run before the setup steps, since they all read testParams.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.WordDetailReporter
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
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm.PhaseTestViewModel
import com.solvilix.bay.biz.words.v2.test.v2.utils.setWidgetBackground
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import detail.DetailJumper
import app.words.test.TestSession.TestQuestion
import registry.ComponentRegistryImpl
import app.study.state.StudyState
import track.learning.WordsTestTracker

/**
 * 练习页，使用 ViewModel 进行数据拉取，UI 处理进度等展示。
 */
class PhaseTestActivityV2 : WgActivity() {

    /**
     * Inflated first in onCreate; every view lookup in this class goes through it.
     */
    private lateinit var binding: BizWordsTestActivityTodayTestV2Binding
    /**
     * Set only by parseIntentParams; when the extra is missing the activity finishes before any
     * setup step reads it.
     */
    private lateinit var testParams: TestParams
    /**
     * Chosen by createTestView from mMode and owned by this activity, which calls its onDestroy.
     */
    private lateinit var testView: WordsTestView
    private lateinit var detailJumper: DetailJumper
    /**
     * Starts from testParams.mIsVip on each resume and is then overwritten by the vipStatus
     * observer; it gates answer interactivity and the overlay.
     */
    private var isVip = false
    /**
     * Non-null only when mode 7 created a SpeakTestView, so permission results reach a view only
     * in that mode.
     */
    private var speakTestView: SpeakTestView? = null

    /**
     * Activity-scoped through viewModels, so it survives configuration changes; fetchTestData
     * relies on its isStarted flag to avoid refetching.
     */
    private val viewModel by viewModels<PhaseTestViewModel>()

    override fun findToolbarById(): Toolbar = binding.toolbarWhite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsTestActivityTodayTestV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(ThemeUtils.isDarkMode())
        setWidgetBackground(this, binding.llWrapper)

        // With no params the activity is already finishing, so no view, observer or fetch is set
        // up.
        if (!parseIntentParams()) return

        setupTestView()
        bindDetailJumper()
        observeViewModel()
        fetchTestData()
    }

    override fun onDestroy() {
        // Guarded because an early finish in onCreate leaves testView unset while onDestroy still
        // runs.
        if (::testView.isInitialized) {
            testView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        speakTestView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Reset from params on every resume; in mode 3 a non-VIP user triggers a new status query,
        // so the status is read again when returning, for example from the page openVipPage
        // starts.
        isVip = testParams.mIsVip
        if (!isVip) {
            when (testParams.mMode) {
                3 -> viewModel.fetchVipStatus()
            }
        }
        testView.setInteractive(isVip)
    }

    private var isFirstData = true

    private fun setupTestView() {
        testView = createTestView()
        testView.initView(this, testParams)
        binding.answerContainer.addView(testView.getView())
        testView.setChooseAnswerListener(object : WordsTestView.ChooseAnswerListener {
            override fun onAnswerChecked(isTimeOutReach: Boolean) {
                // The selected position is stored so showTestData redraws with it via showAnswers;
                // the type sent through requestPhase differs per callback: -1 here, 0 on submit
                // and 1 for the last finished answer.
                viewModel.currentIndex = testView.getSelectedPosition()
                requestPhase(-1)
                viewModel.resetRepository()
            }

            override fun onAnswerFinished(isLast: Boolean) {
                // Only the last answer reports type 1 at once; earlier ones let the view model
                // move on after 500 ms.
                if (isLast) {
                    viewModel.currentIndex = testView.getSelectedPosition()
                    requestPhase(1)
                } else {
                    viewModel.onOnceTestFinishThenNextDelayed(testParams, 1, 500L)
                }
            }

            override fun onNextClicked() {
                continueTest()
            }

            override fun onAnswerSubmitted(isTimeOutReach: Boolean) {
                viewModel.currentIndex = testView.getSelectedPosition()
                requestPhase(0)
                viewModel.resetRepository()
            }
        })
        testView.setSpellAnswerListener(object : WordsTestView.SpellAnswerListener {
            override fun onSpellComplete() {
                // The summary is hidden before moving on; a skip passes 0 plus an extra true flag,
                // a completed spelling passes 1.
                binding.summaryView.setVisibility(View.GONE)
                viewModel.onOnceTestFinishThenNext(testParams, 1)
            }

            override fun onSpellSkip() {
                binding.summaryView.setVisibility(View.GONE)
                viewModel.onOnceTestFinishThenNext(testParams, 0, true)
            }
        })
        testView.setPlayFailListener(object : WordsTestView.PlayFailListener {
            override fun onPlayFail() {
                Toast.makeText(
                    this@PhaseTestActivityV2,
                    "音频有点小问题，暂时无法播放，即将为你跳到下一题",
                    Toast.LENGTH_SHORT
                ).show()
                // Advances to the next item 1000 ms later, twice the delay used after a normal
                // answer.
                viewModel.onOnceTestFinishThenNextDelayed(testParams, 1, 1000L)
            }
        })
        testView.setSpeakAnswerListener(object : WordsTestView.SpeakAnswerListener {
            // Starting to speak advances through continueTest, the same path as the summary event
            // and the next button.
            override fun onSpeakStart() = continueTest()
            override fun onSpeakEnd() {
                // End and error both report type 0 and reset the repository; only onSpeakResult
                // reports type 1, without a reset.
                requestPhase(0)
                viewModel.resetRepository()
            }

            override fun onSpeakError() {
                requestPhase(0)
                viewModel.resetRepository()
            }

            override fun onSpeakResult() {
                requestPhase(1)
            }
        })
        binding.summaryView.setOnEventListener { continueTest() }
        // 拦截层只吞掉点击，不做处理
        binding.interceptContainer.setOnClickListener {
        }

        binding.llVipBottom.setOnClickListener {
            openVipPage()
        }
    }

    private fun observeViewModel() {
        // Each status update replaces isVip and interactivity and, while isFirstData holds,
        // re-evaluates the overlay.
        viewModel.vipStatus.observe(this) {
            isVip = it
            testView.setInteractive(it)
            if (isFirstData) {
                updateInterceptVisibility()
            }
        }
        // A null progress value is ignored, so the bar keeps its last counts.
        viewModel.progress.observe(this) { progress ->
            progress?.let {

                binding.progressBar.setProgress(
                    it.correctCount,
                    it.remainingCount,
                    it.wrongCount,
                    true
                )
            }
        }
        // Each non-loading state first dismisses the dialog that fetchTestData may have shown.
        viewModel.state.observe(this) { state ->
            when (state) {
                is StudyState.Loading -> Unit
                is StudyState.Question -> {
                    dismissProgressDialog()
                    showTestData(state.answers)
                }

                is StudyState.GroupSummary -> {
                    dismissProgressDialog()
                    showSummary(state.group, state.isFinish)
                }

                is StudyState.Finished -> {
                    dismissProgressDialog()
                    // Read at the moment of finishing; if the date LiveData has no value yet, null
                    // is passed on.
                    val date = viewModel.date.value
                    startActivity(
                        TestResultActivityV2.createIntentFromTest(
                            this,
                            date,
                            testParams
                        )
                    )
                    // Finishing removes the test from the back stack once the result screen is
                    // started.
                    finish()
                }
            }
        }
    }

    private fun requestPhase(type: Int) {
        viewModel.onOnceTestFinish(testParams, type)
    }

    private fun parseIntentParams(): Boolean {
        // The key must match the one createIntent writes.
        val params = intent.getParcelableExtra<TestParams>("test_params")
        if (params == null) {
            finish()
            return false
        }
        testParams = params
        return true
    }

    private fun showTestData(data: TestQuestion) {
        binding.summaryView.setVisibility(View.GONE)
        testView.getView().setVisibility(View.VISIBLE)
        // A non-negative currentIndex, set by the answer callbacks, redraws that position via
        // showAnswers; otherwise the question is rendered fresh.
        val idx = viewModel.currentIndex
        if (idx >= 0) testView.showAnswers(data, idx) else testView.renderAnswers(data)
        binding.progressBar.setVisibility(View.VISIBLE)
        // Rechecked on every question so the overlay appears as soon as completedCount reaches 3.
        updateInterceptVisibility()
    }

    private fun showSummary(list: List<StudyData>, isFinish: Boolean) {
        // phaseInfo serves both as the summary's highlighter and as the numerator of the reported
        // progress.
        val highlighter = viewModel.phaseInfo
        binding.summaryView.setVocabHighlighter(highlighter)
        binding.summaryView.setVocabDataList(list)
        binding.summaryView.setFinish(isFinish)
        binding.summaryView.setDetailJumper(detailJumper)
        testView.getView().setVisibility(View.GONE)
        binding.summaryView.setVisibility(View.VISIBLE)
        binding.progressBar.setVisibility(View.GONE)
        //进度上报
        val nextProgress = highlighter.count.toDouble() / list.size
        reportProgress(nextProgress)
    }

    private fun reportProgress(nextProgress: Double) {
        // Types and modes not listed are reported as empty strings.
        val mType = when (testParams.mType) {
            1 -> "today_words"
            2 -> "progress_test"
            else -> ""
        }
        val mode = when (testParams.mMode) {
            3 -> "Cn test"
            1 -> "English test"
            2 -> "listening test"
            4 -> "spelling test"
            7 -> "看中说英"
            else -> ""
        }
        WordsTestTracker.trackTestNextGroupClick(mType, mode, true, nextProgress)
    }

    /**
     * Mode 7 also keeps the view for permission forwarding; any mode not listed, mode 1 included,
     * gets ReadEnTestView.
     */
    private fun createTestView(): WordsTestView = when (testParams.mMode) {
        3 -> ReadCnTestView()
        2 -> ListenTestView()
        4 -> SpellTestView()
        7 -> SpeakTestView(false).also { this.speakTestView = it }
        else -> ReadEnTestView()
    }

    /**
     * Shared by the next button, speak start and the summary event: it hides the summary and asks
     * the view model for the next item.
     */
    private fun continueTest() {
        binding.summaryView.setVisibility(View.GONE)
        viewModel.nextItem(testParams)
    }

    private fun fetchTestData() {
        // After recreation the view model has already started, so only progress is refreshed and
        // no dialog is shown; the state observer gets the last held state again.
        if (viewModel.isStarted) {
            viewModel.fetchProgress(testParams)
            return
        }
        showProgressDialog()
        // Automatic registration is requested only in mode 1.
        val autoReg = testParams.mMode == 1
        // On failure the dialog is dismissed and the code and message are shown in a toast.
        viewModel.fetchStatus(this, testParams, autoReg) { code, msg ->
            dismissProgressDialog()
            Toast.makeText(this, "code: $code, errorMsg: $msg", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the VIP page in the in-app web container with the default listener; in mode 3 onResume
     * queries the status again on return.
     */
    private fun openVipPage() {
        val url =
            "https://web.words.example/words/app/vip?utm_term=cntest_phase&utm_campaign=wordsapp_wordsvip&utm_medium=WordsTest&_channel_track_key=CohfDA6s&utm_source=FunctionPage&utm_content=wordsvip"

        val intent = WebIntentBuilder(this)
            .url(url)
            .listener(DefaultWebViewListener::class.java).build()

        startActivity(intent)
    }

    private fun updateInterceptVisibility() {
        // Only mode 3 uses the overlay: VIP hides it, and non-VIP shows it at three or more
        // completed items; below three its visibility is left unchanged.
        if (testParams.mMode == 3) {
            if (isVip) {
                //VIP 用户不用显示 VIP 提示
                binding.interceptContainer.visibility = View.GONE
            } else {
                //拦截
                val currentCount = viewModel.completedCount
                if (currentCount >= 3) {
                    binding.interceptContainer.visibility = View.VISIBLE

                    // Stores a try count of 3 each time the threshold is reached.
                    TestEnterActivityV2.setTryCount(this, 3)
                }
            }
        }
    }

    private fun bindDetailJumper() {
        // Loads details for the tapped word with the dictionary id from params; the two example
        // flags follow params and every other section is always requested.
        detailJumper = DetailJumper { data ->
            ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java)
                .loadWordDetail(
                    this,
                    WordDetailArgs.Builder()
                        .setDictId(testParams.mDictId)
                        .withVocabId(data.vocabData.id)
                        .setLoadVocab(true)
                        .setLoadSyllable(true)
                        .setLoadExample(true)
                        .setLoadPastExamExample(testParams.mUseExtExample)
                        .setLoadOriginalExample(testParams.mUseOriginalExample)
                        .setLoadCollins(true)
                        .setLoadSynonym(true)
                        .setLoadExamFreq(true)
                        .setLoadAffix(true)
                        .setLoadAppletStatus(true)
                        .setLoadNote(true)
                )
        }
    }

    /**
     * Builds the Intent that parseIntentParams expects, with the params under the same extra key.
     */
    companion object Launcher {
        fun createIntent(context: Context, testParams: TestParams): Intent {
            return Intent(context, PhaseTestActivityV2::class.java)
                .putExtra("test_params", testParams)
        }
    }
}
