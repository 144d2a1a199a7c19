/*
 * Keeps a frame view hidden until a request for a word's recommended pre-questions returns a
 * non-empty list, then shows those questions in a list. fetchData records the vocab id and word,
 * cancels any earlier request and collects the service flow on the IO dispatcher. The response
 * handler then either binds rows and shows the view, or hides it on an empty or failed result.
 * Tapping the input box opens an AI dialog seeded with every displayed question, and tapping a row
 * opens the dialog for that question's id and tracks the click.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyAskAiWidgetBinding
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import ui.divider.DividerDecoration
import words.widget.res.WordsWidgetColors
import markdown.MarkdownRenderer
import renderer.QuickLearnAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 问 AI 组件
 */
class AskAiWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BizWordsStudyAskAiWidgetBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val apiService: AskAiApiService by lazy {
        AskAiApiService.getOrCreate(AndroidAppHolder.get())
    }

    private val markwon by lazy {
        MarkdownRenderer.create(context)
    }
    /**
     * With a SupervisorJob, a failed fetch does not cancel the scope, and detaching cancels only
     * children, so later fetchData calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var fetchJob: Job? = null
    private lateinit var questionAdapter: QuickLearnAdapter
    /**
     * Stays false until the first row tap, then true for the widget's lifetime; it is passed to
     * the tracker before being set, so the first tracked click reports false and later ones true.
     */
    private var questionClicked = false
    private var vocabId: String = ""
    private var word: String = ""

    init {
        // 默认隐藏，等接口数据返回后决定显示
        this.visibility = View.GONE
        // Runs after binding is assigned, because property initializers and init blocks execute in
        // declaration order.
        initViews()
    }

    private fun initViews() {
        initRvQuestions()
        binding.tvAskAiEt.setOnClickListener {
            // bindPreQuestions fills the adapter with AskAiMesData items only, so this cast holds;
            // before any successful fetch the list is empty.
            val preQuestions = questionAdapter.items.map { (it as AskAiMesRender.AskAiMesData).question }
            val dialog = AiLearnDialog.launcher.createFromWidget (
                word,
                vocabId,
                "",
                true,
                ArrayList(preQuestions),
                "详情页"
            )
            // Requires the widget's context to be a WgActivity; any other context throws
            // ClassCastException here.
            dialog.show((context as WgActivity).supportFragmentManager, "AiLearnDialog")
        }
        applyFonts()
    }

    private fun initRvQuestions() {
        binding.rvAskAi.apply {
            questionAdapter = QuickLearnAdapter(this@AskAiWidget.context)
            adapter = questionAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerDecoration(
                    context,
                    resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
                )
            )
        }
    }

    private fun applyFonts() {
        FontStyleUtil.bindTextViewByName(context, binding.tvTitle, "SourceHanSerifCN-Regular")
        FontStyleUtil.bindTextViewByName(context, binding.tvAskAiEt, "SourceHanSerifCN-Regular")
    }

    private fun bindPreQuestions(list: List<AskAiApi.PreQuestion>) {
        // The index is the position in the returned list and is forwarded to the tracker; three
        // questions get indices 0, 1 and 2.
        val askAiMessages = list.mapIndexed { index, data ->
            AskAiMesRender.AskAiMesData(
                question = data,
                index = index,
                markwon = markwon,
                questionItemClick = { data ->
                    if (data is AskAiMesRender.AskAiMesData) {
                        // A row tap passes the question's own word and id, with false and an empty
                        // pre-question list, unlike the input-box path.
                        val dialog = AiLearnDialog.launcher.createFromWidget (
                            data.question.word,
                            vocabId,
                            data.question.id,
                            false,
                            ArrayList(),
                            "详情页"
                        )
                        dialog.show(
                            (context as WgActivity).supportFragmentManager,
                            "AiLearnDialog"
                        )
                        AiTracker.trackQuestionClick (
                            data.question.content,
                            data.index,
                            data.question.word,
                            questionClicked,
                            "详情页"
                        )
                        questionClicked = true
                    }
                }
            )
        }
        // Clearing before inserting replaces the rows, so repeated fetches do not pile up old
        // questions.
        questionAdapter.clear()
        questionAdapter.addAll(0, askAiMessages)
    }

    fun fetchData(vocabId: String, word: String) {
        this.vocabId = vocabId
        this.word = word
        // 取消之前的请求
        fetchJob?.cancel()
        // Cancelling first keeps a slower response for an earlier word from overwriting the list
        // for the current one.
        fetchJob = scope.launch {
            apiService.getVocabPreQuestions(vocabId, 1)
                .flowOn(Dispatchers.IO)
                .bayCollect(handler = object : SBRespHandler<Any?>() {
                    override fun onSuccess(data: Any?) {
                        // Assumes the success payload is PreQuestions; any other type throws
                        // ClassCastException inside the handler.
                        val preQuestions = data as AskAiApi.PreQuestions
                        // An empty list hides the widget but leaves the previous rows in the
                        // adapter.
                        if (preQuestions.recoQuestions.isEmpty()) {
                            this@AskAiWidget.visibility = View.GONE
                        } else {
                            bindPreQuestions(preQuestions.recoQuestions)
                            this@AskAiWidget.visibility = View.VISIBLE
                        }
                    }
                    override fun onFailure(t: Throwable?) {
                        this@AskAiWidget.visibility = View.GONE
                    }
                    override fun on401(e: RespException?): Boolean {
                        return false
                    }
                    override fun on427(e: RespException?): Boolean {
                        return false
                    }
                })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消正在执行的请求
        fetchJob?.cancel()
        // This also stops any other coroutine launched in the scope, not just fetchJob, while the
        // scope itself stays active for a later fetchData.
        scope.coroutineContext.cancelChildren()
    }
}
