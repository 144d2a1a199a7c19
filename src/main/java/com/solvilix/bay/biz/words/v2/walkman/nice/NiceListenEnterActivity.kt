/*
 * Runs the entry screen for the walkman listening feature. It shows a looping pager of
 * listening-mode cards, a bottom sheet for choosing the word range, and a rights panel; tapping a
 * card opens NiceListenLearningActivity. onResume reloads the saved range index and calls
 * fetchData, and each listenEnterData emission then drives bindListenData, entrance tracking and
 * card ordering, in that order. The pager loops by jumping a whole round of cards once scrolling
 * goes idle, and programmaticScroll hides those jumps from onPageSelected. Trial, unlock and
 * payment results all end in another fetchData, and listenMode and isFirstFetch survive activity
 * recreation.
 */
package com.solvilix.bay.biz.words.v2.walkman.nice

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.walkman.R
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.bay.biz.words.v2.walkman.api.isUserWalkmanActive
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityNiceListenEnterBinding
import com.solvilix.bay.biz.words.v2.walkman.next.enter.ListenEnterViewModel
import com.solvilix.bay.biz.words.v2.walkman.next.enter.VocabTypeHelper
import com.solvilix.bay.biz.words.v2.walkman.view.NiceListenRightsView
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.toRightsState
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanModeChooseDialog
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanPayDialog
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import device.DeviceUtils
import insets.applyWindowInsets
import app.pay.PayDialog
import walkman2.WalkmanRightsMapper
import app.walkman.WalkmanSettings
import walkman.logging.WalkmanTracker

class NiceListenEnterActivity : WgActivity() {

    private val viewModel by viewModels<ListenEnterViewModel>()
    /**
     * Assigned in onCreate; binding() asserts non-null, so any view access before onCreate throws.
     */
    private var binding: BizWordsWalkmanActivityNiceListenEnterBinding? = null
    /**
     * Read from the "key_book" extra and null when absent; null changes the fetch id, the default
     * word range and the book passed to the learning screen.
     */
    private var userPrileVik: UserPrileVikData? = null
    private lateinit var cardAdapter: NiceCardAdapter
    /**
     * Type of the card currently centred in the pager; set by onPageSelected, saved to instance
     * state and used by the rights panel's start button.
     */
    private var listenMode: Int = 0
    /**
     * Index of the chosen word range, used to index VocabTypeHelper.vocabTitles and bookNames.
     */
    private var selectedMode: Int = 0
    /**
     * Only set when restoring state; findCurrentCardPosition uses it to re-centre the same card,
     * and null means the first card.
     */
    private var savedListenMode: Int? = null
    /**
     * Filled by bindListenData; selectCard reads it, so cards can only start once data has been
     * bound.
     */
    private var modeDialogData: WalkmanModeChooseDialog.ModeCounts? = null
    /**
     * Saved across recreation so the entrance view is tracked once per screen, not once per fetch.
     */
    private var isFirstFetch: Boolean = true
    private var pendingMode: Int? = null

    /**
     * Built lazily with the listen mode that WalkmanParams stores for this context, then refined
     * per card in selectCard.
     */
    private val walkmanParams: WalkmanParams by lazy {
        WalkmanParams().apply {
            listenMode = WalkmanParams.getListenMode(this@NiceListenEnterActivity)
        }
    }

    /**
     * Card height is this multiple of one visible card's width (see setupCardPadding).
     */
    private val cardHeightRatio = 1.52f

    /**
     * Becomes true once the pager has a measured width and padding; until then, multi-card
     * positioning is left to the layout callback.
     */
    private var layoutReady = false
    /**
     * Set only around the wrap jumps so that onPageSelected ignores them and keeps listenMode, the
     * indicators and the background unchanged.
     */
    private var programmaticScroll = false

    /**
     * Kept as a Lazy object, not just a delegate, so onDestroy can ask isInitialized without
     * creating the dialog. Success refetches so the rights panel reflects the purchase; error and
     * timeout only dismiss.
     */
    private val payDialogDelegate = lazy {
        val dialog = WalkmanPayDialog(this)
        dialog.setListener(object : PayDialog.PayResultListener {
            override fun onError(e: Throwable?) {
                dialog.dismiss()
            }

            override fun onTimeout() {
                dialog.dismiss()
            }

            override fun onSuccess() {
                dialog.dismiss()
                fetchData()
            }
        })
        dialog
    }

    private val payDialog: WalkmanPayDialog by payDialogDelegate

    /**
     * True when the user's goal type is 2; it moves the film card to second place.
     */
    private var reversedOrder = false

    /**
     * Indicator dots actually used, one per card, in card order; rebuilt by updateIndicators.
     */
    private val indicatorViews: MutableList<View> = mutableListOf()

    /**
     * Saved range index, or -1 for none; loaded in onResume and checked against live counts in
     * updateSelectedMode.
     */
    private var lastModeIndex = -1

    private fun binding(): BizWordsWalkmanActivityNiceListenEnterBinding = binding!!

    /**
     * Refetches on every return (from the recharge page, the learning screen or the pay flow), and
     * reloads the saved range first so updateSelectedMode sees it when data arrives.
     */
    override fun onResume() {
        super.onResume()
        lastModeIndex = WalkmanSettings.getSelectModeV2(this)
        fetchData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything calls binding(), including updateBackground just
        // below.
        binding = BizWordsWalkmanActivityNiceListenEnterBinding.inflate(layoutInflater)
        setContentView(binding().root)
        applyWindowInsets(WindowInsetsCompat.Type.systemBars(), true, true)
        title = ""
        updateBackground(0)
        userPrileVik = intent.getSerializableExtra("key_book") as UserPrileVikData?
        restoreState(savedInstanceState)
        initViews()
        setupViewPager()
        observeViewModel()
    }

    /**
     * A stored -1 is the sentinel for "no mode saved", so only real values overwrite listenMode.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        savedInstanceState.getInt(KEY_STATE_LISTEN_MODE, -1).takeIf { it != -1 }?.let {
            savedListenMode = it
            listenMode = it
        }
        isFirstFetch = savedInstanceState.getBoolean(KEY_STATE_IS_FIRST_FETCH, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STATE_LISTEN_MODE, listenMode)
        outState.putBoolean(KEY_STATE_IS_FIRST_FETCH, isFirstFetch)
    }

    override fun onDestroy() {
        // Checking isInitialized first avoids building the dialog only to close it; a showing
        // dialog is dismissed before the window goes away.
        if (payDialogDelegate.isInitialized() && payDialog.isShowing) {
            payDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun findToolbarById(): Toolbar {
        return findViewById<Toolbar>(R.id.toolbar_white)
    }

    private fun initViews() {
        // Layout adjustments come before listeners and the pager setup, which measures the pager
        // later.
        adjustTabletLayout()
        adjustPortraitCardLayout()
        // Safe call because this view exists only in some layout variants.
        binding().ivCloseFilter?.setOnClickListener {
            binding().bottomDialog.hide()
        }
        // Syncs the sheet's tab and highlighted item with selectedMode before showing it, since
        // the sheet may have been closed without choosing.
        binding().cvListenMode.setOnClickListener {
            binding().modeSelectView.selectTabForMode(selectedMode)
            binding().modeSelectView.setSelectedItem(selectedMode)
            binding().bottomDialog.show()
        }
        // Clips the blur to its outline and blurs the target view, clearing each frame with the
        // root background at radius 8.
        binding().bottomBlurView.apply {
            setClipToOutline(true)
            setupWith(binding().target)
                .setFrameClearDrawable(binding().rootView.background)
                .setBlurRadius(8f)
        }
        binding().modeSelectView.setItemSelectedCallback { index ->
            selectMode(index)
        }

        // All three subscription states open the same recharge page. Cell trial asks for a trial
        // with false, while ensureWalkmanUnlocked asks with true; renew opens the pay dialog,
        // whose success refetches.
        binding().viewRights.setListener(object : NiceListenRightsView.RightsListener {
            override fun onTrialVipClick() {
                startActivity(createRechargeIntent())
            }

            override fun onExpiredClick() {
                startActivity(createRechargeIntent())
            }

            override fun onSubscribedClick() {
                startActivity(createRechargeIntent())
            }

            override fun onCellTrialClick() {
                trackNewEntryClick()
                viewModel.requestTrial(false)
            }

            override fun onRenewClick(flag: Boolean) {
                payDialog.show()
                trackRechargeClick("recharge")
            }
        })
    }

    /**
     * Keyed by card position, not card type; indexes 3 and 4 share bg_2, and unknown indexes fall
     * back to bg_3. For example, the sixth card (index 5) gets bg_1.
     */
    private fun updateBackground(index: Int) {
        val bgResId = when (index) {
            0 -> R.drawable.biz_words_walkman_nice_bg_0
            1 -> R.drawable.biz_words_walkman_nice_bg_3
            2 -> R.drawable.biz_words_walkman_nice_bg_4
            3 -> R.drawable.biz_words_walkman_nice_bg_2
            4 -> R.drawable.biz_words_walkman_nice_bg_2
            5 -> R.drawable.biz_words_walkman_nice_bg_1
            else -> R.drawable.biz_words_walkman_nice_bg_3
        }
        binding().rootView.setBackgroundResource(bgResId)
    }

    /**
     * Persists the index through WalkmanSettings so onResume can restore it; index must be valid
     * for both VocabTypeHelper arrays. The content description joins the book name and the range
     * title.
     */
    private fun selectMode(index: Int) {
        selectedMode = index
        lastModeIndex = index
        WalkmanSettings.setSelectModeV2(this, selectedMode)
        binding().tvScapeItem.text = VocabTypeHelper.vocabTitles[index]
        binding().tvScapeSelected.text = VocabTypeHelper.bookNames[index]
        binding().cvListenMode.visibility = View.VISIBLE
        binding().cvListenMode.contentDescription =
            "${binding().tvScapeSelected.text}${binding().tvScapeItem.text}"

        binding().bottomDialog.hide()
    }

    private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Wraps only once the pager is idle, so the jump never cuts into a running swipe
            // animation.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                wrapCardPosition()
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (programmaticScroll) return
            // The adapter position is mapped back to an index in the card list before the card is
            // read.
            val realPosition = cardAdapter.getCardIndex(position)
            val pageData = cardAdapter.getCards()[realPosition]
            listenMode = pageData.type
            updateIndicatorText(realPosition)
            updateBackground(realPosition)
        }
    }

    /**
     * Keeps the current item inside the window [start, start + count) by shifting one full round
     * of cards without animation. For example, with 6 cards and start 1, item 0 jumps to 6 and
     * item 7 jumps back to 1. With one card or none there is nothing to wrap.
     */
    private fun wrapCardPosition() {
        val itemCount = cardAdapter.getCardCount()
        if (itemCount <= 1) return

        val startPosition = cardAdapter.getInitialPosition()
        val current = binding().viewPagerCards.currentItem

        when {
            current < startPosition -> {
                programmaticScroll = true
                binding().viewPagerCards.setCurrentItem(current + itemCount, false)
                programmaticScroll = false
            }

            current >= startPosition + itemCount -> {
                programmaticScroll = true
                binding().viewPagerCards.setCurrentItem(current - itemCount, false)
                programmaticScroll = false
            }
        }
    }

    /**
     * The start offset is half the visible card count, at least 1. For example, 3 visible cards
     * give 1, 5 give 2, and 1 gives 0, which is raised to 1.
     */
    private fun setupViewPager() {
        cardAdapter = NiceCardAdapter()
        cardAdapter.setInitialPosition((getVisibleCardCount() / 2).coerceAtLeast(1))
        binding().viewPagerCards.apply {
            adapter = cardAdapter
            // Turns off the pager's own state saving; the restored card comes from savedListenMode
            // instead.
            isSaveEnabled = false
            // Several visible cards use the zoom transformer and keep that many pages alive; a
            // single card uses the stack transformer with 3 pages.
            val transformer = if (isMultiCard()) CardZoomTransformer() else CardStackTransformer()
            setPageTransformer(transformer)
            offscreenPageLimit = if (isMultiCard()) getVisibleCardCount() else 3
        }
        if (isMultiCard()) {
            setupCardPadding()
        }
        // Registered before setupCardData so the first positioning can update listenMode through
        // onPageSelected.
        binding().viewPagerCards.registerOnPageChangeCallback(viewPagerCallback)
        setupCardData()
    }

    /**
     * Shows neighbouring cards by padding ViewPager2's inner RecyclerView (its first child) with
     * clipping turned off. Sizes depend on the pager width, so they are applied after layout.
     */
    private fun setupCardPadding() {
        val pager = binding().viewPagerCards
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
        fun applyPaddingIfReady() {
            val pageWidth = pager.width
            if (pageWidth <= 0) return
            // Side padding lets the neighbouring cards peek in
            val peekPx = (pageWidth * (getVisibleCardCount() - 1) / (getVisibleCardCount() * 2))
            if (recyclerView.paddingLeft != peekPx) {
                recyclerView.setPadding(peekPx, 0, peekPx, 0)
            }
            // Division happens before the ratio is applied: 1080/3 = 360, times 1.52 = 547.2,
            // which truncates to 547 px.
            val targetHeight =
                (pageWidth / getVisibleCardCount() * cardHeightRatio).toInt()
            // Layout params are reassigned only when the height changes, so no extra layout pass
            // is requested for nothing.
            if (targetHeight > 0 && pager.layoutParams.height != targetHeight) {
                pager.layoutParams = pager.layoutParams.apply { height = targetHeight }
            }

            layoutReady = true
            scrollToSelectedCard()
        }

        // doOnLayout runs once, right away if the pager is already laid out; a zero width leaves
        // layoutReady false.
        pager.doOnLayout {
            applyPaddingIfReady()
        }
    }

    /**
     * Builds the six cards, and each card's click goes to selectCard. Setting the cards rebuilds
     * the indicators, and the pager is then re-centred on the restored card.
     */
    private fun setupCardData() {
        val aiCard = NiceCardData(
            1,
            "",
            "趣味讲解释义&用法",
            6,
            R.drawable.biz_words_walkman_nice_ai_cover
        ) { selectCard(it) }

        val enCard = NiceCardData(
            4,
            "",
            "听发音 写单词&释义",
            2,
            R.drawable.biz_words_walkman_nice_en_cover
        ) { selectCard(it) }

        val chCard = NiceCardData(
            2,
            "",
            "",
            3,
            R.drawable.biz_words_walkman_nice_cn_cover
        ) {
            selectCard(it)
        }

        val sleepCard = NiceCardData(
            3,
            "",
            "",
            4,
            R.drawable.biz_words_walkman_nice_sleep_cover
        ) { selectCard(it) }

        val freeCard = NiceCardData(
            5,
            "",
            "自由设置内容&遍数",
            5,
            R.drawable.biz_words_walkman_nice_free_cover
        ) {
            selectCard(it)
        }

        val filmCard = NiceCardData(
            6,
            "",
            "",
            7,
            R.drawable.biz_words_walkman_nice_film_cover
        ) { selectCard(it) }

        // Both orders hold the same six cards; only the film card moves.
        val cardList = if (reversedOrder) {
            listOf(aiCard, filmCard, enCard, chCard, sleepCard, freeCard)
        } else {
            listOf(aiCard, enCard, chCard, sleepCard, freeCard, filmCard)
        }

        cardAdapter.setCards(cardList)

        // Must follow setCards, because the number of dots depends on the card count.
        updateIndicators()

        if (cardList.isEmpty()) {
            return
        }

        // A single card can be positioned at once. In multi-card mode positioning waits for the
        // layout pass, which scrolls in setupCardPadding if layoutReady is still false.
        if (!isMultiCard()) {
            val centerPos = cardAdapter.getInitialPosition() + findCurrentCardPosition()
            binding().viewPagerCards.setCurrentItem(centerPos, false)
        } else if (layoutReady) {
            scrollToSelectedCard()
        }
    }

    /**
     * Rebuilds only when the order really changes, since this runs on every data emission and a
     * rebuild resets the pager position.
     */
    private fun updateCardOrder(cardStyle: Int) {
        val reversed = cardStyle == 2
        if (reversed != reversedOrder) {
            reversedOrder = reversed
            setupCardData()
        }
    }

    private fun scrollToSelectedCard() {
        val pager = binding().viewPagerCards
        pager.post {
            // Posted so it runs after pending layout; requestTransform applies the transformer
            // again, because an unanimated jump may leave the pages untransformed.
            pager.setCurrentItem(cardAdapter.getInitialPosition() + findCurrentCardPosition(), false)
            pager.requestTransform()
        }
    }

    /**
     * Requires walkman rights, then merges the chosen range and card into the params. A vocabCount
     * of zero or less shows a toast and stops. Without a book, it builds a UserPrileVikData whose
     * id includes the current user id.
     */
    private fun selectCard(mode: Int) {
        if (!ensureWalkmanUnlocked()) return
        val finalParams = VocabTypeHelper.applyVocabType(walkmanParams, selectedMode, modeDialogData!!, mode)
        if (finalParams.vocabCount <= 0) {
            showToast("${binding().tvScapeItem.text}暂时没有单词，换个听词范围试试")
            return
        }
        if (userPrileVik != null) {
            userPrileVik?.let { book ->
                startActivity(
                    NiceListenLearningActivity.createIntent(this, book, finalParams)
                )
            }
        } else {
            // 如果 book 为空，构造临时的 UserPrileVikData 对象
            val fakeBook = UserPrileVikData().apply {
                id = "fake_book_id_${UserUtils.getUserId(this@NiceListenEnterActivity)}"
                prilevik = PrileVikData().apply {
                    dictionaryId = ""
                }
            }
            startActivity(
                NiceListenLearningActivity.createIntent(this, fakeBook, finalParams)
            )
        }
    }

    /**
     * The count comes from an integer resource, so phones and tablets may differ in single or
     * multi-card mode.
     */
    private fun isMultiCard(): Boolean = getVisibleCardCount() > 1

    private fun isTablet(): Boolean = DeviceUtils.isTablet(this)

    /**
     * Sizes the range sheet for tablets in dp, capped by the screen. For example, at density 2 and
     * 1600 px wide, the width is min(960, 1600-96) = 960 px. The height is min(780,
     * heightPixels-128).
     */
    private fun adjustTabletLayout() {
        if (!isTablet()) return

        val density = resources.displayMetrics.density
        val width = (480 * density).toInt().coerceAtMost(
            resources.displayMetrics.widthPixels - (48 * density).toInt()
        )
        val height = (390 * density).toInt().coerceAtMost(
            resources.displayMetrics.heightPixels - (64 * density).toInt()
        )

        val blurLp = binding().bottomBlurView.layoutParams as? FrameLayout.LayoutParams
        blurLp?.apply {
            this.width = width
            this.height = height
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }?.let { binding().bottomBlurView.layoutParams = it }

        binding().modeSelectView.layoutParams = binding().modeSelectView.layoutParams.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val contentContainerLp =
            binding().bottomDialog.contentContainer.layoutParams as? FrameLayout.LayoutParams
        if (contentContainerLp != null) {
            // Large landscape tablets centre the sheet; other tablets anchor it at the bottom.
            contentContainerLp.gravity =
                if (DeviceUtils.isLargeLandscape(this)) Gravity.CENTER else Gravity.BOTTOM
            binding().bottomDialog.contentContainer.layoutParams = contentContainerLp
        }

        binding().bottomBlurView.setBackgroundResource(R.drawable.biz_words_walkman_bg_selected_mode_tablet)
    }

    /**
     * On tablets in portrait, places the pager between the mode card and the indicator. A default
     * height of 2 is ConstraintLayout's percent mode, so the pager takes 50% of the parent height.
     */
    private fun adjustPortraitCardLayout() {
        if (!isTablet()) return
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) return

        val density = resources.displayMetrics.density

        (binding().viewPagerCards.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.topToBottom = R.id.cv_listen_mode
            lp.bottomToTop = R.id.fl_indicator
            lp.topMargin = 0
            lp.bottomMargin = 0
            lp.matchConstraintDefaultHeight = 2
            lp.matchConstraintPercentHeight = 0.5f
            binding().viewPagerCards.layoutParams = lp
        }

        (binding().flIndicator.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.topToBottom = R.id.view_pager_cards
            lp.bottomToTop = R.id.view_rights
            lp.topMargin = (24 * density).toInt()
            lp.bottomMargin = 0
            binding().flIndicator.layoutParams = lp
        }
    }

    /**
     * Finds the restored card type in the current list; with no saved mode, or a type not in the
     * list (indexOfFirst gives -1), this returns 0.
     */
    private fun findCurrentCardPosition(): Int {
        val target = savedListenMode ?: return 0
        val index = cardAdapter.getCards().indexOfFirst { it.type == target }
        return index.coerceAtLeast(0)
    }

    /**
     * Six dot views exist, and dots beyond the card count are GONE. Multi-card mode shows every
     * dot and dims all but the first; single-card mode shows only the first dot, then syncs the
     * highlight with the restored card.
     */
    private fun updateIndicators() {
        indicatorViews.clear()
        val allViews = listOf(
            binding().vIndicator0,
            binding().vIndicator1,
            binding().vIndicator2,
            binding().vIndicator3,
            binding().vIndicator4,
            binding().vIndicator5
        )
        styleIndicators(allViews)
        val count = cardAdapter.getCardCount()
        allViews.forEachIndexed { index, view ->
            if (index < count) {
                view.visibility = if (isMultiCard() || index == 0) View.VISIBLE else View.INVISIBLE
                view.alpha = if (isMultiCard() && index != 0) INDICATOR_ALPHA_UNSELECTED else 1f
                indicatorViews += view
            } else {
                view.visibility = View.GONE
            }
        }
        if (count > 0) {
            updateIndicatorText(findCurrentCardPosition())
        }
    }

    /**
     * Only on tablets in portrait: turns the dots into 20x3 dp bars with 3 dp margins and zero
     * weight, and hides the container's first child.
     */
    private fun styleIndicators(allViews: List<View>) {
        if (!isTablet()) return
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) return

        val density = resources.displayMetrics.density
        binding().flIndicator.layoutParams = binding().flIndicator.layoutParams.apply {
            this.width = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        binding().flIndicator.getChildAt(0)?.visibility = View.GONE
        (binding().llIndicator.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.width = FrameLayout.LayoutParams.WRAP_CONTENT
            binding().llIndicator.layoutParams = this
        }

        val dotWidth = (20 * density).toInt()
        val dotHeight = (3 * density).toInt()
        val dotMargin = (3 * density).toInt()

        allViews.forEach { view ->
            (view.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = dotWidth
                height = dotHeight
                weight = 0f
                marginStart = dotMargin
                marginEnd = dotMargin
                view.layoutParams = this
            }
        }
    }

    private fun updateIndicatorText(position: Int) {
        val total = indicatorViews.size
        if (total == 0) return
        // On tablets the highlight is shifted by two, modulo the count: with 6 dots, position 5
        // highlights dot 1, and position 0 highlights dot 2.
        val highlightIndex = if (isTablet()) (position + 2) % total else position
        indicatorViews.onEachIndexed { index, view ->
            if (isMultiCard()) {
                view.visibility = View.VISIBLE
                view.alpha = if (index == highlightIndex) 1f else INDICATOR_ALPHA_UNSELECTED
            } else {
                view.visibility = if (index == highlightIndex) View.VISIBLE else View.INVISIBLE
            }
        }
        // Builds a one-based position for accessibility; position 2 of 6 makes the description the
        // card title followed by "36". getOrNull keeps an out-of-range position from throwing.
        val current = position.coerceIn(0, (total - 1).coerceAtLeast(0)) + 1
        val title = cardAdapter.getCards().getOrNull(position)?.title ?: ""
        val description = "$title$current$total"
        binding().flIndicator.contentDescription = description
    }

    private fun getVisibleCardCount(): Int =
        resources.getInteger(R.integer.biz_words_walkman_nice_visible_card_count)

    /**
     * Observers are tied to this activity's lifecycle. Each data emission binds the views first,
     * then tracks, then may reorder the cards.
     */
    private fun observeViewModel() {
        viewModel.listenEnterData.observe(this) { data ->
            bindListenData(data)
            onWalkmanLoaded(data.walkman)
            updateCardOrder(data.userGoalType)
        }
        viewModel.trialSuccess.observe(this) { result ->
            handleUnlockResult(result)
        }
        viewModel.trialResult.observe(this) { result ->
            handleTrialResult(result)
        }
    }

    private fun handleUnlockResult(result: ListenEnterViewModel.TrialSuccessData) {
        // Comparing with true also treats a null flag as failure. On success, a progress dialog
        // stays up for 2000 ms before refetching, and posting through the safe-called view skips
        // this if the binding is gone.
        if (result.success == true) {
            showProgressDialog()
            binding?.viewRights?.postDelayed({
                fetchData()
                showToast("")
                dismissProgressDialog()
            }, 2000)
        } else {
            showToast("")
        }
    }

    private fun handleTrialResult(result: ListenEnterViewModel.TrialResultData) {
        // A trial that succeeds always refetches. Only when the result asks to enter does it go on
        // to a card; otherwise it shows a toast.
        if (result.trailSuccess) {
            fetchData()
            if (result.needEnter) {
                pendingMode?.let { selectCard(it) }
            } else {
                showToast("")
            }
        } else {
            showToast("网络开小差了，请稍后再试～")
        }
    }

    private fun bindListenData(data: ListenEnterViewModel.ListenEnterData) {
        // The converted counts are also kept in modeDialogData for selectCard.
        val modeData = data.toRightsState()
        modeDialogData = modeData

        val stats = data.favorite
        val noLearnedData =
            stats.todayCount == 0 &&
                    stats.learningCount == 0 &&
                    stats.unlearnedCount == 0 &&
                    stats.simpleCount == 0
        val noBookData =
            data.allWords.learningItemsCounts.sum() == 0 &&
                    data.allWords.unlearnedItemsCount == 0 &&
                    data.allWords.simpleLearnedItemsCount == 0 &&
                    data.todayWords.cCount == 0 &&
                    data.todayWords.aCount == 0
        // The empty state appears only when both the favourite stats and the book counts are all
        // zero; otherwise both flags go to the range selector.
        if (noLearnedData && noBookData) {
            showEmptyState()
        } else {
            showContentState()
            binding().modeSelectView.bindData(
                modeData,
                noLearnedData,
                noBookData
            )
            updateSelectedMode(modeData)
            bindRights(data.walkman, data.canTpTrial)
        }
    }

    private fun updateSelectedMode(modes: WalkmanModeChooseDialog.ModeCounts) {
        // Drops the saved range when its count is now zero. For example, a saved 1 with
        // reviewCount 0 becomes -1. Index 5 and other unlisted indexes are kept without a check.
        lastModeIndex = when (lastModeIndex) {
            0 -> resolveMode(modes.newCount)
            1 -> resolveMode(modes.reviewCount)
            2 -> resolveMode(modes.learningCount)
            3 -> resolveMode(modes.unlearnedCount)
            4 -> resolveMode(modes.simpleCount)
            6 -> resolveMode(modes.favoriteTodayCount)
            7 -> resolveMode(modes.favoriteLearningCount)
            8 -> resolveMode(modes.favoriteUnlearnedCount)
            9 -> resolveMode(modes.favoriteSimpleCount)
            else -> lastModeIndex
        }
        if (lastModeIndex != -1) {
            selectMode(lastModeIndex)
        } else {
            // Fallback range: without a book, the first non-zero favourite range among 6, 8 and 9,
            // else 7; with a book, 0 or 1 if non-zero, else 5.
            val noBook = userPrileVik == null
            if (noBook) {
                when {
                    modes.favoriteTodayCount != 0 -> {
                        selectedMode = 6
                        binding().tvScapeItem.text = ""
                    }

                    modes.favoriteUnlearnedCount != 0 -> {
                        selectedMode = 8
                        binding().tvScapeItem.text = ""
                    }

                    modes.favoriteSimpleCount != 0 -> {
                        selectedMode = 9
                        binding().tvScapeItem.text = ""
                    }

                    else -> {
                        selectedMode = 7
                        binding().tvScapeItem.text = ""
                    }
                }
            } else {
                when {
                    modes.newCount != 0 -> {
                        selectedMode = 0
                        binding().tvScapeItem.text = ""
                    }

                    modes.reviewCount != 0 -> {
                        selectedMode = 1
                        binding().tvScapeItem.text = ""
                    }

                    else -> {
                        selectedMode = 5
                        binding().tvScapeItem.text = ""
                    }
                }
            }
            selectMode(selectedMode)
        }
    }

    /**
     * Returns -1 to mark the current lastModeIndex invalid when its count is zero, and otherwise
     * keeps it.
     */
    private fun resolveMode(count: Int): Int {
        return if (count == 0) -1 else lastModeIndex
    }

    private fun bindRights(
        data: WalkmanApi.UserWalkman?,
        canTrial: Boolean
    ) {
        // The trial button needs a walkman record whose status is -1 and the server's canTpTrial
        // flag.
        binding().viewRights.canTrial = (
            data != null && data.status == -1 && canTrial
        )
        binding().viewRights.setData(WalkmanRightsMapper.toRightsView(data))
        // Starts with the card currently centred, through the same checks as a card tap.
        binding().viewRights.setStartCallBack {
            selectCard(listenMode)
        }
    }

    private fun showContentState() {
        binding().llNoBook.visibility = View.GONE
        binding().cvListenMode.visibility = View.VISIBLE
        binding().viewPagerCards.visibility = View.VISIBLE
        binding().flIndicator.visibility = View.VISIBLE
        binding().viewRights.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding().llNoBook.visibility = View.VISIBLE
        binding().cvListenMode.visibility = View.GONE
        binding().viewPagerCards.visibility = View.GONE
        binding().flIndicator.visibility = View.GONE
        binding().viewRights.visibility = View.GONE
        // The empty state also hides the range sheet, which the content state does not show again.
        binding().bottomDialog.visibility = View.GONE
    }

    /**
     * Status -1 requests a trial (with true) and blocks entry; handleTrialResult decides whether
     * the user then enters. With no walkman data, the decision falls to isUserWalkmanActive on a
     * null receiver; an inactive walkman gets a toast.
     */
    private fun ensureWalkmanUnlocked(): Boolean {
        val walkman = viewModel.listenEnterData.value?.walkman

        if (walkman?.status == -1) {
            requestTrial()
            return false
        }

        if (walkman.isUserWalkmanActive()) {
            return true
        }

        Toast.makeText(this, "你还没有随身听权益！", Toast.LENGTH_SHORT).show()
        return false
    }

    private fun requestTrial() {
        viewModel.requestTrial(true)
    }

    /**
     * Opens the recharge landing page in the web container, using DefaultWebViewListener.
     */
    private fun createRechargeIntent(): Intent {
        return WebIntentBuilder(context)
            .url("https://web.vocab.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_portable_audio&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=CHANNEL_TRACK_KEY")
            .listener(DefaultWebViewListener::class.java)
            .createIntent()
    }

    private fun fetchData() {
        // A missing book sends a null id; the loading callback shows or hides the progress dialog.
        viewModel.fetchData(userPrileVik?.prilevikId) { loading ->
            if (loading) showProgressDialog() else dismissProgressDialog()
        }
    }

    private fun onWalkmanLoaded(walkmanInfo: WalkmanApi.UserWalkman?) {
        // Reports locked or unlocked once. "index", "wordlist" and "new_index_more" map to fixed
        // source labels, and any other key_from value is passed through as it is.
        if (isFirstFetch) {
            WalkmanTracker.trackWalkmanEntranceView(
                if (walkmanInfo.isUserWalkmanActive()) "unlock" else "locked",
                if (intent.getStringExtra("key_from") != "index") {
                    if (intent.getStringExtra("key_from") == "wordlist") {
                        ""
                    } else if (intent.getStringExtra("key_from") == "new_index_more") {
                        ""
                    } else {
                        intent.getStringExtra("key_from") ?: ""
                    }
                } else {
                    ""
                },
                ""
            )
            isFirstFetch = false
        }
    }

    private fun trackRechargeClick(from: String) {
        WalkmanTracker.trackWalkmanBuyClick(from, TRACK_RECHARGE_FROM_NEW)
    }

    private fun trackNewEntryClick() {
        WalkmanTracker.trackWalkmanTryBannerClick(TRACK_RECHARGE_FROM_NEW)
    }

    /**
     * Holds the tracking tag, the dim alpha for unselected dots and the instance-state keys.
     */
    companion object {
        private val TRACK_RECHARGE_FROM_NEW = "new"

        private val INDICATOR_ALPHA_UNSELECTED = 0.28f

        private const val KEY_STATE_LISTEN_MODE = "state_listen_mode"
        private const val KEY_STATE_IS_FIRST_FETCH = "state_is_first_fetch"
    }
}
