/*
 * Runs a writing drill over a list of WriteExercise items fetched by exercise id. It shows the
 * pages for one exercise at a time, then a summary page, and then loops back over the items
 * answered wrong. Indices into exerciseList move through learningQueue: fetchData loads the list,
 * restoreProgress fills the queue from a cached string, buildPages turns the head of the queue
 * into pages, and recordAnswer removes the head and stores its status in exerciseStatusMap. The
 * page-holder callbacks, the progress bar and the summary builder all share these queues, the
 * status map and summaryMode. Each answer is saved to the cache, and submitting clears the cache,
 * sends the result and opens the next step's web page.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.solvilix.biz.base.cview.progress.TrainingProgressbar
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.dpToPx
import com.solvilix.biz.base.ktx.getCache
import com.solvilix.biz.base.ktx.hide
import com.solvilix.biz.base.ktx.putCache
import com.solvilix.biz.base.ktx.show
import com.solvilix.biz.base.ktx.subscribeBy
import com.solvilix.biz.base.markdown.MarkdownView
import com.solvilix.biz.base.media.audio.player.AudioPlayer
import com.solvilix.biz.base.media.audio.proxy.AnimatorAudioPlayer
import com.solvilix.biz.base.ws.WordSearchWidget
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.LinkUtils
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.common.PaperStats
import com.solvilix.biz.pg.daily.paper.common.api.PaperApi
import com.solvilix.biz.pg.daily.paper.common.api.model.ExerciseStatus
import com.solvilix.biz.pg.daily.paper.common.api.model.WriteExercise
import com.solvilix.biz.pg.daily.paper.common.track.PaperReporter
import com.solvilix.biz.pg.daily.paper.writing.components.training.ComponentLearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.ExercisePageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.SummaryPageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.TemplatePageHolder
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ExercisePage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ILearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.SummaryContent
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.SummaryNode
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.TemplatePage
import com.solvilix.biz.pg.daily.paper.writing.utils.buildLearningPages
import com.solvilix.biz.pg.daily.paper.writing.utils.getResultText
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.kit.keyboard.SoftKeyboardWatcher
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class Wrt2Activity : BizActivity() {
    /**
     * The three ids arrive as intent extras in onCreate and default to empty strings when an extra
     * is missing; they feed the cache key, both API calls and nextUrl.
     */
    private var exerciseId = ""
    private var planId = ""
    private var trainId = ""

    /**
     * Holds exerciseList indices still to be answered in the current round; the head is always the
     * exercise on screen, so recordAnswer and buildCurrentPages both read learningQueue.first.
     */
    private val learningQueue = LinkedList<Int>()
    /**
     * Only filled when wrong items are reset from the summary page while summaryMode is set;
     * buildSummaryNode then lists these indices, and the queue is never cleared.
     */
    private val reviewQueue = LinkedList<Int>() // 回顾出现的题目

    /**
     * Assigned only in the fetch success callback, so restoreProgress, buildPages and saveProgress
     * must not run before the data has loaded.
     */
    private lateinit var exerciseList: List<WriteExercise>
    // 题目状态：0 未完成，1 正确，2 错误
    private val exerciseStatusMap = hashMapOf<WriteExercise, ExerciseStatus>()
    /**
     * Start times are epoch milliseconds, and 0 means not started; the report methods skip
     * reporting while the value is 0 and reset it to 0 after reporting.
     */
    private var exerciseStartTime = 0L
    private var summaryStartTime = 0L
    /**
     * Set to true by showSummary once the first summary has been shown; from then on, pages and
     * summaries use review behaviour.
     */
    private var summaryMode = false
    /**
     * The format is userId.planId.trainId.exerciseId, so saved progress is kept per user and per
     * exercise; it stays uninitialized when the activity has no intent.
     */
    private lateinit var cacheKey: String

    /**
     * Lazy, because exerciseId, planId and trainId are only set in onCreate; building the URL when
     * the object is constructed would capture the empty defaults.
     */
    private val nextUrl by lazy {
        "https://web.learning.example/postgraduate/camp/writing/real-test/exercise/$exerciseId/4/step?plan_id=$planId&train_id=$trainId&app_immersive_mode=true"
    }

    companion object {
        /**
         * Builds the launch intent; the extra keys must match the ones read in onCreate.
         */
        fun createIntent(
            context: Context,
            planId: String,
            trainId: String,
            exerciseId: String
        ) = Intent(context, Wrt2Activity::class.java).apply {
            putExtra("key_data_plan_id", planId)
            putExtra("key_data_train_id", trainId)
            putExtra("key_data_exercise_id", exerciseId)
        }
    }

    /**
     * Pages are drawn inside writing_training_view_root; the pages themselves come from buildPages
     * through updatePages.
     */
    private val learningPageComponent by lazy {
        ComponentLearningPage<ILearningPage>(
            this, findViewById(R.id.writing_training_view_root), false
        )
    }

    private val softKeyboardWatcher by lazy {
        SoftKeyboardWatcher(this, findViewById(R.id.writing_training_layout_view_root))
    }

    /**
     * When the search is closed, clearOtherHighlights(null) removes every highlight, because no
     * view is excluded.
     */
    private val wordSearchWidget by lazy {
        WordSearchWidget(this).apply {
            setCallbacks {
                setOnQuitSearch {
                    clearOtherHighlights(null)
                }
            }
        }
    }

    /**
     * A single player is shared by every page; bindPage stops and releases it before each new page
     * is bound, so audio never carries over from one page to the next.
     */
    private val audioPlayer by lazy {
        AnimatorAudioPlayer(this, AudioPlayer(this)).apply {
            setAnimationResources(R.drawable.biz_pg_daily_paper_anim_audio, R.drawable.biz_pg_daily_paper_icon_audio_third)
        }
    }

    override fun findToolbarById() = findViewById<Toolbar>(R.id.toolbar_white)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.biz_pg_daily_paper_activity_writing_training)

        title = "范文精练"

        // Setup, listener wiring and fetching all depend on the ids and cacheKey, so none of them
        // run when the intent is null.
        if (intent != null) {
            planId = requireNotNull(intent).getStringExtra("key_data_plan_id") ?: ""
            trainId = requireNotNull(intent).getStringExtra("key_data_train_id") ?: ""
            exerciseId = requireNotNull(intent).getStringExtra("key_data_exercise_id") ?: ""
            cacheKey = "${UserUtils.getUserId(this)}.$planId.$trainId.$exerciseId"

            // setupProgressBar and initEvents must run before fetchData, so that the component has
            // its create and bind listeners before updatePages is first called.
            setupProgressBar()
            initEvents()
            fetchData()
        }
    }

    private fun fetchData() {
        PaperApi.getInstance(this).fetchWrt2Opt(exerciseId)
            .bindActivity(this)
            .subscribeBy({
                // 获取题目数据成功
                exerciseList = it.objects
                // The queue must be filled before refreshPage, since buildPages reads
                // learningQueue to decide between an exercise and the summary.
                restoreProgress() // 数据加载完成之后恢复进度

                // 刷新页面
                refreshPage()
            }, {
                // On failure the error is only logged; no pages are built, so the screen stays
                // empty.
                Log.w("Wrt2Activity", it)
            })
    }

    private fun setupProgressBar() {
        // Accessing learningPageComponent here also creates it lazily, before any listener is
        // attached.
        learningPageComponent.reset()
        findViewById<TrainingProgressbar>(R.id.writing_training_progress_bar).run {
            setBarLineHeight(dpToPx(7f))
            val progressColor = getColorCompat(R.color.biz_pg_daily_paper_color_00aeb3)
            val barColor = getColorCompat(R.color.biz_pg_daily_paper_color_ffc652)
            val bgColor = getColorCompat(R.color.biz_pg_daily_paper_color_f1f1f1)
            setBgColor(getColorCompat(R.color.biz_pg_daily_paper_color_ffffff))
            setBarLineColors(progressColor, barColor, bgColor)
        }
    }

    private fun initEvents() {
        // 设置页面创建/绑定逻辑
        learningPageComponent.setListeners {
            // Chooses the holder by page type; any page that is neither a TemplatePage nor an
            // ExercisePage gets a summary page. Each call replaces the matching lateinit holder
            // field.
            createPage { pageParent: ViewGroup, page: ILearningPage, _ ->
                if (page is TemplatePage) {
                    createTemplatePage(pageParent)
                } else if (page is ExercisePage) {
                    createExercisePage(pageParent)
                } else {
                    createSummaryPage(pageParent)
                }
            }

            // Runs every time a page becomes current. Audio is paused and released first, so a
            // template page can start its sentence audio cleanly.
            bindPage { _, page: ILearningPage, _ ->
                audioPlayer.run {
                    if (isPlaying()) {
                        pause()
                    }
                    release()
                }

                when (page) {
                    is TemplatePage -> {
                        findViewById<TrainingProgressbar>(R.id.writing_training_progress_bar).show()
                        templatePageHolder.bind(page)
                        audioPlayer.play(
                            templatePageHolder.audioView,
                            page.sentenceAudioData
                        )
                    }
                    is ExercisePage -> {
                        findViewById<TrainingProgressbar>(R.id.writing_training_progress_bar).show()
                        exercisePageHolder.bind(page)
                    }
                    is SummaryNode -> {
                        // The first summary closes the exercise timer and starts the summary
                        // timer. Later summaries report the summary time instead, which happens
                        // only once because reporting resets summaryStartTime to 0.
                        if (summaryMode) {
                            reportSummaryDuration()
                        } else {
                            reportExerciseDuration()
                            summaryStartTime = System.currentTimeMillis()
                        }
                        findViewById<TrainingProgressbar>(R.id.writing_training_progress_bar).hide()
                        showSummary(page)
                    }
                }
            }
        }

        // The keyboard can open or close before any exercise page exists, so both callbacks check
        // that exercisePageHolder is initialized before forwarding the event.
        softKeyboardWatcher.addSoftKeyboardStateListener(object : SoftKeyboardWatcher.SoftKeyboardStateListener {
            override fun onSoftKeyboardClosed() {
                if (::exercisePageHolder.isInitialized) {
                    exercisePageHolder.onKeyboardClosed()
                }
            }

            override fun onSoftKeyboardOpened(height: Int) {
                if (::exercisePageHolder.isInitialized) {
                    exercisePageHolder.onKeyboardOpened(height)
                }
            }
        })
    }

    /**
     * Reports time spent on exercises as whole seconds, and passes 0 for the summary time. For
     * example, 65,400 ms gives 65. The audio and vibrate flags are sent as "0" when the setting is
     * enabled and "1" otherwise.
     */
    private fun reportExerciseDuration() {
        if (exerciseStartTime != 0L) {
            val duration = (System.currentTimeMillis() - exerciseStartTime) / 1000
            PaperReporter.report(
                PaperStats.getStatsKey(this),
                if (PaperStats.isAudioEnabled(this)) "0" else "1",
                if (PaperStats.isVibrateEnabled(this)) "0" else "1",
                duration,
                0L
            )
            exerciseStartTime = 0L
        }
    }

    /**
     * Mirrors reportExerciseDuration: it passes 0 for the exercise time and the elapsed summary
     * seconds in the last argument.
     */
    private fun reportSummaryDuration() {
        if (summaryStartTime != 0L) {
            val duration = (System.currentTimeMillis() - summaryStartTime) / 1000
            PaperReporter.report(
                PaperStats.getStatsKey(this),
                if (PaperStats.isAudioEnabled(this)) "0" else "1",
                if (PaperStats.isVibrateEnabled(this)) "0" else "1",
                0L,
                duration
            )
            summaryStartTime = 0L
        }
    }

    /**
     * Clears highlights on every other view, opens the word search for the tapped word, and
     * records the view so its highlight can be cleared later without adding it twice.
     */
    private fun highlightWord(view: View, word: String) {
        clearOtherHighlights(view)

        wordSearchWidget.show(
            PaperStats.getStatsKey(this),
            5,
            word,
            ""
        )

        if (!highlightedViews.contains(view)) {
            highlightedViews.add(view)
        }
    }

    /**
     * A null exceptView clears every view. Removing items inside forEach works because a
     * CopyOnWriteArrayList iterates over a snapshot; a plain list would throw here.
     */
    private fun clearOtherHighlights(exceptView: View?) {
        highlightedViews.forEach { v ->
            if (v != exceptView) {
                when (v) {
                    is WordSelectionView -> v.clearSelection()
                    is MarkdownView -> v.runJavascript("javascript:clearAllHighlightEffect()")
                }
                highlightedViews.remove(v)
            }
        }
    }

    // 记录正在高亮的view
    private val highlightedViews = CopyOnWriteArrayList<View>()

    private lateinit var templatePageHolder: TemplatePageHolder

    /**
     * Replaces templatePageHolder each time a template page is created; the bind step then uses
     * whatever holder was created last.
     */
    private fun createTemplatePage(parent: ViewGroup): View {
        templatePageHolder = TemplatePageHolder(parent).apply {
            setListeners {
                // 处理单词点击
                onWordClick { view, word ->
                    highlightWord(view, word)
                }
                // 处理单击TemplatePage的下一步
                onNext {
                    // On a template page, Next only moves within the pages already loaded and does
                    // nothing on the last one.
                    if (learningPageComponent.hasNext()) {
                        learningPageComponent.goNext()
                    }
                }
                // 处理音频点击
                onAudioClick { view, audioData ->
                    if (!audioPlayer.isPlaying()) {
                        // A tap is ignored while anything is playing; otherwise the player is
                        // released and restarted on the tapped view.
                        audioPlayer.run {
                            release()
                            play(view, audioData)
                        }
                    }
                }
            }
        }
        return templatePageHolder.rootView
    }

    private lateinit var exercisePageHolder: ExercisePageHolder

    private fun createExercisePage(parent: ViewGroup): View {
        exercisePageHolder = ExercisePageHolder(parent).apply {
            setListeners {
                onAudioClick { view, audioData ->
                    if (!audioPlayer.isPlaying()) {
                        audioPlayer.run {
                            release()
                            play(view, audioData)
                        }
                    }
                }
                // The notGraspIds string from the holder decides correct or wrong in recordAnswer;
                // the progress bar is refreshed after the queue changes.
                onAnswered { _, notGraspIds ->
                    recordAnswer(notGraspIds)
                    updateProgressBar()
                }
                // When the current exercise's pages run out, buildPages is called again. It
                // returns the new head of the queue, a review round, or the summary.
                onNext {
                    if (learningPageComponent.hasNext()) {
                        learningPageComponent.goNext()
                    } else {
                        // recordAnswer has already removed the finished exercise, so this builds
                        // pages for the next index.
                        learningPageComponent.updatePages(buildPages())
                    }
                }
                onWordClick { view, word ->
                    highlightWord(view, word)
                }
            }
        }
        return exercisePageHolder.rootView
    }

    private lateinit var summaryPageHolder: SummaryPageHolder

    private fun createSummaryPage(parent: ViewGroup): View {
        summaryPageHolder = SummaryPageHolder(parent).apply {
            setListeners {
                onWordClick { view, word ->
                    highlightWord(view, word)
                }
                // A true value submits. A false value starts another round: every status-2 item
                // goes back to status 0 and into the queue in list order. The progress is saved
                // and the pages are rebuilt.
                onFinishChanged {
                    if (it) {
                        submitAndFinish()
                    } else {
                        // 恢复所有错题
                        learningQueue.clear()
                        exerciseList.forEachIndexed { index, exercise ->
                            val status = exerciseStatusMap[exercise]
                            // For example, statuses [1, 2, 0, 2] put indices 1 and 3 back in the
                            // queue and leave the statuses as [1, 0, 0, 0].
                            if (status?.status == 2) {
                                status.status = 0
                                learningQueue.add(index)
                                if (summaryMode) {
                                    reviewQueue.add(index)
                                }
                            }
                        }
                        saveProgress()
                        learningPageComponent.updatePages(buildPages())
                        updateProgressBar()
                    }
                }
                onSubmit {
                    submitAndFinish()
                }
            }
        }
        return summaryPageHolder.rootView
    }

    /**
     * Parses the cache string written by saveProgress. For example, "0:|1:|2:3,5" becomes three
     * ExerciseStatus entries matched to exerciseList by position, and only index 0 goes back into
     * the queue.
     */
    private fun restoreProgress() {
        val progressInfo = this.getCache(cacheKey).let {
            // An empty cache means there is no saved progress; clearCache writes an empty string,
            // so a submitted exercise starts fresh next time.
            if (it.isBlank()) {
                null
            } else {
                it.split("|").map { item ->
                    val statusInfo = item.split(":")
                    ExerciseStatus(
                        statusInfo[0].toInt(),
                        statusInfo[1]
                    )
                }
            }
        }
        // With no saved progress, the status map stays empty and every index is queued in order.
        if (progressInfo == null) {
            // 初始状态
            learningQueue.addAll(exerciseList.indices)
        } else {
            // Saved status-0 entries are also put in the map, so later counts of status 1 or 2 are
            // unaffected, but saveProgress writes them back as they are.
            progressInfo.forEachIndexed { index, exerciseStatus ->
                exerciseStatusMap[exerciseList[index]] = exerciseStatus
                if (exerciseStatus.status == 0) {
                    learningQueue.add(index)
                }
            }
        }
    }

    private fun recordAnswer(notGraspIds: String) {
        // A blank notGraspIds means every blank was answered correctly (status 1); otherwise the
        // item gets status 2 and keeps the missed ids.
        val exerciseStatus = if (notGraspIds.isBlank()) {
            ExerciseStatus(1)
        } else {
            ExerciseStatus(2, notGraspIds)
        }

        // Stores the answer for the exercise at the head of the queue, then removes it, so each
        // answer applies to the page currently shown.
        exerciseStatusMap[exerciseList[learningQueue.first]] = exerciseStatus
        learningQueue.removeFirst()

        saveProgress() // 每一道做完之后记录进度
    }

    /**
     * 序列化进度格式化 0:|1:ede|2:|2:ed
     */
    private fun saveProgress() {
        // Writes one status:notGraspIds entry per exercise in list order, so restoreProgress can
        // match entries back by index. Exercises without a status are written as 0 with empty ids.
        val sb = StringBuilder()
        exerciseList.forEach {
            val status = exerciseStatusMap[it]

            if (status != null) {
                sb.append(status.status)
                sb.append(':')
                sb.append(status.notGraspIds ?: "")
            } else {
                sb.append(0)
                sb.append(':')
            }

            sb.append('|')
        }
        // Removes only the final separator. For three items, "1:|2:3|0:|" becomes "1:|2:3|0:".
        val str = sb.removeSuffix("|").toString()
        this.putCache(cacheKey, str)
    }

    private fun clearCache() {
        this.putCache(cacheKey, "")
    }

    /**
     * The first summary lists every exercise with status 1 or 2, with its result and its missed
     * blanks. Review summaries list reviewQueue items, all marked correct with no missed ids.
     */
    private fun buildSummaryNode(): SummaryNode {
        val summaryContents = arrayListOf<SummaryContent>()
        if (summaryMode) {
            // 回顾时，展示所有回顾过的问题
            reviewQueue.forEach {
                summaryContents.add(buildSummaryContent(exerciseList[it], true, null))
            }
        } else {
            // 第一次，展示所有做过的问题
            exerciseList.forEach {
                val status = exerciseStatusMap[it]
                val isCorrect: Boolean = status?.status == 1
                if (status != null && status.status > 0) {
                    summaryContents.add(buildSummaryContent(it, isCorrect, status.notGraspIds))
                }
            }
        }

        return SummaryNode(summaryList = summaryContents)
    }

    /**
     * Builds one summary row: the result text from getResultText, the Chinese text, the
     * answer-filled sentence, the correctness flag, the missed ids and the exercise picture.
     */
    private fun buildSummaryContent(
        exercise: WriteExercise,
        correct: Boolean,
        notGraspIds: String?
    ) = SummaryContent(
        "",
        getResultText(this, correct),
        exercise.textCn,
        fillBlanks(exercise.queryText, exercise.answers, notGraspIds),
        correct,
        notGraspIds,
        exercise.npcPic
    )

    /**
     * 填写单词格式
     */
    private fun fillBlanks(queryText: String, answers: List<String>, notGraspIds: String?): String {
        // notGraspIds is a comma-separated list of answer indices, for example "0,2"; a null or
        // blank value means no blank is marked.
        val answerBlankIndexes = if (notGraspIds.isNullOrBlank()) {
            intArrayOf()
        } else {
            notGraspIds.split(",").map { it.toInt() }.toIntArray()
        }
        // Each answer fills the next literal "${}" placeholder in order. For example, "I ${} to
        // ${}" with answers [go, school] and ids "1" gives bold "go" and orange bold "school".
        // Unused answers or placeholders are left as they are.
        var template = queryText
        answers.forEachIndexed { index, answer ->
            template = if (index in answerBlankIndexes) {
                template.replaceFirst(
                    "\${}",
                    "<strong><font color=\"#ff9d1f\">$answer</font></strong>"
                )
            } else {
                template.replaceFirst(
                    "\${}",
                    "<strong>$answer</strong>"
                )
            }
        }
        return template
    }

    /**
     * With an empty queue on the first pass, this returns the summary. In review mode, it returns
     * the summary once nothing has status 2; otherwise it puts the wrong items back into the queue
     * and continues with them.
     */
    private fun buildPages(): List<ILearningPage> {
        if (learningQueue.isEmpty()) {
            if (summaryMode) {
                val reviewCount = exerciseStatusMap.entries.count {
                    it.value.status == 2
                }
                if (reviewCount <= 0) {
                    // 回顾模式结束
                    return listOf(buildSummaryNode())
                }

                // 恢复所有错题到学习队列
                exerciseList.forEachIndexed { index, it ->
                    val status = exerciseStatusMap[it]
                    if (status?.status == 2) {
                        status.status = 0
                        learningQueue.add(index)
                    }
                }
            } else {
                return listOf(buildSummaryNode())
            }
        }

        // 构造页面
        return buildCurrentPages()
    }

    /**
     * Builds the pages for the head of the queue. The exercise's stored notGraspIds are passed
     * along, so a reviewed item can show what was missed before.
     */
    private fun buildCurrentPages(): List<ILearningPage> {
        val exercise = exerciseList[learningQueue.first]
        val index = learningQueue.first
        // On the first pass, the last item is the one left alone in the queue. In review mode, it
        // is last when no item currently has status 2.
        val isLastOne = if (summaryMode) {
            exerciseStatusMap.entries.count {
                it.value.status == 2
            } == 0
        } else {
            learningQueue.size == 1
        }
        val exerciseStatus = exerciseStatusMap[exercise]
        return buildLearningPages(
            exercise, index, summaryMode, isLastOne, exerciseStatus?.notGraspIds
        )
    }

    private fun refreshPage() {
        learningPageComponent.updatePages(buildPages())
        updateProgressBar()
    }

    /**
     * correct and wrong come from the stored statuses, and all is the number of exercises still in
     * the queue. For example, 3 right, 1 wrong and 2 remaining gives (3, 2, 1).
     */
    private fun updateProgressBar() {
        val correct = exerciseStatusMap.entries.count {
            it.value.status == 1
        }
        val wrong = exerciseStatusMap.entries.count {
            it.value.status == 2
        }
        val all = learningQueue.size
        findViewById<TrainingProgressbar>(R.id.writing_training_progress_bar).setBarValues(
            correct, all, wrong
        )
    }

    /**
     * 显示总结Node
     */
    private fun showSummary(page: SummaryNode) {
        // Tells the summary holder whether any item is still wrong. summaryMode is passed before
        // it is switched on, so the first summary is bound with false.
        val isLastOne = exerciseStatusMap.entries.count {
            it.value.status == 2
        } == 0

        summaryPageHolder.bindData(page, isLastOne, summaryMode)

        if (!summaryMode) {
            summaryMode = true
        }
    }

    /**
     * 任务完成：清除进度、提交、打开下一步页面并关闭本页
     */
    private fun submitAndFinish() {
        // The cache is cleared before leaving, so reopening the same exercise starts from the full
        // list.
        clearCache()

        // The submit request is started without handling its result, and the activity opens the
        // next URL and finishes straight away.
        PaperApi.getInstance(this).submitExercise(exerciseId, planId).subscribeBy()

        LinkUtils.openUrl(this, nextUrl)
        finish()
    }

    /**
     * Back first closes an open word search; only when it is not showing does the activity handle
     * back normally.
     */
    override fun onBackPressed() {
        if (wordSearchWidget.isShowing) {
            wordSearchWidget.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is released only if an exercise page was ever created; the lazy audioPlayer
        // is created here if it was never used before.
        if (::exercisePageHolder.isInitialized) {
            exercisePageHolder.release()
        }
        audioPlayer.release()
    }
}
