/*
 * Lets the user tune the word-list options of one recommended book card and shows, live, the word
 * count and book the server would build for those answers. The activity rebuilds its plan, card
 * and screen from the launching intent and keeps the user's answers in a KySmartBookChoiceState.
 * Each accepted selection becomes a new upload payload pushed into a StateFlow. bindWordCount
 * debounces that flow, uploads each payload and stores the returned count, name and cover in
 * Compose state, which the composables below read. Confirm uploads the current answers once more
 * and passes the returned book to BookSelectHelper, while the composables keep no selection state
 * and report every tap through callbacks.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Must be started through createIntent; onCreate finishes at once when the plan, card or screen
 * cannot be resolved from the extras.
 */
class KySmartBookConfigurationActivity : WgActivity() {

    companion object {
        private const val KEY_PLAN = "key_plan"
        private const val KEY_CARD_CHOICE_ID = "key_card_choice_id"
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_STILL_NO_BOOK = "key_still_no_book"
        private const val KEY_CAN_SKIP = "key_can_skip"

        /**
         * Packs the launch arguments as extras; the plan travels as a Serializable and is read
         * back with getSerializableExtra, so KySmartBookPlan and everything it holds must stay
         * serializable.
         */
        fun createIntent(
            context: Context,
            plan: KySmartBookPlan,
            cardChoiceId: String,
            tagId: String?,
            stillNoBook: Boolean,
            canSkip: Boolean,
        ): Intent {
            return Intent(context, KySmartBookConfigurationActivity::class.java).apply {
                putExtra(KEY_PLAN, plan)
                putExtra(KEY_CARD_CHOICE_ID, cardChoiceId)
                putExtra(KEY_TAG_ID, tagId)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
                putExtra(KEY_CAN_SKIP, canSkip)
            }
        }
    }

    /**
     * Set only in onCreate, after all of plan, card and screen are resolved; if onCreate returns
     * early they stay uninitialized, which is why onDestroy checks plan first.
     */
    private lateinit var plan: KySmartBookPlan
    private lateinit var card: KySmartBookCard
    private lateinit var screen: KySmartBookConfigScreen
    private lateinit var configuration: KySmartBookChoiceState
    /**
     * Holds the latest upload payload and is created after configuration, because buildUploadData
     * reads plan, card and configuration. As a StateFlow it emits nothing when assigned a payload
     * equal to the current one, so no upload is repeated for it.
     */
    private lateinit var comboFlow: MutableStateFlow<MelroRiaApi.RecommendUploadData>
    /**
     * Created on first use, in confirm or in onDestroy.
     */
    private val bookSelectHelper: BookSelectHelper by lazy { BookSelectHelper(this) }

    /**
     * Compose snapshot states, so reads inside setContent subscribe the screen to them; the plain
     * properties below only forward to them so activity code can assign normally.
     */
    private val comboCountState = mutableIntStateOf(0)
    private val wordStateHolder = mutableStateOf(WordState())
    private val submittingState = mutableStateOf(false)
    private var comboCount: Int
        get() = comboCountState.intValue
        set(value) { comboCountState.intValue = value }
    private var wordState: WordState
        get() = wordStateHolder.value
        set(value) { wordStateHolder.value = value }
    private var isSubmitting: Boolean
        get() = submittingState.value
        set(value) { submittingState.value = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed extra turns into null through the safe cast and ends the
        // activity below.
        @Suppress("DEPRECATION")
        val plan = intent.getSerializableExtra(KEY_PLAN) as? KySmartBookPlan
        val choiceId = intent.getStringExtra(KEY_CARD_CHOICE_ID)
        val parsedCard = plan?.cards?.firstOrNull { it.choiceId == choiceId }
        // The screen is looked up by the card's group, so a card whose group has no screen also
        // ends the activity.
        val screen = parsedCard?.let { plan?.screens?.get(it.group) }
        // Finishing before setContentView leaves the lateinit fields unset, and nothing else in
        // onCreate runs.
        if (plan == null || parsedCard == null || screen == null) {
            finish()
            return
        }
        this.plan = plan
        this.card = parsedCard
        this.screen = screen
        configuration = KySmartBookChoiceState(screen)
        comboFlow = MutableStateFlow(buildUploadData())

        // The entrance name depends on whether the card shares its group with the plan's last
        // card; plan.cards cannot be empty here because parsedCard was found in it.
        val entranceName =
            if (parsedCard.group == plan.cards.last().group) "大纲配置" else "红宝书配置"
        WordsBookTracker.trackAbtestEnter(entranceName)

        setContentView(
            ComposeView(this).apply {
                setContent {
                    // Read the combo count so every accepted selection recomposes the screen
                    comboCount
                    // Skip counts as allowed when that extra is missing, and every selection goes
                    // through applySelection so it can be refused while a confirm is running.
                    ConfigurationScreen(
                        this@KySmartBookConfigurationActivity.screen,
                        card,
                        configuration,
                        wordState.count,
                        wordState.bookName,
                        wordState.coverUrl,
                        isSubmitting,
                        intent.getBooleanExtra(KEY_CAN_SKIP, true),
                        { finish() },
                        { openBookStore() },
                        { item, choiceId ->
                            applySelection(item, choiceId)
                        },
                        { confirm() },
                    )
                }
            }
        )
        setupStatusBar(ThemeUtils.isDarkMode())
        // Starts the word-count pipeline; its first value is uploaded with no delay, so the card
        // fills in soon after the screen opens.
        bindWordCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        // plan is only initialized when onCreate got past its early return; the check also keeps
        // the lazy helper from being created just to be disposed.
        if (::plan.isInitialized) {
            bookSelectHelper.dispose()
        }
    }

    /**
     * Wired to the top bar's skip action; this activity is not finished, so it stays on the back
     * stack beneath the book store.
     */
    private fun openBookStore() {
        startActivity(BookStoreActivity.newTpAppIntent(this, true, null))
    }

    private fun bindWordCount() {
        // Captured by the debounce lambda, so only the StateFlow's initial value sees it as true.
        var isFirstEmit = true
        lifecycleScope.launch {
            comboFlow
                // The initial value is uploaded at once, later changes are debounced
                .debounce {
                    if (isFirstEmit) {
                        isFirstEmit = false
                        0L
                    } else {
                        300L
                    }
                }
                .mapLatest { data ->
                    runCatching {
                        // mapLatest cancels an upload that is still running when a newer payload
                        // arrives, so only the latest answers reach the card; awaitFirst suspends
                        // until the call emits its first response.
                        MelroRiaClient.getInstance(this@KySmartBookConfigurationActivity)
                            .uploadRecommendAnswers(data)
                            .awaitFirst()
                    }
                }
                .collect { result ->
                    result.onSuccess {
                        // Failures are dropped and the card keeps its previous values. A response
                        // without prileVik sets all three fields to null, which shows the count as
                        // "--" and makes the cover fall back to the card's own name and image.
                        wordState = WordState(
                            it.prileVik?.totalCount,
                            it.prileVik?.name,
                            it.prileVik?.iconUrl
                        )
                    }
                }
        }
    }

    /**
     * Built from the current configuration each time, so a call made after selectChoice reflects
     * the new answers.
     */
    private fun buildUploadData(): MelroRiaApi.RecommendUploadData {
        return KySmartBookPlanBuilder.buildUploadData(plan, card.choiceId, configuration)
    }

    private fun confirm() {
        // isSubmitting both blocks repeated taps here and, through Compose state, dims and
        // disables the rows and the button.
        if (isSubmitting) return

        isSubmitting = true
        lifecycleScope.launch {
            // Uploads a fresh payload instead of waiting on the debounced pipeline, so the chosen
            // book matches the answers at tap time. Cancellation is rethrown so the coroutine
            // simply ends when the lifecycle scope is cancelled; any other failure, or a response
            // without prileVik, becomes null.
            val finalResult = runCatching {
                MelroRiaClient.getInstance(this@KySmartBookConfigurationActivity)
                    .uploadRecommendAnswers(buildUploadData())
                    .awaitFirst()
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()?.prileVik
            // Reset before either branch, so after the error toast the user can try again at once.
            isSubmitting = false
            if (finalResult != null) {
                bookSelectHelper.selectBook(
                    finalResult,
                    intent.getBooleanExtra(KEY_STILL_NO_BOOK, false)
                )
            } else {
                showToast("啊哦，网络开小差了，请检查网络后再试一次～")
            }
        }
    }

    /**
     * Selections made while a confirm is in flight are ignored, which matches the disabled look of
     * the rows.
     */
    private fun applySelection(item: KySmartBookConfigItem, choiceId: String) {
        if (isSubmitting) return

        // selectChoice decides whether the answer is accepted; when it returns false, nothing is
        // recounted, uploaded or tracked.
        if (!configuration.selectChoice(item.questionId, choiceId)) return

        // configuration is not Compose state itself, so this counter is what makes the screen
        // redraw with the new choices.
        comboCount += 1
        // Feeds the debounced upload: several taps less than 300 ms apart end in a single request
        // for the last payload.
        comboFlow.value = buildUploadData()
        // Only toggle rows are tracked, and they report the toggle's state after the change.
        if (item.control is KySmartBookConfigItem.Control.Toggle) {
            WordsBookTracker.trackChooseBookSetClick(
                item.title,
                configuration.isToggleOn(item)
            )
        }
    }

    /**
     * All fields stay null until the first successful upload.
     */
    private data class WordState(
        val count: Int? = null,
        val bookName: String? = null,
        val coverUrl: String? = null,
    )
}

/**
 * Lays out the page: a hero background under a column padded for the system bars, holding the top
 * bar, then a width-limited body whose scrolling part takes the remaining height, so ConfirmButton
 * stays pinned beneath it.
 */
@Composable
private fun ConfigurationScreen(
    screen: KySmartBookConfigScreen,
    card: KySmartBookCard,
    configuration: KySmartBookChoiceState,
    wordCount: Int?,
    bookName: String?,
    bookCoverUrl: String?,
    submitting: Boolean,
    canSkip: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSelect: (KySmartBookConfigItem, String) -> Unit,
    onConfirm: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(KyPalette.canvas),
    ) {
        KyHeroBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            KyTopBar(canSkip = canSkip, onBack = onBack, onSkip = onSkip)
            KyMaxWidthContent(modifier = Modifier.weight(1f)) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 20.dp),
                    ) {
                        Spacer(Modifier.height(28.dp))
                        KyText(
                            text = screen.title,
                            style = TextStyle(
                                color = KyPalette.primaryText,
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Spacer(Modifier.height(2.dp))
                        KyText(
                            text = screen.subtitle,
                            style = TextStyle(
                                color = KyPalette.secondaryText,
                                fontSize = 15.sp,
                            ),
                        )
                        Spacer(Modifier.height(24.dp))
                        // The order name and the badge are derived from the current choices on
                        // every recomposition, which applySelection triggers through comboCount.
                        WordCountCard(
                            card = card,
                            wordCount = wordCount,
                            bookName = bookName,
                            bookCoverUrl = bookCoverUrl,
                            orderName = configuration.getSelectedSegmentOptionName(),
                            badgeText = configuration.summarizeRemoved(),
                        )
                        Spacer(Modifier.height(28.dp))
                        KySectionTitle(text = "配置词表")
                        Spacer(Modifier.height(12.dp))
                        // Rows are disabled during submission, in step with the early return in
                        // applySelection.
                        ConfigCard(
                            configuration = configuration,
                            enabled = !submitting,
                            onSelect = onSelect,
                        )
                        Spacer(Modifier.height(24.dp))
                    }
                    ConfirmButton(
                        submitting = submitting,
                        onConfirm = onConfirm,
                    )
                }
            }
        }
    }
}

/**
 * Shows the cover, the book name, the animated word count with the chosen order name, and an
 * optional badge.
 */
@Composable
private fun WordCountCard(
    card: KySmartBookCard,
    wordCount: Int?,
    bookName: String?,
    bookCoverUrl: String?,
    orderName: String?,
    badgeText: String?,
) {
    // The cover is 72 dp wide and, with the 0.7027027 width-to-height ratio, about 102.5 dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.surface)
            .padding(18.dp),
    ) {
        // Empty book name or cover URL falls back to the card's own values
        KyBookCover(
            coverUrl = bookCoverUrl?.takeIf { it.isNotEmpty() } ?: card.coverUrl,
            bookName = bookName?.takeIf { it.isNotEmpty() } ?: card.name,
            tone = KyCoverTone.BRAND,
            compact = false,
            modifier = Modifier
                .width(72.dp)
                .aspectRatio(0.7027027f),
        )
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The title keeps its prefix even before any name has arrived, unlike the cover, which
            // falls back to the card's name.
            KyText(
                text = "将为你生成：${bookName ?: ""}",
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                KyRollingNumber(
                    value = wordCount,
                    style = TextStyle(
                        color = KyPalette.brand,
                        fontSize = 36.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
                Spacer(Modifier.width(5.dp))
                // With an order name X the unit reads "个单词 · X"; a null or empty name leaves just
                // the unit.
                KyText(
                    text = if (orderName.isNullOrEmpty()) "个单词" else "个单词 · $orderName",
                    style = TextStyle(
                        color = KyPalette.tertiaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    modifier = Modifier.padding(bottom = 5.dp),
                )
            }
            // Only null hides the badge; an empty string still draws the pill.
            if (badgeText != null) {
                Spacer(Modifier.height(8.dp))
                KyOrangePill(text = badgeText)
            }
        }
    }
}

/**
 * Animates an integer as a row of digits that spin through random values before settling on the
 * real ones; null shows a placeholder instead.
 */
@Composable
private fun KyRollingNumber(
    value: Int?,
    style: TextStyle,
) {
    if (value == null) {
        KyText(
            text = "--",
            style = style,
        )
        return
    }

    val target = value.toString()
    // Remembered without a key, so the digits survive recomposition and a new value spins on from
    // whatever is showing.
    var displayed by remember { mutableStateOf(List(target.length) { '0' }) }
    // Keyed on the text, so a new value cancels the running spins and their child coroutines
    // before new ones start.
    LaunchedEffect(target) {
        // A change in length, for example from 99 to 100, resets the list to all zeros so every
        // index written below exists.
        if (displayed.size != target.length) {
            displayed = List(target.length) { '0' }
        }
        // Each digit spins in its own child coroutine: index i makes 4 + 2i random draws 50 ms
        // apart. For 123, the digits therefore settle from left to right after about 200, 300 and
        // 400 ms.
        target.forEachIndexed { index, char ->
            launch {
                repeat(4 + index * 2) {
                    // Each write copies the current list and replaces one index; there is no
                    // suspension between the read and the write, so digits set by sibling
                    // coroutines are kept.
                    displayed = displayed.toMutableList().also { digits ->
                        digits[index] = ('0'..'9').random()
                    }
                    delay(50)
                }
                // After the last random draw the position is set to the real digit, so the number
                // ends exact.
                displayed = displayed.toMutableList().also { digits ->
                    digits[index] = char
                }
            }
        }
    }
    Row {
        // Each position animates on its own: the new digit slides up from half its height below
        // while the old one slides out upward, both fading over 180 ms. clip = false lets them
        // draw outside the changing bounds.
        displayed.forEachIndexed { index, digit ->
            AnimatedContent(
                targetState = digit,
                label = "digit$index",
                transitionSpec = {
                    (slideInVertically(
                        animationSpec = tween(180, easing = FastOutSlowInEasing),
                        initialOffsetY = { it / 2 },
                    ) + fadeIn(animationSpec = tween(180)))
                        .togetherWith(
                            slideOutVertically(
                                animationSpec = tween(180, easing = FastOutSlowInEasing),
                                targetOffsetY = { -it / 2 },
                            ) + fadeOut(animationSpec = tween(180)),
                        )
                        .using(SizeTransform(clip = false))
                },
            ) { transitionDigit ->
                KyText(
                    text = transitionDigit.toString(),
                    style = style,
                )
            }
        }
    }
}

/**
 * Stacks the visible items in one rounded card, with hairline dividers between rows and none after
 * the last.
 */
@Composable
private fun ConfigCard(
    configuration: KySmartBookChoiceState,
    enabled: Boolean,
    onSelect: (KySmartBookConfigItem, String) -> Unit,
) {
    // Visibility is read again on each recomposition, so rows can appear or vanish after a
    // selection.
    val items = configuration.getVisibleItems()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.neutralSurface),
    ) {
        items.forEachIndexed { index, item ->
            ConfigRow(
                item = item,
                configuration = configuration,
                enabled = enabled,
                onSelect = onSelect,
            )
            if (index != items.lastIndex) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .height(0.5.dp)
                        .background(KyPalette.divider),
                )
            }
        }
    }
}

@Composable
private fun ConfigRow(
    item: KySmartBookConfigItem,
    configuration: KySmartBookChoiceState,
    enabled: Boolean,
    onSelect: (KySmartBookConfigItem, String) -> Unit,
) {
    // Disabled rows are dimmed to 60% but keep the same layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.6f)
            .padding(horizontal = 18.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            KyText(
                text = item.title,
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
            // An empty subtitle skips both the text and its spacer, which keeps single-line rows
            // compact.
            if (item.subtitle.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                KyText(
                    text = item.subtitle,
                    style = TextStyle(
                        color = KyPalette.secondaryText,
                        fontSize = 12.sp,
                    ),
                )
            }
        }
        Spacer(Modifier.width(16.dp))

        // Control kinds other than these two draw no control, leaving only the texts.
        when (val control = item.control) {
            is KySmartBookConfigItem.Control.Segmented -> {
                KySegmented(
                    options = control.options,
                    selectedChoiceId = configuration.getChoice(item.questionId),
                    enabled = enabled,
                    onSelect = { choiceId -> onSelect(item, choiceId) },
                )
            }

            is KySmartBookConfigItem.Control.Toggle -> {
                // The switch reports the desired state, which is mapped to the toggle's on or off
                // choice id, so the activity handles both control kinds the same way.
                KySwitch(
                    checked = configuration.isToggleOn(item),
                    enabled = enabled,
                    onToggle = { checked ->
                        onSelect(
                            item,
                            if (checked) control.onChoiceId else control.offChoiceId,
                        )
                    },
                )
            }

            else -> Unit
        }
    }
}

@Composable
private fun KySegmented(
    options: List<KySmartBookConfigItem.Option>,
    selectedChoiceId: String?,
    enabled: Boolean,
    onSelect: (String) -> Unit,
) {
    // The track takes the width its content needs, at least 108 dp, and weight(1f) splits it
    // equally among the options. 36 dp of height minus 3 dp of padding on each side leaves 30 dp,
    // so the 15 dp corners make each segment a pill.
    Row(
        modifier = Modifier
            .widthIn(min = 108.dp)
            .width(IntrinsicSize.Max)
            .height(36.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(KyPalette.segmentedBackground)
            .padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        options.forEach { option ->
            val selected = option.choiceId == selectedChoiceId
            // For the selected option the shadow comes before the clip, so it is drawn outside the
            // segment.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .then(
                        if (selected) {
                            Modifier
                                .shadow(
                                    elevation = 2.dp,
                                    shape = RoundedCornerShape(15.dp),
                                )
                                .clip(RoundedCornerShape(15.dp))
                                .background(KyPalette.segmentedSelection)
                        } else {
                            Modifier.clip(RoundedCornerShape(15.dp))
                        },
                    )
                    .clickable(enabled = enabled) {
                        // Tapping the option that is already selected still reports it; the
                        // activity's selectChoice decides whether that counts.
                        onSelect(option.choiceId)
                    },
                contentAlignment = Alignment.Center,
            ) {
                KyText(
                    text = option.name,
                    style = TextStyle(
                        color = if (selected) KyPalette.primaryText else KyPalette.secondaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}

@Composable
private fun KySwitch(
    checked: Boolean,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    val trackColor by animateColorAsState(
        targetValue = if (checked) KyPalette.brand else KyPalette.switchOffTrack,
        label = "track",
    )
    // When on, 22 dp plus the 27 dp thumb ends 2 dp from the right edge of the 51 dp track,
    // mirroring the 2 dp offset when off. Vertically, 31 minus 27 leaves 2 dp above and below.
    val thumbOffset by animateDpAsState(
        targetValue = if (checked) 22.dp else 2.dp,
        label = "thumb",
    )

    Box(
        modifier = Modifier
            .width(51.dp)
            .height(31.dp)
            .clip(RoundedCornerShape(15.5.dp))
            .background(trackColor)
            .clickable(enabled = enabled) {
                // Reports the opposite of the state shown; the switch itself only changes once
                // checked comes back changed.
                onToggle(!checked)
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .offset(x = thumbOffset)
                .size(27.dp)
                .shadow(2.dp, CircleShape)
                .clip(CircleShape)
                .background(Color.White),
        )
    }
}

@Composable
private fun ConfirmButton(
    submitting: Boolean,
    onConfirm: () -> Unit,
) {
    // Taps are ignored and the button is dimmed while submitting; a 26 dp radius on a 52 dp height
    // gives fully round ends.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .height(52.dp)
            .alpha(if (submitting) 0.6f else 1f)
            .clip(RoundedCornerShape(26.dp))
            .background(KyPalette.brand)
            .clickable(enabled = !submitting, onClick = onConfirm),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = "确认选书",
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
