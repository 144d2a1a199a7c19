/*
 * Shows a stack of review cards, each holding a vocabulary item with film example sentences, and
 * plays each card's audio as it comes to the top. onCreate builds the data fetcher from the intent
 * extra, sets up the views and card stack, and then starts paging. Each loaded page is appended to
 * the shared adapter list. A loading-footer card follows the last page, and a single end card is
 * shown when nothing at all was returned. The allowed swipe directions are switched off while a
 * page loads and back to TOP when a normal card appears. The isLoading, isFirstLoad and autoPlayed
 * flags coordinate the loading chain, the progress dialog and the one-time autoplay.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import app.audio2.AutoPlayer
import app.audio3.AudioSource
import app.extensions.RxExt
import app.logging.WordsEventLogger
import app.prefs.UserPrefs
import app.util.ScreenUtils
import statusbar.StatusBarUtils
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityFilmEasyReviewBinding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.film.adapter.FilmExampleCardAdapter
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApiService
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackConfig
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackLayoutManager
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackListener
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.Direction
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.Duration
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.StackFrom
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.SwipeAnimationSetting
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import study.timer.WordsAudioPlayer
import words.audio.AudioFactory

class FilmEasyReviewActivity : WgActivity() {

    /**
     * Set in onCreate before any fetch; it keeps the book data and the paging position that
     * hasMorePages reports on.
     */
    private lateinit var dataFetcher: FilmEasyReviewDataFetcher
    private val adapterLazy by lazy {
        FilmExampleCardAdapter(this)
    }
    /**
     * While true, fetchData shows the progress dialog. It is set back to true before a fetch
     * triggered by swiping past the last card.
     */
    private var isFirstLoad = true
    /**
     * Makes playFirstIfNeeded autoplay only the first non-empty page, not later pages.
     */
    private var autoPlayed = false
    /**
     * Holds the most recent AutoPlayer so onDestroy can stop it.
     */
    private var player: AutoPlayer? = null
    /**
     * Guards fetchData so only one page request is in flight. Both the success and the failure
     * callback clear it.
     */
    private var isLoading = false
    private val adapterInstance: FilmExampleCardAdapter
        get() = adapterLazy
    private lateinit var binding: BizWordsActivityFilmEasyReviewBinding

    companion object {
        private const val intentKeyData = "key_data_user_book"

        /**
         * The extra is read back with getSerializableExtra in onCreate, so the book data must be
         * Serializable.
         */
        fun createIntent(context: Context, userPrileVikData: PrileVikApi.UserPrileVikData): Intent {
            val intent = Intent(context, FilmEasyReviewActivity::class.java)
            intent.putExtra(intentKeyData, userPrileVikData)
            return intent
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_film_easy_review)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityFilmEasyReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the extra is missing, so the activity must be started through
        // createIntent.
        val bookData = intent.getSerializableExtra(intentKeyData) as PrileVikApi.UserPrileVikData
        dataFetcher = FilmEasyReviewDataFetcher(
            this,
            bookData = bookData
        )
        // The views and layout manager must exist before fetchData, because onDataLoaded touches
        // the adapter and the layout manager.
        initViews()
        fetchData()
        WordsEventLogger.logEasyReviewEnter()
    }

    override fun onDestroy() {
        // Stops audio first, then releases the adapter and the shared word audio player, before
        // the base class tears down.
        player?.stop()
        adapterInstance.release()
        WordsAudioPlayer.getInstance(this).release()
        super.onDestroy()
    }

    private fun fetchData() {
        if (isFirstLoad) {
            // The dialog is shown even when the isLoading guard below returns early.
            showProgressDialog()
        }
        if (isLoading) return
        isLoading = true

        // The request is bound to the activity lifecycle. On failure only the dialog is dismissed,
        // so the list keeps what it already has.
        RxExt.subscribeWithCallbacks(
            RxExt.bindLifecycle(dataFetcher.fetchPage(), owner = this),
            owner = this,
            onSuccess = {
                isLoading = false
                onDataLoaded(it)
            },
            onFailure = {
                isLoading = false
                dismissProgressDialog()
            },
            shouldCallNext = {
                true
            }
        )
    }

    private fun initViews() {
        softBar.setupTransparent()
        softBar.applyStyle()
        StatusBarUtils.fitToolbar(this, binding.toolbarFilmEasyReview)
        GlideHelper.with(Glide.with(this))
            .load(WordsDrawableIds.biz_words_bg_film_review)
            .into(binding.ivFilmReviewBg)
            .submit()

        GlideHelper.with(Glide.with(this))
            .load(WordsDrawableIds.biz_words_icon_film_easy_review_listen_jump)
            .into(binding.ivFilmReviewListenApp)
            .submit()

        binding.ivFilmReviewListenApp.setOnClickListener {
            openListenApp()
        }

        initStackView()
    }

    /**
     * Opens the listening app if it is installed. Otherwise it tries a market URI for that
     * package, and it shows a toast if no activity can handle that URI.
     */
    private fun openListenApp() {
        WordsEventLogger.logEasyReviewToListeningApp()
        val launchIntent = packageManager.getLaunchIntentForPackage("com.solvilix.listen")
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solvilix.listen"))
                startActivity(intent)
            } catch (e: Exception) {
                showToast("请在应用市场中下载")
            }
        }
    }

    /**
     * Only screens whose height is 1920 or less get the cards container ratio changed to 1:1.06;
     * taller screens keep the layout's own ratio.
     */
    private fun adjustCardLayout() {
        val screenHeight = ScreenUtils.getScreenHeight(this)
        if (screenHeight <= 1920) {
            val set = ConstraintSet()
            set.clone(binding.containerFilmReviewCards)
            set.setDimensionRatio(WordsViewIds.view_film_review_cards, "1:1.06")
            set.applyTo(binding.containerFilmReviewCards)
        }
    }

    /**
     * When more pages remain, the next fetch starts at once (isLoading is already false), so pages
     * chain one after another until the fetcher reports none left.
     */
    private fun onDataLoaded(data: List<FilmEasyReviewItem>) {
        if (dataFetcher.hasMorePages()) {
            fetchData()
        }
        // An empty page adds the end card if the list has no items, or otherwise a footer-only
        // insert (range of size 1 at size-1).
        if (data.isEmpty()) {
            if (adapterInstance.items.size == 0) {
                // 列表是空的 请求了也没有数据 那么显示字典为空
                showEndCard()
            } else {
                addLoadingFooter(data)
            }
        } else {
            appendData(data)
            resetTopDirection()
            playFirstIfNeeded()
        }
        // From here on the dialog is dismissed after every loaded page.
        isFirstLoad = false
        if (!isFirstLoad) {
            dismissProgressDialog()
        }
    }

    /**
     * Example with more pages: 10 items plus 5 new gives 15, and the insert range starts at
     * 15-5=10 with count 5.
     */
    private fun appendData(data: List<FilmEasyReviewItem>) {
        adapterInstance.items.addAll(data)
        // 要显示more
        if (dataFetcher.hasMorePages()) {
            adapterInstance.notifyItemRangeInserted(adapterInstance.items.size - data.size, data.size)
        } else {
            // 要显示最后一个more
            addLoadingFooter(data)
        }
    }

    private fun showEndCard() {
        // 类型 2：没有数据时的结束卡片
        adapterInstance.items.add(FilmEasyReviewItem(type = 2))
        adapterInstance.notifyDataSetChanged()
        clearDirectionsInstance()
        isFirstLoad = false
    }

    /**
     * The footer is added after the data, so the range covers the new data plus the footer.
     * Example: 10 items, 5 new, footer added gives 16; the range starts at 16-5-1=10 with count 6.
     */
    private fun addLoadingFooter(data: List<FilmEasyReviewItem>) {
        adapterInstance.items.add(FilmEasyReviewItem(type = 1))
        adapterInstance.notifyItemRangeInserted(adapterInstance.items.size - data.size - 1, data.size + 1)
        adapterInstance.setLoadingFooter(true)
    }

    private fun initStackView() {

        val cardStackListener = object : CardStackListener {
            // The index is that of the swiped card. Reaching the last one while pages remain
            // disables swiping and shows the dialog before loading.
            override fun onCardSwiped(direction: Direction?, ratio: Float, index: Int) {
                val position = index
                if (position == adapterInstance.items.size - 1){
                    if (dataFetcher.hasMorePages()) {
                        // 当已经滑到下面时
                        clearDirectionsInstance()
                        isFirstLoad = true
                        fetchData()
                    }
                }
            }
            override fun onCardRewound() {
            }
            override fun onCardCanceled() {
            }
            // Makes the card fully opaque. The previous-page label is visible only above position
            // 0. Any card except the end card (type 2) re-enables TOP swipes, and then that card's
            // audio plays.
            override fun onCardAppeared(view: View?, position: Int) {
                view?.alpha = 1f
                if (position > 0) {
                    binding.tvFilmReviewPrevPage.visibility = View.VISIBLE
                } else {
                    binding.tvFilmReviewPrevPage.visibility = View.GONE
                }

                if (adapterInstance.getItem(position).type != 2) {
                    resetTopDirection()
                }
                playAudioAt(position)
            }
            override fun onCardDisappeared(view: View?, position: Int) {
            }
            override fun onCardDragging(direction: Direction?) {
            }
        }

        val manager = CardStackLayoutManager(this, cardStackListener)
        // The stack is built from the bottom with two visible cards. Both the automatic swipe and
        // the configured stack move toward TOP at SLOW duration.
        manager.setScaleRatio(0.92f)
        manager.setTranslationInterval(10f)
        manager.setStackFrom(StackFrom.BOTTOM)
        manager.setVisibleCount(2)
        manager.setCardStackConfig(
            CardStackConfig.CardStackConfigBuilder()
                .setDirection(Direction.TOP)
                .setDuration(Duration.SLOW.duration)
                .setInterpolator(LinearInterpolator())
                .build()
        )
        manager.setSwipeAnimationSetting(
            SwipeAnimationSetting.SwipeAnimationSettingBuilder()
                .setDirection(Direction.TOP)
                .setDuration(Duration.SLOW.duration)
                .setInterpolator(DecelerateInterpolator())
                .build()
        )
        // Swiping by gesture is switched off here, and the only allowed direction is TOP;
        // clearDirectionsInstance and resetTopDirection toggle that list later.
        manager.setSwipeEnabled(false)
        manager.setDirections(listOf(Direction.TOP))
        manager.setOverlayInterpolator(DecelerateInterpolator())
        binding.viewFilmReviewCards.layoutManager = manager
        binding.viewFilmReviewCards.adapter = adapterInstance
        binding.viewFilmReviewCards.setNestedScrollingEnabled(true)
        // Item animations are turned off so inserts and notifyDataSetChanged do not animate
        // underneath the stack's own card animation.
        binding.viewFilmReviewCards.itemAnimator = null
        binding.tvFilmReviewPrevPage.visibility = View.GONE
        binding.tvFilmReviewPrevPage.setOnClickListener {
            // Rewinds the stack by one card, which fires onCardAppeared again for the earlier
            // card.
            binding.viewFilmReviewCards.rewind()
        }

        adapterInstance.setListener {
            onReportClick {
                // requireNotNull throws if the item has no vocabulary id.
                reportVocab(requireNotNull(it.vocabData?.id))
            }
        }

        // Posted so the ratio change runs after the view has been attached and laid out once.
        binding.viewFilmReviewCards.post{
            adjustCardLayout()
        }
    }

    /**
     * Returns early when directions are already set, which avoids a redundant setDirections on
     * every card that appears.
     */
    private fun resetTopDirection() {
        val m = binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager
        if (m.cardStackSetting.swipeDirections.isNotEmpty()) return
        (binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager).setDirections(
            listOf(Direction.TOP)
        )
    }

    /**
     * An empty direction list stops swipes while a page loads or when the end card is showing.
     */
    private fun clearDirectionsInstance() {
        val m = binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager
        if (m.cardStackSetting.swipeDirections.isEmpty()) return
        (binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager).setDirections(
            emptyList()
        )
    }

    /**
     * Builds a new AutoPlayer from the card's sound list on each call and replaces the field with
     * it.
     */
    private fun playAudioAt(position: Int) {
        if (adapterInstance.items.size > 0) {
            player = AutoPlayer(
                this,
                buildSoundList(adapterInstance.getItem(position))
            )
            player!!.playNext()
        }
    }

    private fun playFirstIfNeeded() {
        if (!autoPlayed) {
            playAudioAt(0)
            autoPlayed = true
        }
    }

    /**
     * The vocabulary audio comes before the first film example, and each is added only if its
     * preference is on. Null sources are skipped, so the list may be empty.
     */
    private fun buildSoundList(data: FilmEasyReviewItem): List<AudioSource> {
        val sources = arrayListOf<AudioSource>()
        if (UserPrefs.isVocabAutoPlay(this)) {
            val vocabAudio = AudioFactory.fromVocabData(
                this,
                vocabData = data.vocabData,
                key = "film_easy_review_vocab_${data.vocabData?.id}"
            )
            vocabAudio?.let { it1 -> sources.add(it1) }
            // 词汇自动播放逻辑
        }
        val sentence = data.filmExamples
        if (UserPrefs.isExampleAutoPlay(this)) {
            if (!sentence.isNullOrEmpty()) {
                // Only the first example sentence is used; its id goes into the cache key.
                val sentenceAudio = AudioFactory.fromFilmExample(
                    this,
                    filmExample = sentence[0],
                    key = "film_easy_review_example_${sentence[0].id}"
                )
                sentenceAudio?.let {
                    sources.add(it)
                }
            }
        }
        return sources
    }

    /**
     * Sends the report for the vocabulary id, bound to the activity lifecycle; a toast is shown
     * only on success.
     */
    private fun reportVocab(id: String) {
        val subscription = RxExt.bindLifecycle(
            EasyReviewApiService.getService(this).reportFilmExample(vocabId = id),
            this
        )
        RxExt.subscribeWithCallbacks(
            single = subscription,
            onSuccess = { showToast("举报成功") },
            owner = this
        )
    }

}
