/*
 * Implements a full-height bottom-sheet vocabulary search: typed text is debounced, sent to an
 * English or Chinese search endpoint depending on its characters, and the results fill the same
 * list that otherwise shows saved history. Text changes drive everything through afterTextChanged,
 * which either reloads history (empty input) or restarts a delayed search job on the dialog's own
 * coroutine scope. History and results share one adapter, one list and a header whose visibility
 * also shifts the list's top margin. Tapping an item records it in history and opens a web detail
 * page; dismissing cancels the scope.
 */
package com.solvilix.kaoyan.search

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.databinding.DialogSearchWordBinding
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider
import com.solvilix.kaoyan.search.history.SearchHistoryStore
import com.solvilix.kaoyan.search.model.VocabItem
import dialog.ConfirmDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.VocabApiFactory

class WordSearchDialog(
    private val activity: Activity,
) : BottomSheetDialog(activity) {
    private lateinit var binding: DialogSearchWordBinding

    private var emptyView: View? = null

    /**
     * Only the latest debounced search is kept here, so a new keystroke or a return to history can
     * cancel the pending one before it replaces the list.
     */
    private var searchJob: Job? = null

    private val adapter: SearchResultAdapter =
        SearchResultAdapter { item ->
            openWordDetail(item)
        }

    /**
     * SupervisorJob keeps one failed search from cancelling the scope; Main.immediate lets the
     * launched block start on the main thread without an extra dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * initViews must run first because every later step reads the lateinit binding.
     */
    init {
        initViews()
        setupSearchListener()
        setCanceledOnTouchOutside(false)
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
        )
        // The sheet container and input focus are handled on show because the bottom-sheet frame
        // is only reliably present once the dialog is displayed.
        setOnShowListener {
            setupBottomSheet()
            focusSearchInput()
        }
        loadHistory()
    }

    private fun initViews() {
        binding = DialogSearchWordBinding.inflate(LayoutInflaterProvider.getInflater(activity))
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat
            .getDrawable(
                context,
                R.drawable.img_search_item_divider,
            )?.let { divider.setDrawable(it) }
        binding.recyclerView.addItemDecoration(divider)
        binding.ivBack.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivClear.setOnClickListener { view ->
            binding.searchInput.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivHistoryClear.setOnClickListener { view ->
            confirmClearHistory()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Matches the clear button to any text already in the input; afterTextChanged keeps it in
        // sync later.
        binding.ivClear.visibility =
            if (binding.searchInput.text
                    ?.isNotEmpty() == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun showEmptyView() {
        // A ViewStub loses its parent once inflated, so the parent check ensures the stub is
        // inflated at most once and later calls reuse the cached view.
        if (emptyView == null) {
            if (binding.emptyViewStub.parent != null) {
                emptyView = binding.emptyViewStub.inflate()
            }
        }
        emptyView?.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    companion object {
        /**
         * Input made only of Latin letters, apostrophes, commas, periods, spaces or hyphens counts
         * as English: "it's" or "ice-cream" match, while "abc1" or any Chinese text falls to the
         * Chinese search.
         */
        private val wordPattern = Regex("^[a-zA-Z',. -]+$")
    }

    private fun loadHistory() {
        val history = SearchHistoryStore.loadHistory(activity)
        // Cancelling here stops a search still waiting out its delay from overwriting the history
        // list after the input was cleared.
        searchJob?.cancel()
        adapter.submitList(history)
        emptyView?.visibility = View.GONE
        updateHistoryHeader(history.isNotEmpty())
        // With no history both the list and the empty view end up hidden.
        binding.recyclerView.visibility = if (history.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun confirmClearHistory() {
        ConfirmDialog(
            context = activity,
            message = "确定要清空历史记录吗？",
            onPositive = {
                SearchHistoryStore
                    .clear(activity)
                loadHistory()
            },
        ).show()
    }

    private fun setupBottomSheet() {
        findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { sheet ->
                val fullH = activity.resources.displayMetrics.heightPixels
                sheet.layoutParams.height = fullH
                sheet.setBackgroundColor(
                    MaterialColors.getColor(
                        sheet,
                        R.attr.colorSurface,
                        Color.WHITE,
                    ),
                )
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.isFitToContents = false
                behavior.skipCollapsed = true
                behavior.peekHeight = fullH
                behavior.maxHeight = fullH
                behavior.expandedOffset = 0
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    private fun focusSearchInput() {
        // Posting defers the focus request until the input has been laid out, so the soft keyboard
        // set visible in init can attach to it.
        binding.searchInput.post { requestSearchFocus() }
    }

    private fun requestSearchFocus() {
        binding.searchInput.requestFocus()
    }

    private fun showResults() {
        emptyView?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun openWordDetail(item: VocabItem) {
        SearchHistoryStore.saveHistory(activity, item)
        // When the input is empty the list is showing history, so it is reloaded to include the
        // item just saved; during a search the results are left as they are.
        if (binding.searchInput.text.isNullOrEmpty()) {
            loadHistory()
        }
        val url =
            Uri
                .parse("https://web.vocab.example/postgraduate/camp/user/word-detail-more/home")
                .buildUpon()
                .appendQueryParameter("word", item.word)
                .appendQueryParameter("vocab_id", item.id)
                .appendQueryParameter("biz", "6")
                .appendQueryParameter("solvilix_immersive_mode", "true")
                .build()
                .toString()
        val intent =
            WebIntentBuilder(activity)
                .handler(DefaultWebViewListener::class.java)
                .url(url)
                .build()
        activity.startActivity(intent)
    }

    /**
     * Runs on the main scope; only the network call moves to IO, so the list and header updates
     * below happen on the main thread.
     */
    private suspend fun searchWords(word: String) {
        val isEnglishWord = word.matches(wordPattern)
        runCatching {
            withContext(Dispatchers.IO) {
                val api = VocabApiFactory.create(activity)
                if (isEnglishWord) api.searchEnglish(word) else api.searchChinese(word)
            }
        }.onSuccess { response ->
            val items = response.objects
            // Both branches hide the history header, because results and the empty view replace
            // the history list.
            updateHistoryHeader(false)
            if (items.isEmpty()) {
                showEmptyView()
            } else {
                adapter.submitList(items) {
                    // Scroll back to the top for the new results.
                    scrollToTop()
                }
                showResults()
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            e.printStackTrace()
            updateHistoryHeader(false)
            showEmptyView()
        }
    }

    private fun scrollToTop() {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    private fun updateHistoryHeader(show: Boolean) {
        binding.historyHeader.visibility = if (show) View.VISIBLE else View.GONE
        // The list sits 4dp below the visible header and 16dp from the top without it; at density
        // 2.75 that is 11px versus 44px after truncation.
        val topMarginDp = if (show) 4 else 16
        val lp = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val topMarginPx = (topMarginDp * binding.root.resources.displayMetrics.density).toInt()
        // Layout params are reassigned only on a real change, which avoids a layout request on
        // every keystroke.
        if (lp.topMargin != topMarginPx) {
            lp.topMargin = topMarginPx
            binding.recyclerView.layoutParams = lp
        }
    }

    private fun setupSearchListener() {
        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trimming makes whitespace-only input behave like empty input and go back to
                    // history.
                    val word = (s?.toString() ?: "").trim()
                    binding.ivClear.visibility = if (word.isNotEmpty()) View.VISIBLE else View.GONE
                    if (word.isEmpty()) {
                        loadHistory()
                    } else {
                        searchJob?.cancel()
                        searchJob =
                            scope.launch {
                                // Debounce: typing "a" then "ab" within 300ms cancels the first
                                // job during its delay, so only "ab" is searched.
                                delay(300)
                                searchWords(word)
                            }
                    }
                }
            },
        )
    }

    override fun dismiss() {
        // Cancels any pending or running search before the dialog goes away, so no callback
        // touches the views afterward.
        scope.cancel()
        super.dismiss()
    }
}
