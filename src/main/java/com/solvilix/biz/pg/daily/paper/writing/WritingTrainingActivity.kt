/*
 * Runs one writing-practice session: it receives an article id, plan id, train id and a
 * JSON-serialized WritingSection through its launching intent, builds page nodes from that
 * section, and shows them in a ComponentLearningPage inside the layout root. LearningQueueManager
 * holds the ordered nodes that each page's next listener advances, while LearningCacheManager
 * keeps the answer state (done and wrong counts, stage, current node) that feeds the progress bar
 * and the summary branches. onCreate must set the content view before the lazy view-backed fields
 * are touched, then run initViews, initEvents and initData in that order. Finishing a section
 * posts progress and blanks the server-side cache, a back press uploads the cache as JSON, and the
 * summary's next button opens a web review page.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.google.gson.JsonElement
import com.solvilix.base.http.Model
import com.solvilix.biz.base.cview.progress.TrainingProgressbar
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.dpToPx
import com.solvilix.biz.base.ktx.getColorValue
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.base.markdown.MarkdownView
import com.solvilix.biz.base.media.audio.player.AudioPlayer
import com.solvilix.biz.base.media.audio.proxy.AudioPlayerProxy
import com.solvilix.biz.base.ws.WordSearchWidget
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.common.PaperCommon
import com.solvilix.biz.pg.daily.paper.common.stat.StudyTimeTracker
import com.solvilix.biz.pg.daily.paper.common.api.PaperApi
import com.solvilix.biz.pg.daily.paper.common.api.ProgressApi
import com.solvilix.biz.pg.daily.paper.common.api.model.BigArticleProgress
import com.solvilix.biz.pg.daily.paper.common.api.model.SmallArticleProgress
import com.solvilix.biz.pg.daily.paper.common.api.model.WritingSection
import com.solvilix.biz.pg.daily.paper.writing.builder.WritingQueueBuilder
import com.solvilix.biz.pg.daily.paper.writing.components.training.ComponentLearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.LearningCacheManager
import com.solvilix.biz.pg.daily.paper.writing.components.training.LearningQueueManager
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.QuestionPageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.SummaryPageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.ThinkingPageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.TranslationPageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ILearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.StageType
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.SummaryNode
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.kit.keyboard.SoftwareKeyboardWatcher
import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.lib.anr.mt.MethodTrace

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import rx.Observable

class WritingTrainingActivity : BizActivity() {
    companion object {
        /**
         * These keys serve both intent extras and saved state; KEY_DATA_SECTION is shared by
         * createIntent, onCreate, onSaveInstanceState and onRestoreInstanceState, so all four must
         * agree on it.
         */
        private const val KEY_DATA_ARTICLE_ID = "key_data_article_id"
        private const val KEY_DATA_PLAN_ID = "key_data_plan_id"
        private const val KEY_DATA_TRAIN_ID = "key_data_train_id"
        private const val KEY_DATA_SECTION = "key_data_section"

        /**
         * The section travels as a JSON string from Model.toJson and is parsed back in onCreate
         * with Model.fromJson, so WritingSection must survive that round trip; the trace exit runs
         * in the second also block, after every extra is set.
         */
        fun createIntent(context: Context, articleId: String, planId: String, trainId: String, section: WritingSection): Intent {
            MethodTrace.enter(6836)
            return Intent(context, WritingTrainingActivity::class.java)
                .also {
                    it.putExtra(KEY_DATA_ARTICLE_ID, articleId)
                    it.putExtra(KEY_DATA_PLAN_ID, planId)
                    it.putExtra(KEY_DATA_TRAIN_ID, trainId)
                    it.putExtra(KEY_DATA_SECTION, Model.toJson(section))
                }.also {
                    MethodTrace.exit(6836)
                }
        }
    }

    //记录开始答题时间
    private var studyStartTime: Long = 0

    //每次循环阶段答题时间
    private var loopStartTime: Long = 0

    /**
     * Each holder is assigned only when its create...Page method runs, so code outside those
     * methods checks isInitialized before touching questionPageHolder, as the keyboard callbacks
     * and onDestroy do.
     */
    private lateinit var thinkingPageHolder: ThinkingPageHolder
    private lateinit var translationPageHolder: TranslationPageHolder
    private lateinit var questionPageHolder: QuestionPageHolder
    private lateinit var summaryPageHolder: SummaryPageHolder


    /**
     * Assigned in onCreate from the intent JSON and possibly replaced in onRestoreInstanceState;
     * being lateinit, it throws if read before that assignment.
     */
    private lateinit var writingSection: WritingSection

    //页面组装管理
    private val componentLearningPage: ComponentLearningPage<ILearningPage> by lazy {
        // Built on first use, which is the clear() call in initViews; the lookup of
        // writing_training_view_root only works because onCreate has already called setContentView
        // by then.
        MethodTrace.enter(6913)
        ComponentLearningPage<ILearningPage>(
            this,
            findViewCachedById<LinearLayout>(R.id.writing_training_view_root) as ViewGroup,
            false
        ).also {
            MethodTrace.exit(6913)
        }
    }

    //页面结点管理
    private val learningQueueManager: LearningQueueManager by lazy {
        // Filled in initData; every page's next listener and finishTraining advance it through
        // moveNext.
        LearningQueueManager()
    }

    //答题状态数据管理
    private val learningCacheManager: LearningCacheManager by lazy {
        // Its counts drive updateProgressBar, its finished and stage flags choose the branch in
        // showSummary, and its toJson output is the payload that saveUserCache uploads.
        LearningCacheManager()
    }

    private val softwareKeyboardWatcher: SoftwareKeyboardWatcher by lazy {
        // First touched in initEvents, after the layout is set, and watches
        // writing_training_layout_view_root.
        MethodTrace.enter(6924)
        SoftwareKeyboardWatcher(this,
            findViewCachedById<LinearLayout>(R.id.writing_training_layout_view_root) as LinearLayout)
            .also {
            MethodTrace.exit(6924)
        }
    }

    private val wordSearchWidget: WordSearchWidget by lazy {
        // Used by trackViewEvent for logging and by onBackPressed, which dismisses it instead of
        // closing the activity while it is showing.
        WordSearchWidget(this)
    }

    private val animAudioPlayer: AudioPlayerProxy by lazy {
        // Wraps an AudioPlayer with an animated and a static icon; released in onDestroy.
        MethodTrace.enter(6910)
        val audioPlayerProxy = AudioPlayerProxy(this, AudioPlayer(this))
        audioPlayerProxy.setIcons(
            R.drawable.biz_pg_daily_paper_anim_audio,
            R.drawable.biz_pg_daily_paper_icon_audio_third
        )
        MethodTrace.exit(6910)
        audioPlayerProxy
    }

    /**
     * Views that currently hold a word-search selection. trackViewEvent removes every other view
     * before adding the active one, so after that call the list holds just that view. Because this
     * is a CopyOnWriteArrayList, clearOtherHighlights can remove entries while forEach walks a
     * snapshot, without a ConcurrentModificationException.
     */
    private val attachedViews = CopyOnWriteArrayList<View>()

    /**
     * These stay empty strings when the matching extra is absent and are sent unchanged in
     * progress requests and the review URL.
     */
    private var articleId: String = ""
    private var planId: String = ""
    private var trainId: String = ""

    /**
     * Supplies the layout's toolbar_white view as the activity toolbar.
     */
    override fun createToolbar(): Toolbar {
        MethodTrace.enter(6960)
        return findViewById<Toolbar>(R.id.toolbar_white).also {
            MethodTrace.exit(6960)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: the layout must be set before initViews reaches the lazy view-backed
        // fields, and initData must run before the timing check below because it loads the cache
        // that check reads.
        MethodTrace.enter(6961)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_pg_daily_paper_activity_writing_training)
        setTitle("\u8303\u6587\u7cbe\u7ec3")

        // The early return calls MethodTrace.exit first so that the enter/exit pair stays matched.
        if (intent == null) {
            MethodTrace.exit(6961)
            return
        }

        articleId = intent.getStringExtra(KEY_DATA_ARTICLE_ID) ?: ""
        planId = intent.getStringExtra(KEY_DATA_PLAN_ID) ?: ""
        trainId = intent.getStringExtra(KEY_DATA_TRAIN_ID) ?: ""
        val sectionStr = intent.getStringExtra(KEY_DATA_SECTION) ?: ""
        // Parses the JSON written by createIntent; initData builds the page nodes from this
        // object.
        writingSection = Model.fromJson(sectionStr, WritingSection::class.java)
        initViews()
        initEvents()
        initData()

        //重新打开页面后 总的答题数目等于当前练习题的已经完成数 则表示可以重新统计时间
        if (learningCacheManager.isLoopStage() &&
            learningCacheManager.getDoneCount() == writingSection.trains.size
        ) {
            // Reached only when the cache is in the loop stage and its done count equals the
            // number of trains, e.g. 4 trains with 4 done; the study timer then restarts from now,
            // otherwise studyStartTime stays 0 and recordStudyTime reports nothing.
            studyStartTime = System.currentTimeMillis()
        }
        MethodTrace.exit(6961)
    }

    private fun initViews() {
        MethodTrace.enter(6962)
        // This first access creates componentLearningPage; clear() empties it before initData
        // supplies nodes.
        componentLearningPage.clear()
        findViewCachedById<TrainingProgressbar>(R.id.writing_training_progress_bar).run {
            setBarLineHeight(dpToPx(7.0f))
            // Bar line height is 7 dp converted to pixels; the three line colors below are passed
            // in the order wrong, done, undo.
            val wrontBarColor =
                getColorValue(R.color.biz_pg_daily_paper_color_00aeb3)
            val doneBarColor =
                getColorValue(R.color.biz_pg_daily_paper_color_ffc652)
            val undoBarColor =
                getColorValue(R.color.biz_pg_daily_paper_color_f1f1f1)
            (setBgColor(getColorValue(R.color.biz_pg_daily_paper_color_ffffff)))
            setBarLineColors(wrontBarColor, doneBarColor, undoBarColor)
            MethodTrace.exit(6962)
        }

    }

    private fun initEvents() {
        MethodTrace.enter(6963)
        // Each page selection re-reads the cache counts, so the bar follows the learner's
        // progress.
        componentLearningPage.setOnSelectListener {
            updateProgressBar()
        }
        // Keyboard events go only to the question page and are dropped until createQuestionPage
        // has assigned its holder.
        softwareKeyboardWatcher.listener = object : SoftwareKeyboardWatcher.Listener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                MethodTrace.enter(6908)
                if (this@WritingTrainingActivity::questionPageHolder.isInitialized) {
                    questionPageHolder.onKeyboardShown(keyboardHeight)
                }
                MethodTrace.exit(6908)
            }

            override fun onKeyboardHidden() {
                MethodTrace.enter(6907)
                if (this@WritingTrainingActivity::questionPageHolder.isInitialized) {
                    questionPageHolder.onKeyboardHidden()
                }
                MethodTrace.exit(6907)
            }
        }
        MethodTrace.exit(6963)
    }

    /**
     * 结束所有情况的答题后记录时间
     */
    private fun recordStudyTime() {
        // Converts elapsed milliseconds to whole seconds by integer division, e.g. 90500 ms gives
        // 90. A start time of 0 means no timing is running, so the call does nothing; resetting to
        // 0 afterwards keeps a second call from reporting the same span again.
        MethodTrace.enter(6964)
        if (studyStartTime != 0L) {
            val costTime = (System.currentTimeMillis() - studyStartTime) / 1000

            PaperCommon.getUserId(this).let { userId ->
                val isSmallArticle = if (PaperCommon.isSmallArticle(this)) "0" else "1"
                val isBigArticle = if (PaperCommon.isBigArticle(this)) "0" else "1"
                StudyTimeTracker.track(userId, isSmallArticle, isBigArticle, costTime, 0)
            }
            studyStartTime = 0L
        }

        MethodTrace.exit(6964)
    }

    /**
     * 循环阶段每次的答题时间
     */
    private fun recordLoopTime() {
        // Follows the same pattern as recordStudyTime, but the seconds go in the fifth argument
        // with 0 in the fourth, and loopStartTime is both the guard and the value that gets reset.
        MethodTrace.enter(6965)
        if (loopStartTime != 0L) {
            val loopTime = (System.currentTimeMillis() - loopStartTime) / 1000

            PaperCommon.getUserId(this).let { userId ->
                val isSmallArticle = if (PaperCommon.isSmallArticle(this)) "0" else "1"
                val isBigArticle = if (PaperCommon.isBigArticle(this)) "0" else "1"
                StudyTimeTracker.track(userId, isSmallArticle, isBigArticle, 0, loopTime)
            }
            loopStartTime = 0L
        }
        MethodTrace.exit(6965)
    }

    /**
     * 思考
     */
    private fun createThinkingPage(container: ViewGroup): View {
        MethodTrace.enter(6966)
        // Assigns the holder field, wires its next button to advance the queue, and returns the
        // holder's view for the container to attach.
        thinkingPageHolder =
            ThinkingPageHolder(container)
        thinkingPageHolder.setOnNextListener {
            learningQueueManager.moveNext()
        }
        return thinkingPageHolder.itemView.also {
            MethodTrace.exit(6966)
        }
    }

    /**
     * @param text     试卷要发送查词的内容
     * @param viewType ws  MarkdownView
     *                 拦截查词行为
     *                 清空其他页面引入的查词框，避免出现某一个页面存在两个以上的查词框
     */
    private fun trackViewEvent(viewType: View, text: String) {
        // Clears selections on all other tracked views first, logs the looked-up text with the
        // user id, then records this view so a later lookup in another view can clear it.
        MethodTrace.enter(6967)
        clearOtherHighlights(viewType)
        val sn = PaperCommon.getUserId(this)
        wordSearchWidget.logEvent(sn, 5, text, "")
        if (!attachedViews.contains(viewType)) {
            attachedViews.add(viewType)
        }
        MethodTrace.exit(6967)
    }

    private fun clearOtherHighlights(viewType: View) {
        MethodTrace.enter(6968)
        // Uses reference inequality, so the active view keeps its own selection and stays in the
        // list.
        attachedViews.forEach {
            if (it !== viewType) {
                when (it) {
                    is WordSelectionView -> {
                        (it as WordSelectionView).clearSelection()
                    }
                    is MarkdownView -> {
                        (it as MarkdownView).loadUrl("javascript:clearAllHighlightEffect()")
                    }
                }
                attachedViews.remove(it)
            }
        }
        MethodTrace.exit(6968)
    }

    /**
     * 翻译
     */
    private fun createTranslationPage(container: ViewGroup): View {
        MethodTrace.enter(6969)
        // Uses the same wiring as createThinkingPage.
        translationPageHolder =
            TranslationPageHolder(container)
        translationPageHolder.setOnNextListener {
            learningQueueManager.moveNext()
        }
        return translationPageHolder.itemView.also {
            MethodTrace.exit(6969)
        }
    }

    private fun createQuestionPage(container: ViewGroup): View {
        MethodTrace.enter(6970)
        // Once this runs, the keyboard callbacks and onDestroy start using questionPageHolder.
        questionPageHolder =
            QuestionPageHolder(container)
        questionPageHolder.setOnNextListener {
            learningQueueManager.moveNext()
        }
        return questionPageHolder.itemView.also {
            MethodTrace.exit(6970)
        }
    }

    /**
     * 不开提示练习后的数据加载
     */
    private fun startPracticeWithJson(cacheJson: String) {
        MethodTrace.enter(6971)
        // Drops the current nodes and rewinds the cursor before restoring cache state from the
        // JSON with totalUndoCount 1; the restored state is then logged as JSON.
        learningQueueManager.clearNodes()
        learningQueueManager.resetCursor()
        learningCacheManager.restoreCache(cacheJson, totalUndoCount = 1)
        Log.d("WritingTrainingX", "不开提示做对: json----> ${learningCacheManager.toJson()}")
        MethodTrace.exit(6971)
    }

    /**
     * 循环阶段打开提示练习后继续初始化当前的数据缓存状态
     */
    private fun resumePracticeLoop(cacheJson: String, moduleType: String) {
        MethodTrace.enter(6972)
        // Unlike startPracticeWithJson, this does not reset the cursor; the stage key goes to both
        // managers, and the cache's current node is then taken from the queue.
        learningQueueManager.clearNodes()
        learningQueueManager.setStageKey(moduleType)
        learningCacheManager.restoreCache(cacheJson, totalUndoCount = 0, stageKey = moduleType)
        learningCacheManager.setCurrentNode(learningQueueManager.currentNode())
        Log.d("WritingTrainingX", "打开提示做对，进入循环: json----> ${learningCacheManager.toJson()}")
        MethodTrace.exit(6972)
    }

    private fun createSummaryPage(container: ViewGroup): View {
        // The summary's next button leaves the flow and opens the web review page instead of
        // advancing the queue.
        MethodTrace.enter(6973)
        summaryPageHolder =
            SummaryPageHolder(container)
        summaryPageHolder.setOnNextListener {
            openReviewPage()
        }
        return summaryPageHolder.itemView.also {
            MethodTrace.exit(6973)
        }
    }

    private fun enterLoopStage() {
        MethodTrace.enter(6974)
        // Rewinds the cursor first so that both currentNode() reads below see the rewound
        // position; the stage becomes LOOP before the cache starts from that node.
        learningQueueManager.resetCursor()
        learningCacheManager.setStage(StageType.LOOP)
        learningCacheManager.startFromNode(learningQueueManager.currentNode())
        learningCacheManager.setCurrentNode(learningQueueManager.currentNode())
        MethodTrace.exit(6974)
    }

    private fun initData() {
        MethodTrace.enter(6975)
        // Builds the nodes from writingSection, loads the section's saved learning cache, hands
        // the same node list to the page component, then draws the bar from the loaded counts.
        learningQueueManager.setNodes(WritingQueueBuilder.buildNodes(writingSection, this))
        learningCacheManager.setLearningCache(writingSection.getLearningCache())
        componentLearningPage.setNodes(learningQueueManager.getNodes())
        updateProgressBar()
        MethodTrace.exit(6975)
    }

    private fun updateProgressBar() {
        MethodTrace.enter(6976)
        // Undo is whatever is neither done nor wrong, e.g. 6 trains with 3 done and 1 wrong gives
        // 2; the values are passed to the bar as undo, done, wrong.
        val undo =
            writingSection.trains.size - learningCacheManager.getDoneCount() - learningCacheManager.getWrongCount()
        findViewCachedById<TrainingProgressbar>(R.id.writing_training_progress_bar)
            .setBarValues(
                undo,
                learningCacheManager.getDoneCount(),
                learningCacheManager.getWrongCount()
            )
        MethodTrace.exit(6976)
    }

    private fun showSummary(summaryNode: SummaryNode) {
        MethodTrace.enter(6977)
        // Three cases are checked in order. Before study is finished, the summary is bound with
        // (true, false) and training finishes. With study and loop both finished, it is bound with
        // (true, true) and training finishes. In the loop stage the next case applies, and any
        // other state binds nothing.
        if (!learningCacheManager.isStudyFinished()) {
            summaryPageHolder.bind(summaryNode, true, false)
            finishTraining()
            MethodTrace.exit(6977)
            return
        }
        if (learningCacheManager.isStudyFinished() && learningCacheManager.isLoopFinished()) {
            summaryPageHolder.bind(summaryNode, true, true)
            finishTraining()
            MethodTrace.exit(6977)
            return
        }
        if (learningCacheManager.isStudyFinished() && learningCacheManager.isLoopStage()) {
            // Reaching this line means study is finished. When no nodes are pending, the summary
            // is bound with false and finishTraining is skipped, so the queue does not advance.
            val hasNext = learningQueueManager.hasPendingNodes()
            summaryPageHolder.bind(summaryNode, hasNext, false)
            if (hasNext) {
                finishTraining()
            }
        }

        MethodTrace.exit(6977)
    }

    private fun finishTraining() {
        MethodTrace.enter(6978)
        // Posts completion progress, blanks the server-side cache, advances the queue and resets
        // the local cache; both network calls have empty result and error handlers, so their
        // outcome is ignored.
        saveTrainingProgress()
        clearUserCache()
        learningQueueManager.moveNext()
        learningCacheManager.resetCache()
        MethodTrace.exit(6978)
    }

    private fun clearUserCache() {
        MethodTrace.enter(6979)
        // Sends the same key that saveUserCache uses but with an empty value, overwriting whatever
        // was stored under it.
        mapOf("key" to PaperCommon.getCacheKey(this), "value" to "")
            .let { bodyMap ->
                PaperApi.getService(this)
                    .saveUserCache(bodyMap)
                    .bindActivity(this)
                    .subscribeSafely({ }, { })
            }
        MethodTrace.exit(6979)
    }

    private fun saveTrainingProgress() {
        MethodTrace.enter(6980)
        // Only small and big article types report progress; any other type returns without sending
        // a request.
        if (!(PaperCommon.isSmallArticle(this) || PaperCommon.isBigArticle(this))) {
            MethodTrace.exit(6980)
            return
        }
        buildProgressRequest().bindActivity(this)
            .subscribeSafely({ }, { })
        MethodTrace.exit(6980)
    }

    private fun buildProgressRequest(): Observable<JsonElement> {
        MethodTrace.enter(6981)
        // Small articles send articleId and status 2; the other branch, which saveTrainingProgress
        // limits to big articles, also sends the train index from PaperCommon.
        val observable = if (PaperCommon.isSmallArticle(this)) {
            ProgressApi.getService(this).saveProgress(
                planId, trainId,
                SmallArticleProgress(articleId = articleId, status = 2)
            )
        } else {
            ProgressApi.getService(this).saveProgress(
                planId, trainId,
                BigArticleProgress(articleId = articleId, status = 2, trainIndex = PaperCommon.getTrainIndex(this))
            )
        }
        MethodTrace.exit(6981)
        return observable;
    }

    private fun openReviewPage() {
        MethodTrace.enter(6982)
        val userId = PaperCommon.getUserId(this)
        val stageIndex = PaperCommon.getStageIndex(this)
        val dayIndex = PaperCommon.getDayIndex(this)
        val trainIndex = PaperCommon.getTrainIndex(this)
        var url: String
        // Small or big articles use the first template and other types use the second. Both
        // templates take seven placeholders, filled in this order: user id, stage index, day
        // index, article id, train index, plan id, train id. Locale.US keeps the formatting
        // independent of the device locale.
        if (PaperCommon.isSmallArticle(this) || PaperCommon.isBigArticle(this)) {
            val QA_URL =
                "https://web.campus.example/postgraduate/camp/writing/%s/%s/%s/%s/%s/transition/materials?plan_id=%s&train_id=%s&solvilix_immersive_mode=true"
            url =
                String.format(Locale.US, QA_URL, userId, stageIndex, dayIndex, articleId, trainIndex, planId, trainId)
        } else {
            val ANALYSE_URL =
                "https://web.campus.example/postgraduate/camp/writing/%s/%s/%s/%s/%s/review_article?plan_id=%s&train_id=%s&solvilix_immersive_mode=true"
            url =
                String.format(Locale.US, ANALYSE_URL, userId, stageIndex, dayIndex, articleId, trainIndex, planId, trainId)
        }
        // The web intent comes from the GraduateSdkService, which is looked up through
        // ServiceLocator.
        startActivity(ServiceLocator.getInstance().get(GraduateSdkService::class.java).createWebIntent(this, url))
        MethodTrace.exit(6982)
    }

    override fun onBackPressed() {
        MethodTrace.enter(6983)
        // The cache is uploaded whenever it holds state, even when this press only dismisses the
        // word-search widget; the activity closes only if the widget was not showing.
        if (learningCacheManager.hasCache()) {
            saveUserCache()
        }
        if (wordSearchWidget.isShowing) {
            wordSearchWidget.dismiss()
        } else {
            super.onBackPressed()
        }
        MethodTrace.exit(6983)
    }

    private fun saveUserCache() {
        MethodTrace.enter(6984)
        // Serializes the cache once and stores it under PaperCommon's cache key; the success
        // handler logs the key and the JSON, and errors are ignored.
        learningCacheManager.toJson().let { cacheJson ->
            mapOf("key" to PaperCommon.getCacheKey(this), "value" to cacheJson)
                .let { bodyMap ->
                    PaperApi.getService(this)
                        .saveUserCache(bodyMap)
                        .bindActivity(this)
                        .subscribeSafely({
                            MethodTrace.enter(6948)
                            Log.d("WritingTrainingX", "key: ${PaperCommon.getCacheKey(this)} cacheJson: $cacheJson")
                            MethodTrace.exit(6948)
                        }, { })
                }
        }
        MethodTrace.exit(6984)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        MethodTrace.enter(6985)
        // Stores the section under the same key as the launch extra.
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DATA_SECTION, Model.toJson(writingSection));
        MethodTrace.exit(6985)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        MethodTrace.enter(6986)
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls this after onStart, so onCreate has already built the nodes from the
        // intent's section; the restored copy only replaces the field for later readers such as
        // updateProgressBar, and a missing string leaves the field as onCreate set it.
        if (null == savedInstanceState) {
            MethodTrace.exit(6986)
            return
        }

        val json = savedInstanceState.getString(KEY_DATA_SECTION);
        json?.also {
            writingSection = Model.fromJson(it, WritingSection::class.java);
        }
        MethodTrace.exit(6986)
    }

    override fun onDestroy() {
        MethodTrace.enter(6987)
        super.onDestroy()
        // The question holder exists only if its page was created, which is why this check is
        // needed before releasing it.
        if (this::questionPageHolder.isInitialized) {
            questionPageHolder.release()
        }
        animAudioPlayer.release()
        MethodTrace.exit(6987)
    }

    /**
     * Delegates straight to findViewById with the caller's type T on every call, and no result is
     * stored between calls.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCachedById(id: Int): T {
        return findViewById<T>(id)
    }

}
