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
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApiService
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class KySmartBookConfigurationActivity : WgActivity() {

    companion object {
        private const val KEY_PLAN = "key_plan"
        private const val KEY_CARD_CHOICE_ID = "key_card_choice_id"
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_STILL_NO_BOOK = "key_still_no_book"
        private const val KEY_CAN_SKIP = "key_can_skip"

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

    private lateinit var plan: KySmartBookPlan
    private lateinit var card: KySmartBookCard
    private lateinit var screen: KySmartBookConfigScreen
    private lateinit var configuration: KySmartBookChoiceState
    private lateinit var comboFlow: MutableStateFlow<MelroRiaApi.RecommendUploadData>
    private val bookSelectHelper: BookSelectHelper by lazy { BookSelectHelper(this) }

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

        @Suppress("DEPRECATION")
        val plan = intent.getSerializableExtra(KEY_PLAN) as? KySmartBookPlan
        val choiceId = intent.getStringExtra(KEY_CARD_CHOICE_ID)
        // The card is the one whose choiceId matches the extra.
        val parsedCard = plan?.cards?.firstOrNull { it.choiceId == choiceId }
        val screen = parsedCard?.let { plan?.screens?.get(it.group) }
        // Any missing piece closes the screen before the lateinit fields are set, so nothing below
        // may touch them on this path.
        if (plan == null || parsedCard == null || screen == null) {
            finish()
            return
        }
        this.plan = plan
        this.card = parsedCard
        this.screen = screen
        configuration = KySmartBookChoiceState(screen)
        // buildUploadData reads plan, card and configuration, so it must run after all three are
        // assigned.
        comboFlow = MutableStateFlow(buildUploadData())

        val entranceName =
            if (parsedCard.group == plan.cards.last().group) "大纲配置" else "红宝书配置"
        WordsBookTracker.trackAbtestEnter(entranceName)

        setContentView(
            ComposeView(this).apply {
                setContent {
                    // Read the combo count so every accepted selection recomposes the screen
                    comboCount
                    invokeConfigurationScreen(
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
        setStatusBarColor(ThemeUtils.getPrimaryColor())
        bindWordCount()
    }

    override fun onResume() {
        super.onResume()
        // Skipped when onCreate bailed out early and plan was never assigned.
        if (::plan.isInitialized) {
            bookSelectHelper.dispose()
        }
    }

    private fun openBookStore() {
        startActivity(BookStoreActivity.createIntent(this, true, null))
    }

    private fun bindWordCount() {
        // Captured by the debounce lambda; only the first value read from comboFlow sees true.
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
                        MelroRiaApiService.getInstance(this@KySmartBookConfigurationActivity)
                            .uploadAnswers(data)
                            .await()
                    }
                }
                .collect { result ->
                    result.onSuccess {
                        wordState = WordState(
                            it.prileVik?.totalCount,
                            it.prileVik?.name,
                            it.prileVik?.iconUrl
                        )
                    }
                }
        }
    }

    private fun buildUploadData(): MelroRiaApi.RecommendUploadData {
        return KySmartBookPlanBuilder.createAnswer(plan, card.choiceId, configuration)
    }

    private fun confirm() {
        // Ignores repeat taps while an upload is running.
        if (isSubmitting) return

        isSubmitting = true
        lifecycleScope.launch {
            // Confirm uploads fresh answers rather than reusing the debounced result, so a
            // selection made within the 300 ms window is still included.
            val finalResult = runCatching {
                MelroRiaApiService.getInstance(this@KySmartBookConfigurationActivity)
                    .uploadAnswers(buildUploadData())
                    .await()
            }.getOrNull()?.prileVik
            // Cleared before branching so that after a failed upload the toast shows and the user
            // can tap confirm again.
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

    private fun applySelection(item: KySmartBookConfigItem, choiceId: String) {
        // Selections are frozen during submission so the submitted answers match what is shown.
        if (isSubmitting) return

        // A rejected choice changes nothing, so there is no recompose, upload or tracking.
        if (!configuration.selectChoice(item.questionId, choiceId)) return

        comboCount += 1
        // A new value restarts the 300 ms debounce before the next upload.
        comboFlow.value = buildUploadData()
        if (item.control is KySmartBookConfigItem.Control.Toggle) {
            WordsBookTracker.trackChooseBookSetClick(
                item.title,
                configuration.isToggleOn(item)
            )
        }
    }

    /**
     * All fields stay null until the first upload succeeds.
     */
    private data class WordState(
        val count: Int? = null,
        val bookName: String? = null,
        val coverUrl: String? = null,
    )
}
