package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaClient
import com.solvilix.bay.biz.words.v2.book.recommend.ky.awaitFirst
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.launch
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

class PrimarySmartBookSelectionActivity : WgActivity() {

    /**
     * Created lazily so no helper is built when onCreate finishes early.
     */
    private val bookSelectHelper by lazy { BookSelectHelper(this) }

    /**
     * Back stack of screens: the last entry is the one shown, and the first entry is always the
     * scene selection root (Footer).
     */
    private var screens by mutableStateOf<List<PrimaryListItem>>(listOf(PrimaryListItem.Footer))
    /**
     * Becomes true once the quit survey has been offered, so it is offered at most once per visit.
     */
    private var started = false
    /**
     * Picks what happens after the survey: true when it came from Back, so the screen just
     * finishes; false when it came from Next, so the book store opens.
     */
    private var finishOnDone = false
    private var detailShown by mutableStateOf(false)
    private var submitting by mutableStateOf(false)
    private var pageTitle: String = ""
    private val bookDetails = mutableStateMapOf<String, PrimarySmartBookDetail>()
    /**
     * IDs whose detail request is still in flight, so repeated ensureDetails calls don't start
     * duplicate requests.
     */
    private val pendingIds = HashSet<String>()
    private lateinit var catalog: PrimaryCatalog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installCrashHandler()
        val plan = intent.getSerializableExtra(KEY_PLAN) as? PrimarySmartBookPlan
        val builtCatalog = plan?.let { PrimaryBookListBuilder.buildBookList(it) }
        // With no plan, or a catalog without scenes, there is nothing to show.
        if (builtCatalog == null || builtCatalog.scenes.isEmpty()) {
            finish()
            return
        }
        catalog = builtCatalog
        screens = listOf(PrimaryListItem.Footer)
        val composeView = ComposeView(this).apply {
            setContent {
                // When the extra is absent, skipping is allowed.
                CurrentScreen(intent.getBooleanExtra(KEY_CAN_SKIP, true))
                if (detailShown) {
                    QuitSurveyDialog(
                        { reason, bookName -> reportFeedback(reason, bookName) },
                        { skipSelection() }
                    )
                }
            }
        }
        setContentView(composeView)
        applyStatusBar(ThemeUtils.isDayMode())
    }

    override fun onBackPressed() {
        // While the survey is open, Back counts as skipping it.
        if (detailShown) skipSelection() else goBack()
    }

    override fun onResume() {
        super.onResume()
        // onCreate can return before catalog is set, so the helper only runs when the screen was
        // really built.
        if (::catalog.isInitialized) bookSelectHelper.onResume()
    }

    @Composable
    private fun CurrentScreen(canSkip: Boolean) {
        when (val screen = screens.last()) {
            is PrimaryListItem.Footer -> SceneSelectionScreen(
                scenes = catalog.scenes,
                bookDetails = bookDetails,
                onLoadDetails = ::ensureDetails,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onNext = ::advanceOrExit,
                onSceneClick = ::onRouteSelected,
                onMiddleSchoolClick = ::openJuniorBookStore,
                onAllBooksClick = ::openAllBooks
            )
            is PrimaryListItem.Separator -> TextbookGradeScreen(
                grades = catalog.grades,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onNext = ::advanceOrExit,
                onItemClick = ::onItemClicked
            )
            is PrimaryListItem.Version -> {
                val sections = catalog.getSectionsByGrade(screen.gradeId)
                TextbookVersionScreen(
                    sections = sections,
                    bookDetails = bookDetails,
                    onLoadDetails = ::ensureDetails,
                    canSkip = canSkip,
                    submitting = submitting,
                    onBack = ::goBack,
                    onNext = ::advanceOrExit,
                    onBookClick = ::selectBook,
                    onMoreBooksClick = { pushScreen(PrimaryListItem.BookList(catalog.vocabulary)) }
                )
            }
            is PrimaryListItem.Placeholder -> ExtracurricularSeriesScreen(
                series = catalog.series,
                bookDetails = bookDetails,
                onLoadDetails = ::ensureDetails,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onNext = ::advanceOrExit,
                onSeriesClick = { series ->
                    catalog.getSeriesBookList(series.seriesId)?.let { pushScreen(PrimaryListItem.BookList(it)) }
                }
            )
            is PrimaryListItem.BookList -> BookListScreen(
                list = screen.list,
                bookDetails = bookDetails,
                onLoadDetails = ::ensureDetails,
                canSkip = canSkip,
                submitting = submitting,
                onBack = ::goBack,
                onNext = ::advanceOrExit,
                onBookClick = ::selectBook
            )
        }
    }

    private fun onRouteSelected(scene: PrimaryScene) {
        PrimaryTracker.trackSceneClick(
            when (scene.route) {
                PrimaryRoute.TEXTBOOK -> "教材"
                PrimaryRoute.VOCAB -> "词汇"
                PrimaryRoute.CAMBRIDGE -> "剑桥"
                PrimaryRoute.EXTRACURRICULAR -> "课外书"
            }
        )
        when (scene.route) {
            PrimaryRoute.TEXTBOOK -> pushScreen(PrimaryListItem.Separator)
            PrimaryRoute.VOCAB -> pushScreen(PrimaryListItem.BookList(catalog.vocabulary))
            PrimaryRoute.CAMBRIDGE -> pushScreen(PrimaryListItem.BookList(catalog.cambridge))
            PrimaryRoute.EXTRACURRICULAR -> pushScreen(PrimaryListItem.Placeholder)
        }
    }

    private fun onItemClicked(grade: PrimaryGrade) {
        PrimaryTracker.trackTextbookGradeSelect(grade.grade)
        pushScreen(PrimaryListItem.Version(grade.id))
    }

    private fun pushScreen(screen: PrimaryListItem) {
        // Navigation is frozen while a selection upload runs, so the result lands on the screen
        // that started it.
        if (submitting) return
        screens = screens + screen
    }

    /**
     * Pops one screen; at the root, the first Back opens the survey and a later Back just
     * finishes.
     */
    private fun goBack() {
        when {
            screens.size > 1 -> screens = screens.dropLast(1)
            !started -> {
                started = true
                finishOnDone = true
                pageTitle = screenTitle(screens.last())
                detailShown = true
            }
            else -> finish()
        }
    }

    /**
     * The first Next opens the survey; after that, Next skips straight to the book store.
     */
    private fun advanceOrExit() {
        if (!started) {
            started = true
            finishOnDone = false
            // Remembered so the survey report names the screen the user left from.
            pageTitle = screenTitle(screens.last())
            detailShown = true
        } else {
            PrimaryTracker.trackSkip()
            openBookStore()
        }
    }

    private fun skipSelection() {
        detailShown = false
        PrimaryTracker.trackSkip()
        finishOrOpenStore()
    }

    private fun finishOrOpenStore() {
        if (finishOnDone) finish() else openBookStore()
    }

    /**
     * Finishes so this screen doesn't stay on the back stack behind the store.
     */
    private fun openBookStore() {
        startActivity(
            BookStoreActivity.createIntent(
                this,
                intent.getStringExtra(KEY_TAG_ID),
                true,
                null
            )
        )
        finish()
    }

    private fun openAllBooks() {
        PrimaryTracker.trackSceneClick("全部书单")
        startActivity(BookStoreActivity.createIntentWithCategory(this, "wnvxe", "juuxc", true, null))
        finish()
    }

    private fun openJuniorBookStore() {
        PrimaryTracker.trackSceneClick("初中")
        startActivity(BookStoreActivity.createIntentWithCategory(this, intent.getStringExtra(KEY_TAG_ID), "xbxai", true, null))
        finish()
    }

    private fun reportFeedback(feedback: String, feedbackText: String) {
        detailShown = false
        PrimaryTracker.trackQuitSurveySubmit(mapFeedbackReason(feedback), feedbackText, pageTitle)
        finishOrOpenStore()
    }

    /**
     * Any answer not listed, including free text, falls into the last bucket.
     */
    private fun mapFeedbackReason(feedback: String): String =
        when (feedback) {
            "想要的书这里没有" -> "书没有"
            "不知道该选哪本" -> "不会选"
            "找不到我用的教材版本" -> "版本找不到"
            else -> "随便看看"
        }

    private fun selectBook(book: PrimaryBookItem) {
        // Blocks a second tap from sending a second upload while one is pending.
        if (submitting) return
        submitting = true
        lifecycleScope.launch {
            // A network or parse failure becomes null and ends up in the toast branch.
            val prileVik = runCatching {
                MelroRiaClient.getInstance(this@PrimarySmartBookSelectionActivity)
                    .uploadAnswers(PrimarySmartBookMapper.toUploadData(book.answerPath))
                    .awaitFirst()
            }.getOrNull()
            // Cleared before handling the result, so the UI is released on success and on failure.
            submitting = false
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
     * Loads details only for IDs that are non-empty, not cached and not already pending. Example:
     * with "a" cached, ["a", "", "b"] requests just "b".
     */
    private fun ensureDetails(bookIds: List<String>) {
        val idsToLoad = bookIds.filter { it.isNotEmpty() && bookDetails.containsKey(it).not() && pendingIds.contains(it).not() }
        if (idsToLoad.isEmpty()) return
        pendingIds.addAll(idsToLoad)
        lifecycleScope.launch {
            // Each ID gets its own child coroutine, so one slow or failing book doesn't hold up
            // the rest.
            idsToLoad.forEach { bookId ->
                launch {
                    val detail = runCatching {
                        PrileVikService.getInstance(applicationContext)
                            .getPrileVikById(bookId)
                            .awaitFirst()
                    }.getOrNull()
                    // Removed on failure as well, so a later call can retry that ID.
                    pendingIds.remove(bookId)
                    if (detail != null) {
                        bookDetails[bookId] = PrimarySmartBookDetail(
                            iconUrl = detail.iconUrl,
                            totalCount = detail.totalCount,
                            description = detail.description,
                            coins = detail.coins
                        )
                    }
                }
            }
        }
    }

    /**
     * Label sent with the survey report. Series lists are recognised by the "series." ID prefix,
     * and unknown lists fall back to the scene selection label.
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

    private fun installCrashHandler() {
        val activity = this
        // Opens the crash report screen with the stack trace, then kills the process.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            try {
                val stackWriter = StringWriter()
                throwable.printStackTrace(PrintWriter(stackWriter))
                val report = throwable.toString() + "\n\n" + stackWriter.toString()
                // Uses the application context with FLAG_ACTIVITY_NEW_TASK, because the handler
                // can run on any thread, whatever state this activity is in.
                activity.applicationContext.startActivity(
                    Intent(activity.applicationContext, PrimaryCrashReportActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("key_stack", report)
                )
            } catch (ignored: Throwable) {
            }
            // exitProcess is a backstop in case killProcess returns.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(10)
        }
    }

    companion object {
        private const val KEY_PLAN = "key_plan"
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_TAG_NAME = "key_tag_name"
        private const val KEY_STILL_NO_BOOK = "key_still_no_book"
        private const val KEY_CAN_SKIP = "key_can_skip"

        fun createIntent(
            context: Context,
            plan: PrimarySmartBookPlan,
            tagId: String,
            tagName: String,
            stillNoBook: Boolean,
            canSkip: Boolean
        ): Intent =
            Intent(context, PrimarySmartBookSelectionActivity::class.java).apply {
                putExtra(KEY_PLAN, plan)
                putExtra(KEY_TAG_ID, tagId)
                putExtra(KEY_TAG_NAME, tagName)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
                putExtra(KEY_CAN_SKIP, canSkip)
            }
    }
}
