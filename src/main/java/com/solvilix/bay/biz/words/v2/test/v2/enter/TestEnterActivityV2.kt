/*
 * Runs the word-test entry screen. The user picks a "today" or "phase" tab, then one of five test
 * modes, one of two vocabulary-size tests, or the wrong-word book. In onCreate the launcher reads
 * the intent. Each onResume then asks the view model for mode status and, when the A/B test is
 * enabled, for the wrong-word log. LiveData observers dim locked modes, switch tabs and show or
 * hide the wrong-word card. Clicks go through onClick to per-mode handlers. These read the latest
 * status, refuse locked modes with a toast, and either start a test or open a web benefit page
 * when a per-day try count in PrefsHelper reaches its cap.
 */
package com.solvilix.bay.biz.words.v2.test.v2.enter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestActivityTestEnterV2Binding
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm.TestEnterViewModel
import com.solvilix.bay.biz.words.v2.test.v2.utils.ViewUtils
import com.solvilix.biz.common.utils.NightModeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import abtest.WordTestAbTest
import com.solvilix.biz.common.UserUtils
import app.test.launch.TestLauncher
import app.popup.TestModePopup
import registry.ComponentRegistryImpl
import track.learning.WordsTestTracker
import prefs.PrefsHelper
import tracking.analytics.Tracker
import vocabtest.VocabTestService
import com.solvilix.kaoyan.R

import java.text.SimpleDateFormat

import kotlin.jvm.internal.FunctionAdapter

class TestEnterActivityV2 : WgActivity(), View.OnClickListener {

    // binding
    private lateinit var binding: BizWordsTestActivityTestEnterV2Binding

    // viewModel
    private val viewModel by viewModels<TestEnterViewModel>()

    /**
     * Built on first use, which is the startFromIntent call in onCreate, so its params are filled
     * before onResume's fetchData reads them.
     */
    private val testLauncher: TestLauncher by lazy {
        TestLauncher(this)
    }

    /**
     * Created only when the question icon is first tapped.
     */
    private val popUpManager: TestModePopup by lazy {
        TestModePopup(this)
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before anything below touches a view, since every listener
        // and observer reads from it.
        binding = BizWordsTestActivityTestEnterV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setupStatusBar(NightModeUtils.isNightMode())

        val inconsistent = binding.llWrapper
        ViewUtils.adjustWrapper(this, inconsistent)

        // Must run before onResume, because fetchData and the wrong-word click read
        // testLauncher.params, which this call fills from the launching intent.
        testLauncher.startFromIntent(intent)

        // Observers are registered once here, while loading happens in onResume, so every reload
        // reuses the same observers.
        intiObserve()

        // 使用Sensor的埋点
        binding.bizWordsTestMode.ivQuestion.setOnClickListener {
            popUpManager.showAt(binding.bizWordsTestMode.ivQuestion)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.containerTodayReadEnCn.setOnClickListener(this)
        binding.containerTodayListenNew.setOnClickListener(this)
        binding.containerTodayReadCnEn.setOnClickListener(this)
        binding.containerTodaySpell.setOnClickListener(this)

        binding.containerPhaseReadEnCn.setOnClickListener(this)
        binding.containerPhaseListen.setOnClickListener(this)
        binding.containerPhaseReadCnEn.setOnClickListener(this)
        binding.containerPhaseSpell.setOnClickListener(this)

        binding.containerVocabSizeTestRead.setOnClickListener(this)
        binding.containerVocabSizeTestListen.setOnClickListener(this)

        binding.containerTodayLink.setOnClickListener(this)
        binding.containerPhaseLink.setOnClickListener(this)

        // Tab codes 1 and 2 match the testEntryType values used below, where 1 means today and 2
        // means phase.
        binding.bizWordsTestMode.tvToday.setOnClickListener {
            viewModel.selectTestType(1)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.bizWordsTestMode.tvPhase.setOnClickListener {
            viewModel.selectTestType(2)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The card is only visible when the last wrong-word log had a positive total. The web page
        // gets the launcher's book, dictionary and example flags as extras, and the click event
        // reports the current total, or 0 if no log has loaded.
        binding.cvWrongWordBook.setOnClickListener {
            val intent = WebIntentBuilder(this)
                .url("https://web.wordapp.example/word-next/mistake-vocabs?bay_is_oinwv=true&app_immersive_mode=true")
                .listener(DefaultWebViewListener::class.java)
                .build()
            intent.putExtra("key_book_id", testLauncher.params.mBookId)
            intent.putExtra("key_dict_id", testLauncher.params.mDictId)
            intent.putExtra("key_is_use_ext_example", testLauncher.params.mUseExtExample)
            intent.putExtra("key_is_use_original_example", testLauncher.params.mUseOriginalExample)
            startActivity(intent)

            Tracker.getDefault()
                .newEvent("wordsapp_WordsTest_WrongwordsBook_Click")
                .put(
                    "Wrongwords_num",
                    viewModel.testLogs.value?.total ?: 0
                )
                .send()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        Tracker.getDefault().newEvent("wordsapp_WordsTestHomePageEnter")
            .put("abtest_group", WordTestAbTest.getGroup(this))
            .put("abtest_id", "bknltu")
            .send()
    }

    override fun onDestroy() {
        // Resets the popup's stored mode to 1 whenever this screen is destroyed. This runs before
        // super.onDestroy().
        TestModePopup.setTestMode(this, 1)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from a test or web page refreshes the locks and
        // the wrong-word count.
        fetchData()
    }

    private fun intiObserve() {
        // The progress dialog opened in fetchData is dismissed here on any emission. A null value
        // only dismisses it and leaves the views as they were.
        viewModel.status.observe(
            this,
            FunctionObserver { value ->
                dismissProgressDialog()

                val status = value as TestEnterViewModel.TestEnterData?
                if (status != null) {
                    updateStatusViews(status)
                }
            }
        )

        // Only TestType.TODAY selects the today tab. Any other value, including null, shows the
        // phase tab.
        viewModel.testType.observe(
            this,
            FunctionObserver { value ->
                val res = value as TestEnterViewModel.TestType?
                if (res == TestEnterViewModel.TestType.TODAY) {
                    updateTestTabs(true)
                } else {
                    updateTestTabs(false)
                }
            }
        )

        // The card shows only for a total above 0, with the count plus a suffix and a view event.
        // For example, total 12 shows "12词", while null or 0 hides it with GONE.
        viewModel.testLogs.observe(
            this,
            FunctionObserver { value ->
                val res = value as WordTestApiKt.TestLogsResp?
                if (res != null && res.total > 0) {
                    binding.cvWrongWordBook.visibility = View.VISIBLE
                    binding.tvWrongWordNum.text = "${res.total}词"
                    Tracker.getDefault()
                        .newEvent("wordsapp_WordsTest_WrongwordsBook_View")
                        .put("Wrongwords_num", res.total)
                        .send()
                } else {
                    binding.cvWrongWordBook.visibility = View.GONE
                }
            }
        )
    }

    private fun fetchData() {
        // This dialog is closed by the status observer or by onFetchDataResult.
        showProgressDialog()
        val params = testLauncher.params
        viewModel.loadStatus(this, params, FetchDataCallback(this))

        // The wrong-word log is only requested when the A/B test is enabled. Otherwise testLogs
        // keeps its last value, or none, and the card follows that.
        if (WordTestAbTest.isEnabled(this)){
            viewModel.loadTestLogs(FetchDataCallback(this))
        }

    }

    /**
     * Internal, so other code in the module can call it. It dismisses the dialog, redraws with
     * whatever status the view model already holds (possibly null, which dims every mode) and
     * toasts the HTTP code and message.
     */
    internal fun onFetchDataResult(code: Int, errorMsg: String?) {
        dismissProgressDialog()
        val status = viewModel.status.value
        updateStatusViews(status)
        Toast.makeText(this, "HttpCode:$code, ErrorMsg:$errorMsg", Toast.LENGTH_SHORT).show()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Matches the clicked view by equality against the bound containers. A view not listed
        // does nothing here but is still passed to the click tracker below.
        when (v) {
            binding.containerTodayReadEnCn -> onTodayWatchingClick()
            binding.containerTodayListenNew -> onTodayListenClick()
            binding.containerTodayReadCnEn -> onTodayCnEnClick()
            binding.containerTodaySpell -> onTodaySpellingClick()

            binding.containerPhaseReadEnCn -> onPhaseWatchingClick()
            binding.containerPhaseListen -> onPhaseListenClick()
            binding.containerPhaseReadCnEn -> onPhaseCnEnClick()
            binding.containerPhaseSpell -> onPhaseSpellingClick()

            binding.containerVocabSizeTestRead -> onVocabReadClick()
            binding.containerVocabSizeTestListen -> onVocabListenClick()

            binding.containerPhaseLink -> startLinkingTest(2)
            binding.containerTodayLink -> startLinkingTest(1)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // ---------- UI state ----------
    private fun updateStatusViews(status: TestEnterViewModel.TestEnterData?) {
        // Both link containers are forced visible on every redraw, whatever their status.
        binding.containerTodayLink.visibility = View.VISIBLE
        binding.containerPhaseLink.visibility = View.VISIBLE

        // Each of the ten mode rows gets its own status field. A null status object or a null
        // field leaves that row dimmed.
        applyStatusStyle(
            binding.ivTodayReadEnCn,
            binding.tvTodayReadEnCn,
            status?.todayStatus?.watchingModeStatus
        )

        applyStatusStyle(
            binding.ivTodayListenNew,
            binding.tvTodayListenNew,
            status?.todayStatus?.listeningModeStatus
        )

        applyStatusStyle(
            binding.ivTodayReadCnEn,
            binding.tvTodayReadCnEn,
            status?.todayStatus?.watchingCnModeStatus
        )

        applyStatusStyle(
            binding.ivTodaySpell,
            binding.tvTodaySpell,
            status?.todayStatus?.spellingModeStatus
        )

        applyStatusStyle(
            binding.ivTodayLink,
            binding.tvTodayLink,
            status?.todayStatus?.linkingModeStatus
        )

        applyStatusStyle(
            binding.ivPhaseReadEnCn,
            binding.tvPhaseReadEnCn,
            status?.phaseStatus?.watchingModeStatus
        )

        applyStatusStyle(
            binding.ivPhaseListen,
            binding.tvPhaseListen,
            status?.phaseStatus?.listeningModeStatus
        )

        applyStatusStyle(
            binding.ivPhaseReadCnEn,
            binding.tvPhaseReadCnEn,
            status?.phaseStatus?.watchingCnModeStatus
        )

        applyStatusStyle(
            binding.ivPhaseSpell,
            binding.tvPhaseSpell,
            status?.phaseStatus?.spellingModeStatus
        )

        applyStatusStyle(
            binding.ivPhaseLink,
            binding.tvPhaseLink,
            status?.phaseStatus?.linkingModeStatus
        )
    }

    private fun applyStatusStyle(
        icon: ImageView,
        text: TextView,
        status: Int?
    ) {
        // Only the value 1 counts as unlocked. Null, 0 or any other number takes the dimmed
        // branch.
        val enabled = status == 1
        val alpha = if (enabled) {
            1.0f
        } else {
            0.3f
        }

        icon.alpha = alpha
        text.alpha = alpha

        // For screen readers, a locked row's description is its label plus a suffix, so the lock
        // is announced as well as shown by the 0.3 alpha.
        text.contentDescription = if (enabled) {
            text.text
        } else {
            text.text.toString() + "暂无单词可安排测试"
        }
    }

    private fun updateTestTabs(showToday: Boolean) {

        binding.bizWordsTestMode.viewToday.isSelected = showToday
        binding.bizWordsTestMode.viewPhase.isSelected = !showToday

        // The selected tab is bold and the other normal. The two calls always take opposite values
        // of showToday.
        binding.bizWordsTestMode.tvToday.setTypeface(null, if (showToday) Typeface.BOLD else Typeface.NORMAL)
        binding.bizWordsTestMode.tvPhase.setTypeface(null, if (!showToday) Typeface.BOLD else Typeface.NORMAL)

        val dark = NightModeUtils.isNightMode()
        binding.bizWordsTestMode.tvToday.setTextColor(pickTextColor(dark, showToday))
        binding.bizWordsTestMode.tvPhase.setTextColor(pickTextColor(dark, !showToday))

        // Exactly one of the two mode containers is visible at a time.
        binding.llTodayTestContainer.visibility =
            if (showToday) View.VISIBLE else View.GONE
        binding.llPhaseTestContainer.visibility =
            if (!showToday) View.VISIBLE else View.GONE
    }

    /**
     * The unselected grey is the same in both themes. Only the selected color changes: light text
     * in night mode, dark text otherwise.
     */
    private fun pickTextColor(darkMode: Boolean, selected: Boolean): Int {
        return when (darkMode) {
            true -> {
                if (selected) {
                    Color.parseColor("#f0f0f0")
                } else {
                    Color.parseColor("#999999")
                }
            }

            else -> {
                if (selected) {
                    Color.parseColor("#333333")
                } else {
                    Color.parseColor("#999999")
                }
            }
        }
    }

    /**
     * testEntryType 1 maps to "today_words" and any other value to "progress_test". Mode 6 is the
     * linking test, and mode 5 or any unlisted value is sent as "unknown".
     */
    private fun logTestEntry(testEntryType: Int, testMode: Int) {
        WordsTestTracker.trackTestStartWithGroup(
            if (testEntryType == 1) {
                "today_words"
            } else {
                "progress_test"
            },
            when (testMode) {
                1 -> "English test"
                2 -> "listening test"
                3 -> "Cn test"
                4 -> "spelling test"
                6 -> "Line test"
                else -> "unknown"
            },
            true,
        )
    }

    // ---------- click handlers ----------
    private fun onTodayWatchingClick() {
        // Ignores the click if status has not loaded yet. The same guard begins every mode handler
        // below.
        val state = viewModel.status.value ?: return
        val status = state.todayStatus?.watchingModeStatus
        // Modes 1 to 4 are read English, listening, read Chinese and spelling, matching the labels
        // in logTestEntry.
        handleModeClick(status, true, 1, state.isVip)
    }

    private fun onTodayListenClick() {
        val state = viewModel.status.value ?: return
        val status = state.todayStatus?.listeningModeStatus
        handleModeClick(status, true, 2, state.isVip)
    }

    private fun onTodayCnEnClick() {
        val state = viewModel.status.value ?: return
        val status = state.todayStatus?.watchingCnModeStatus
        handleModeClick(status, true, 3, state.isVip)
    }

    private fun onTodaySpellingClick() {
        val state = viewModel.status.value ?: return
        val status = state.todayStatus?.spellingModeStatus
        handleModeClick(status, true, 4, state.isVip)
    }

    private fun onPhaseWatchingClick() {
        val state = viewModel.status.value ?: return
        val status = state.phaseStatus?.watchingModeStatus
        handleModeClick(status, false, 1, state.isVip)
    }

    private fun onPhaseListenClick() {
        val state = viewModel.status.value ?: return
        val status = state.phaseStatus?.listeningModeStatus
        handleModeClick(status, false, 2, state.isVip)
    }

    private fun onPhaseCnEnClick() {
        val state = viewModel.status.value ?: return
        val status = state.phaseStatus?.watchingCnModeStatus
        handleModeClick(status, false, 3, state.isVip)
    }

    private fun onPhaseSpellingClick() {
        val state = viewModel.status.value ?: return
        val status = state.phaseStatus?.spellingModeStatus
        handleModeClick(status, false, 4, state.isVip)
    }

    private fun startLinkingTest(testEntryType: Int) {
        val state = viewModel.status.value ?: return
        // Chooses the today or phase status by testEntryType, the same 1/2 codes used for the
        // tabs.
        val status = if (testEntryType == 1) {
            state.todayStatus
        } else {
            state.phaseStatus
        }
        if (status?.linkingModeStatus == 1) {
            // Linking tests take a separate launcher entry point from the other modes, and the
            // mode index is not passed to it.
            testLauncher.launchWithContext(this, testEntryType, state.isVip)
        } else {
            showToast("完成单词书打卡后可解锁今日测试")
        }
        // The entry event is sent as mode 6 whether or not the test actually launched.
        logTestEntry(testEntryType, 6)
    }

    /**
     * The locked check comes first, so a locked mode always gets the toast and never reaches the
     * try-count gate. The caller passes isVip as isTestAvailable.
     */
    private fun handleModeClick(status: Int?, isToday: Boolean, modeIndex: Int, isTestAvailable: Boolean) {
        if (status != 1) {
            showToast("完成单词书打卡后可解锁今日测试")
            return
        }
        val testEntryType = if (isToday) 1 else 2
        val tryCount = TryCounter.getTryCount(this)
        // Only mode 3 without isTestAvailable is capped. For example, a non-VIP user with tryCount
        // 2 launches, while tryCount 3 opens the benefit page. Modes 1, 2 and 4 always launch once
        // unlocked.
        if (isTestAvailable || modeIndex != 3 || tryCount < 3) {
            // test available
            testLauncher.launchTest(testEntryType, modeIndex, isTestAvailable)
            logTestEntry(testEntryType, modeIndex)
        } else {
            openBenefitPage(isToday)
        }
    }

    private fun openBenefitPage(isToday: Boolean) {
        startActivity(
            WebIntentBuilder(this)
                .url("https://web.wordapp.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_test&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=k9UZGOur")
                .listener(DefaultWebViewListener::class.java)
                .build(),
        )
    }

    private fun onVocabReadClick() {
        // The vocabulary-size tests skip the status and try-count checks and go straight to the
        // registered VocabTestService.
        ComponentRegistryImpl.getInstance().get(VocabTestService::class.java).startReadTest(this)
        WordsTestTracker.trackVocabTestEnter(this, "vocabtest", "read")
    }

    private fun onVocabListenClick() {
        ComponentRegistryImpl.getInstance().get(VocabTestService::class.java).startListenTest(this)
        WordsTestTracker.trackVocabTestEnter(this, "vocabtest", "listen")
    }

    /**
     * The count is stored under a key made of the user id and the local date as yyyy-MM-dd. Each
     * user therefore gets a fresh count, 0 by default, when the date changes, and earlier days'
     * keys are left in place.
     */
    companion object TryCounter {
        // 获取已尝试次数
        @SuppressLint("SimpleDateFormat")
        fun getTryCount(context: Context): Int {
            // 只取当天
            return try {
                // A new SimpleDateFormat is built per call, using the device's default time zone
                // and locale. Any exception is logged and treated as zero tries.
                val today = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
                PrefsHelper.getInt(context, "key_try_count${UserUtils.getUserId(context)}$today", 0)
            } catch (e: Exception) {
                Log.e("TestEnterActivityV2", "getTryCount: ")
                0
            }
        }

        // 设置当天已尝试次数
        @SuppressLint("SimpleDateFormat")
        fun setTryCount(context: Context, count: Int) {
            try {
                // The key must be built the same way as in getTryCount, or the stored count would
                // never be read back. A failure is logged and the write is skipped.
                val today = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
                PrefsHelper.putInt(context, "key_try_count${UserUtils.getUserId(context)}$today", count)
            } catch (e: Exception) {
                Log.e("TestEnterActivityV2", "setTryCount: ")
            }
        }
    }

    // 定义简易观察者，把 lambda 包装一层
    private class FunctionObserver(
        private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {

        /**
         * Passes every emitted value, possibly null, to the wrapped lambda, which casts it to the
         * expected type.
         */
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        // equals/hashCode 按包装的 lambda 比较
        override fun equals(other: Any?): Boolean {
            // Two wrappers around the same lambda compare equal, and hashCode uses the same
            // delegate, so equality and hashing stay consistent for any collection of observers.
            return other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
}
