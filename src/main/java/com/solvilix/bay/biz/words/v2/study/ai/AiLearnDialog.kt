/*
 * Arguments carry the word, the vocab id, the source and optional widget extras. onCreateView
 * wires the views and observes the view model's question list, answer and AI-rights LiveData. It
 * then lists any questions the widget gave and requests the word's questions and the user's
 * status. A tapped question, or the one named by questionId once it appears in any list, is
 * answered through getCurrentAnswerV2; a typed question goes through createCustomQuestionStreamV2.
 * Both paths and the view model's own calls share showLoading.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.res5.StyleRes2
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogAskAiBinding
import markdown.MarkdownRenderer
import renderer.QuickLearnAdapter

/**
 * 单词问 AI 弹窗: the recommended questions about one word, the answer to the one tapped (whole or streamed) and a
 * typed question answered as a stream. Typing is open only with AI rights (the package or a VIP period, see
 * [AskAiViewModel.loadUserStatus]); until those are known, and without them, the VIP tip covers the input.
 * Opened from the study screens' menu and the detail page's ask-AI widget.
 */
class AiLearnDialog : DialogFragment() {

    internal lateinit var binding: BizWordsStudyDialogAskAiBinding
    /**
     * viewModels() scopes it to this fragment, so it lives across the fragment's configuration
     * changes.
     */
    internal val askAiViewModel: AskAiViewModel by viewModels()
    /**
     * Created on first use; requireContext throws if the fragment is not attached by then.
     */
    private val markdown by lazy { MarkdownRenderer.create(requireContext()) }
    private lateinit var questionAdapter: QuickLearnAdapter

    /** The questions that the widget already shows, listed until the word's own arrive. */
    private var givenQuestions: List<AskAiApi.PreQuestion> = emptyList()

    /**
     * These read the arguments on each access; a missing key gives an empty string.
     */
    internal val vocabIdFrom: String get() = requireArguments().getString("vocabId").orEmpty()
    internal val formFrom: String get() = requireArguments().getString("from").orEmpty()
    private val word: String get() = requireArguments().getString("word").orEmpty()
    /**
     * Set once from the arguments and cleared when that question is opened, so later renders of
     * the list do not open it again.
     */
    private var pendingQuestionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes2.BottomSheetDialog)
        // An empty questionId counts as none.
        pendingQuestionId = requireArguments().getString("questionId")?.takeIf { it.isNotEmpty() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BizWordsStudyDialogAskAiBinding.inflate(inflater, container, false)
        binding.tvTitle.text = word
        binding.ivClose.setOnClickListener { dismiss() }
        questionAdapter = QuickLearnAdapter(requireContext())
        binding.rvAskAi.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAskAi.adapter = questionAdapter
        binding.ivSubmit.setOnClickListener { submitInput() }
        applyAiEnabled(false)

        askAiViewModel.setShowLoading(::showLoading)
        askAiViewModel.preQuestions.observe(viewLifecycleOwner) { renderQuestions(it.recoQuestions) }
        // The answer shows markdownContent unless it is null or empty, and content otherwise:
        // markdownContent "" with content "x" shows "x". Follow-up questions replace the list only
        // when there are some.
        askAiViewModel.questionAnswer.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            showLoading(false)
            binding.tvQuestionTitle.text = result.question.content
            showAnswer(result.answer.markdownContent?.ifEmpty { null } ?: result.answer.content)
            if (result.recoQuesitons.isNotEmpty()) renderQuestions(result.recoQuesitons)
        }
        askAiViewModel.aiEnabled.observe(viewLifecycleOwner, ::applyAiEnabled)

        // Shows the widget's questions before the request below returns, and may open the pending
        // question at once; for other callers this list is empty, so the empty view shows.
        renderQuestions(givenQuestions)
        val args = requireArguments()
        // failCount and vocabType read as 0 when absent; createFromWidget passes 0 for both.
        askAiViewModel.getVocabPreQuestionsV2(vocabIdFrom, args.getFloat("failCount"), args.getInt("vocabType"), 0, null, null)
        askAiViewModel.loadUserStatus(requireContext())
        // Absent when opened through newInstance alone, so only createFromWidget can turn this on.
        if (args.getBoolean("autoInput")) binding.etInput.requestFocus()
        return binding.root
    }

    private fun applyAiEnabled(enabled: Boolean) {
        binding.llVipTip.isVisible = !enabled
        binding.shadowInterceptUseless.isVisible = !enabled
        binding.etInput.isEnabled = enabled
        binding.ivSubmit.isEnabled = enabled
    }

    private fun renderQuestions(questions: List<AskAiApi.PreQuestion>) {
        binding.nsvEmpty.isVisible = questions.isEmpty()
        val items = questions.mapIndexed { index, question ->
            AskAiMesRender.AskAiMesData(question, index, markdown) { item ->
                if (item is AskAiMesRender.AskAiMesData) openQuestion(item.question, item.index)
            }
        }
        // Clearing and then inserting at 0 replaces the whole list on every call.
        questionAdapter.clear()
        questionAdapter.addItems(0, items)
        // No match leaves pendingQuestionId set, so a later list, such as the word's own
        // questions, can still open it.
        val pending = questions.firstOrNull { it.id == pendingQuestionId } ?: return
        pendingQuestionId = null
        openQuestion(pending, questions.indexOf(pending))
    }

    private fun openQuestion(question: AskAiApi.PreQuestion, index: Int) {
        binding.nsvContent.isVisible = true
        // The view model fills the title and the answer through these callbacks; the answer
        // callback's second argument is ignored.
        askAiViewModel.getCurrentAnswerV2(question, 0, { binding.tvQuestionTitle.text = it.content },
            { text, _ -> showAnswer(text) }, ::showError)
        AiTracker.trackQuestionClick(question.content, index, question.word, false, formFrom)
    }

    private fun submitInput() {
        val question = binding.etInput.text?.toString()?.trim().orEmpty()
        // Blank input, or aiEnabled not yet true (null counts as no), does nothing and keeps the
        // typed text.
        if (question.isEmpty() || askAiViewModel.aiEnabled.value != true) return
        binding.etInput.setText("")
        binding.nsvContent.isVisible = true
        binding.tvQuestionTitle.text = question
        // Each streamed chunk is appended and the whole text so far is rendered again: chunks
        // "Hel" and "lo" render "Hel", then "Hello".
        val answer = StringBuilder()
        askAiViewModel.createCustomQuestionStreamV2(vocabIdFrom, question, "", 0, ::showError, {},
            { text -> showAnswer(answer.append(text).toString()) }, ::showLoading)
    }

    internal fun showLoading(loading: Boolean) {
        binding.llAnswerStatus.isVisible = loading
    }

    private fun showAnswer(text: String) {
        markdown.setMarkdown(binding.tvQuestionContent, text)
    }

    /**
     * Falls back to a fixed message when the error has none.
     */
    private fun showError(message: String?) {
        showLoading(false)
        Toast.makeText(requireContext(), message ?: "获取答案失败", Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** The factory that the ask-AI widget names. */
        val launcher get() = this

        @JvmStatic
        fun newInstance(word: String, vocabId: String, failCount: Float, vocabType: Int, from: String): AiLearnDialog =
            AiLearnDialog().apply {
                arguments = Bundle().apply {
                    putString("word", word)
                    putString("vocabId", vocabId)
                    putFloat("failCount", failCount)
                    putInt("vocabType", vocabType)
                    putString("from", from)
                }
            }

        fun createWithFailCount(word: String, vocabId: String, failCount: Float, vocabType: Int, from: String) =
            newInstance(word, vocabId, failCount, vocabType, from)

        /** Opens on questionId when given; autoInput puts the cursor in the question field. */
        fun createFromWidget(
            word: String, vocabId: String, questionId: String, autoInput: Boolean,
            questions: ArrayList<AskAiApi.PreQuestion>, from: String,
        ) = newInstance(word, vocabId, 0f, 0, from).apply {
            // Adds to the bundle that newInstance just set, so these keys are kept with the other
            // arguments.
            requireArguments().putString("questionId", questionId)
            requireArguments().putBoolean("autoInput", autoInput)
            // A plain field, not an argument: it is set before showing so onCreateView lists it,
            // and it is lost if the fragment is recreated.
            givenQuestions = questions
        }
    }
}
