/*
 * Shows the summary screen for one phoneme: the id arrives as an intent extra, a view model built
 * on a service-backed repository loads the summary, and the activity renders it as a chat bubble,
 * a title and one card per letter combination. Two coroutines on the lifecycle scope collect the
 * view model's state flow, which drives the loading overlay, rendering and error toasts, and its
 * event flow, which starts the next phoneme, comparison or practice screen. The nav bar appears
 * only when the content fits or is scrolled near its end. Views must be bound before listeners are
 * set or the view model is collected.
 */
package com.solvilix.biz.phoneme.phoneme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider

import com.solvilix.biz.phoneme.comparison.ComparisonIndexActivity
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.PhonemeSummary
import com.solvilix.biz.phoneme.practice.PracticeIndexActivity
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.LetterCombinationCardView
import com.solvilix.biz.phoneme.widget.LoadingOverlay
import com.solvilix.biz.phoneme.widget.NavBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhonemeSummaryActivity : PhonemeBaseActivity() {

    companion object {
        private const val EXTRA_PHONEME_ID = "extra_phoneme_id"

        @JvmStatic
        fun createIntent(context: Context, phonemeId: String): Intent {
            return Intent(context, PhonemeSummaryActivity::class.java).apply {
                putExtra(EXTRA_PHONEME_ID, phonemeId)
            }
        }
    }

    private lateinit var btnBack: ImageButton
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var tvPhonemeTitle: TextView
    private lateinit var combinationContainer: LinearLayout
    private lateinit var navBar: NavBar
    private lateinit var scrollView: ScrollView
    private lateinit var viewModel: PhonemeSummaryViewModel

    /**
     * Set after the first non-empty render, so later renders in this activity instance do not
     * replay the first card's animation.
     */
    private var hasShownCombinations = false
    private var phonemeId: String = ""
    private val repository: PhonemeSummaryRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_phoneme_summary)
        // A missing extra becomes an empty string rather than null, and that value is passed
        // unchanged to the view model factory.
        phonemeId = intent.getStringExtra(EXTRA_PHONEME_ID).orEmpty()
        bindViews()
        setupListeners()

        if (repository == null) {
            // Service creation, view model construction and the first load share one try block.
            // Any exception only shows a toast and leaves viewModel uninitialized, which is why
            // the next-button listener checks isInitialized.
            try {
                val service = PhonemeServiceProvider.createService(this)
                val impl = PhonemeSummaryRepositoryImpl(service)
                val factory = PhonemeSummaryViewModel.Factory(impl, phonemeId)
                viewModel = ViewModelProvider(this, factory)[PhonemeSummaryViewModel::class.java]
                bindViewModel()
                viewModel.load()
            } catch (error: Exception) {
                ToastHelper.showToast(this)
            }
        }
    }

    private fun bindViews() {
        btnBack = requireViewById(ResourceIds.btn_back)
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        tvPhonemeTitle = requireViewById(ResourceIds.tv_phoneme_title)
        combinationContainer = requireViewById(ResourceIds.combination_container)
        navBar = requireViewById(ResourceIds.nav_bar)
        scrollView = requireViewById(ResourceIds.scroll_view)
    }

    private fun bindViewModel() {
        // Main.immediate runs the collector without re-posting when already on the main thread.
        // Collection lasts as long as the lifecycle scope, so states still arrive while the
        // activity is stopped.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { state ->
                when (state) {
                    is PhonemeSummaryState.Loading -> LoadingOverlay.showOverlay(this@PhonemeSummaryActivity)
                    is PhonemeSummaryState.Success -> {
                        // The overlay is hidden in every branch except Loading, including the
                        // fallback for any other state.
                        LoadingOverlay.hideOverlay(this@PhonemeSummaryActivity)
                        renderSummary(state.summary)
                    }

                    is PhonemeSummaryState.Error -> {
                        LoadingOverlay.hideOverlay(this@PhonemeSummaryActivity)
                        ToastHelper.showToast(this@PhonemeSummaryActivity)
                    }

                    else -> LoadingOverlay.hideOverlay(this@PhonemeSummaryActivity)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.events.collect { event ->
                when (event) {
                    is PhonemeEvent.GoNextPhoneme ->{
                        // Each event starts a new activity without finishing this one, so the
                        // summary stays on the back stack.
                        startActivity(
                            PhonemeIndexActivity.createIntent(this@PhonemeSummaryActivity, event.phonemeId)
                        )
                    }


                    PhonemeEvent.GoBack -> {
                        val intent = ComparisonIndexActivity.createIntent(this@PhonemeSummaryActivity)
                        startActivity(intent)
                    }

                    PhonemeEvent.GoFinish -> {
                            startActivity(
                                PracticeIndexActivity.createIntent(this@PhonemeSummaryActivity)
                                )
                    }
                }
            }
        }
    }


    private fun setupListeners() {
        btnBack.setOnClickListener {
            goToOverview()
        }
        // Prev simply closes this screen, while the top back button calls goToOverview instead.
        navBar.setOnPrev { finish() }
        navBar.setOnNext { if (::viewModel.isInitialized) viewModel.onNext() }
        // Both scroll changes and layout passes recheck the bar, so it updates once the content
        // first gets a height and again whenever added cards change it.
        scrollView.viewTreeObserver.addOnScrollChangedListener { updateNavBarVisibility() }
        scrollView.viewTreeObserver.addOnGlobalLayoutListener { updateNavBarVisibility() }
    }

    private fun renderSummary(summary: PhonemeSummary) {
        chatBubble.setSegments(
            listOf(
                ChatBubbleView.Segment.Plain("下面是音标" + summary.phonemeContent + "常见的"),
                ChatBubbleView.Segment.Highlight("字母组合"),
                ChatBubbleView.Segment.Plain("，点击按钮听听外教的发音吧！")
            )
        )
        tvPhonemeTitle.text = summary.phonemeContent
        // Clearing first means a repeated Success replaces the cards instead of appending
        // duplicates.
        combinationContainer.removeAllViews()
        var index = 0

        summary.letterCombinationObjects.forEach { object_item ->

            val cardView = LetterCombinationCardView(this)
            cardView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Spacing goes only between cards: every card after the first gets a 10dp top
                // margin.
                if (index > 0) topMargin = dpToPx(10)
            }
            // Only the first card animates, and only on the first render
            cardView.bind(
                item = object_item,
                playAnimation = index == 0 && !hasShownCombinations
            )
            combinationContainer.addView(cardView)
            index++
        }

        // Setting the flag only for a non-empty list means an empty first result does not use up
        // the animation.
        if (!hasShownCombinations && summary.letterCombinationObjects.isNotEmpty()) {
            hasShownCombinations = true
        }
    }

    /**
     * Zero heights mean layout has not happened yet, so the bar is left alone. Example: content
     * 2000px, viewport 1200px, density 2 gives a 48px threshold; at scrollY 780 remaining is 20px,
     * so the bar is visible; at scrollY 700 remaining is 100px, so it is hidden.
     */
    private fun updateNavBarVisibility() {
        val child = scrollView.getChildAt(0) ?: return
        val contentHeight = child.height
        val viewportHeight = scrollView.height
        if (viewportHeight == 0 || contentHeight == 0) return
        val target = if (contentHeight <= viewportHeight) View.VISIBLE else {
            val remaining = contentHeight - (scrollView.scrollY + viewportHeight)
            if (remaining <= dpToPx(24)) View.VISIBLE else View.GONE
        }
        // Assigns only on change, since this runs on every scroll tick.
        if (navBar.visibility != target) navBar.visibility = target
    }

    /**
     * Truncates toward zero: 10dp at density 2.625 gives 26px.
     */
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    override fun onStart() {
        super.onStart()
        // Time is tracked only while the activity is started; onStop pairs this with stop().
        TimeTracker.start()
    }
    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
    }
}
