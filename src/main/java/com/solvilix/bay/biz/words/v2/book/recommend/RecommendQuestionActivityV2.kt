/*
 * Runs a recommendation questionnaire. It fetches questions for the tag id in the intent, stores
 * them in RecommendSourceHolder and shows the first one. Each answer is resolved to a choice, and
 * that choice's nextQuestionId is handed to a QuestionTree, which calls back through
 * viewManagerListener to append a question view, trim views after a changed answer, or show the
 * generate button. Generating uploads every recorded node as a question and choice pair, opens
 * MelroRiaActivityV2 with the response on success, and sends tracking with each choice's name. The
 * companion factories try two router activities first and only build an intent for this screen
 * when both return null.
 */
package com.solvilix.bay.biz.words.v2.book.recommend

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.activity.MelroRiaActivityV2
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityRecommendQuestionV2Binding
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KySmartBookRouterActivity
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookRouterActivity
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionA
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionBV2
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionC
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.ui.text.FontHelper
import melroria.mapper.toQuestionA
import melroria.mapper.toQuestionB
import melroria.mapper.toQuestionC
import melroria.mapper.toRecommendIndex
import app.tracking.KaoyanTracking
import words.widget.res.WordsWidgetDrawables

class RecommendQuestionActivityV2 : WgActivity() {

    /**
     * Holds the answered path that uploadData and openResultPage read back. It is created on first
     * use, which here is the first showQuestion after data arrives.
     */
    private val mViewManager by lazy { QuestionTree() }
    /**
     * Passed into every recordAnswer call, so the tree's callbacks keep questionContainer's
     * children in step with its nodes.
     */
    private val viewManagerListener = object : QuestionTree.QuestionTreeListener {
        // Shows the generate button, then scrolls 300 ms later so the scroll runs after the button
        // has been made visible rather than in the same pass.
        override fun onReset() {
            mBinding.tvGenerate.visibility = View.VISIBLE
            mBinding.tvGenerate.postDelayed({
                scrollToBottom()
            }, 300)
        }

        // A newly added question hides the generate button again. Only style 3 questions get the
        // extra delayed scroll.
        override fun onNodeAdded(questionId: String) {
            addQuestionView(questionId)
            mBinding.tvGenerate.visibility = View.GONE
            val question = RecommendSourceHolder.findQuestion(questionId)
            if (question.question.style == 3) { // Question C
                mBinding.rootView.postDelayed({
                    scrollToBottomLate()
                }, 360)
            }
        }

        private fun scrollToBottom() {
            mBinding.rootView.fullScroll(130)
        }

        private fun scrollToBottomLate() {
            mBinding.rootView.fullScroll(130)
        }

        // Keeps the first index + 1 children and removes the rest. For example, with 5 children
        // and index 1, removeViews(2, 3) drops children 2, 3 and 4 and leaves 0 and 1. This relies
        // on child positions matching node positions in the tree.
        override fun onNodeRemoved(index: Int) {
            mBinding.questionContainer.removeViews(index + 1, mBinding.questionContainer.childCount - index - 1)
        }
    }

    /**
     * Set each time a style 1 view is built. fetchData reads it right after the first question is
     * shown, so it is non-null there only when that first question is style 1.
     */
    private var questionAView: QuestionA? = null

    /**
     * Read from the intent in onCreate before fetchData starts, so it is already set when the
     * asynchronous result arrives.
     */
    private var fromCustomPgBook = false // 第一个问题直接点是

    private lateinit var mBinding: BizWordsBookActivityRecommendQuestionV2Binding
    /**
     * loadBackground needs setContentView first because it looks up the wrapper by id.
     * loadCustomPgFlag must run before fetchData so the success callback sees the flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = BizWordsBookActivityRecommendQuestionV2Binding.inflate(
            layoutInflater
        )
        setContentView(mBinding.root)
        applyTheme(ThemeUtils.isDarkMode())

        loadBackground()
        loadCustomPgFlag()
        fetchData()
        initViews()
    }

    /**
     * Used only for the first question. Later questions reach the container through recordAnswer
     * and onNodeAdded, so this adds the view and registers the tree's root itself.
     */
    private fun showQuestion(questionId: String) {
        addQuestionView(questionId)
        mViewManager.addQuestion(questionId)
    }

    /**
     * Builds the view type matching the question's style. Any style other than 1, 2 or 3 leaves
     * questionView null, so nothing is added. Every view routes its answer clicks to submitAnswer,
     * and style 2 also gets the intent's tag id for its mapping.
     */
    private fun addQuestionView(questionId: String) {
        val style = RecommendSourceHolder.findQuestion(questionId).question.style
        var questionView: FrameLayout? = null
        if (style == 1) { // Question A
            val questionA = QuestionA(this).apply {
                setData(RecommendSourceHolder.findQuestion(questionId).toQuestionA())
                setOnAnswerClickedListener(object : QuestionA.AnswerClickListener {
                    override fun onAnswerClicked(questionId: String, answerId: String) {
                        submitAnswer(questionId, answerId)
                    }

                })
            }
            questionView = questionA
            questionAView = questionA
        } else if (style == 2) { // Question B v2
            questionView = QuestionBV2(this).apply {
                setData(
                    RecommendSourceHolder.findQuestion(questionId).toQuestionB(
                        intent.getStringExtra(KEY_TAG_ID)
                    )
                )
                setOnAnswerClickedListener(object : QuestionBV2.OnAnswerClickListener {
                    override fun onAnswerClick(questionId: String, answerId: String) {
                        submitAnswer(questionId, answerId)
                    }
                })
            }
        } else if (style == 3) { // Question C
            questionView = QuestionC(this).apply {
                setData(RecommendSourceHolder.findQuestion(questionId).toQuestionC())
                setOnAnswerClickedListener(object : QuestionC.AnswerClickListener {
                    override fun onAnswerSelected(questionId: String, answerId: String) {
                        submitAnswer(questionId, answerId)
                    }

                })
            }
        }

        questionView?.let {
            mBinding.questionContainer.addView(it)
        }
    }

    // region request
    private fun fetchData() {
        // The request is bound to this activity's lifecycle. On success the source data must be
        // stored before showQuestion, because addQuestionView looks the question up in
        // RecommendSourceHolder.
        val observable = MelroRiaClient.getInstance(this)
            .fetchRecommendQuestions(intent.getStringExtra(KEY_TAG_ID))
            .bindLifecycle(this)
        observable.subscribeWithCallbacks(
            this,
            onSuccess = {
                RecommendSourceHolder.setSourceData(it!!.toRecommendIndex())
                val firstQuestionId = it.firstQuestionId
                showQuestion(firstQuestionId)
                if (fromCustomPgBook) {
                    questionAView?.performYesClick()
                }
            },
            shouldHandle = { true }
        )
    }

    private fun submitAnswer(questionId: String, answerId: String) {
        // The chosen answer's nextQuestionId decides which question the tree adds next.
        val choice = RecommendSourceHolder.findChoice(answerId)
        mViewManager.recordAnswer(questionId, choice.nextQuestionId, answerId, viewManagerListener)
    }

    private fun loadCustomPgFlag() {
        fromCustomPgBook = intent.getBooleanExtra(KEY_FROM_CUSTOM_PG_BOOK, false)
    }

    private fun finishRecommend() {
        uploadData()
        openResultPage()
    }

    /**
     * Returns the extraData of the first QuestionBV2 in the container, or null when no style 2
     * question was shown.
     */
    private fun getBvExtraData(): String? {
        for (i in 0 until mBinding.questionContainer.childCount) {
            val v = mBinding.questionContainer.getChildAt(i)
            if (v is QuestionBV2) {
                return v.extraData
            }
        }
        return null
    }

    override fun findToolbarById(): Toolbar {
        return findViewById<View>(WordBookViewIds.toolbar_white) as Toolbar
    }

    // endregion

    private fun initViews() {
        // The skip button is hidden when the resident flag is true, which is the case for both the
        // strict and the partial factory.
        mBinding.apply {
            tvSkip.visibility =
                if (intent.getBooleanExtra(KEY_FROM_RESIDENT, false)) View.GONE else View.VISIBLE
            tvSkip.setOnClickListener {
                onSkipClick(it)
            }

            tvGenerate.setOnClickListener {
                onGenerateClick(it)
            }

            tvGenerateContent.typeface =
                FontHelper.getTypeface(this@RecommendQuestionActivityV2, FontHelper.OPPOSANS_BOLD)
        }
    }

    /**
     * Records the skip with the tag name, then opens the book store. This screen is not finished,
     * so it stays on the back stack.
     */
    private fun onSkipClick(view: View) {
        KaoyanTracking.trackMelroRiaSkip(intent.getStringExtra(KEY_TAG_NAME))
        startActivity(
            BookStoreActivity.newTpAppIntent(
                this,
                true,
                null
            )
        )
    }

    private fun onGenerateClick(view: View) {
        finishRecommend()
    }

    /**
     * Chooses the dark or light drawable from the current theme and loads it through a custom
     * target, so it becomes the wrapper's background rather than image content.
     */
    private fun loadBackground() {
        val group = findViewById<ViewGroup>(WordBookViewIds.ll_wrapper)
        Glide.with(this).load(
            if (ThemeUtils.isDarkMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark
            else WordsWidgetDrawables.biz_words_widget_bg_main
        ).into(
            BackgroundTarget(
                group
            )
        )
    }

    /**
     * Inner class so it can run inside the activity. The target only assigns the group's
     * background and keeps no other state.
     */
    private inner class BackgroundTarget(private val group: ViewGroup) :
        CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            group.background = resource
        }

        /**
         * The placeholder replaces the background when Glide clears the request.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            group.background = placeholder
        }
    }

    private fun uploadData() {
        // Builds one answer entry per tree node, in the tree's node order.
        val data = MelroRiaApi.RecommendUploadData()
        data.data = mutableListOf()
        for (node in mViewManager.getNodes()) {
            val newAnswer = MelroRiaApi.RecommendAnswerData().apply {
                choiceId = node.answerId
                questionId = node.questionId
            }
            (data.data as MutableList).add(newAnswer)
        }

        // The progress dialog is dismissed in both callbacks. On success the upload response and
        // the stillNoBook flag go to MelroRiaActivityV2; on failure a network error toast is shown
        // and the user stays on this screen.
        showProgressDialog()
        MelroRiaClient.getInstance(this)
            .uploadRecommendAnswers(data)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                onSuccess = {
                    dismissProgressDialog()
                    startActivity(
                        MelroRiaActivityV2.createIntent(
                            this,
                            it!!,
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

    /**
     * Pairs each node's question id with the name of its chosen choice and sends them, along with
     * the style 2 extra data and the tag name, to tracking.
     */
    private fun openResultPage() {
        val answers = mutableListOf<Pair<String, String>>()
        for (node in mViewManager.getNodes()) {
            val qid = node.questionId
            val cid = node.answerId
            val choice = RecommendSourceHolder.findChoice(cid!!)
            answers.add(Pair(qid, choice.name))
        }
        KaoyanTracking.trackMelroRiaInfo(
            answers,
            getBvExtraData(),
            intent.getStringExtra(KEY_TAG_NAME)
        )
    }

    /**
     * The extra keys are private, so intents for this screen come only from these factories.
     */
    companion object launcher {
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_TAG_NAME = "key_tag_name"
        private const val KEY_STILL_NO_BOOK = "key_still_no_book"
        private const val KEY_FROM_RESIDENT = "key_from_resident"
        private const val KEY_FROM_CUSTOM_PG_BOOK = "key_from_custom_pg_book"

        /**
         * Tries the primary router, then the Ky router, each with the arguments false, false and
         * true. If both return null, it builds a direct intent with the resident and custom flags
         * both false.
         */
        fun createIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean
        ): Intent {
            return PrimarySmartBookRouterActivity.createIntent(
                context,
                tagId,
                tagName,
                stillNoBook,
                false,
                false,
                true
            ) ?: KySmartBookRouterActivity.createIntent(
                context,
                tagId,
                tagName,
                stillNoBook,
                false,
                false,
                true
            ) ?: newIntent(context, tagId, tagName, stillNoBook, false, false)
        }

        /**
         * The custom flag is written only when true. When it is absent, loadCustomPgFlag's default
         * of false applies, so both cases read the same.
         */
        fun newIntent(
            context: Context,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            fromResident: Boolean,
            fromCustomPgBook: Boolean // 首个问题默认选是
        ): Intent {
            return Intent(context, RecommendQuestionActivityV2::class.java).apply {
                putExtra(KEY_TAG_ID, tagId)
                putExtra(KEY_TAG_NAME, tagName)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
                putExtra(KEY_FROM_RESIDENT, fromResident)
                if (fromCustomPgBook) {
                    putExtra(KEY_FROM_CUSTOM_PG_BOOK, true)
                }
            }
        }

        /**
         * Both resident and custom are true here, so the skip button is hidden and the first
         * question's yes is clicked automatically when it is style 1.
         */
        fun createStrictIntent(context: Context, tagId: String, tagName: String, stillNoBook: Boolean): Intent {
            return PrimarySmartBookRouterActivity.createIntent(context, tagId, tagName, stillNoBook, true, true, true)
                ?: KySmartBookRouterActivity.createIntent(context, tagId, tagName, stillNoBook, true, true, true)
                ?: newIntent(context, tagId, tagName, stillNoBook, true, true)
        }

        /**
         * Like the strict factory, but the custom flag is false, so the first question waits for
         * the user's own answer.
         */
        fun createPartialIntent(context: Context, tagId: String, tagName: String, stillNoBook: Boolean): Intent {
            return PrimarySmartBookRouterActivity.createIntent(context, tagId, tagName, stillNoBook, true, false, true)
                ?: KySmartBookRouterActivity.createIntent(context, tagId, tagName, stillNoBook, true, false, true)
                ?: newIntent(context, tagId, tagName, stillNoBook, true, false)
        }
    }
}
