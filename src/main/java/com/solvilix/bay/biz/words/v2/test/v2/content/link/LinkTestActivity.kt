/*
 * Runs the line-matching word test screen: it reads the test parameters and VIP flag from the
 * launching intent, chooses a repository by test type, and has the view model fetch the data that
 * the matching view renders. The view reports group completion and progress counts back through
 * the page listener methods, and the activity then shows either the next-group button or, for
 * non-VIP users, the VIP bottom bar that opens a web page. The VIP status from the view model can
 * change while a group is on screen, so the last group state is kept and re-applied. The user can
 * also switch to the game variant, after a confirmation once any word has been answered.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.listener.PageEventListener
import app.popup.TestModePopup
import app.ui.dialog.QuitConfirmDialog
import abtest2.BkmthpAbTest
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.base.speed.vip.VipWebListener
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestActivityLinkTestBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.GameVersionDecider
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.LinkGameTestActivity
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkPhaseTestRepo
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkTestViewModel
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkTodayTestRepo
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo
import com.solvilix.bay.biz.words.v2.test.v2.utils.setWidgetBackground
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import prefs.PrefsHelper
import tracking.analytics.Tracker
import track.learning.WordsTestTracker
import bus.EventBus
import vip.web.RefreshEvent

class LinkTestActivity : WgActivity(), PageEventListener {

    /**
     * Assigned in onCreate before anything touches a view; hideGreatRunnable and every listener
     * depend on it.
     */
    private lateinit var binding: BizWordsTestActivityLinkTestBinding

    /**
     * Obtained through viewModels(), so state, result and VIP status are kept across configuration
     * changes.
     */
    private val viewModel: LinkTestViewModel by viewModels()
    private lateinit var exitDialog: QuitConfirmDialog

    private lateinit var testParams: TestParams
    private var isVip: Boolean = false
    /**
     * Whether the group last reported by the view was the final one; refreshGroupState replays it.
     */
    private var lastGroup = false
    /**
     * True from the moment the view reports a finished group until the next-group button is
     * tapped.
     */
    private var groupCompleted = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Hides the praise image; posted with a delay by showGreatImage and removed on the next-group
     * tap and in onDestroy.
     */
    private val hideGreatRunnable = Runnable { binding.ivTunGreat.visibility = View.GONE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsTestActivityLinkTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTheme(ThemeUtils.getTheme())
        setWidgetBackground(this, binding.llWrapper)
        EventBus.register(this)
        // Without valid parameters the activity is already finishing, so no dialog, views or data
        // loading are set up.
        if(initParams().not()){
            return
        }
        exitDialog = QuitConfirmDialog(this).apply {
            setQuitCallback {
                finish()
            }
            setLearnCallback {
                exitDialog.dismiss()
            }
        }
        setupViews()
        viewModel.setRepository(createRepo())
        binding.linkChooseView.setViewState(viewModel.state)
        // On a load failure the error message is shown briefly and the screen closes.
        viewModel.fetchData(testParams, { code, errMsg ->
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
            finish()
        })
        viewModel.result.observe(this) {
            // The tip appears on the first result ever shown, because the preference defaults to
            // true and is cleared right after.
            if(isShowTip(this)){
                binding.tvTip.visibility = View.VISIBLE
                setShowTip(this, false)
            } else {
                binding.tvTip.visibility = View.INVISIBLE
            }
            // A test that has already started gets its data bound into the existing state;
            // otherwise the view is initialised with it.
            if (viewModel.state.started) {
                binding.linkChooseView.bindData(it!!)
            } else {
                binding.linkChooseView.setData(it!!)
            }
        }
        viewModel.vipStatus.observe(this) { vip ->
            isVip = vip
            refreshGroupState()
        }
    }

    private fun initParams(): Boolean {
        // A missing parameters extra finishes the activity and makes onCreate stop early.
        testParams = intent.getParcelableExtra(EXTRA_TEST_PARAMS) ?: run {
            finish()
            return false
        }
        // The view model's current value wins over the intent extra, so a recreated activity keeps
        // a VIP status learned after launch; with neither, false.
        isVip = viewModel.vipStatus.value ?: intent.getBooleanExtra(EXTRA_IS_VIP, false)
        return true
    }

    private fun setupSwitchGame() {
        if (GameVersionDecider.decide(this).showSwitchEntry.not()) {
            binding.llSwitchGame.visibility = View.GONE
            return
        }
        binding.llSwitchGame.visibility = View.VISIBLE
        binding.llSwitchGame.setOnClickListener {
            // With no answers yet there is nothing to lose, so the switch happens without a
            // confirmation dialog.
            if (viewModel.state.answeredWords.isEmpty()) {
                switchToGame()
            } else {
                showSwitchDialog()
            }
        }
    }

    private fun showSwitchDialog() {
        AlertDialog.Builder(this)
            .setTitle("切换版本")
            .setMessage("本局进度不保留，确认切换？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确认切换") { _, _ -> switchToGame() }
            .show()
    }

    /**
     * Saves the game variant as the chosen version, records the switch, and opens the game
     * activity with the same parameters and VIP flag before closing this one.
     */
    private fun switchToGame() {
        GameVersionDecider.saveVersion(this, "game")
        Tracker.getDefault().newEvent("lianliankan_version_switch")
            .addProperty("to_version", "game")
            .send()
        startActivity(
            LinkGameTestActivity.FACTORY.createIntent(
                this,
                testParams,
                isVip
            )
        )
        finish()
    }

    private fun setupViews() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        setupSwitchGame()
        binding.linkChooseView.setOuterListener(this)
        binding.linkChooseView.setLottieView(binding.lavPraise)
        binding.tvNextGroup.setOnClickListener {
            // The button's own text, set in onVisibilityChanged, decides whether this tap finishes
            // the test or loads the next group.
            if (binding.tvNextGroup.text == "完成测试") {
                startActivity(
                    LinkTestSummaryActivity.createIntent(
                        this,
                        viewModel.result.value!!.date,
                        testParams
                    )
                )
                trackCompletion()
                finish()
            } else {
                binding.linkChooseView.refresh()
                trackGroupResult()
            }
            // Both branches hide the button row, clear the completed flag and cancel any pending
            // hide of the praise image, then hide it at once.
            binding.nextGroup.visibility = View.GONE
            groupCompleted = false
            handler.removeCallbacks(hideGreatRunnable)
            binding.ivTunGreat.visibility = View.GONE
        }
        binding.llVipBottom.setOnClickListener { openVipPage() }
    }

    private fun refreshGroupState() {
        // Re-applies the last known group state so a VIP change updates the bottom bar and button
        // without waiting for the next group.
        // A non-VIP state applies at once; a VIP one waits for a completed group. A refresh
        // completes no group, so the flag keeps its value.
        if (groupCompleted || !isVip) {
            // onVisibilityChanged always sets the flag to true, so its prior value is saved here;
            // for example, a non-VIP user with no finished group keeps false after the refresh.
            val completed = groupCompleted
            onVisibilityChanged(lastGroup)
            groupCompleted = completed
        }
    }

    /**
     * Called by the matching view when a group ends; non-VIP users get the VIP bar and their trial
     * flag cleared instead of the next-group controls.
     */
    override fun onVisibilityChanged(isLastGroup: Boolean) {
        lastGroup = isLastGroup
        groupCompleted = true
        if (!isVip) {
            binding.llVipBottom.visibility = View.VISIBLE
            setTrial(this, false)
            return
        }
        binding.llVipBottom.visibility = View.GONE
        binding.tvNextGroup.text = if (isLastGroup) "完成测试" else "下一组"
        binding.nextGroup.visibility = View.VISIBLE
        showGreatImage()
    }

    private fun showGreatImage() {
        binding.ivTunGreat.visibility = View.VISIBLE
        // The image stays visible for 1200 ms unless the next-group tap hides it sooner.
        handler.postDelayed(hideGreatRunnable, 1200)
    }

    /**
     * For example current 3 and total 10 show "3 /" and " 10" and fill the progress bar to three
     * tenths.
     */
    override fun onSizeChanged(current: Int, total: Int) {
        binding.tvCountCurrent.text = "$current /"
        binding.tvCountTotal.text = " $total"
        binding.learnProgressBar.max = total
        binding.learnProgressBar.progress = current
    }

    private fun trackCompletion() {
        // Test mode 1 is reported as today's words; any other mode as a progress test.
        val type = if (TestModePopup.getTestMode(this) == 1)
            "today_words" else "progress_test"
        Tracker.getDefault().newEvent("wordsapp_WordsTestCompelete")
            .addProperty("test_content", type)
            .addProperty("test_type", "Line test")
            .addProperty("test_accuracy", 0.0)
            .apply {
                // The A/B test id and plan are added only once the plan has been fetched.
                getAbtestId()?.let { abtestId ->
                    addProperty("abtest_id", abtestId)
                        .addProperty("abtest_group", BkmthpAbTest.getPlan(this@LinkTestActivity))
                }
            }
            .send()
    }

    /**
     * 练一组 → 下一组 cta 点击打点。
     */
    private fun trackGroupResult() {
        val type = if (TestModePopup.getTestMode(this) == 1)
            "today_words" else "progress_test"
        WordsTestTracker.trackWordsTestNextGroup(
            type,
            "Line test",
            getAbtestId(),
            BkmthpAbTest.getPlan(this)
        )
    }

    /**
     * Back, including the back icon, never closes the screen directly; it goes through the quit
     * dialog.
     */
    override fun onBackPressed() {
        exitDialog.show()
    }

    override fun onDestroy() {
        if (::exitDialog.isInitialized && exitDialog.isShowing) {
            exitDialog.dismiss()
        }
        // Drops any pending praise-image hide so it cannot run after the views are gone.
        handler.removeCallbacksAndMessages(null)
        EventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Only records that a refresh is wanted; the reload runs in onResume, once this screen is back
     * in the foreground.
     */
    fun onEventMainThread(event: RefreshEvent) {
        viewModel.requestRefresh()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshIfRequested()
    }

    private fun createRepo(): TestRepo {
        // Type 1 uses the today repository; every other value uses the phase repository.
        return if (testParams.mType == 1) {
            LinkTodayTestRepo()
        } else {
            LinkPhaseTestRepo()
        }
    }

    private fun openVipPage() {
        val testUrl =
            "https://web.learning-app.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_test&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=k9UZGOur"
        startActivity(
            WebIntentBuilder(this)
                .url(testUrl)
                .listener(VipWebListener::class.java)
                .build()
        )
    }

    private fun getAbtestId(): String? {
        // Returns a fixed id only after the A/B plan has been fetched; otherwise null, which makes
        // callers omit or pass no id.
        return if (BkmthpAbTest.isPlanFetched(this)) "bkmthp" else null
    }

    companion object {
        private const val EXTRA_TEST_PARAMS = "test_params"
        private const val EXTRA_IS_VIP = "is_vip"


        fun createIntent(context: Context, testParams: TestParams, isVip: Boolean): Intent {
            return Intent(context, LinkTestActivity::class.java).apply {
                putExtra(EXTRA_TEST_PARAMS, testParams)
                putExtra(EXTRA_IS_VIP, isVip)
            }
        }

        const val SP_SHOW_TIP = "show_tip"

        fun isShowTip(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, SP_SHOW_TIP, true)
        }

        fun setShowTip(context: Context, isShow:Boolean) {
            PrefsHelper.putBoolean(context, SP_SHOW_TIP, isShow)
        }

        const val SP_IS_TRIAL = "is_trial"
        /**
         * Defaults to true until a non-VIP user finishes a group here, which sets it to false.
         */
        fun isTrial(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, SP_IS_TRIAL, true)
        }

        fun setTrial(context: Context, isTrial:Boolean) {
            PrefsHelper.putBoolean(context, SP_IS_TRIAL, isTrial)
        }
    }
}
