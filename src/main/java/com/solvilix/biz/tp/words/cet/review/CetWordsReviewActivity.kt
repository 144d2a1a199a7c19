/*
 * Shows a paged list of review words, with a head row, word rows and label rows, in one multi-type
 * adapter, and keeps `reviewWords` as the model list that adapter mirrors. `fetchData` loads page
 * 1 and replaces everything. A load-more label's click fetches the next page and splices it in
 * before that label. Head and item clicks change definition visibility in the model and then post
 * adapter updates on the root view. Audio playback goes through a lazily built player that follows
 * the activity's pause and destroy callbacks.
 */
package com.solvilix.biz.tp.words.cet.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvilix.biz.base.media.audio.player.AudioPlayer

import com.solvilix.biz.base.ktx.bindLifecycle
import com.solvilix.biz.base.ktx.subscribeResponse
import com.solvilix.biz.base.media.audio.proxy.AnimatorAudioPlayer
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.tp.words.cet.main.CetWordsActivity
import com.solvilix.biz.tp.words.cet.review.components.model.IReviewWord
import com.solvilix.biz.tp.words.cet.review.components.model.LabelType
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordHead
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordItem
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordLabel
import com.solvilix.biz.tp.words.cet.review.transformers.toPagedReviewWords
import com.solvilix.biz.tp.words.cet.review.transformers.toReviewWords
import com.solvilix.biz.tp.words.common.api.cet.CetWordsApi
import com.solvilix.biz.tp.words.common.api.cet.model.ReviewWordWrapper

import component.ReviewAdapter

import com.solvilix.biz.common.error.ErrorHandler

import lorratro.hasMorePages

import review.adapter.ReviewHeadAdapter
import review.adapter.ReviewItemAdapter
import review.adapter.ReviewLabelAdapter

import tracker.ReviewTracker

import toolbar.ToolbarHelper

import com.solvilix.kaoyan.R

/**
 * Started through `createIntent`; the plan id it carries is used for tracking and for returning to
 * `CetWordsActivity`.
 */
class CetWordsReviewActivity : BizActivity() {

    companion object {

        private const val KEY_DATA_PLAN_ID = "key_data_plan_id"

        /**
         * Only the plan id travels in the intent; the review words are fetched from the API once
         * the activity starts.
         */
        fun createIntent(context: Context, planId: String): Intent {
            val intent = Intent(context, CetWordsReviewActivity::class.java)
            intent.putExtra(KEY_DATA_PLAN_ID, planId)
            return intent
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    /**
     * Wall-clock millis set in `onCreate`; `reportDuration` measures from here.
     */
    private var startTime: Long = 0

    /**
     * Stays empty when the extra is missing.
     */
    private var planId: String = ""

    /**
     * Last page number reported by the server; `loadMore` asks for `page + 1`, so this must be
     * updated from each successful response.
     */
    private var page: Int = 1

    /**
     * Current state of the head toggle, starting hidden; pages loaded later use it so new rows
     * match the rows already shown.
     */
    private var definitionHidden: Boolean = true

    private val wordHeadBinder by lazy { ReviewHeadAdapter() }

    private val wordItemBinder by lazy { ReviewItemAdapter() }

    private val wordLabelBinder by lazy { ReviewLabelAdapter() }

    /**
     * Looks up the layout root, so this must not be touched before `setContentView`;
     * `resetAdapter` in `onCreate` is its first use.
     */
    private val componentRecyclerView by lazy {
        val root: ViewGroup = this@CetWordsReviewActivity.findViewById(R.id.cet_words_review_view_root)
        val adapter = ReviewAdapter<IReviewWord>(this@CetWordsReviewActivity, root, true)
        adapter.register(ReviewWordHead::class.java, wordHeadBinder)
        adapter.register(ReviewWordItem::class.java, wordItemBinder)
        adapter.register(ReviewWordLabel::class.java, wordLabelBinder)
        adapter.setLayoutManager(LinearLayoutManager(this@CetWordsReviewActivity))
        adapter
    }

    /**
     * Built on first use with two drawables for the playing and idle states; the error listener
     * shows a short toast with the exception message, or a fixed text when the message is null.
     */
    private val animatorAudioPlayer by lazy {
        val audioPlayer = AudioPlayer(this@CetWordsReviewActivity)
        val animatorAudioPlayer = AnimatorAudioPlayer(this@CetWordsReviewActivity, audioPlayer)
        animatorAudioPlayer.setAnimationResources(
            R.drawable.biz_tp_words_anim_audio_play,
            R.drawable.biz_tp_words_icon_review_word_audio_third)

        animatorAudioPlayer
            .registerListener {
                onError { e ->
                    Toast.makeText(this@CetWordsReviewActivity, "播放失败: ${e.message ?: "unknown error"}", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        animatorAudioPlayer
    }

    /**
     * Positions in this list are the same positions the binders report and the adapter uses, so
     * every insert here must be matched by an adapter insert at the same index.
     */
    private val reviewWords = mutableListOf<IReviewWord>()

    private fun initListeners() {
        wordHeadBinder.setListener {
            // Stores the flag before applying it so later pages inserted by `insertWords` follow
            // the same state.
            doOnToggle { hidden ->
                definitionHidden = hidden
                setDefinitionsHidden(hidden)
            }
        }
        wordItemBinder.setListener {
            doOnItemClick { position ->
                showDefinition(position)
            }
            doOnAudioClick { iv, position ->
                playRenlaVio(iv, position)
            }
        }
        wordLabelBinder.setListener {
            doOnLoadMoreClick { position ->
                loadMore(position)
            }
            // Records the session length before leaving, then opens the main words screen for the
            // same plan and closes this one.
            doOnFinishClick {
                this@CetWordsReviewActivity.reportDuration()
                startActivity(CetWordsActivity.createIntent(this@CetWordsReviewActivity, planId))
                finish()
            }
        }
        val indicatorWrapper = this.findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
        // Lets the failure indicator retry the first-page load.
        indicatorWrapper.setOnHandleFailureListener {
            fetchData()
        }
    }

    /**
     * Inserts a fetched page before the label at `position`, which pushes that label down by the
     * page size.
     */
    private fun insertWords(wordWrapper: ReviewWordWrapper, position: Int) {
        // Passing `!definitionHidden` makes new rows show definitions only when the head toggle
        // currently shows them.
        val words = wordWrapper.toPagedReviewWords(this, !definitionHidden)
        reviewWords.addAll(position, words)
        val root = this@CetWordsReviewActivity.findViewById<FrameLayout>(R.id.cet_words_review_view_root)
        // Posted so the adapter change runs after the list change and in the same order as other
        // posted updates.
        root.post {
            componentRecyclerView.insertItems(position, words)
        }
        // For example, with the label at 12 and 10 new words, the label is now at 22; its
        // load-more button stays visible only if the wrapper reports more pages.
        val labelPosition = position + words.size
        if (labelPosition >= 0 && labelPosition < reviewWords.size) {
            val labelItem = reviewWords[labelPosition]
            if (labelItem is ReviewWordLabel) {
                if (labelItem.type == LabelType.LABEL_LOAD_MORE) {
                    postLabelUpdate(labelPosition, labelItem, wordWrapper.hasMorePages(), false)
                }
            }
        }
    }

    /**
     * Ignores clicks that are out of range, that land on other row types, or that arrive while a
     * load is already running, so one label triggers at most one request at a time.
     */
    private fun loadMore(position: Int) {
        if (position >= 0 && position < reviewWords.size) {
            val labelItem = reviewWords[position]
            if (labelItem is ReviewWordLabel) {
                if (labelItem.type == LabelType.LABEL_LOAD_MORE && !labelItem.isLoading) {
                    showLoading(position, labelItem)
                    // pass errors through unchanged
                    val moreRequest = CetWordsApi
                        .getInstance(this).fetchReviewWords(page + 1)
                        .onErrorResumeNext { e -> throw e }

                    moreRequest
                        .bindLifecycle(this)
                        .subscribeResponse({
                            // The label is reset at its old index before `insertWords` posts the
                            // insert, so the posted updates run in the order reset, insert, then
                            // final label state at the shifted index.
                            resetLabel(position, labelItem)
                            page = it.page
                            insertWords(it, position)
                        }, {
                            // On failure the button comes back without a spinner so the user can
                            // retry; no rows are inserted and `page` is unchanged.
                            showLoadMore(position, labelItem)
                            ErrorHandler.handle(it)
                        })
                }
            }
        }
    }

    /**
     * Only acts on word rows; any sound still held by the player is released before the row's
     * audio is played with `iv` as the animated icon.
     */
    private fun playRenlaVio(iv: ImageView, position: Int) {
        if (position >= 0 && position < reviewWords.size) {
            val wordItem = reviewWords[position]
            if (wordItem is ReviewWordItem) {
                if (!animatorAudioPlayer.isReleased()) {
                    animatorAudioPlayer.release()
                }
                animatorAudioPlayer.play(iv, wordItem.audioData)
            }
        }
    }

    /**
     * Sets every head's hidden flag and every word row's definition visibility to match, then
     * posts a full adapter refresh.
     */
    private fun setDefinitionsHidden(hidden: Boolean) {
        reviewWords.forEach {
            if (it is ReviewWordHead) {
                it.setHiddenDefinition(hidden)
            }
            if (it is ReviewWordItem) {
                it.setDefinitionVisible(!hidden)
            }
        }
        val root = this.findViewById<FrameLayout>(R.id.cet_words_review_view_root)
        root.post {
            componentRecyclerView.setItems(reviewWords)
        }
    }

    /**
     * Only reveals; a row's definition is hidden again only through the head toggle.
     */
    private fun showDefinition(position: Int) {
        if (position >= 0 && position < reviewWords.size) {
            val item = reviewWords[position]
            if (item is ReviewWordItem) {
                item.setDefinitionVisible(true)
                val root = this@CetWordsReviewActivity.findViewById<FrameLayout>(R.id.cet_words_review_view_root)
                root.post {
                    componentRecyclerView.updateItem(position, item)
                }
            }
        }
    }

    /**
     * Mutates the label inside the posted block so the label's state and the adapter update are
     * applied together on the UI thread.
     */
    private fun postLabelUpdate(position: Int, item: ReviewWordLabel, loadMoreVisible: Boolean, loading: Boolean) {
        val root = this@CetWordsReviewActivity.findViewById<FrameLayout>(R.id.cet_words_review_view_root)
        root.post {
            item.setLoadMoreVisible(loadMoreVisible)
            item.setLoading(loading)
            componentRecyclerView.updateItem(position, item)
        }
    }

    /**
     * Discards all rows, including earlier loaded pages, and rebuilds from the wrapper; unlike
     * `insertWords` it does not pass the definition flag.
     */
    private fun replaceWords(wordWrapper: ReviewWordWrapper) {
        reviewWords.clear()
        reviewWords.addAll(wordWrapper.toReviewWords(this))
        componentRecyclerView.setItems(reviewWords)
    }

    private fun resetAdapter() {
        componentRecyclerView.reset()
    }

    private fun resetLabel(position: Int, item: ReviewWordLabel) {
        postLabelUpdate(position, item, false, false)
    }

    /**
     * Visible and idle: the state after a failed load.
     */
    private fun showLoadMore(position: Int, item: ReviewWordLabel) {
        postLabelUpdate(position, item, true, false)
    }

    /**
     * Visible with loading set; `loadMore` checks this flag to block duplicate requests.
     */
    private fun showLoading(position: Int, item: ReviewWordLabel) {
        postLabelUpdate(position, item, true, true)
    }

    /**
     * Converts elapsed millis to seconds as a double, e.g. 90 500 ms gives 90.5.
     */
    private fun reportDuration() {
        val duration = System.currentTimeMillis() - startTime
        val timed =  duration / 1000.0
        ReviewTracker.trackReviewDuration(planId, timed)
    }

    /**
     * Shows the full-screen indicator, loads page 1 and either replaces all rows or switches the
     * indicator to its failure state, whose retry calls back here.
     */
    private fun fetchData() {
        this.findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showIndicator()
        // pass errors through unchanged
        CetWordsApi
            .getInstance(this)
            .fetchReviewWords(1)
            .onErrorResumeNext { e -> throw e }
            .bindLifecycle(this)
            .subscribeResponse({
                this.findViewById<IndicatorWrapper>(R.id.indicator_wrapper).hideIndicator()
                // Resets paging to whatever page the server returned, so a following `loadMore`
                // continues from it.
                page = it.page
                replaceWords(it)
            }, {
                this@CetWordsReviewActivity.findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showFailure()
                ErrorHandler.handle(it)
            })
    }

    /**
     * Back navigation also reports the duration, like the finish label.
     */
    override fun onBackPressed() {
        reportDuration()
        super.onBackPressed()
    }

    /**
     * Order matters: the layout is set before the lazy adapter looks up its root, the start time
     * is taken before loading, and listeners, including the indicator's retry, are in place before
     * the first fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_tp_words_activity_cet_words_review)
        // With no intent the screen stays empty: no toolbar setup, listeners or fetch.
        if (intent == null) return
        title = "生词复习"
        requireNotNull(intent).run {
            planId = getStringExtra(KEY_DATA_PLAN_ID) ?: ""
        }
        softBar.setup()
        ToolbarHelper.setup(this, findViewById(R.id.toolbar_white))
        startTime = System.currentTimeMillis()
        resetAdapter()
        initListeners()
        fetchData()
    }

    /**
     * Releases the player's resources; `onPause` and `onStop` only pause it.
     */
    override fun onDestroy() {
        super.onDestroy()
        animatorAudioPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        animatorAudioPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        animatorAudioPlayer.pause()
    }
}
