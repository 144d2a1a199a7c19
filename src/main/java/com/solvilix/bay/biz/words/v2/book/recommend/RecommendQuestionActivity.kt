/*
 * Fetches a recommendation questionnaire for the tag in the intent and stores it in
 * RecommendSourceHolder. It then adds one question view per step to questionContainer, with the
 * view class picked by the question's style. Each answer passes through submitAnswer to
 * QuestionTree.recordAnswer, which reports back through QuestionListenerImpl: a removed position
 * trims the views after it, an added id appends a view and hides the generate button, and a reset
 * scrolls down and shows the button. Generate uploads the recorded nodes, opens MelroRiaActivity
 * on success, and tracks the chosen answers.
 */
package com.solvilix.bay.biz.words.v2.book.recommend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.tracking.KaoyanTracking
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.activity.MelroRiaActivity
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityRecommendQuestionBinding
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KySmartBookRouterActivity
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookRouterActivity
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionA
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionB
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionC
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import melroria.mapper.toQuestionA
import melroria.mapper.toQuestionB
import melroria.mapper.toQuestionC
import melroria.mapper.toRecommendIndex

class RecommendQuestionActivity : WgActivity() {

    /**
     * Holds the answered path. uploadData and openResultPage both read its nodes in order, so a
     * node's position must match its view's index in questionContainer.
     */
    private val mViewManager by lazy { QuestionTree() }
    /**
     * Set by readIntentFlags before fetchData, so the success callback sees the launch value.
     */
    private var fromCustomPgBook: Boolean = false
    private val answerListener = QuestionListenerImpl()
    /**
     * Reassigned whenever a style-1 view is built, so it holds the latest QuestionA. If the first
     * question is not style 1, it is still null when fetchData's success runs, and the simulated
     * click does nothing.
     */
    private var firstQuestionView: QuestionA? = null
    private lateinit var mBinding: BizWordsBookActivityRecommendQuestionBinding


    override fun findToolbarById(): Toolbar = findViewById(WordBookViewIds.toolbar_white)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBinding = BizWordsBookActivityRecommendQuestionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        readIntentFlags()
        fetchData()
        setupClickListeners()
    }

    private fun readIntentFlags() {
        // The literal matches KEY_FROM_CUSTOM_PG. createIntent writes the extra only when it is
        // true, so a missing extra reads as false.
        fromCustomPgBook = intent.getBooleanExtra("key_from_custom_pg_book", false)
    }

    private fun setupClickListeners() {
        mBinding.tvSkip.apply {
            // Skip is hidden only when the launcher passed KEY_FROM_RESIDENT as true.
            visibility = if (intent.getBooleanExtra(KEY_FROM_RESIDENT, false)) View.GONE else View.VISIBLE
            setOnClickListener { onSkipClick(this) }
        }
        mBinding.btnGenerate.setOnClickListener { onGenerateClick(it) }
    }

    private fun fetchData() {
        // The literal matches KEY_TAG_ID. The request is bound to this activity's lifecycle
        // through bindLifecycle.
        val source = MelroRiaClient.getInstance(this).fetchRecommendQuestions(intent.getStringExtra("key_tag_id")).bindLifecycle(this)
        // The holder must be filled before loadQuestion, because showQuestionView looks the
        // question up there by id.
        source.subscribeWithCallbacks(
            this,
            onSuccess = { resp ->
                RecommendSourceHolder.setSourceData(resp.toRecommendIndex())
                val id = resp.firstQuestionId
                // add first view to container and tree
                loadQuestion(id)
                // mock click first view if trigger custom pg book
                if (fromCustomPgBook) {
                    firstQuestionView?.performYesClick()
                }
            }) { true }
    }

    private inner class QuestionListenerImpl : QuestionTree.QuestionTreeListener {

        private fun scrollToBottom(activity: RecommendQuestionActivity) {
            activity.mBinding.rootView.fullScroll(View.FOCUS_DOWN)
        }

        override fun onReset() {
            // Posting defers the scroll until the pending layout is done, so fullScroll reaches
            // the real bottom after the button becomes visible.
            mBinding.rootView.post { scrollToBottom(this@RecommendQuestionActivity) }
            mBinding.btnGenerate.visibility = View.VISIBLE
        }

        override fun onNodeRemoved(pos: Int) {
            mBinding.questionContainer.apply {
                // Keeps children 0..pos and drops the rest. For example, with 5 children and pos
                // 1, removeViews(2, 3) removes indices 2, 3 and 4.
                removeViews(pos + 1, childCount - pos - 1)
            }
        }

        override fun onNodeAdded(questionId: String) {
            showQuestionView(questionId)
            // The button stays hidden while the newly shown question is unanswered.
            mBinding.btnGenerate.visibility = View.GONE
        }
    }

    /**
     * Used only for the first question. It shows the view and registers the id itself. Later
     * questions reach the container through onNodeAdded instead.
     */
    private fun loadQuestion(questionId: String) {
        showQuestionView(questionId)
        mViewManager.addQuestion(questionId)
    }

    private fun showQuestionView(questionId: String) {
        // Style 1, 2 and 3 map to QuestionA, QuestionB and QuestionC. Any other style yields null,
        // and no view is added.
        val questionStyle = RecommendSourceHolder.findQuestion(questionId).question.style
        val view = when (questionStyle) {
            1 -> QuestionA(this).also { v ->
                v.setData(RecommendSourceHolder.findQuestion(questionId).toQuestionA())
                v.setOnAnswerClickedListener(object : QuestionA.AnswerClickListener {
                    override fun onAnswerClicked(questionId: String, answerId: String) {
                        submitAnswer(questionId, answerId)
                    }
                })
                firstQuestionView = v
            }
            2 -> QuestionB(this).also { v ->
                v.setData(RecommendSourceHolder.findQuestion(questionId).toQuestionB())
                v.setOnAnswerClickedListener(object : QuestionB.AnswerClickListener {
                    override fun onAnswerClick(parentId: String, answerId: String) {
                        submitAnswer(parentId, answerId)
                    }
                })
            }
            3 -> QuestionC(this).also { v ->
                v.setData(RecommendSourceHolder.findQuestion(questionId).toQuestionC())
                v.setOnAnswerClickedListener(object : QuestionC.AnswerClickListener {
                    override fun onAnswerSelected(questionId: String, answerId: String) {
                        submitAnswer(questionId, answerId)
                    }
                })
            }
            else -> null
        }
        // Returning here leaves the container one view short of the tree, which shifts the pos
        // used by onNodeRemoved.
        view ?: return
        mBinding.questionContainer.addView(view)
    }

    @SensorsDataInstrumented
    private fun onSkipClick(view: View) {
        // Tracks the tag name, then opens the book store for the tag id. This activity stays on
        // the back stack.
        KaoyanTracking.trackMelroRiaSkip(intent.getStringExtra("key_tag_name"))
        startActivity(BookStoreActivity.newIntent(this, intent.getStringExtra("key_tag_id"), true, null))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGenerateClick(view: View) {
        submitAllAnswers()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun submitAnswer(questionId: String, answerId: String) {
        // The chosen choice supplies nextQuestionId. The listener is passed so the tree can trim
        // or extend the views according to that id.
        val choice = RecommendSourceHolder.findChoice(answerId)
        mViewManager.recordAnswer(questionId, choice.nextQuestionId, answerId, answerListener)
    }

    /**
     * Both calls read the same nodes. openResultPage only sends tracking, and the result page is
     * started from uploadData's success callback once the upload returns.
     */
    private fun submitAllAnswers() {
        uploadData()
        openResultPage()
    }

    private fun uploadData() {
        val upload = MelroRiaApi.RecommendUploadData().apply {
            // The list has to exist before the loop below adds to it.
            data = arrayListOf()
        }
        // Adds one entry per recorded node, in path order, pairing each question with its choice.
        for (node in mViewManager.getNodes()) {
            upload.data.add(
                MelroRiaApi.RecommendAnswerData().apply {
                    choiceId = node.answerId
                    questionId = node.questionId
                }
            )
        }
        // The dialog is dismissed on both success and failure, so a failed upload leaves the page
        // usable for another try.
        showProgressDialog()
        val source = MelroRiaClient.getInstance(this)
            .uploadRecommendAnswers(upload)
            .bindLifecycle(this)
        source.subscribeWithCallbacks(
            this,
            onSuccess = {
                dismissProgressDialog()
                startActivity(
                    MelroRiaActivity.createIntent(
                        this,
                        it,
                        intent.getBooleanExtra(KEY_STILL_NO_BOOK, false)
                    )
                )
            },
            onFailure = {
                dismissProgressDialog()
                showToast("啊哦，网络开小差了，请检查网络后再试一次～")
            }
        )
    }

    private fun openResultPage() {
        // answerId!! throws if any recorded node has no answer yet.
        val list = mViewManager.getNodes().map { node ->
            Pair<String, String>(node.questionId, RecommendSourceHolder.findChoice(node.answerId!!).name)
        }
        // The pairs hold question ids and choice names, not choice ids.
        KaoyanTracking.trackMelroRiaInfo(list, getExtraDataFromQuestionB(), intent.getStringExtra(KEY_TAG_NAME))
    }

    /**
     * Returns the extraData of the first QuestionB in container order, or null when no style-2
     * question was shown.
     */
    private fun getExtraDataFromQuestionB(): String? {
        // extraData定义在QuestionB里，需要从容器中找到QuestionB，再取extraData
        for (index in 0 until mBinding.questionContainer.childCount) {
            mBinding.questionContainer.getChildAt(index).apply {
                if (this is QuestionB) {
                    return this.extraData
                }
            }
        }
        return null
    }

    companion object {

        /**
         * The keys shared by createIntent and the extras read in this activity.
         */
        const val KEY_TAG_ID = "key_tag_id"
        const val KEY_TAG_NAME = "key_tag_name"
        const val KEY_STILL_NO_BOOK = "key_still_no_book"
        const val KEY_FROM_RESIDENT = "key_from_resident"
        const val KEY_FROM_CUSTOM_PG = "key_from_custom_pg_book"

        fun createIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            fromResident: Boolean,
            fromCustomPg: Boolean
        ): Intent {
            return Intent(context, RecommendQuestionActivity::class.java).apply {
                putExtra(KEY_TAG_ID, tagId)
                putExtra(KEY_TAG_NAME, tagName)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
                putExtra(KEY_FROM_RESIDENT, fromResident)
                // The flag is written only when true, which readIntentFlags's false default relies
                // on.
                if (fromCustomPg) {
                    putExtra(KEY_FROM_CUSTOM_PG, true)
                }
            }
        }

        /**
         * 依次尝试获取 PrimarySmartBookRouterActivity 和 KySmartBookRouterActivity 的意图，都为空时获取本页面的意图
         */
        fun createRouterIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
        ): Intent {
            // Each router factory may return null, which passes on to the next one. Both routers
            // receive three trailing false flags, and the fallback passes false for fromResident
            // and fromCustomPg.
            return PrimarySmartBookRouterActivity.factory.createIntent(
                context, tagId, tagName, stillNoBook, false, false, false
            ) ?: KySmartBookRouterActivity.launcher.createIntent(
                context, tagId, tagName, stillNoBook, false, false, false
            ) ?: createIntent(context, tagId, tagName, stillNoBook, false, false)
        }
    }
}
