/*
 * Runs a multi-step book-selection flow in Compose: the learner picks a scene, then a grade and
 * textbook version, a series, or a ready-made list, and finally picks one book. The activity keeps
 * a stack of screen items in Compose state. CurrentScreen draws only the top entry, pushScreen
 * adds an entry and goBack removes one. Each list screen asks ensureDetails for the books it
 * shows, and the results land in one shared state map that every screen reads. Picking a book
 * uploads that book's answer path and passes the server result to BookSelectHelper. Leaving early
 * shows a one-time exit survey, which then either finishes the activity or opens the book store.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.R
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyBookCover
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyCoverTone
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyHeroBackground
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyMaxWidthContent
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText
import com.solvilix.bay.biz.words.v2.book.recommend.ky.awaitFirst
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * None of the navigation, survey or submission state is written to the saved-instance bundle, so a
 * recreated activity starts again from the root screen with the survey not yet shown.
 */
class PrimarySmartBookSelectionActivity : WgActivity() {

    /**
     * Lazy, so the helper is only built when a book is selected or when onDestroy disposes it.
     */
    private val bookSelectHelper by lazy { BookSelectHelper(this) }

    /**
     * Navigation stack whose last entry is the visible screen. Every change assigns a new list
     * instead of mutating this one, which is how Compose sees the change. The stack is never
     * empty, because goBack only drops an entry while more than one remain.
     */
    private var screens by mutableStateOf<List<PrimaryListItem>>(listOf(PrimaryListItem.Footer))
    /**
     * Set the first time the user tries to leave from the root or taps skip, and never cleared, so
     * the exit survey can open at most once per activity instance.
     */
    private var started = false
    /**
     * Fixed when the survey opens. It is true when back at the root opened the survey, so closing
     * the survey just finishes. It is false when skip opened it, so the book store opens
     * afterwards.
     */
    private var finishOnDone = false
    /**
     * Draws the exit survey over the current screen while true, and sends the system back press to
     * skipSelection instead of goBack.
     */
    private var detailShown by mutableStateOf(false)
    /**
     * True only while selectBook waits for the upload. While it is set, pushScreen and selectBook
     * ignore input and PrimaryScaffold dims the page.
     */
    private var submitting by mutableStateOf(false)
    /**
     * Title of the screen that was on top when the survey opened; reportFeedback sends it with the
     * survey result.
     */
    private var pageTitle: String = ""
    /**
     * Book details keyed by book ID and filled by ensureDetails. It is a snapshot state map, so
     * every composable reading an entry recomposes when that entry arrives.
     */
    private val bookDetails = mutableStateMapOf<String, PrimarySmartBookBookDetail>()
    /**
     * IDs whose detail request is still running, so a repeated call for the same ID does not start
     * a second request. Only lifecycleScope coroutines on the main thread and UI callbacks touch
     * it.
     */
    private val pendingIds = HashSet<String>()
    /**
     * Assigned only after onCreate has checked that the built catalog has scenes; onDestroy checks
     * isInitialized before relying on it.
     */
    private lateinit var catalog: PrimaryCatalog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installed before anything else, so exceptions thrown later in onCreate already reach the
        // crash handler.
        installCrashHandler()
        // The safe cast turns a missing extra, or one of another type, into null instead of
        // throwing.
        val plan = intent.getSerializableExtra(KEY_PLAN) as? PrimarySmartBookPlan
        val builtCatalog = plan?.let { PrimaryBookListBuilder.buildBookList(it) }
        // A missing plan, a builder result of null or a catalog with no scenes ends the activity
        // before any content is set, and leaves catalog uninitialized.
        if (builtCatalog == null || builtCatalog.scenes.isEmpty()) {
            finish()
            return
        }
        catalog = builtCatalog
        screens = listOf(PrimaryListItem.Footer)
        val composeView = ComposeView(this).apply {
            setContent {
                // When the intent does not carry this extra, the skip button is shown.
                CurrentScreen(intent.getBooleanExtra(KEY_CAN_SKIP, true))
                // Drawn after the screen inside the same content, so the survey sheet and its
                // dimming layer sit on top of the current screen.
                if (detailShown) {
                    ExitSurveyDialog(
                        { reason, bookName -> reportFeedback(reason, bookName) },
                        { skipSelection() }
                    )
                }
            }
        }
        setContentView(composeView)
        setupStatusBar(ThemeUtils.isDarkMode())
    }

    /**
     * While the survey is open, back counts as skipping it; otherwise back walks the screen stack.
     */
    override fun onBackPressed() {
        if (detailShown) skipSelection() else goBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When onCreate returned early, catalog is unset and this skips dispose, so the lazy
        // helper is never built only to be disposed.
        if (::catalog.isInitialized) bookSelectHelper.dispose()
    }

    @Composable
    private fun CurrentScreen(canSkip: Boolean) {
        // last() cannot throw here, because screens starts with one entry and goBack never removes
        // the last one.
        when (val screen = screens.last()) {
            is PrimaryListItem.Footer -> SceneScreen(
                scenes = catalog.scenes,
                details = bookDetails,
                onNeed = ::ensureDetails,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onSkip = ::advanceOrExit,
                onSceneClick = ::onRouteSelected,
                onMiddleSchool = ::openJuniorBookStore,
                onAllBooks = ::openAllBooks
            )
            is PrimaryListItem.Separator -> GradeScreen(
                grades = catalog.grades,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onSkip = ::advanceOrExit,
                onGradeClick = ::onItemClicked
            )
            is PrimaryListItem.Version -> {
                // Looked up again on every recomposition of this branch from the grade ID stored
                // in the stack entry.
                val sections = catalog.getSectionsByGrade(screen.gradeId)
                VersionScreen(
                    sections = sections,
                    details = bookDetails,
                    onNeed = ::ensureDetails,
                    canSkip = canSkip,
                    submitting = submitting,
                    onBack = ::goBack,
                    onSkip = ::advanceOrExit,
                    onBookClick = ::selectBook,
                    onFallback = { pushScreen(PrimaryListItem.BookList(catalog.vocabulary)) }
                )
            }
            is PrimaryListItem.Placeholder -> seriesGridScreen(
                series = catalog.series,
                details = bookDetails,
                onNeed = ::ensureDetails,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onSkip = ::advanceOrExit,
                onSeriesClick = { series ->
                    catalog.getSeriesBookList(series.id)?.let { pushScreen(PrimaryListItem.BookList(it)) }
                }
            )
            is PrimaryListItem.BookList -> BookListPage(
                list = screen.list,
                details = bookDetails,
                onBooksNeeded = ::ensureDetails,
                canSkip = canSkip,
                isSubmitting = submitting,
                onBackClick = ::goBack,
                onSkipClick = ::advanceOrExit,
                onBookClick = ::selectBook
            )
        }
    }

    /**
     * Sends a tracking label for the tapped scene, then pushes the screen that matches the scene's
     * route.
     */
    private fun onRouteSelected(scene: PrimaryScene) {
        // This when is used as a value, so it has to cover every route, and a new route fails to
        // compile until it gets a label.
        PrimaryTracker.trackSceneClick(
            when (scene.route) {
                PrimaryRoute.TEXTBOOK -> "教材"
                PrimaryRoute.VOCAB -> "词汇"
                PrimaryRoute.CAMBRIDGE -> "剑桥"
                PrimaryRoute.EXTRACURRICULAR -> "课外书"
            }
        )
        // Textbook opens the grade screen, extracurricular opens the series grid, and the other
        // two routes open a fixed book list from the catalog.
        when (scene.route) {
            PrimaryRoute.TEXTBOOK -> pushScreen(PrimaryListItem.Separator)
            PrimaryRoute.VOCAB -> pushScreen(PrimaryListItem.BookList(catalog.vocabulary))
            PrimaryRoute.CAMBRIDGE -> pushScreen(PrimaryListItem.BookList(catalog.cambridge))
            PrimaryRoute.EXTRACURRICULAR -> pushScreen(PrimaryListItem.Placeholder)
        }
    }

    private fun onItemClicked(grade: PrimaryGrade) {
        PrimaryTracker.trackTextbookGradeSelect(grade.grade)
        // The next screen keeps only the grade ID and looks up its sections when drawn.
        pushScreen(PrimaryListItem.Version(grade.id))
    }

    private fun pushScreen(screen: PrimaryListItem) {
        // Ignores navigation while a book upload is running, so the stack cannot change under the
        // pending result.
        if (submitting) return
        screens = screens + screen
    }

    /**
     * Decides what back does. For example, with the stack [root, grades], the first back returns
     * to [root]. The next back at the root opens the survey with finishOnDone true. A back after
     * that, with the survey already used, finishes the activity.
     */
    private fun goBack() {
        when {
            screens.size > 1 -> screens = screens.dropLast(1)
            !started -> {
                started = true
                finishOnDone = true
                // Records the root screen's title for the survey report.
                pageTitle = screenTitle(screens.last())
                detailShown = true
            }
            else -> finish()
        }
    }

    /**
     * The first skip opens the survey and leaves finishOnDone false, so the store opens
     * afterwards. Every later skip goes straight to the store and is tracked.
     */
    private fun advanceOrExit() {
        if (!started) {
            started = true
            finishOnDone = false
            pageTitle = screenTitle(screens.last())
            detailShown = true
        } else {
            PrimaryTracker.trackSkip()
            openBookStore()
        }
    }

    /**
     * Closes the survey without an answer, tracks a skip, and then follows whichever exit the
     * survey was opened for.
     */
    private fun skipSelection() {
        detailShown = false
        PrimaryTracker.trackSkip()
        finishOrOpenStore()
    }

    /**
     * Follows the flag set when the survey opened: finish after a back at the root, or open the
     * book store after a skip.
     */
    private fun finishOrOpenStore() {
        if (finishOnDone) finish() else openBookStore()
    }

    /**
     * Opens the book store with the tag ID from the launching intent, then closes this flow so
     * back does not return to it.
     */
    private fun openBookStore() {
        startActivity(
            BookStoreActivity.newIntent(
                this,
                intent.getStringExtra(KEY_TAG_ID),
                true,
                null
            )
        )
        finish()
    }

    /**
     * Tracks the tap, opens the book store on a fixed tab and finishes, the same way as
     * openJuniorBookStore.
     */
    private fun openAllBooks() {
        PrimaryTracker.trackSceneClick("全部书单")
        startActivity(BookStoreActivity.newIntentWithTab(this, "wnvxe", "juuxc", true, null))
        finish()
    }

    /**
     * Uses the launching intent's tag ID with a fixed tab, then finishes.
     */
    private fun openJuniorBookStore() {
        PrimaryTracker.trackSceneClick("初中")
        startActivity(BookStoreActivity.newIntentWithTab(this, intent.getStringExtra(KEY_TAG_ID), "xbxai", true, null))
        finish()
    }

    /**
     * Hides the sheet, reports the mapped reason with the typed book name and the screen title
     * captured when the survey opened, then exits the same way a skip would.
     */
    private fun reportFeedback(feedback: String, feedbackText: String) {
        detailShown = false
        PrimaryTracker.trackQuitSurveySubmit(mapFeedbackReason(feedback), feedbackText, pageTitle)
        finishOrOpenStore()
    }

    /**
     * Maps the exact option text to a shorter tracking label. Any text not listed, including the
     * fourth option in optionTexts, falls to the last label.
     */
    private fun mapFeedbackReason(feedback: String): String =
        when (feedback) {
            "想要的书这里没有" -> "书没有"
            "不知道该选哪本" -> "不会选"
            "找不到我用的教材版本" -> "版本找不到"
            else -> "随便看看"
        }

    /**
     * Uploads the chosen book's answer path and, on success, hands the returned object to
     * BookSelectHelper together with the still-no-book flag from the intent.
     */
    private fun selectBook(book: PrimaryBookItem) {
        // Drops a second tap while the first upload is pending.
        if (submitting) return
        submitting = true
        lifecycleScope.launch {
            // Any failure becomes null, except cancellation, which is thrown again so the
            // coroutine stops when lifecycleScope is cancelled.
            val prileVik = runCatching {
                MelroRiaClient.getInstance(this@PrimarySmartBookSelectionActivity)
                    .uploadRecommendAnswers(PrimarySmartBookMapper.toUploadData(book.answerPath))
                    .awaitFirst()
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            // Cleared before the result is checked, so the page can be used again after both
            // success and failure.
            submitting = false
            // A null result, or a result whose inner object is null, shows the network toast and
            // the user stays on the same screen.
            if (prileVik?.prileVik != null) {
                bookSelectHelper.selectBook(
                    prileVik.prileVik,
                    intent.getBooleanExtra(KEY_STILL_NO_BOOK, false)
                )
            } else {
                showToast("啊哦，网络开小差了，请检查网络后再试一次～")
            }
        }
    }

    /**
     * Starts fetching details for the given IDs and returns at once; results arrive later through
     * bookDetails.
     */
    private fun ensureDetails(bookIds: List<String>) {
        // Skips empty IDs, IDs already loaded and IDs already being fetched. For example, with "a"
        // loaded and "b" pending, the call ["a","b","c",""] fetches only "c".
        val idsToLoad = bookIds.filter { it.isNotEmpty() && bookDetails.containsKey(it).not() && pendingIds.contains(it).not() }
        if (idsToLoad.isEmpty()) return
        // Marked pending before launching, so a recomposition that asks again before the fetch
        // ends finds these IDs already taken.
        pendingIds.addAll(idsToLoad)
        lifecycleScope.launch {
            // Each ID gets its own child coroutine, so the fetches run side by side and a slow
            // book does not hold up the others.
            idsToLoad.forEach { bookId ->
                launch {
                    val detail = runCatching {
                        PrileVikService.getInstance(applicationContext)
                            .getPrileVikById(bookId)
                            .awaitFirst()
                    }.getOrNull()
                    // Removed whether or not the fetch worked, so a failed ID is not in
                    // bookDetails and a later call tries it again.
                    pendingIds.remove(bookId)
                    if (detail != null) {
                        // Only the four fields the screens show are copied into the shared map.
                        bookDetails[bookId] = PrimarySmartBookBookDetail(
                            coverUrl = detail.iconUrl,
                            wordCount = detail.totalCount,
                            description = detail.description,
                            coins = detail.coins
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives the tracking title for a stack entry. Grade and version screens share a title, and
     * book lists are told apart by list ID, with any "series." prefix counting as extracurricular.
     */
    private fun screenTitle(screen: PrimaryListItem): String =
        when (screen) {
            is PrimaryListItem.Footer -> "场景选择"
            is PrimaryListItem.Separator, is PrimaryListItem.Version -> "跟学校教材"
            is PrimaryListItem.Placeholder -> "课外书"
            is PrimaryListItem.BookList -> when (screen.list.id) {
                "primary_vocabulary" -> "词汇书"
                "cambridge" -> "剑桥"
                "all_primary" -> "全部书单"
                else -> if (screen.list.id.startsWith("series.")) "课外书" else "场景选择"
            }
        }

    /**
     * Replaces the default uncaught-exception handler for the whole process, not just this
     * activity, and every later activity in the process inherits it.
     */
    private fun installCrashHandler() {
        val activity = applicationContext
        // Opens the crash report screen with the stack trace, then kills the process.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            try {
                // The report is the exception's own text, a blank line, and then the full printed
                // stack trace.
                val stackWriter = StringWriter()
                throwable.printStackTrace(PrintWriter(stackWriter))
                val report = throwable.toString() + "\n\n" + stackWriter.toString()
                // Started from the application context, which Android only allows with
                // FLAG_ACTIVITY_NEW_TASK set.
                activity.applicationContext.startActivity(
                    Intent(activity.applicationContext, PrimaryCrashReportActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("key_stack", report)
                )
            } catch (ignored: Throwable) {
            }
            // Runs even when starting the report screen failed, because the catch above swallows
            // that error.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(10)
        }
    }

    companion object {
        /**
         * Extra keys shared by createIntent, which writes them, and the activity, which reads them
         * back.
         */
        private const val KEY_PLAN = "key_plan"
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_TAG_NAME = "key_tag_name"
        private const val KEY_STILL_NO_BOOK = "key_still_no_book"
        private const val KEY_CAN_SKIP = "key_can_skip"

        internal fun createIntent(
            context: Context,
            plan: PrimarySmartBookPlan,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            canSkip: Boolean
        ): Intent =
            Intent(context, PrimarySmartBookSelectionActivity::class.java).apply {
                // onCreate reads this back with getSerializableExtra and a safe cast; if it comes
                // back as anything else, the activity finishes right away.
                putExtra(KEY_PLAN, plan)
                putExtra(KEY_TAG_ID, tagId)
                putExtra(KEY_TAG_NAME, tagName)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
                putExtra(KEY_CAN_SKIP, canSkip)
            }
    }
}

/**
 * Survey choices in display order. ExitSurveyDialog and mapFeedbackReason compare against these
 * exact strings, so changing one text means changing those comparisons too.
 */
private val optionTexts = listOf(
    "找不到我用的教材版本",
    "想要的书这里没有",
    "不知道该选哪本",
    "只是随便看看",
)

@Composable
private fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().tapNoRipple(onClick = onClick).padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = text,
            style = TextStyle(
                color = KyPalette.secondaryText,
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
            ),
        )
    }
}

@Composable
private fun VersionRow(
    title: String,
    bookCount: Int,
    badge: String?,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.surface)
            .tapNoRipple(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            KyText(
                text = title,
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 16.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                ),
                modifier = Modifier.weight(1f, fill = false),
                maxLines = 1,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            )
            if (!badge.isNullOrEmpty()) {
                Spacer(Modifier.width(8.dp))
                PrimaryBadgePill(text = badge)
            }
        }
        Spacer(Modifier.width(8.dp))
        KyText(
            text = "$bookCount" + "册",
            style = TextStyle(
                color = KyPalette.tertiaryText,
                fontSize = 13.sp,
            ),
        )
        Spacer(Modifier.width(10.dp))
        // The chevron points down when the row is expanded.
        ListChevron(if (expanded) 90f else 0f)
    }
}

/**
 * Lists the textbook versions for one grade as an accordion. A tap on a version expands it and
 * collapses the others, a tap on the open version collapses it, and a fallback button opens the
 * general vocabulary list.
 */
@Composable
private fun VersionScreen(
    sections: List<PrimaryTextbookSection>,
    details: Map<String, PrimarySmartBookBookDetail>,
    onNeed: (List<String>) -> Unit,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onBookClick: (PrimaryBookItem) -> Unit,
    onFallback: () -> Unit,
) {
    // Only the first version starts expanded.
    val expanded = remember(sections) { mutableStateOf(sections.firstOrNull()?.let { setOf(it.version.id) } ?: emptySet()) }
    // Report every shown version and request details for all listed books.
    LaunchedEffect(sections) {
        // Tracks one show event per version each time the sections change, not on every
        // recomposition.
        sections.forEach { section ->
            PrimaryTracker.trackTextbookVersionShow(section.version.title)
        }
        // Asks for details of every book in every version, collapsed ones included, so a version
        // opens with its data often already loaded.
        onNeed(sections.flatMap { it.books.map { book -> book.id } })
    }
    PrimaryScaffold(
        canSkip = canSkip,
        submitting = submitting,
        onBack = onBack,
        onSkip = onSkip,
    ) {
        ScreenTitle("请选择你用的教材版本")
        // The set holds at most one version ID, because every tap replaces the set with one ID or
        // with none.
        sections.forEachIndexed { index, section ->
            if (index > 0) {
                Spacer(Modifier.size(12.dp))
            }
            val selected = expanded.value.contains(section.version.id)
            // Draws the version as a selectable header, using the section's book count and the
            // version badge as its subtitle.
            surveyOption(
                title = section.version.title,
                count = section.books.size,
                subtitle = section.version.badge,
                selected = selected,
                onClick = {
                    expanded.value = if (selected) emptySet() else setOf(section.version.id)
                },
            )
            // Books are composed only under the expanded version, each showing whatever detail has
            // loaded so far.
            if (selected) {
                section.books.forEach { book ->
                    Spacer(Modifier.size(8.dp))
                    BookItem(
                        item = book,
                        detail = details[book.id],
                        onClick = {
                            onBookClick(book)
                        },
                    )
                }
            }
        }
        Spacer(Modifier.size(20.dp))
        // Calls onFallback, which pushes the catalog's vocabulary list.
        textButton(
            text = "找不到我的版本？先背小学通用词汇",
            onClick = onFallback,
        )
        Spacer(Modifier.size(28.dp))
    }
}

@Composable
private fun LevelText(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                when {
                    !enabled -> KyPalette.surface
                    selected -> KyPalette.brand
                    else -> KyPalette.surface
                }
            )
            .border(
                width = 1.dp,
                color = when {
                    !enabled -> KyPalette.divider
                    selected -> KyPalette.brand
                    else -> KyPalette.divider
                },
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = when {
                    !enabled -> KyPalette.divider
                    selected -> Color.White
                    else -> KyPalette.primaryText
                },
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Header card for one textbook version. It fills with the brand colour when selected, shows the
 * count only when it is above zero, and shows the subtitle only when it is not blank.
 */
@Composable
private fun surveyOption(title: String, count: Int, subtitle: String?, selected: Boolean, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) KyPalette.brand else KyPalette.surface)
            .border(
                1.dp,
                if (selected) KyPalette.brand else KyPalette.divider,
                RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicText(
                text = title,
                style = TextStyle(
                    color = if (selected) Color.White else Color(0xFF111827),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = Modifier.weight(1f),
            )
            if (count > 0) {
                BasicText(
                    text = "共$count 本",
                    style = TextStyle(
                        color = if (selected) Color.White.copy(alpha = .72f) else KyPalette.tertiaryText,
                        fontSize = 13.sp,
                    ),
                )
            }
        }
        subtitle?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.size(8.dp))
            BasicText(
                text = it,
                style = TextStyle(
                    color = if (selected) Color.White.copy(alpha = .74f) else KyPalette.tertiaryText,
                    fontSize = 13.sp,
                ),
            )
        }
    }
}

/**
 * Full-width rounded outline button with centred text; the whole row, padding included, takes the
 * tap.
 */
@Composable
private fun textButton(text: String, onClick: () -> Unit) {
    BasicText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(KyPalette.surface)
            .border(
                1.dp,
                KyPalette.divider,
                RoundedCornerShape(24.dp)
            )
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        style = TextStyle(
            color = Color(0xFF111827),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        ),
    )
}

/**
 * Shows a remote cover in a classic ImageView loaded through Glide. The factory runs once per
 * node, while update runs again on every recomposition.
 */
@Composable
private fun CoverImage(
    url: String,
    modifier: Modifier = Modifier
) {
    AndroidView(
        modifier = modifier,
        factory = {
            ImageView(it).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
        update = { imageView ->
            // 仅在地址变化时重新加载
            if (imageView.tag != url) {
                // The URL is stored in the view's tag, which is what lets later recompositions
                // with the same URL skip Glide.
                imageView.tag = url
                GlideHelper.from(Glide.with(imageView.context)).url(url).into(imageView).start()
            }
        }
    )
}

/** 退出调查弹窗：半透明遮罩 + 底部弹出的表单。 */
@Composable
private fun ExitSurveyDialog(
    onSubmit: (String, String) -> Unit,
    onSkip: () -> Unit
) {
    // Kept only while the sheet is in composition, so each time the survey opens it starts with
    // nothing selected and an empty name.
    var selected by remember { mutableStateOf<String?>(null) }
    var bookName by remember { mutableStateOf("") }
    // Compares against the exact option text; the name field is only shown and required for this
    // choice.
    val needsBookName = selected == "想要的书这里没有"
    // Submit is enabled once any option is picked, and for the missing-book option only when the
    // name has non-blank text. For example, that option with "  " stays disabled, while that
    // option with "Oxford" is enabled.
    val canSubmit = selected != null && (!needsBookName || bookName.isNotBlank())
    // 占满全屏，铺 40% 黑色遮罩
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // 左上、右上圆角 16，下方直角
        Column(
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    )
                )
                .background(KyPalette.canvas)
                // 避开导航栏与输入法
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题居中
            KyText(
                text = "没有找到合适的书？",
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(7.dp))
            // 副标题居中
            KyText(
                text = "告诉我们原因，帮我们把书补齐",
                style = TextStyle(
                    color = KyPalette.tertiaryText,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(20.dp))
            // 单选选项；选中「想要的书这里没有」时下方展开书名输入框
            optionTexts.forEachIndexed { idx, text ->
                if (idx > 0) Spacer(Modifier.height(8.dp))
                // Tapping an option only changes the selection; nothing is sent until Submit.
                SurveyOption(text, selected == text) { selected = text }
                // The typed name stays in state after switching to another option, but it is shown
                // and sent only while this option is selected.
                if (text == "想要的书这里没有" && selected == text) {
                    Spacer(Modifier.height(8.dp))
                    SurveyBookNameField(bookName) { bookName = it }
                }
            }
            Spacer(Modifier.height(20.dp))
            // 底部按钮：跳过与提交按 1:2 分配宽度
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ExitSurveyPillButton(
                    "跳过",
                    Modifier.weight(1f),
                    false,
                    true,
                    onSkip,
                )
                // The wider, filled primary button; canSubmit turns it on and off.
                ExitSurveyPillButton(
                    "提交",
                    Modifier.weight(2f),
                    true,
                    canSubmit,
                    {
                        // The name is trimmed before sending, and every other option sends an
                        // empty string.
                        selected?.let { choice ->
                            onSubmit(choice, if (choice == "想要的书这里没有") bookName.trim() else "")
                        }
                    },
                )
            }
        }
    }
}

/**
 * Fixed-height grade tile; the title stays on one line and is cut with an ellipsis.
 */
@Composable
private fun GradeTile(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            modifier
                .height(72.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(KyPalette.surface)
                .tapNoRipple(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = title,
            style = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Click modifier with no ripple or other indication. It calls remember, so it can only be applied
 * inside a composable.
 */
@Composable
private fun Modifier.tapNoRipple(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier =
    clickable(
        enabled = enabled,
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick,
    )

/**
 * Secondary caption that always adds 16dp of space below itself.
 */
@Composable
private fun HelperText(text: String) {
    KyText(
        text = text,
        style = TextStyle(
            color = KyPalette.tertiaryText,
            fontSize = 13.sp,
        ),
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Right-arrow icon; callers rotate it by passing degrees.
 */
@Composable
private fun ListChevron(
    rotationDegrees: Float = 0f,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = R.drawable.biz_words_book_right_arrow),
        contentDescription = null,
        modifier =
            modifier
                .size(16.dp)
                .rotate(rotationDegrees),
    )
}

/**
 * Small rounded label with fixed 20dp height and horizontal padding, sized to its text.
 */
@Composable
private fun PrimaryBadgePill(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .height(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(KyPalette.neutralSurface)
                .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = text,
            style = TextStyle(
                color = KyPalette.neutralText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Shows one book list under its title and optional notice, requesting details for all its books
 * when the list changes.
 */
@Composable
private fun BookListPage(
    list: PrimaryBookList,
    details: Map<String, PrimarySmartBookBookDetail>,
    onBooksNeeded: (List<String>) -> Unit,
    canSkip: Boolean,
    isSubmitting: Boolean,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit,
    onBookClick: (PrimaryBookItem) -> Unit,
) {
    LaunchedEffect(list) {
        onBooksNeeded(list.books.map(PrimaryBookItem::id))
    }
    // Cambridge books: most chosen first, then those whose detail has zero coins.
    val books = if (list.helper == "cambridge") {
        // sortedWith is stable, so books that tie keep their list order. A book whose detail has
        // not arrived counts as not zero-coin, so the order can shift once details load. For
        // example, A(not most chosen, 0 coins), B(most chosen, 5 coins), C(not most chosen, not
        // loaded) sorts to B, A, C.
        list.books.sortedWith(
            compareByDescending<PrimaryBookItem> { it.isMostChosen }
                .thenByDescending { details[it.id]?.coins == 0 }
        )
    } else {
        list.books
    }
    PrimaryScaffold(
        canSkip,
        isSubmitting,
        onBackClick,
        onSkipClick,
    ) {
        // Forwards the list's notice as the title's subtitle; ScreenTitle skips it when it is null
        // or empty.
        ScreenTitle(list.title, list.notice)
        books.forEachIndexed { index, book ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            BookItem(book, details[book.id], onClick = { onBookClick(book) })
        }
        Spacer(Modifier.height(28.dp))
    }
}

/**
 * One tappable book row. Loaded detail wins over the catalog item for cover and description when
 * non-empty, and the word count only appears once detail has loaded.
 */
@Composable
private fun BookItem(
    item: PrimaryBookItem,
    detail: PrimarySmartBookBookDetail?,
    onClick: () -> Unit,
    showContainer: Boolean = true,
) {
    val cardWidth = 96.76923f.dp
    // 118dp minus about 96.77dp gives about 21.23dp.
    val expandWidth = 118.dp - cardWidth
    // About 10.62dp, used as both top and bottom padding of the row.
    val expandHeight = expandWidth / 2f
    // An empty detail cover falls back to the catalog cover, the same as when no detail is loaded
    // yet.
    val coverUrl = detail?.coverUrl?.takeIf { it.isNotEmpty() } ?: item.coverUrl
    val description = detail?.description?.takeIf { it.isNotEmpty() } ?: item.description
    // Null until detail arrives; after that it is rendered as the count followed by the word unit.
    val wordCount = detail?.wordCount?.let { "${it}词" }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .then(
                if (showContainer) {
                    Modifier.background(KyPalette.surface)
                } else {
                    Modifier
                }
            )
            .tapNoRipple(onClick = { onClick() })
            .padding(
                start = (if (showContainer) 14 else 4).dp,
                top = expandHeight,
                end = 20.dp,
                bottom = expandHeight,
            ),
    ) {
        // At 68dp wide with this aspect ratio, the cover is about 96.77dp tall (68 / 0.7027027),
        // the same value as cardWidth.
        KyBookCover(
            coverUrl,
            item.title,
            KyCoverTone.BRAND,
            false,
            modifier = Modifier
                .width(68.dp)
                .aspectRatio(0.7027027f),
        )
        Spacer(Modifier.width(14.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Top)
                .padding(top = 2.dp),
        ) {
            KyText(
                item.title,
                TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            if (!description.isNullOrEmpty()) {
                Spacer(Modifier.height(5.dp))
                KyText(
                    description,
                    TextStyle(
                        color = KyPalette.tertiaryText,
                        fontSize = 13.sp,
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            wordCount?.let {
                Spacer(Modifier.height(5.dp))
                KyText(
                    it,
                    TextStyle(
                        color = KyPalette.secondaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
            item.badge?.takeIf(String::isNotEmpty)?.let { badge ->
                Spacer(Modifier.height(5.dp))
                PrimaryBadgePill(badge)
            }
        }
    }
}

/**
 * Pill button for the survey. When filled and enabled it uses the brand fill with white text; when
 * filled but disabled it uses brand text on the neutral fill; when unfilled it uses secondary
 * text.
 */
@Composable
private fun ExitSurveyPillButton(
    text: String,
    modifier: Modifier = Modifier,
    filled: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val active = filled && enabled
    val textColor =
        if (active) {
            Color.White
        } else if (filled) {
            KyPalette.brand
        } else {
            KyPalette.secondaryText
        }
    // The enabled flag goes to the click modifier, so a disabled button ignores taps instead of
    // calling onClick.
    Box(
        modifier =
            modifier
                .height(52.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(if (active) KyPalette.brand else KyPalette.neutralSurface)
                .tapNoRipple(enabled = enabled, onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = text,
            style =
                TextStyle(
                    color = textColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
        )
    }
}

/**
 * Grid of grade tiles; a tap passes the grade on to the activity, which tracks it and opens its
 * versions.
 */
@Composable
private fun GradeScreen(
    grades: List<PrimaryGrade>,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onGradeClick: (PrimaryGrade) -> Unit,
) {
    PrimaryScaffold(canSkip, submitting, onBack, onSkip) {
        ScreenTitle("目前几年级？")
        // Grades are laid out three per row; a short last row is padded with empty cells.
        grades.chunked(3).forEachIndexed { index, row ->
            if (index > 0) {
                Spacer(modifier = Modifier.height(12.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                row.forEach { grade ->
                    GradeTile(
                        title = grade.title,
                        modifier = Modifier.weight(1f),
                        onClick = { onGradeClick(grade) },
                    )
                }
                // Keeps every tile at one third of the row. For example, seven grades make rows of
                // 3, 3 and 1, and the last row gets two empty weighted spacers.
                repeat(3 - row.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        Spacer(modifier = Modifier.height(28.dp))
    }
}

/**
 * Common page frame: background, hero layer, top bar, then a scrolling column for the screen's
 * content, kept within the max-width wrapper.
 */
@Composable
private fun PrimaryScaffold(
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = KyPalette.canvas),
    ) {
        KyHeroBackground()

        // The alpha change only dims the page and does not block touches, so the callbacks
        // themselves check the submitting flag.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                // Dim the page while a submission is in progress
                .alpha(if (submitting) 0.6f else 1f),
        ) {
            PrimaryTopBar(
                canSkip = canSkip,
                onBack = onBack,
                onSkip = onSkip,
            )

            // Only the body scrolls; the top bar above stays fixed.
            KyMaxWidthContent {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                    content = content,
                )
            }
        }
    }
}

/**
 * 44dp bar with back at the start, a fixed title in the centre, and an optional skip at the end.
 */
@Composable
private fun PrimaryTopBar(
    canSkip: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.biz_wg_icon_toolbar_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(24.dp)
                .tapNoRipple(onClick = onBack),
        )

        KyText(
            text = "智能推荐单词书",
            style = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            ),
            modifier = Modifier
                .align(Alignment.Center),
        )

        // Hidden when the launching intent turned skipping off, which leaves back and the survey
        // as the only ways out.
        if (canSkip) {
            KyText(
                text = "跳过",
                style = TextStyle(
                    color = KyPalette.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .tapNoRipple(onClick = onSkip)
                    .padding(4.dp),
            )
        }
    }
}

/**
 * Two equal-width shortcut buttons below the scenes: one for junior books and one for all primary
 * books.
 */
@Composable
private fun RootActionButtons(
    onMiddleSchool: () -> Unit,
    onAllBooks: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        SecondaryActionButton(
            text = "我要看初中的书",
            modifier = Modifier.weight(1f),
            onClick = onMiddleSchool,
        )
        SecondaryActionButton(
            text = "全部小学词书",
            modifier = Modifier.weight(1f),
            onClick = onAllBooks,
        )
    }
}

/**
 * Card for one scene showing up to three stacked covers of its books, its title and an optional
 * two-line subtitle.
 */
@Composable
private fun SceneCard(
    scene: PrimaryScene,
    details: Map<String, PrimarySmartBookBookDetail>,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.surface)
            .tapNoRipple(onClick = { onClick() })
            .padding(start = 14.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cover URLs of the scene's books that have a non-empty cover
        val covers = scene.coverBookIds.mapNotNull { bookId ->
            details[bookId]?.coverUrl?.takeIf { it.isNotEmpty() }
        }
        // Covers come only from loaded details, so the card shows the fallback cover until at
        // least one detail arrives.
        StackedCoverView(
            coverUrls = covers,
            fallbackName = scene.title,
            modifier = Modifier.size(width = 86.dp, height = 78.dp),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            KyText(
                text = scene.title,
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (scene.subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                KyText(
                    text = scene.subtitle,
                    style = TextStyle(
                        color = KyPalette.tertiaryText,
                        fontSize = 13.sp,
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        ListChevron()
    }
}

/**
 * Root screen listing the scenes plus the two shortcut buttons.
 */
@Composable
private fun SceneScreen(
    scenes: List<PrimaryScene>,
    details: Map<String, PrimarySmartBookBookDetail>,
    onNeed: (List<String>) -> Unit,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSceneClick: (PrimaryScene) -> Unit,
    onMiddleSchool: () -> Unit,
    onAllBooks: () -> Unit,
) {
    // Keyed on Unit, so it fires each time this screen enters composition, including each return
    // to the root through back.
    LaunchedEffect(Unit) { PrimaryTracker.trackSceneShow() }
    // Requests only the cover books of each scene, not their full book lists.
    LaunchedEffect(scenes) { onNeed(scenes.flatMap { it.coverBookIds }) }

    PrimaryScaffold(
        canSkip = canSkip,
        submitting = submitting,
        onBack = onBack,
        onSkip = onSkip,
    ) {
        ScreenTitle(title = "正在学习的单词")
        scenes.forEachIndexed { index, scene ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            SceneCard(
                scene = scene,
                details = details,
                onClick = { onSceneClick(scene) },
            )
        }
        Spacer(Modifier.height(16.dp))
        RootActionButtons(
            onMiddleSchool = onMiddleSchool,
            onAllBooks = onAllBooks,
        )
        Spacer(Modifier.height(28.dp))
    }
}

/**
 * Page heading with 28dp above and 24dp below; the subtitle is drawn only when it is non-empty.
 */
@Composable
private fun ScreenTitle(title: String, subtitle: String? = null) {
    Spacer(Modifier.height(28.dp))
    KyText(
        text = title,
        style = TextStyle(
            color = KyPalette.primaryText,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
    if (!subtitle.isNullOrEmpty()) {
        Spacer(Modifier.height(2.dp))
        KyText(
            text = subtitle,
            style = TextStyle(color = KyPalette.tertiaryText, fontSize = 15.sp),
        )
    }
    Spacer(Modifier.height(24.dp))
}

/**
 * Fixed-height button with text at the start and a chevron at the end.
 */
@Composable
private fun SecondaryActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(52.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(KyPalette.surface)
            .tapNoRipple(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The end padding keeps the single-line label from running under the chevron.
        KyText(
            text = text,
            style = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(end = 16.dp),
            maxLines = 1,
        )
        ListChevron(modifier = Modifier.align(Alignment.CenterEnd))
    }
}

/**
 * Card for one extracurricular series showing stacked covers, the title in up to two lines, and
 * its volume count.
 */
@Composable
private fun seriesCard(series: PrimarySeries, details: Map<String, PrimarySmartBookBookDetail>, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(KyPalette.surface).tapNoRipple(onClick = { onClick() }).padding(start = 14.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StackedCoverView(
            coverUrls = series.coverBookIds.mapNotNull { id -> details[id]?.coverUrl?.takeIf { it.isNotEmpty() } },
            fallbackName = series.title,
            modifier = Modifier.size(width = 86.dp, height = 78.dp),
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            KyText(text = series.title, style = TextStyle(color = KyPalette.primaryText, fontSize = 15.sp, fontWeight = FontWeight.Medium), maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(6.dp))
            KyText(text = "${series.volumeCount}册", style = TextStyle(color = KyPalette.tertiaryText, fontSize = 12.sp))
        }
    }
}

/**
 * Lists the extracurricular series; a tap opens that series' book list if the catalog has one.
 */
@Composable
private fun seriesGridScreen(
    series: List<PrimarySeries>,
    details: Map<String, PrimarySmartBookBookDetail>,
    onNeed: (List<String>) -> Unit,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSeriesClick: (PrimarySeries) -> Unit,
) {
    // Fetches only the cover books of each series; the books in the list are fetched when that
    // list screen opens.
    LaunchedEffect(series) { onNeed(series.flatMap { it.coverBookIds }) }
    PrimaryScaffold(canSkip = canSkip, submitting = submitting, onBack = onBack, onSkip = onSkip) {
        ScreenTitle("新概念 / 课外书")
        HelperText(text = "请选你用的课外教材，找到对应词书")
        series.forEachIndexed { index, item ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            seriesCard(series = item, details = details, onClick = { onSeriesClick(item) })
        }
        Spacer(Modifier.height(28.dp))
    }
}

/**
 * Draws up to three covers fanned out inside an 86x78dp box, or one placeholder cover with the
 * fallback name when no URL is given.
 */
@Composable
private fun StackedCoverView(
    coverUrls: List<String>,
    fallbackName: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (coverUrls.isEmpty()) {
            KyBookCover(
                coverUrl = null,
                bookName = fallbackName,
                tone = KyCoverTone.BRAND,
                compact = true,
                modifier = Modifier.size(width = 50.dp, height = 70.dp),
            )
        } else {
            // URLs past the third are ignored.
            val imageCount = coverUrls.size.coerceAtMost(3)
            // With exactly two covers, each cover shifts 15dp to the right; otherwise the shift is
            // 18dp.
            val offsetStepX = if (imageCount == 2) 15f else 18f
            // Width of the fanned row, used to centre it: each cover is 50dp wide plus one step
            // per extra cover. For example, three covers give 50 + 2*18 = 86.
            val stripeTotalWidth = 50f + offsetStepX * (imageCount - 1)
            // Left inset that centres the row in the 86dp box. For example, three covers give 0,
            // two give (86 - 65) / 2 = 10.5, and one gives 18.
            val leftOffset = (86f - stripeTotalWidth) / 2f
            // Vertical inset: each extra cover moves 4dp lower. For example, three covers give (78
            // - 78) / 2 = 0, and one gives 4.
            val topOffset = (78f - (70f + 4f * (imageCount - 1))) / 2f
            // Covers are drawn back to front, each one shifted right and down within an 86x78 area.
            for (index in imageCount - 1 downTo 0) {
                // Tilt grows with depth: the front cover stays upright and the third tilts 3
                // degrees, while a single cover is never tilted.
                val rotation = if (imageCount == 1) 0f else index * 1.5f
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(
                            x = (leftOffset + index * offsetStepX).dp,
                            y = (topOffset + index * 4f).dp,
                        )
                        .size(width = 50.dp, height = 70.dp)
                        .rotate(rotation)
                        .clip(RoundedCornerShape(5.dp))
                        .background(KyCoverTone.BRAND.color)
                        .border(
                            width = 1.dp,
                            color = Color.White.copy(alpha = 0.9f),
                            shape = RoundedCornerShape(5.dp),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Loops from the last index down to 0, so index 0 is composed last and drawn
                    // in front.
                    CoverImage(coverUrls[index], Modifier.fillMaxSize())
                }
            }
        }
    }
}

/**
 * Single-line name input with a hint, shown under the missing-book survey option.
 */
@Composable
private fun SurveyBookNameField(value: String, onValueChange: (String) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(KyPalette.surface)
            .border(
                width = 1.dp,
                color = KyPalette.divider,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The hint sits in the same box underneath the text field and disappears once any
        // character is typed.
        if (value.isEmpty()) {
            KyText(
                text = "请输入想要的书名",
                style = TextStyle(
                    fontSize = 14.sp,
                    color = KyPalette.tertiaryText,
                ),
            )
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 14.sp,
            ),
            singleLine = true,
            cursorBrush = SolidColor(KyPalette.brand),
        )
    }
}

/**
 * Survey option row; when chosen it gets the summary background and a thicker brand border.
 */
@Composable
private fun SurveyOption(text: String, chosen: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (chosen) KyPalette.summarySurface else KyPalette.surface)
            .border(
                width = if (chosen) 1.5.dp else 1.dp,
                color = if (chosen) KyPalette.brand else KyPalette.divider,
                shape = RoundedCornerShape(12.dp),
            )
            .tapNoRipple(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        KyText(
            text = text,
            style = TextStyle(
                fontSize = 14.sp,
                color = KyPalette.primaryText,
            ),
        )
    }
}
