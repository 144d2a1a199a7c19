/*
 * Shows the outcome of a finished link test as a numbered word list and sends the result to the
 * server once. onCreate restores the upload flag, reads the date and TestParams extras (which
 * starts the upload), builds the RecyclerView, then fills it from VocabErrorCache. setupViews must
 * run before populateSummary, because the adapter is only assigned there. The upload flag is kept
 * across recreation, so a rebuilt screen does not send the result twice. A successful upload
 * either advances today's page counter or removes cached phase data, depending on the test type.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLinkSummaryActivityBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.EmptyRenderer
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.SummaryItemRender
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.phase.VocabCache
import app.resources.DimenRes
import app.nornemex.StudyProgressStore
import app.vocabtest.VocabErrorCache

import decoration.SpaceItemDecoration

import renderer.BookItem
import renderer.QuickLearnAdapter

/**
 * Shows the summary of a finished link test and uploads its result.
 */
class LinkTestSummaryActivity : WgActivity() {

    private lateinit var binding: BizWordsTestLinkSummaryActivityBinding

    private var date: String? = null
    private var testParams: TestParams? = null
    /**
     * Set to true only in the upload success callbacks and saved under "upload_done", so a
     * recreated activity skips the upload while a failed one is retried.
     */
    private var uploadDone = false

    private lateinit var adapter: QuickLearnAdapter
    private lateinit var phaseDataDao: VocabCache
    private lateinit var todayProgressDao: StudyProgressStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsTestLinkSummaryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        softBar.setColor(ThemeUtils.getStatusBarColor())

        phaseDataDao = VocabCache(this)
        todayProgressDao = StudyProgressStore(this)
        // This must be restored before readIntentExtras, because that method checks it to decide
        // whether to upload.
        uploadDone = savedInstanceState?.getBoolean("upload_done", false) ?: false

        // When extras are missing this calls finish, but onCreate still goes on to build and fill
        // the list.
        readIntentExtras()
        setupViews()
        populateSummary()
    }

    private fun populateSummary() {
        val vocabList = VocabErrorCache.getVocabList()
        val errorVocabs = VocabErrorCache.getErrorData()
        binding.tvCountTotalNum.text = vocabList.size.toString()
        binding.tvCountErrorNum.text = errorVocabs.size.toString()
        val itemData = mutableListOf<BookItem>()
        // Each word gets a 1-based position and a flag for whether it appears in the error list.
        // For example, the third word, if it is among the error vocab, becomes SummaryItemData(3,
        // word, true).
        vocabList.forEachIndexed { index, vocabData ->
            itemData.add(
                SummaryItemRender.SummaryItemData(
                    index + 1,
                    vocabData,
                    errorVocabs.contains(vocabData)
                )
            )
        }
        adapter.clearItems()
        adapter.addItems(0, itemData)
        // A trailing EmptyRenderer row is appended at index itemData.size, after all summary rows.
        adapter.addItem(itemData.size, EmptyRenderer.Data())
    }

    private fun readIntentExtras() {
        date = intent.getStringExtra(KEY_DATE)
        testParams = intent.getParcelableExtra(KEY_TEST_PARAMS)

        // Both extras are required. Without either one, no upload starts and the screen closes
        // with an error toast.
        if (date == null || testParams == null) {
            // 参数错误
            finish()
            Toast.makeText(this, "数据错误！", Toast.LENGTH_SHORT).show()
        } else if (!uploadDone) {
            uploadTestResult()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("upload_done", uploadDone)
    }

    private fun setupViews() {
        adapter = QuickLearnAdapter(this)
        binding.rvLinkSummary.adapter = adapter
        binding.rvLinkSummary.layoutManager = LinearLayoutManager(this)
        binding.rvLinkSummary.itemAnimator = null
        binding.rvLinkSummary.addItemDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(DimenRes.margin2)
            )
        )
        binding.blNextGroup.setOnClickListener {
            // Starts the link test again with the same params and the flag true, then closes this
            // summary. The !! relies on readIntentExtras having found the params.
            startActivity(LinkTestActivity.createIntent(this, testParams!!, true))
            finish()
        }
        binding.blFinishTest.setOnClickListener {
            finish()
        }
    }

    private fun uploadTestResult() {

        // Each success and failure callback below dismisses this dialog again.
        showProgressDialog()
        val results = VocabErrorCache.buildTestResults()
        val body = WordTestApi.UploadTestBody()
        body.result = results
        // The Collins flag is sent as 1 when enabled and 0 otherwise.
        body.cnDefinitionStatus = if (testParams!!.mCollinsEnable) 1 else 0
        body.prileVikId = testParams!!.mBookId
        body.testMode = testParams!!.mMode
        body.date = date!!

        // type 1: today's test, type 2: phase test
        if (testParams!!.mType == 1) {
            WordTestRepository.getInstance(this)
                .uploadTodayTestResult(body)
                .bindLifecycle(this)
                .subscribeWithCallbacks(this, {
                    dismissProgressDialog()
                    uploadDone = true
                    // On success, the stored page for this mode and book is raised by one; for
                    // example, page 4 becomes 5.
                    todayProgressDao.setPage(
                        testParams!!.mMode,
                        testParams!!.mBookId,
                        todayProgressDao.getPage(
                            testParams!!.mMode,
                            testParams!!.mBookId
                        ) + 1
                    )
                }, {
                    // On failure, uploadDone stays false, so the result is sent again if the
                    // activity is recreated.
                    dismissProgressDialog()
                    Toast.makeText(this, "上传测试结果失败！", Toast.LENGTH_SHORT).show()
                })
        } else if (testParams!!.mType == 2) {
            WordTestRepository.getInstance(this)
                .uploadPhaseTestResult(body)
                .bindLifecycle(this)
                .subscribeWithCallbacks(this, {
                    dismissProgressDialog()
                    uploadDone = true
                    // On a successful phase upload, the cached phase sub-directory for this mode
                    // and book is removed.
                    phaseDataDao.deletePhaseSubDir(
                        testParams!!.mMode,
                        testParams!!.mBookId
                    )
                }, {
                    dismissProgressDialog()
                    Toast.makeText(this, "上传测试结果失败！", Toast.LENGTH_SHORT).show()
                })
        }
    }

    companion object {

        private const val KEY_DATE = "date"
        private const val KEY_TEST_PARAMS = "testParams"

        /**
         * Supplies both extras that readIntentExtras needs; the keys must stay in step with
         * KEY_DATE and KEY_TEST_PARAMS.
         */
        fun createIntent(context: Context, date: String, testParams: TestParams): Intent {

            return Intent(context, LinkTestSummaryActivity::class.java).apply {
                putExtra(KEY_DATE, date)
                putExtra(KEY_TEST_PARAMS, testParams)
            }
        }
    }
}
