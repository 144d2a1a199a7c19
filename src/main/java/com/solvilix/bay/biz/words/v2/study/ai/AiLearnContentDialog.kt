/*
 * Shows a bottom-sheet dialog for one vocab item: a quoted passage, a list of suggested questions,
 * and an AI answer the user can rate, expand or save as a note. Arguments written by newInstance
 * feed the view model requests. LiveData observers and request callbacks then drive the answer
 * panel through showPreQuestion, showLoading, handleQuestionInput, setActionsVisible and
 * showError. The input bar's behaviour is delegated to a ViewState that the aiEnabled observer
 * swaps at runtime. needsRefresh, set when the user leaves for payment or phone binding or when a
 * RefreshEvent arrives, is consumed in onStart to reload user status.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import tracking.analytics.Tracker
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.ai.fork.AskAiFork
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogAskAiContentBinding
import com.solvilix.bay.biz.words.v2.study.widget.note.NoteRefreshEvent
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import vip.web.RefreshEvent
import app.res.WgColorRes
import ui.divider.DividerDecoration
import markdown.MarkdownRenderer
import ui.dialog.ConfirmDialog
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import words.widget.res.WordsWidgetColors
import app.resources.DimenRes
import app.res5.StudyColorIds
import app.res5.StudyDrawableIds
import app.res5.StyleRes2
import click.SafeClickListener
import bus.EventBus
import renderer.BookItem
import renderer.QuickLearnAdapter as WelvoVexAdapter

class AiLearnContentDialog : DialogFragment() {
    /**
     * Each delegated argument is read from the arguments Bundle on every access under its own
     * property name, so these names must match the keys written in newInstance.
     */
    private val vocabId: String by ArgumentDelegate(this)
    private val word: String by ArgumentDelegate(this)
    private val failCount: Float by ArgumentDelegate(this)
    private val vocabType: Int by ArgumentDelegate(this)
    private val contentType: Int by ArgumentDelegate(this)
    private val bizContentId: String by ArgumentDelegate(this)
    private val contentText: String by ArgumentDelegate(this)
    private val contentSource: String by ArgumentDelegate(this)

    /**
     * Set in onCreateView and used by every view method, onDestroy included, so nothing that
     * touches views may run before onCreateView.
     */
    internal lateinit var binding: BizWordsStudyDialogAskAiContentBinding

    /**
     * Both view models are scoped to this dialog through viewModels(), so they live as long as the
     * fragment rather than its view.
     */
    private val askAiViewModel: AskAiViewModel by viewModels()
    private val noteViewModel: NoteViewModel by viewModels()
    /**
     * Shown by onExistingNoteFound; its cover listener sends the same note content again through
     * updateNote.
     */
    private val noteCoverDialog: CoverNoteDialog by lazy { CoverNoteDialog(requireContext()) }
    private val markdownRenderer: MarkdownRenderer by lazy { MarkdownRenderer.create(requireContext()) }
    /**
     * Assigned in initView; renderPreQuestions clears and refills it, so any observer that renders
     * questions must be registered after initView.
     */
    private lateinit var aiQuestionAdapter: WelvoVexAdapter

    /**
     * Starts false and becomes true after the first preset-question click or typed question;
     * tracking calls send the value from before that change.
     */
    private var questionSubmitted = false
    private var shadowAnimator: ObjectAnimator? = null
    /**
     * Built on first use by setLoadingAnimation and reused afterwards; onDestroy cancels and nulls
     * it.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Set when the user leaves for the benefit page or phone binding, or when a RefreshEvent
     * arrives; onStart clears it and reloads user status.
     */
    private var needsRefresh = false
    /**
     * Built on first need by showBindPhoneDialog, then reused by both the note-limit callback and
     * the phone-binding input.
     */
    private var bindPhoneDialog: ConfirmDialog? = null
    /**
     * Last non-stream answer, set to null when questionAnswer emits null; note saving and feedback
     * prefer it over the stream value.
     */
    private var currentAnswer: AskAiApi.QuestionAnswer? = null
    /**
     * Cached from the vocabCopilotStatus LiveData; a false isAvailable makes the non-VIP and
     * default states cover the input with the VIP tip.
     */
    private var vocabCopilotStatus: AskAiApi.VocabCopilotStatus? = null
    private var feedbackMode = false
    /**
     * Read when a full answer arrives to decide whether the actions row shows; resetAnswerState
     * sets it back to false.
     */
    private var actionsHidden = false

    /** 展开后显示的完整答案内容 */
    private var pendingQuestion: String? = null
    /**
     * Markdown flag for pendingQuestion; sendPendingQuestion reads it before resetAnswerState
     * clears it.
     */
    private var pendingMarkdown = false

    /** 当前流式返回的答案内容 */
    private var inputText: String = ""
    /**
     * Starts expanded; the header toggles it, and collapseContentRef forces it off once loading or
     * an answer starts.
     */
    private var contentRefExpanded = true
    /**
     * Gates the send button: false while an answer is loading, and set back to true by
     * setActionsVisible or by a state's setSubmitEnabled.
     */
    private var submitEnabled = true
    /**
     * DefaultViewState serves until aiEnabled emits and swaps in the VIP or non-VIP
     * implementation; every input-bar call goes through whichever state is current.
     */
    private var viewState: ViewState = DefaultViewState()

    /**
     * Strategy for the input bar: each implementation decides which input view is visible, what
     * the send action does and how the UGC switch is shown.
     */
    private interface ViewState {
        fun showInputState()
        fun setSubmitEnabled(enabled: Boolean)
        fun setInputVisible(visible: Boolean)
        fun submitInput()
        fun applyUgcSwitch(ugcSwitch: CasApi.UgcSwitch)
        fun refreshInputState()
        fun release()
    }

    /** 按属性名从 arguments 中读取参数 */
    private class ArgumentDelegate<T>(private val fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
        /**
         * Looks the value up by property.name with the untyped Bundle.get and casts it to T;
         * requireArguments throws if no arguments Bundle was set.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            fragment.requireArguments().get(property.name) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NO_FRAME, StyleRes2.BottomSheetDialog)
        // Registered here and unregistered in onDestroy, so RefreshEvent reaches onEventMainThread
        // for the whole fragment lifetime, including while it is stopped.
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BizWordsStudyDialogAskAiContentBinding.inflate(inflater, container, false)
        // initView must run before the observers: it creates the adapter and listeners that an
        // observer may use at once if its LiveData already holds a value.
        initView()
        initViewModelObservers()
        return binding.root
    }

    private fun initView() {
        binding.tvContentSource.text = "引用自 $contentSource"
        renderContentRef()
        binding.llContentRefHeader.setOnClickListener { toggleContentRef() }

        // Both thumbs start inactive; the view tag string holds the toggle state that the click
        // handlers read.
        resetThumbs()

        // The cover dialog calls this after an existing note is found; it rebuilds the note
        // content and overwrites the note through updateNote instead of addNote.
        noteCoverDialog.setOnCoverListener {
            val hasStream = currentAnswer != null || askAiViewModel.questionAnswerStream.value != null
            if (!hasStream) return@setOnCoverListener
            // Example: with answer markdown present, question markdown Q and answer markdown A
            // give "Q\n\nA" flagged as markdown; with no answer markdown they give "Q\nA" as plain
            // text; with only a stream value, the plain contents joined by a blank line are
            // flagged as markdown.
            val (content, isMarkdown) = if (currentAnswer != null) {
                val ans = currentAnswer!!
                if (!ans.answer?.markdownContent.isNullOrEmpty()) {
                    (ans.question.markdownContent + "\n\n" + ans.answer.markdownContent!!) to true
                } else {
                    (ans.question.content + "\n" + ans.answer.content) to false
                }
            } else {
                val ans = askAiViewModel.questionAnswerStream.value!!
                (ans.question.content + "\n\n" + ans.answer.content) to true
            }
            noteViewModel.updateNote(requireContext(), content, isMarkdown)
        }

        aiQuestionAdapter = WelvoVexAdapter(requireContext())
        binding.rvOtherQuestions.adapter = aiQuestionAdapter
        binding.rvOtherQuestions.layoutManager = LinearLayoutManager(requireContext())
        // With item animations off, the clear-and-refill in renderPreQuestions shows no change
        // animation.
        binding.rvOtherQuestions.itemAnimator = null
        val divider = DividerDecoration(
            requireContext(),
            resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
        )
        binding.rvOtherQuestions.addItemDecoration(divider)

        binding.ivClose.setOnClickListener { dismiss() }

        // Runs before the observers are registered, so its closing showInputState is handled by
        // DefaultViewState.
        setupInputListeners()

        binding.ivSubmit.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // submitEnabled is false from the start of a request until its end or error, so
                // taps during loading are ignored.
                if (submitEnabled) {
                    viewState.submitInput()
                }
            }
        })

        // Builds the note content the same way as the cover listener and adds it under vocabId; if
        // a note already exists, onExistingNoteFound opens the cover dialog instead.
        binding.flSaveNote.setOnClickListener {
            val hasStream =
                currentAnswer != null || askAiViewModel.questionAnswerStream.value != null
            if (!hasStream) return@setOnClickListener
            val (content, isMarkdown) = if (currentAnswer != null) {
                val ans = currentAnswer!!
                if (!ans.answer?.markdownContent.isNullOrEmpty()) {
                    (ans.question.markdownContent + "\n\n" + ans.answer.markdownContent!!) to true
                } else {
                    (ans.question.content + "\n" + ans.answer.content) to false
                }
            } else {
                val ans = askAiViewModel.questionAnswerStream.value!!
                (ans.question.content + "\n\n" + ans.answer.content) to true
            }
            noteViewModel.addNote(requireContext(), vocabId, content, isMarkdown)

            // Tracking reads only questionAnswer, so answers that arrived through the stream are
            // saved but not tracked here.
            val ans = askAiViewModel.questionAnswer.value
            if (ans != null) {
                AiTracker.trackAnswerClick(
                    ans.question.content,
                    ans.answer.content,
                    word,
                    "保存答案",
                    "长按问AI",
                    orDefaultLabel(contentSource, contentType)
                )
            }
        }

        binding.ivThumbsUp.setOnClickListener {
            // Tapping an active thumb only clears it; tapping an inactive one sets the active icon
            // and tag and shows a thank-you toast.
            if (binding.ivThumbsUp.tag == "active") {
                binding.ivThumbsUp.setImageResource(StudyDrawableIds.biz_words_study_ask_ai_vip_thumbs_up)
                binding.ivThumbsUp.tag = "inactive"
            } else {
                binding.ivThumbsUp.setImageResource(StudyDrawableIds.biz_words_study_ask_ai_vip_thumbs_up_active)
                binding.ivThumbsUp.tag = "active"
                Toast.makeText(requireContext(), "谢谢你的喜欢", Toast.LENGTH_SHORT).show()
            }
        }
        binding.ivThumbsDown.setOnClickListener {
            if (binding.ivThumbsDown.tag == "active") {
                binding.ivThumbsDown.setImageResource(StudyDrawableIds.biz_words_study_ask_ai_vip_thumbs_down)
                binding.ivThumbsDown.tag = "inactive"
            } else {
                binding.ivThumbsDown.setImageResource(StudyDrawableIds.biz_words_study_ask_ai_vip_thumbs_down_active)
                binding.ivThumbsDown.tag = "active"
                // Only the switch to active opens feedback; the answer id comes from the full
                // answer first, then from the stream value.
                val answerId = currentAnswer?.answer?.id
                    ?: askAiViewModel.questionAnswerStream.value?.answer?.id
                AiLearnFeedbackDialog.newInstance(answerId ?: "", feedbackMode)
                    .show(parentFragmentManager, "AiLearnFeedbackDialog")
            }
        }

        applyFonts()
    }

    /**
     * True only for UGC switch status 1 or 2, the same values applyUgcSwitch treats as
     * maintenance; a null switch or status gives false.
     */
    private fun isUgcSwitchEnabled(): Boolean {
        val status = askAiViewModel.ugcSwitch.value?.status
        return status == 2 || status == 1
    }

    private fun applyFonts() {
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvTitle,
            "SourceHanSerifCN-Bold"
        )
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvQuestionTitle,
            "SourceHanSerifCN-Bold"
        )
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvQuestionContent,
            "SourceHanSerifCN-Regular"
        )
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvOtherQuestions,
            "SourceHanSerifCN-Bold"
        )
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvInput,
            "SourceHanSerifCN-Regular"
        )
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvAiTip,
            "SourceHanSerifCN-Regular"
        )
        FontStyleUtil.bindTextViewByName(
            requireContext(),
            binding.tvExpandAnswer,
            "SourceHanSerifCN-Regular"
        )
    }

    /**
     * Controls the overlay that covers the whole dialog and its frame animation, separate from the
     * answer spinner in setLoadingAnimation; ivLoading must hold an AnimationDrawable or the cast
     * throws.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shadowIntercept.visibility = View.VISIBLE
            (binding.ivLoading.drawable as AnimationDrawable).start()
        } else {
            binding.shadowIntercept.visibility = View.GONE
            (binding.ivLoading.drawable as AnimationDrawable).stop()
        }
    }

    private fun initViewModelObservers() {
        // Hooks the view model's loading callback and the note listener, then fires the initial
        // pre-question and user-status requests with the fragment's arguments.
        feedbackMode = false
        observeViewModel()
        // 全局 loading 视图
        askAiViewModel.setShowLoading { show -> setLoadingVisible(show) }
        askAiViewModel.setRefreshNextAnswer { show -> onRefreshNextAnswer(show) }
        // 请求预问题
        askAiViewModel.getVocabPreQuestionsV2(
            vocabId, failCount, vocabType, contentType, bizContentId, contentText
        )
        // 加载用户状态
        askAiViewModel.loadUserStatus(requireContext())
        // NoteViewModel 回调
        noteViewModel.setListener(object : NoteViewModel.NoteListener {
            override fun onLoading() {
                setLoadingVisible(true)
            }

            // Every note callback first hides the overlay that onLoading showed; an existing note
            // opens the cover dialog, whose listener resends the content through updateNote.
            override fun onExistingNoteFound() {
                setLoadingVisible(false)
                noteCoverDialog.show()
            }

            override fun onNoteLimitReached() {
                setLoadingVisible(false)
                // The dialog is built on the first limit hit and reused after that.
                if (bindPhoneDialog == null) showBindPhoneDialog()
                bindPhoneDialog?.show()
            }

            override fun onError(msg: String) {
                setLoadingVisible(false)
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess() {
                setLoadingVisible(false)
                Toast.makeText(requireContext(), "笔记保存成功", Toast.LENGTH_SHORT).show()
                EventBus.post(NoteRefreshEvent())
                // Tells other screens to reload notes through NoteRefreshEvent and, when
                // StudyActivity.solveNix is non-null, sets its needUpdateNote flag.
                StudyActivity.solveNix?.let { it.needUpdateNote = true }
            }
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none of them fires after the view is
     * destroyed.
     */
    private fun observeViewModel() {
        // 预问题结果
        askAiViewModel.preQuestions.observe(viewLifecycleOwner) { data ->
            if (data.recoQuestions.isEmpty()) {
                // 无预问题，隐藏下方内容
                binding.nsvContent.visibility = View.GONE
                // An empty list hides the whole scroll content, the answer area included.
                return@observe
            }
            // 有预问题：显示下方预问题列表
            binding.nsvContent.visibility = View.VISIBLE
            binding.llOtherQuestions.visibility = View.VISIBLE
            renderPreQuestions(data.recoQuestions)
        }

        // 答案结果（非流式）
        askAiViewModel.questionAnswer.observe(viewLifecycleOwner) { result ->
            currentAnswer = result
            // currentAnswer is updated before the null check, so a null emission clears it and
            // note saving falls back to the stream value.
            if (result == null) return@observe

            inputText = ""
            setLoadingAnimation(false)
            resetThumbs()
            // Collapsing the quote and hiding the status row undo the loading layout that
            // showPreQuestion or showLoading set up.
            collapseContentRef()
            binding.llAnswerStatus.visibility = View.GONE

            // 提问框
            if (!result.question.markdownContent.isNullOrEmpty()) {
                markdownRenderer.setMarkdown(binding.tvQuestionTitle, result.question.markdownContent)
            } else {
                binding.tvQuestionTitle.text = result.question.content
            }

            // 答案内容
            val isMd = !result.answer.markdownContent.isNullOrEmpty()
            // A null or empty markdownContent falls back to plain content rendered as text.
            showAnswer(if (isMd) result.answer.markdownContent!! else result.answer.content, isMd)

            // 预问题更新
            if (result.recoQuesitons.isEmpty()) {
                // The question list is replaced with the follow-up questions sent with this
                // answer, or hidden when there are none.
                binding.llOtherQuestions.visibility = View.GONE
            } else {
                binding.llOtherQuestions.visibility = View.VISIBLE
                renderPreQuestions(result.recoQuesitons)
            }

            binding.nsvContent.visibility = View.VISIBLE
            binding.llActions.visibility = if (actionsHidden) View.GONE else View.VISIBLE

        }

        // AI 权益状态（决定输入框逻辑）
        askAiViewModel.aiEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                // When AI is enabled, the overlay, tip and introduction panel are hidden through
                // AskAiFork before the input state is switched.
                AskAiFork.hideViews(
                    binding.shadowInterceptUseless,
                    binding.llVipTip,
                    binding.llVipIntroduce
                )
            }
            // aiEnabled alone picks the state object, and refreshInputState then redraws the input
            // bar for it.
            viewState = if (enabled) VipInputViewState() else NonVipViewState()
            viewState.refreshInputState()
        }

        // 本单词 AI 能力状态（决定 VipTip UI）
        askAiViewModel.vocabCopilotStatus.observe(viewLifecycleOwner) { status ->
            vocabCopilotStatus = status
            // The non-VIP and default states read vocabCopilotStatus in showInputState, so
            // refreshing redraws the tip.
            viewState.refreshInputState()
        }

        askAiViewModel.ugcSwitch.observe(viewLifecycleOwner) { ugcSwitch ->
            viewState.applyUgcSwitch(ugcSwitch)
        }

        // 手机号绑定状态
        askAiViewModel.hasPhone.observe(viewLifecycleOwner) { hasPhone ->
            binding.root.postDelayed({
                // viewState is read when the runnable runs, 200 ms later, so a swap made by
                // aiEnabled within that window decides which state handles it.
                viewState.setInputVisible(hasPhone)
            }, 200L)
        }
    }

    private fun onRefreshNextAnswer(show: Boolean) {}

    // ==================== 开通 AI（走公共 Fork） ====================

    /**
     * 输入框点击 → 走公共 [AskAiFork.openBenefitPackage]，返回时刷新状态。
     */
    private fun openAskAiFork() {
        // Flags needsRefresh before leaving, so onStart reloads user status when the user returns.
        needsRefresh = true
        AskAiFork.openBenefitPackage(this)
    }

    /**
     * vipTip「去开通」按钮点击 → 同样走公共 Fork 逻辑。
     */
    private fun openAskAiForkOnVip() {
        // Same steps as openAskAiFork, wired to the tip's button.
        needsRefresh = true
        AskAiFork.openBenefitPackage(this)
    }

    // ==================== 渲染方法 ====================

    /**
     * 清空后重新显示答案内容
     */
    private fun showAnswer(text: String, isMarkdown: Boolean) {
        // Clears the text view and any pending expansion before drawing, so nothing from an
        // earlier answer remains.
        binding.tvQuestionContent.clear()
        resetAnswerState()
        renderQuestion(text, isMarkdown)
    }

    /**
     * 渲染答案内容（Markdown 或纯文本）
     */
    private fun renderQuestion(text: String, isMarkdown: Boolean) {
        // Draws into tvQuestionContent, the view that holds the answer text.
        if (isMarkdown) {
            markdownRenderer.setMarkdown(binding.tvQuestionContent, text)
        } else {
            binding.tvQuestionContent.text = text
        }
    }

    /**
     * 原文区域：句子类型拆分中英文展示，其它类型按行列出
     */
    private fun renderContentRef() {
        // Types 1, 2 and 3 use the two-part English and Chinese view; any other type lists lines.
        // Example: "a\n\n  b " keeps the lines "a" and "  b ", trims them and shows "a\nb".
        val type = contentType
        if (type != 1 && type != 2 && type != 3) {
            binding.tvContentText.visibility = View.GONE
            binding.tvContentTextCn.visibility = View.GONE
            binding.tvContentList.visibility = View.VISIBLE
            val lines = contentText.split("\n").filter { !it.isBlank() }
            binding.tvContentList.text = lines.joinToString("\n") { it.trim() }
        } else {
            binding.tvContentText.visibility = View.VISIBLE
            binding.tvContentTextCn.visibility = View.VISIBLE
            binding.tvContentList.visibility = View.GONE
            renderContentText(contentText)
        }
    }

    /**
     * 点击预问题后直接请求该问题的答案
     */
    private val questionItemClickListener: (BookItem) -> Unit = { bookItem ->
        if (bookItem is AskAiMesRender.AskAiMesData) {
            // Only AskAiMesData items react; the click starts an answer request for that preset
            // question.
            feedbackMode = false
            val aiQuestion = bookItem.question
            // Passes callbacks for the chosen question (showPreQuestion), the streamed text
            // (handleQuestionInput) and errors (showError); the mode value 3 is passed as is.
            askAiViewModel.getCurrentAnswerV2(
                aiQuestion,
                3,
                ::showPreQuestion,
                ::handleQuestionInput,
                ::showError
            )
            // Tracking sends questionSubmitted before it flips, so the first click reports false
            // and later clicks report true.
            AiTracker.trackQuestionClick(
                aiQuestion.content,
                bookItem.index,
                aiQuestion.word ?: word,
                questionSubmitted,
                "长按问AI",
                orDefaultLabel(contentSource, contentType)
            )
            questionSubmitted = true
        }
    }

    /**
     * Prepares the answer panel for a chosen question: it clears the stream buffer, resets the
     * thumbs, shows the question and shows the answer spinner with a status message.
     */
    internal fun showPreQuestion(data: AskAiApi.PreQuestion) {
        // 重置输入框状态
        inputText = ""
        // Send stays disabled until setActionsVisible runs at the end of the stream or on error.
        submitEnabled = false

        // 重置点赞/点踩按钮
        resetThumbs()

        // 提问框显示选中内容
        binding.nsvContent.visibility = View.VISIBLE
        if (!data.markdownContent.isNullOrEmpty()) {
            markdownRenderer.setMarkdown(binding.tvQuestionTitle, data.markdownContent)
        } else {
            binding.tvQuestionTitle.text = data.content
        }
        // 答案立即显示 loading
        binding.tvQuestionContent.clear()
        binding.tvQuestionContent.text = ""
        binding.tvAnswerStatus.text = "思考合适的答案"
        // Starts the spinner; showLoading then hides the actions and the other questions and shows
        // the status row.
        setLoadingAnimation(true)
        showLoading()
    }

    /**
     * Shared by preset and typed questions: collapses the quote, clears pending expansion and
     * shows only the spinner row in place of the actions and question list.
     */
    internal fun showLoading() {
        collapseContentRef()
        resetAnswerState()
        binding.ivAnswerLoading.visibility = View.VISIBLE
        binding.llAnswerStatus.visibility = View.VISIBLE
        binding.llActions.visibility = View.GONE
        binding.llOtherQuestions.visibility = View.GONE
    }

    /**
     * 流式答案回调：状态 0 为首段前，2 为结束
     */
    internal fun handleQuestionInput(text: String, inputType: Int) {
        // Type 0 keeps the spinner row, any other type hides it, and type 2 also clears the buffer
        // and shows the actions.
        if (inputType != 0) {
            setLoadingAnimation(false)
            binding.llAnswerStatus.visibility = View.GONE
        }
        // The whole text is redrawn as markdown on each call, so callers pass the accumulated
        // answer, not just the newest piece.
        binding.tvQuestionContent.clear()
        markdownRenderer.setMarkdown(binding.tvQuestionContent, text)
        inputText = text
        if (inputType == 2) {
            inputText = ""
            setActionsVisible(true)
        }
    }

    // ==================== 答案状态 ====================

    private fun setActionsVisible(visible: Boolean) {
        // Only llActions follows the flag; the other-questions list always comes back and submit
        // is re-enabled, so both success and error unlock input.
        binding.llActions.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llOtherQuestions.visibility = View.VISIBLE
        submitEnabled = true
    }

    /**
     * A null message falls back to a default text, which replaces the spinner in the status row
     * while the answer text is emptied.
     */
    private fun showError(message: String?) {
        val errorMsg = message ?: "未知错误"
        resetAnswerState()
        setLoadingAnimation(false)

        binding.llAnswerStatus.visibility = View.VISIBLE
        binding.ivAnswerLoading.visibility = View.GONE
        binding.tvAnswerStatus.text = errorMsg
        binding.tvQuestionContent.text = ""

        // 错误后隐藏操作按钮，显示预问题
        setActionsVisible(false)
    }

    // ==================== 点赞/点踩按钮 ====================

    private fun resetThumbs() {
        // Restores both icons and tags, so each new answer starts unrated.
        binding.ivThumbsDown.setImageResource(StudyDrawableIds.biz_words_study_ask_ai_vip_thumbs_down)
        binding.ivThumbsDown.tag = "inactive"
        binding.ivThumbsUp.setImageResource(StudyDrawableIds.biz_words_study_ask_ai_vip_thumbs_up)
        binding.ivThumbsUp.tag = "inactive"
    }

    // ==================== 绑定手机弹窗 ====================

    private fun showBindPhoneDialog() {
        // Builds the message view in code, with horizontal padding and a text size in pixels taken
        // from dimension resources.
        val view = TextView(requireContext())
        view.text = "根据相关法律法规，你需要完成手机号实名验证后可使用记笔记等功能，感谢你的理解和支持。"
        val resources = requireContext().resources
        view.setPadding(
            resources.getDimensionPixelOffset(DimenRes.padding8), 0,
            requireContext().resources.getDimensionPixelOffset(DimenRes.padding8), 0
        )
        view.setTextColor(ContextCompat.getColor(requireContext(), WgColorRes.biz_wg_color_333333))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            requireContext().resources.getDimensionPixelSize(DimenRes.textsize17).toFloat()
        )
        val confirmDialog = ConfirmDialog(requireContext(), view, "取消", "绑定手机")
        // Stored before the listener is attached, so the listener's dismiss calls and later show
        // calls find it.
        bindPhoneDialog = confirmDialog
        confirmDialog.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onRightClick() {
                // Both buttons dismiss the dialog; the right one then opens the phone-binding page
                // in the in-app web view.
                bindPhoneDialog!!.dismiss()
                requireContext().startActivity(
                    WebIntentBuilder(requireContext())
                        .url("https://web.example/account/settings/phone-bind")
                        .listener(DefaultWebViewListener::class.java)
                        .build()
                )
            }

            override fun onLeftClick() {
                bindPhoneDialog!!.dismiss()
            }
        })
    }

    // ==================== VIP 介绍弹窗 ====================

    private fun showVipIntroduce() {
        // Swaps the tip for the introduction panel and keeps the overlay visible so the input
        // below stays covered.
        binding.llVipTip.visibility = View.GONE
        binding.llVipIntroduce.visibility = View.VISIBLE
        binding.shadowInterceptUseless.visibility = View.VISIBLE
    }

    // ==================== 原文区域 ====================

    private fun renderContentText(text: String) {
        // 找到第一个中文字符的位置，将英文和中文分开展示
        val cnStart = text.indexOfFirst { it >= '\u4e00' && it < '\u9fff' }
        if (cnStart > 0) {
            binding.tvContentText.text = text.substring(0, cnStart).trim()
            binding.tvContentTextCn.text = text.substring(cnStart).trim()
            binding.tvContentTextCn.visibility = View.VISIBLE
        } else {
            binding.tvContentText.text = text
            binding.tvContentTextCn.visibility = View.GONE
        }
    }

    // ==================== 动画 ====================

    private fun setLoadingAnimation(isLoading: Boolean) {
        // Created once: a 0 to 360 degree rotation of the answer spinner over 1000 ms, repeating
        // without end.
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(
                binding.ivAnswerLoading, "rotation", 0f, 360f
            ).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
            }
        }

        if (isLoading) {
            loadingAnimator?.start()
        } else {
            // end() jumps to the final 360-degree value, which looks the same as the start angle.
            loadingAnimator?.end()
        }
    }

    // ==================== 原文展开/收起 ====================

    private fun toggleContentRef() {
        // The arrow points at 0 degrees when expanded and 180 when collapsed, animated over 200
        // ms.
        contentRefExpanded = !contentRefExpanded

        binding.llContentRefBody.visibility =
            if (contentRefExpanded) View.VISIBLE else View.GONE
        binding.ivContentRefArrow.animate()
            .rotation(if (contentRefExpanded) 0f else 180f)
            .setDuration(200)
            .start()
    }

    // ==================== 渲染预问题 ====================

    private fun renderPreQuestions(items: List<AskAiApi.PreQuestion>) {
        // Each question keeps its list index, which the click listener later sends to tracking;
        // the list is cleared and refilled from position 0.
        val mesList = items.mapIndexed { index, item ->
            AskAiMesRender.AskAiMesData(
                item, index, markdownRenderer, questionItemClickListener
            )
        }
        aiQuestionAdapter.clear()
        aiQuestionAdapter.addItems(0, mesList)
    }

    // ==================== 答案展开状态 ====================

    private fun resetAnswerState() {
        // Drops any pending expansion and hides the expand row; showAnswer, showLoading, showError
        // and submitQuestion call it before drawing new content.
        actionsHidden = false
        pendingQuestion = null
        pendingMarkdown = false
        binding.llExpandAnswer.visibility = View.GONE
    }

    private fun collapseContentRef() {
        // Returns early when already collapsed; the arrow is set directly, with no animation.
        if (!contentRefExpanded) return
        contentRefExpanded = false
        binding.llContentRefBody.visibility = View.GONE
        binding.ivContentRefArrow.rotation = 180f
    }

    // ==================== VipTip ====================

    private fun updateVipTip() {
        // A null status or a true isAvailable counts as available and only hides the overlay; the
        // close button of the introduction panel calls this.
        if (vocabCopilotStatus?.isAvailable != false) {
            binding.shadowInterceptUseless.visibility = View.GONE
            return
        }
        binding.llVipTip.visibility = View.VISIBLE
        binding.llVipIntroduce.visibility = View.GONE
    }

    // ==================== 展开完整答案 ====================

    private fun sendPendingQuestion() {
        // Returns when nothing is pending; otherwise tracks the expansion with the current
        // question title.
        val q = pendingQuestion ?: return
        AiTracker.trackQuestionExpand(
            binding.tvQuestionTitle.text?.toString() ?: "", word
        )
        // Rendering has to come first because resetAnswerState clears pendingMarkdown.
        renderQuestion(q, pendingMarkdown)
        resetAnswerState()
        binding.llActions.visibility = View.VISIBLE
    }

    // ==================== 输入框 ====================

    private fun setupInputListeners() {
        // Text changes are passed to the current state; only the VIP state changes the icon on
        // them.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Passes true while the field is empty and false once it has text.
                viewState.setSubmitEnabled(s.isNullOrEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Every editor action submits through the current state and is consumed.
        binding.etInput.setOnEditorActionListener { _, _, _ ->
            viewState.submitInput()
            true
        }

        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Sends a tracking event each time the field gains focus.
                Tracker.getDefault().newEvent("kaoyan_AIQuestionInputBoxClick")
                    .addProperty("word", word)
                    .addProperty("from", "长按问AI")
                    .addProperty("quote_type", labelOf(contentType))
                    .send()
            }
        }

        // Later, applyUgcSwitch and the VIP setInputVisible replace this listener depending on the
        // state.
        binding.tvInput.setOnClickListener {
            openAskAiFork()
        }

        // 遮盖层消费点击，不做处理
        binding.shadowInterceptUseless.setOnClickListener { }

        // VipTip "去开通"按钮
        binding.tvGotoVip.setOnClickListener {
            openAskAiForkOnVip()
        }

        // 展开全部答案
        binding.llExpandAnswer.setOnClickListener {
            sendPendingQuestion()
        }

        // Draws the initial input bar with the state current at this point.
        viewState.showInputState()
    }

    /**
     * Unregisters from EventBus first, then stops the overlay animation, cancels and clears both
     * animators, closes the cover dialog and detaches the adapter.
     */
    override fun onDestroy() {
        EventBus.unregister(this)
        setLoadingVisible(false)
        shadowAnimator?.cancel()
        shadowAnimator = null
        loadingAnimator?.cancel()
        loadingAnimator = null
        noteCoverDialog.dismiss()
        binding.rvOtherQuestions.adapter = null
        // None of the shown states holds anything to release.
        viewState.release()
        super.onDestroy()
    }

    /**
     * Only flags a refresh; onStart does the reload.
     */
    fun onEventMainThread(event: RefreshEvent) {
        needsRefresh = true
    }

    /**
     * Sizes the window to full width and height, pinned to the bottom, and resizes it when the
     * keyboard opens.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 全屏并贴底显示
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // consumePayPending runs on every start, even when needsRefresh is already true, so a
        // pending pay flag is always consumed here.
        val payReturn = AskAiFork.consumePayPending(requireContext())
        // needsRefresh is cleared before the refresh starts, so one return triggers one reload.
        if (needsRefresh || payReturn) {
            needsRefresh = false
            // Passes onStartPayCallback and a block that reloads user status, which makes the
            // aiEnabled and related observers run again.
            AskAiFork.refreshAfterPay(this, { onStartPayCallback() }) {
                askAiViewModel.loadUserStatus(requireContext())
            }
        }
    }

    /**
     * Input bar for users with AI access: shows the editable field, swaps send icons by content,
     * and streams typed questions through createCustomQuestionStreamV2.
     */
    inner class VipInputViewState : ViewState {
        /**
         * Accumulates the streamed answer pieces for the current typed question; submitQuestion
         * resets it.
         */
        private var draftText: String = ""

        private fun setLoading(isLoading: Boolean) {
            setLoadingAnimation(isLoading)
        }

        /**
         * Resets the answer panel, hides the keyboard, shows the question and its status, then
         * starts the stream. Tracking sends questionSubmitted before it becomes true.
         */
        private fun submitQuestion(question: String, displayQuestion: String, showActions: Boolean) {
            // 清空答案面板，显示 loading
            draftText = ""
            resetThumbs()
            resetAnswerState()

            binding.nsvContent.visibility = View.VISIBLE
            // 隐藏软键盘
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
            // 显示提问内容
            binding.tvQuestionTitle.text = question
            AiTracker.trackQuestionAsk(
                question, questionSubmitted, word, "长按问AI", labelOf(contentType)
            )
            questionSubmitted = true
            // Send stays blocked until the second lambda calls setActionsVisible or showError
            // runs.
            submitEnabled = false
            binding.tvAnswerStatus.text = "理解用户问题"
            setLoading(true)
            showLoading()
            askAiViewModel.createCustomQuestionStreamV2(
                vocabId, displayQuestion, contentText, contentType,
                ::showError,
                { setActionsVisible(showActions) },
                { text: String ->
                    draftText += text
                    // Example: pieces "Hel" then "lo" render "Hel" and then "Hello"; type 1 hides
                    // the spinner row but never shows the actions, which the finishing lambda
                    // does.
                    handleQuestionInput(draftText, 1)
                },
                { loading: Boolean -> setLoading(loading) }
            )
        }

        /**
         * Shows the editable field with the inactive send icon.
         */
        override fun showInputState() {
            binding.tvInput.visibility = View.GONE
            binding.etInput.visibility = View.VISIBLE
            binding.ivSubmit.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    StudyDrawableIds.biz_words_study_ai_ask_send_inactive
                )
            )
        }

        /**
         * Called with true when the field is empty, so true picks the inactive icon and false the
         * active one; only the true branch sets submitEnabled.
         */
        override fun setSubmitEnabled(enabled: Boolean) {
            val drawableRes = if (enabled) {
                submitEnabled = true
                StudyDrawableIds.biz_words_study_ai_ask_send_inactive
            } else {
                StudyDrawableIds.biz_words_study_ai_ask_send_active
            }
            binding.ivSubmit.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), drawableRes)
            )
        }

        /**
         * Without a phone, the read-only field replaces the editor, and a tap opens the bind-phone
         * dialog and flags a refresh.
         */
        override fun setInputVisible(visible: Boolean) {
            if (!visible) {
                binding.tvInput.visibility = View.VISIBLE
                binding.etInput.visibility = View.GONE
                binding.tvInput.setOnClickListener {
                    if (bindPhoneDialog == null) showBindPhoneDialog()
                    bindPhoneDialog?.show()
                    needsRefresh = true
                }
                return
            }
            binding.tvInput.setOnClickListener { }
            // With a phone, UGC status 1 or 2 still shows the read-only field in place of the
            // editor.
            if (isUgcSwitchEnabled()) {
                binding.tvInput.visibility = View.VISIBLE
                binding.etInput.visibility = View.GONE
            } else {
                binding.tvInput.visibility = View.GONE
                binding.etInput.visibility = View.VISIBLE
            }
        }

        override fun submitInput() {
            val text = binding.etInput.text?.toString()?.trim() ?: ""
            // Whitespace-only input is trimmed to empty and ignored; the same text is sent as both
            // question and display question.
            if (text.isEmpty()) return
            submitQuestion(text, text, true)
        }

        override fun applyUgcSwitch(ugcSwitch: CasApi.UgcSwitch) {
            val status = ugcSwitch.status
            // Status 1 or 2 shows the greyed maintenance text in a field whose taps do nothing;
            // other values show the editor.
            if (status == 2 || status == 1) {
                binding.tvInput.visibility = View.VISIBLE
                binding.tvInput.setTextColor(Color.parseColor("#999999"))
                binding.tvInput.setOnClickListener { }
                binding.etInput.visibility = View.GONE
                binding.tvInput.text = "系统维护中「自由提问」功能暂不可用"
            } else {
                binding.tvInput.visibility = View.GONE
                binding.etInput.visibility = View.VISIBLE
            }
        }

        override fun refreshInputState() {
            binding.tvInput.visibility = View.GONE
            binding.etInput.visibility = View.VISIBLE
            // Shows the editor and picks the send icon from whether the field is empty.
            setSubmitEnabled(binding.etInput.text.toString().isEmpty())
        }

        override fun release() = Unit
    }

    /**
     * Input bar for users without AI access: the editor is visible, but sending opens the VIP
     * introduction, and the send button shows a VIP badge.
     */
    private inner class NonVipViewState : ViewState {
        override fun showInputState() {
            // A false isAvailable covers the input with the overlay and shows the tip; a null or
            // true value only hides the overlay.
            if (vocabCopilotStatus?.isAvailable == false) {
                binding.shadowInterceptUseless.visibility = View.VISIBLE
                binding.llVipTip.visibility = View.VISIBLE
                binding.llVipIntroduce.visibility = View.GONE
            } else {
                binding.shadowInterceptUseless.visibility = View.GONE
            }
            binding.tvInput.visibility = View.GONE
            binding.etInput.visibility = View.VISIBLE
            binding.ivSubmit.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    StudyDrawableIds.biz_words_study_ai_vip_icon
                )
            )
            binding.ivCloseVipIntroduce.setOnClickListener {
                updateVipTip()
            }
            binding.tvGotoVipV2.setOnClickListener {
                openAskAiFork()
            }
        }

        override fun setSubmitEnabled(enabled: Boolean) {
            // Keeps submitEnabled true and the badge icon, so a send tap reaches submitInput and
            // shows the VIP introduction.
            submitEnabled = true
            binding.ivSubmit.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    StudyDrawableIds.biz_words_study_ai_vip_icon
                )
            )
        }

        /**
         * Phone-binding visibility is handled only by the VIP state.
         */
        override fun setInputVisible(visible: Boolean) = Unit

        override fun submitInput() {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
            showVipIntroduce()
        }

        /**
         * The read-only field opens the benefit page; status 1 or 2 shows the greyed maintenance
         * text, any other value the normal prompt.
         */
        override fun applyUgcSwitch(ugcSwitch: CasApi.UgcSwitch) {
            binding.tvInput.setOnClickListener { openAskAiFork() }
            val status = ugcSwitch.status
            if (status == 2 || status == 1) {
                binding.tvInput.setTextColor(Color.parseColor("#999999"))
                binding.tvInput.text = "系统维护中「自由提问」功能暂不可用"
            } else {
                binding.tvInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        StudyColorIds.biz_words_study_color_333333_f0f0f0
                    )
                )
                binding.tvInput.text = "想了解更多，直接问我..."
            }
        }

        override fun refreshInputState() {
            showInputState()
        }

        override fun release() = Unit
    }

    /**
     * State used before aiEnabled first emits: the read-only prompt replaces the editor, and a
     * send opens the benefit page.
     */
    private inner class DefaultViewState : ViewState {
        override fun showInputState() {
            if (vocabCopilotStatus?.isAvailable == false) {
                binding.shadowInterceptUseless.visibility = View.VISIBLE
                binding.llVipTip.visibility = View.VISIBLE
                binding.llVipIntroduce.visibility = View.GONE
            } else {
                binding.shadowInterceptUseless.visibility = View.GONE
            }
            // Unlike NonVipViewState, this shows the read-only prompt and hides the editor.
            binding.tvInput.visibility = View.VISIBLE
            binding.etInput.visibility = View.GONE
            binding.ivSubmit.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    StudyDrawableIds.biz_words_study_ai_vip_icon
                )
            )
        }

        /**
         * Text changes and phone status do not affect this state.
         */
        override fun setSubmitEnabled(enabled: Boolean) = Unit

        override fun setInputVisible(visible: Boolean) = Unit

        override fun submitInput() {
            openAskAiFork()
        }

        /**
         * Same handling as the non-VIP state: tapping the prompt opens the benefit page, and the
         * text follows the maintenance status.
         */
        override fun applyUgcSwitch(ugcSwitch: CasApi.UgcSwitch) {
            binding.tvInput.setOnClickListener { openAskAiFork() }
            val status = ugcSwitch.status
            if (status == 2 || status == 1) {
                binding.tvInput.setTextColor(Color.parseColor("#999999"))
                binding.tvInput.text = "系统维护中「自由提问」功能暂不可用"
            } else {
                binding.tvInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        StudyColorIds.biz_words_study_color_333333_f0f0f0
                    )
                )
                binding.tvInput.text = "想了解更多，直接问我..."
            }
        }

        override fun refreshInputState() {
            showInputState()
        }

        override fun release() = Unit
    }

    /**
     * Passed to refreshAfterPay; resets feedbackMode and hides the overlay.
     */
    private fun onStartPayCallback() {
        feedbackMode = false
        setLoadingVisible(false)
    }

    companion object {
        /**
         * Writes each argument under the exact name of its delegated property, with a Float
         * failCount and Int types, matching what ArgumentDelegate casts to.
         */
        fun newInstance(
            word: String,
            vocabId: String,
            failCount: Float,
            vocabType: Int,
            contentInfo: AskAiContentInfo
        ): DialogFragment =
            AiLearnContentDialog().apply {
                this.arguments = Bundle().apply {
                    putString("word", word)
                    putString("vocabId", vocabId)
                    putFloat("failCount", failCount)
                    putInt("vocabType", vocabType)
                    putInt("contentType", contentInfo.contentType)
                    // A null bizContentId or text is stored as an empty string.
                    putString("bizContentId", contentInfo.bizContentId ?: "")
                    putString("contentText", contentInfo.text ?: "")
                    putString("contentSource", contentInfo.source)
                }
            }
    }
}
