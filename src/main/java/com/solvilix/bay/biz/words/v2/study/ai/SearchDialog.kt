/*
 * Bottom-anchored word lookup dialog: typing sends debounced searches to SearchWordsViewModel, and
 * its LiveData drives a history list and a result list, while AskAiViewModel supplies suggested AI
 * questions for a third list. onCreateView inflates the binding, then initViews wires the adapters
 * and listeners, and only then does observeViewModels register observers, because every callback
 * writes into those adapters. onStart sizes the window and asks for history, so history reloads
 * each time the dialog starts. The result value picks one of three exclusive areas: default
 * content, a no-result notice, or the result list. Tapping a word or pressing the keyboard action
 * calls queryWord.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.bay.biz.words.v2.study.ai.AskAiMesRender.AskAiMesData
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogSearchBinding
import com.solvilix.bay.biz.words.v2.study.quick.render.EmptyRenderer.EmptyData
import com.solvilix.bay.biz.words.v2.study.search.SearchHistoryMsgRender.HistoryMsgData
import com.solvilix.bay.biz.words.v2.study.search.SearchHistoryMsgRender.Type
import com.solvilix.bay.biz.words.v2.study.search.SearchWordsViewModel
import ui.divider.DividerDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import markdown.MarkdownRenderer
import renderer.BookItem
import renderer.QuickLearnAdapter
import searchapi.SearchWordsApi
import app.res5.StyleRes2
import words.widget.res.WordsWidgetColors

/**
 * 查词弹窗
 */
class SearchDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, and every helper reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: BizWordsStudyDialogSearchBinding
    /**
     * Both view models are scoped to this fragment, so they outlive configuration changes and are
     * cleared with the dialog.
     */
    private val askAiViewModel by viewModels<AskAiViewModel>()
    private val searchWordsViewModel by viewModels<SearchWordsViewModel>()

    /**
     * Lazy, so requireContext runs only when the first AI question row is built, after attach, and
     * all rows share this one renderer.
     */
    private val markwon by lazy { MarkdownRenderer.create(requireContext()) }

    private lateinit var aiQuestionAdapter: QuickLearnAdapter

    private lateinit var searchHistoryAdapter: QuickLearnAdapter

    private lateinit var wordsResultAdapter: QuickLearnAdapter

    private val questionItemClick: (BookItem) -> Unit = {
        // 点击问题条目不触发任何操作
        if (it is AskAiMesRender.AskAiMesData) {
        }
    }

    // 搜索记录
    private fun showSearchHistory(historyWords: List<SearchWordsApi.Word>) {
        // The list is rebuilt from scratch as HISTORY rows, with an EmptyData row appended at
        // index size; for example, 3 words fill rows 0 to 2 and EmptyData goes at row 3.
        val historyRender = historyWords.map { item ->
            HistoryMsgData(
                word = item,
                type = Type.HISTORY,
                itemClick = wordItemClick
            )
        }
        searchHistoryAdapter.clear()
        searchHistoryAdapter.addAll(0, historyRender)
        searchHistoryAdapter.add(historyRender.size, EmptyData())
    }

    /**
     * For a SEARCH row, setText also fires the text watcher, so a debounced searchWords follows
     * 300 ms after queryWord. A HISTORY row leaves the input unchanged.
     */
    private val wordItemClick: (String, Type) -> Unit = { word, type ->
        if (type == Type.SEARCH) binding.searchWordInput.setText(word)
        searchWordsViewModel.queryWord(requireContext(), word)
    }

    // 搜索结果
    private fun showSearchResults(searchResults: List<SearchWordsApi.Word>?) {
        // Null means no search is active and empty means nothing matched. Each branch sets all
        // three visibilities, so the outcome does not depend on the previous state.
        when {
            // 未搜索，显示默认内容
            searchResults == null -> {
                binding.rvSearchResult.visibility = View.GONE
                binding.nsvSearchContent.visibility = View.VISIBLE
                binding.noResultContainer.visibility = View.GONE
                wordsResultAdapter.clear()
            }
            // 未查到，显示无结果提示
            searchResults.isEmpty() -> {
                binding.rvSearchResult.visibility = View.GONE
                binding.nsvSearchContent.visibility = View.GONE
                binding.noResultContainer.visibility = View.VISIBLE
                wordsResultAdapter.clear()
            }
            // 查到，显示查词列表
            else -> {
                binding.rvSearchResult.visibility = View.VISIBLE
                binding.nsvSearchContent.visibility = View.GONE
                binding.noResultContainer.visibility = View.GONE
                // Built like the history rows but typed SEARCH, so a tap on one also copies the
                // word into the input.
                val historyRender = searchResults.map { item ->
                    HistoryMsgData(
                        word = item,
                        type = Type.SEARCH,
                        itemClick = wordItemClick
                    )
                }
                wordsResultAdapter.clear()
                wordsResultAdapter.addAll(0, historyRender)
                wordsResultAdapter.add(historyRender.size, EmptyData())
            }
        }
    }

    /**
     * num is the zero-based index. Unlike the other two lists, this one gets no trailing EmptyData
     * row.
     */
    private fun showAiQuestions(list: List<AskAiApi.PreQuestion>) {
        // 展示问问AI问题列表
        val messages = list.mapIndexed { index, question ->
            AskAiMesData(
                question = question,
                num = index,
                markwon = markwon,
                itemClick = questionItemClick,
            )
        }
        aiQuestionAdapter.clear()
        aiQuestionAdapter.addAll(0, messages)
    }

    /**
     * Holds the pending debounced search. Each keystroke cancels it, so typing "cat" quickly
     * reaches the view model once, as "cat".
     */
    private var searchJob: Job? = null

    // 搜索框输入监听
    private fun initSearchInput() {
        binding.searchWordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchJob?.cancel()
                // Launched in the view lifecycle scope, so a pending search is cancelled when the
                // view is destroyed.
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    // 延时搜索，响应手速
                    delay(300)
                    if (s != null && s.isNotEmpty()) {
                        searchWordsViewModel.searchWords(requireContext(), s.toString())
                    } else {
                        searchWordsViewModel.clearSearchResults()
                    }
                }
                // Updated immediately on every change, not after the delay.
                binding.searchWordClearInput.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Runs for any action id and always returns true, consuming the event. The current text is
        // queried even when it is empty.
        binding.searchWordInput.setOnEditorActionListener { v, actionId, event ->
            // 键盘确定点击，搜索
            searchWordsViewModel.queryWord(requireContext(), binding.searchWordInput.text.toString())
            true
        }
        binding.tvCancle.setOnClickListener {
            dismiss()
        }
        binding.ivCleanHistory.setOnClickListener {
            searchWordsViewModel.clearHistoryWords(requireContext())
        }
        binding.searchWordClearInput.setOnClickListener {
            // Clearing the text also schedules a delayed clearSearchResults through the watcher;
            // the direct call below clears the results at once.
            binding.searchWordInput.text.clear()
            searchWordsViewModel.clearSearchResults()
        }
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Each list gets its own adapter. The animator is removed so the clear-and-refill updates
        // redraw without item animations.
        aiQuestionAdapter = QuickLearnAdapter(context)
        binding.rvAskAi.adapter = aiQuestionAdapter
        binding.rvAskAi.itemAnimator = null
        binding.rvAskAi.layoutManager = LinearLayoutManager(context)

        // One divider instance is shared by all three lists.
        val divider = DividerDecoration(
            context,
            resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
        )
        binding.rvAskAi.addItemDecoration(divider)

        searchHistoryAdapter = QuickLearnAdapter(context)
        binding.rvSearchHistory.adapter = searchHistoryAdapter
        binding.rvSearchHistory.itemAnimator = null
        binding.rvSearchHistory.layoutManager = LinearLayoutManager(context)
        binding.rvSearchHistory.addItemDecoration(divider)

        wordsResultAdapter = QuickLearnAdapter(context)
        binding.rvSearchResult.adapter = wordsResultAdapter
        binding.rvSearchResult.itemAnimator = null
        binding.rvSearchResult.layoutManager = LinearLayoutManager(context)
        binding.rvSearchResult.addItemDecoration(divider)

        initSearchInput()
        val emptyCallback = EmptySearchCallback()
        // Registered during view setup, before any search can be typed.
        searchWordsViewModel.setCallback(emptyCallback)
    }

    private fun observeViewModels() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. The
        // AI block is hidden when hideAi is true or there are no suggested questions; otherwise it
        // is filled first and then shown.
        askAiViewModel.getPreQuestions().observe(viewLifecycleOwner) { preQuestionResponse ->
            if (hideAi == true || preQuestionResponse.recoQuestions.isEmpty()) {
                binding.llAskAi.visibility = View.GONE
            } else {
                showAiQuestions(preQuestionResponse.recoQuestions)
                binding.llAskAi.visibility = View.VISIBLE
            }
        }
        // An empty history hides the whole history block instead of leaving an empty list on
        // screen.
        searchWordsViewModel.getHistoryWords().observe(viewLifecycleOwner) { historyWords ->
            if (historyWords.isEmpty()) {
                binding.llSearchHistory.visibility = View.GONE
            } else {
                showSearchHistory(historyWords)
                binding.llSearchHistory.visibility = View.VISIBLE
            }
        }
        searchWordsViewModel.getSearchResults().observe(viewLifecycleOwner) { searchResults ->
            showSearchResults(searchResults)
        }
    }

    // 是否隐藏问ai
    private val hideAi by HideAiArgument(this)

    /**
     * Read from the fragment arguments under the key "vocabId".
     */
    private val vocabId by VocabIdArgument(this)

    /**
     * Read from the fragment arguments under the key "word".
     */
    private val word by WordArgument(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, and the given style supplies the theme.
        setStyle(STYLE_NO_FRAME, StyleRes2.BottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment places the returned root itself.
        binding = BizWordsStudyDialogSearchBinding.inflate(inflater, container, false)
        initViews()
        observeViewModels()
        // 读取 hideAi 参数
        hideAi

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog does, hence the safe calls. ADJUST_RESIZE shrinks
        // the full-screen layout above the keyboard.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Called from onStart, so history is reloaded every time the dialog becomes visible again.
        searchWordsViewModel.loadHistoryWords(requireContext())
    }

    companion object
}
