/*
 * Shows the result page after a link game round. It reads the round's data from the Intent built
 * by createIntent and joins the tested ids with the word and error lists held in VocabErrorCache.
 * From these it fills the stat numbers and a list with wrong words first, then uploads the
 * results. onCreate stops early when required extras are missing. uploadDone is kept in saved
 * instance state so a recreated page does not send a finished upload again. The again button opens
 * a new test page with the same parameters and closes this one.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.RxExt
import app.phase.VocabCache
import app.nornemex.StudyProgressStore
import app.vocabtest.VocabErrorCache
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestGameSummaryBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.SummaryAdapter
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.SummaryAdapter.Row as SummaryRow
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

/**
 * 连连看 — 测试总结页
 *
 * 功能：
 * - 从 Intent extras 读取测试结果
 * - 从 VocabErrorCache 单例读取错误数据
 * - 展示统计概览（总数/错误/连对）
 * - 错误词优先的列表（RecyclerView）
 * - 再测一遍 / 完成按钮
 * - 测试结果上传
 */
class LinkGameSummaryActivity : WgActivity() {

    private lateinit var binding: BizWordsTestGameSummaryBinding

    private lateinit var testParams: TestParams
    /**
     * Its order sets the order of rows inside the wrong and right groups of the list.
     */
    private var testedVocabIds: List<String> = emptyList()
    private var maxCombo = 0
    private var date: String = ""
    private var perfect = false
    private var isVip = false
    /**
     * Set true only in an upload success callback, so after a failed upload a recreated page sends
     * the results again.
     */
    private var uploadDone = false

    /**
     * Built only when a success callback first uses it.
     */
    private val phaseDataDao by lazy { VocabCache(this) }
    private val todayProgressDao by lazy { StudyProgressStore(this) }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            testParams: TestParams,
            date: String,
            testedVocabIds: ArrayList<String>,
            wholePageTested: Boolean,
            maxCombo: Int,
            perfect: Boolean,
            isVip: Boolean,
        ): Intent {
            // These keys must match readIntentExtras, where test_params, a non-empty id list and a
            // non-empty date are required.
            return Intent(context, LinkGameSummaryActivity::class.java).apply {
                putExtra("test_params", testParams)
                putExtra("date", date)
                putStringArrayListExtra("tested_vocab_ids", testedVocabIds)
                putExtra("whole_page_tested", wholePageTested)
                putExtra("max_combo", maxCombo)
                putExtra("perfect", perfect)
                putExtra("is_vip", isVip)
            }
        }
    }

    /**
     * readIntentExtras must run first: if it fails it has already called finish, and returning
     * leaves binding and testParams unset, so nothing below may run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 从 Intent extras 读取数据
        if (!readIntentExtras()) return

        // 2. Binding 初始化
        binding = BizWordsTestGameSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow(false)

        // 3. 初始化 Views
        initViews()

        // 4. 填充总结数据
        showSummary()

        // 5. 上传测试结果
        uploadDone = savedInstanceState?.getBoolean("upload_done", false) ?: false
        // On first launch savedInstanceState is null, so uploadDone is false and the upload
        // starts.
        if (!uploadDone) uploadResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("upload_done", uploadDone)
    }

    /** 从 Intent extras 读取测试参数和数据 */
    private fun readIntentExtras(): Boolean {
        val params = intent.getParcelableExtra<TestParams>("test_params")
        val ids = intent.getStringArrayListExtra("tested_vocab_ids")
        val dateStr = intent.getStringExtra("date")
        // A null params, a missing or empty id list, or a missing or empty date all lead to a
        // toast and finish.
        if (params == null || ids.isNullOrEmpty() || dateStr.isNullOrEmpty()) {
            Toast.makeText(this, "数据错误！", Toast.LENGTH_SHORT).show()
            finish()
            return false
        }
        testParams = params
        testedVocabIds = ids
        date = dateStr
        // The optional extras fall back to false or 0 when they are absent.
        wholePageTested = intent.getBooleanExtra("whole_page_tested", false)
        maxCombo = intent.getIntExtra("max_combo", 0)
        perfect = intent.getBooleanExtra("perfect", false)
        isVip = intent.getBooleanExtra("is_vip", false)
        return true
    }

    /**
     * When true, a successful upload moves today's page forward by one or deletes the phase
     * directory.
     */
    private var wholePageTested = false

    /** 初始化视图和点击事件 */
    private fun initViews() {
        binding.rvSumList.layoutManager = LinearLayoutManager(this)
        binding.rvSumList.itemAnimator = null

        binding.tvSumAgain.setOnClickListener { onAgainClicked() }
        binding.tvSumFinish.setOnClickListener { onFinishClicked() }
    }

    /** 点击"再测一遍" — 重新开始测试 */
    private fun onAgainClicked() {
        startAgainTest()
    }

    /** 点击"完成" — 关闭总结页 */
    private fun onFinishClicked() {
        finish()
    }

    /** 填充总结数据 */
    private fun showSummary() {
        val vocabList = VocabErrorCache.vocabList
        // If two cached words share an id, associateBy keeps the later one.
        val vocabMap = vocabList.associateBy { it.id }
        val errorIds = VocabErrorCache.errorData.map { it.id }.toSet()

        // Ids not found in the cache are dropped. With 10 ids, 8 found and 3 of those in
        // errorData, the page shows total 8 个 and wrong 3 个.
        val testedVocabs = testedVocabIds.mapNotNull { vocabMap[it] }
        val errorCount = testedVocabs.count { it.id in errorIds }

        // Hero: 标题 + 副标题 + 关键数字
        binding.tvSumTitle.text = if (perfect) "全部连对！" else "本次测试已完成"
        binding.tvSumSub.text = if (perfect) {
            "今日回顾 · 从第一对连到最后一对，一次没断"
        } else {
            "今日回顾 · ${testedVocabs.size} 词"
        }
        binding.tvSumTotal.text = "${testedVocabs.size} 个"
        binding.tvSumWrong.text = "$errorCount 个"
        // A max combo of 5 is shown as ×5.
        binding.tvSumCombo.text = "×$maxCombo"

        // 列表：错误词优先在前，其次对词，内部按输入顺序
        val rows = testedVocabs.map { v -> SummaryRow(v, v.id in errorIds) }
            .sortedWith(compareBy { !it.wrong })
        binding.rvSumList.adapter = SummaryAdapter(rows)
        binding.rvSumList.scrollToPosition(0)
    }

    /** 启动新的连连看测试页并关闭总结页 */
    private fun startAgainTest() {
        startActivity(
            LinkGameTestActivity.createIntent(this, testParams, isVip)
        )
        // Finishing right after starting keeps this page out of the back stack behind the new
        // test.
        finish()
    }

    /** 上传测试结果 */
    private fun uploadResult() {
        showProgressDialog()
        val body = WordTestApi.UploadTestBody().apply {
            // The ids are passed as a set, so a repeated id counts once.
            result = VocabErrorCache.generateResults(testedVocabIds.toSet())
            // The Collins flag is sent as 1 or 0.
            cnDefinitionStatus = if (testParams.mCollinsEnable) 1 else 0
            prileVikId = testParams.mBookId
            testMode = testParams.mMode
            date = this@LinkGameSummaryActivity.date
        }
        // Any type other than 1 or 2 only closes the dialog and leaves uploadDone false.
        when (testParams.mType) {
            // 今日测试
            1 -> {
                // On failure this only closes the dialog and shows a toast, and uploadDone stays
                // false.
                RxExt.subscribeWithCallbacks(
                    RxExt.bindLifecycle(
                        WordTestRepository.getInstance(this).uploadTodayTestResult(body),
                        this
                    ),
                    this,
                    onSuccess = {
                        dismissProgressDialog()
                        uploadDone = true
                        if (wholePageTested) {
                            // Runs only after a successful upload of a whole page; a stored page
                            // of 3 becomes 4 for this mode and book.
                            todayProgressDao.run {
                                setPage(
                                    testParams.mMode,
                                    testParams.mBookId,
                                    getPage(testParams.mMode, testParams.mBookId) + 1
                                )
                            }
                        }
                    },
                    onFailure = { dismissProgressDialog(); Toast.makeText(this, "上传测试结果失败！", Toast.LENGTH_SHORT).show() }
                )
            }
            // 阶段测试
            2 -> {
                // On success with a whole page tested, the phase cache directory for this mode and
                // book is deleted.
                RxExt.subscribeWithCallbacks(
                    RxExt.bindLifecycle(
                        WordTestRepository.getInstance(this).uploadPhaseTestResult(body),
                        this
                    ),
                    this,
                    onSuccess = {
                        dismissProgressDialog()
                        uploadDone = true
                        if (wholePageTested) phaseDataDao.deletePhaseSubDir(testParams.mMode, testParams.mBookId)
                    },
                    onFailure = { dismissProgressDialog(); Toast.makeText(this, "上传测试结果失败！", Toast.LENGTH_SHORT).show() }
                )
            }
            else -> { dismissProgressDialog() }
        }
    }
}
