/*
 * Runs the word-book desk screen: a header for the current book, a paged grid of the user's other
 * official or custom books, and a phrase-book tab. Each onResume calls setupPlanMode, which calls
 * fetchUserBooks. That zipped result sets mCurrentUserBook and leads into fetchDetailsV2, which
 * loads VIP info and unit learning before fetchDesk, fetchPhraseBook and updateTaskPlanInfo render
 * the rest. Switching, deleting, resetting or renaming a book, or a successful speed change, ends
 * in setupPlanMode again, so the whole screen reloads from the server. The click handlers share
 * state through mCurrentUserBook, bookType, vipInfo and singleBook, and bookType is read again
 * each time a grid page is requested.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.utils.LayoutToBitmapUtil
import com.solvilix.bay.biz.words.v2.base.utils.share.ShareHelper
import com.solvilix.bay.biz.words.v2.book.LearningDashboardLauncher
import com.solvilix.bay.biz.words.v2.book.R
import com.solvilix.bay.biz.words.v2.book.activity.AddCustomWordBookActivity
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivity
import com.solvilix.bay.biz.words.v2.book.activity.MyLearntBookIntents
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityMyWordBookV2Binding
import com.solvilix.bay.biz.words.v2.book.dialog.ChangeBookNameDialog
import com.solvilix.bay.biz.words.v2.book.dialog.DeleteBookDialog
import com.solvilix.bay.biz.words.v2.book.dialog.WelvoVexSyncDialog
import com.solvilix.bay.biz.words.v2.book.dialog.RelearnDialog
import com.solvilix.bay.biz.words.v2.book.fork.PhraseFork
import com.solvilix.bay.biz.words.v2.book.helper.CurrentBookUpdateHelper
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2
import com.solvilix.bay.biz.words.v2.book.view.MaintenanceDialog
import com.solvilix.bay.biz.words.v2.book.view.NewSpeedWordsDialog
import com.solvilix.bay.biz.words.v2.book.view.SpeedMode
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.common.utils.SpanBuilder
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import com.solvilix.biz.wg.base.http.WgRespException
import com.solvilix.ui.cview.tl.TabAdapter
import com.solvilix.ui.cview.tl.TabLayout
import bookadapter.MyWordBookAdapter
import app.prilevik.cache.PrileVikCache
import app.error2.ErrorChecker
import app.error2.ErrorMessages
import bus.EventBus
import events.BookSwitchedEvent
import jallania.CapacityDialogs
import jallania.ExpansionPackPayDialog
import kotlinx.coroutines.launch
import app.activityresult.ActivityLauncher
import registry.ComponentRegistryImpl
import app.retry.RetryWithDelay
import rx.Observable
import rx.schedulers.Schedulers
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import scheduler.MainThreadScheduler
import services.BookSwitchService
import app.base.ListIntentFactory
import settings.AppSettings
import speedsetting.SpeedSetting
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import tracking.analytics.Tracker
import app.tracking.KaoyanTracking
import uikit.R as UiKitR

/**
 * Implements View.OnClickListener so the header views and the create-custom-book button all go
 * through the single onClick dispatcher below.
 */
class MyWordBookV2Activity : WgActivity(), View.OnClickListener {

    companion object {
        private const val BOOK_STORE_FROM = "BookStore"
        /**
         * Page size sent with every getUserMaterialBooks request. Paging stops only when a page
         * comes back empty, not when a page is shorter than this size.
         */
        private const val REQUEST_SIZE = 10
        /**
         * ADD_WORD_FROM and BENEFITS_FROM hold the same text. The first goes into the WordbookAdd
         * event and the second into BookPlanActivity.makeIntent from the adjust-task button.
         */
        private const val ADD_WORD_FROM = "书桌"
        private const val BENEFITS_FROM = "书桌"
        /**
         * These two values are sent as the type filter when paging books and are stored on each
         * grid item; the UI checks compare against BOOK_TYPE_CUSTOM.
         */
        private const val BOOK_TYPE_OFFICIAL = "OFFICIAL"
        private const val BOOK_TYPE_CUSTOM = "CUSTOM"
    }

    private lateinit var binding: BizWordsBookActivityMyWordBookV2Binding
    /**
     * True when the last refreshed book page reported a total of at most one book. The speed
     * dialog then uses showOnlyOneBook instead of showFromBook.
     */
    private var singleBook = false

    /**
     * Set by setupPlanMode to (plan mode 1..3, ratio level 1..2). Only its null check is read
     * here, and that check keeps updateIntelligentSwitch from acting until setupPlanMode has run.
     */
    private var displayModes: Pair<Int, Int>? = null
    /**
     * Latest intelligent-output status from fetchUserBooks; null when that request failed, because
     * its errors are mapped to null.
     */
    private var intelligentOutput: PrileVikInnerApi.IntelligentOutputData? = null

    /**
     * Filled by fetchDetailsV2 and refreshPhraseVipSilently. onEditBookClick treats null as
     * non-VIP.
     */
    private var vipInfo: CurrentBookUpdateHelper.VipInfoCompact? = null

    /**
     * Assigned only in the success callback of fetchUserBooks. Several onClick branches and
     * refreshPhraseVipSilently check isInitialized first, because a click can arrive before the
     * first load finishes or after it failed.
     */
    lateinit var mCurrentUserBook: PrileVikApi.UserPrileVikData
    /**
     * Glide request manager tied to this activity. It is created on the first image load and
     * reused for the header, phrase and cover images.
     */
    private val requestManager by lazy {
        Glide.with(this)
    }
    /**
     * Shared by switchBook and the VIP lookups. switchBook replaces its listener on every call
     * before calling updateCurrentBook.
     */
    private val currentBookUpdater by lazy {
        CurrentBookUpdateHelper(this)
    }

    /**
     * Unlock-edit dialog, built on first use by showUnlockEditDialog and reused afterwards; its
     * button lambdas dismiss it through this field.
     */
    private var bottomDialog: WgBottomDialog? = null
    /**
     * Book list shown in the grid. switchBookTab sets it, and the paged loader reads it on every
     * page request, so it must change before rvMyWordbook.refresh() is called.
     */
    private var bookType: String = BOOK_TYPE_OFFICIAL
    /**
     * Tracking listener installed by showPhraseSection. It is kept so the next call can remove it
     * before adding a new one that captures the newer phrase book.
     */
    private var phraseTabListener: TabLayout.OnTabSelectedListener? = null

    private lateinit var adapter: MyWordBookAdapter
    private lateinit var helper: ActivityLauncher
    private lateinit var expansionPackPayDialog: ExpansionPackPayDialog
    private lateinit var welvoVexSyncDialog: WelvoVexSyncDialog
    /**
     * Created lazily, so ShareHelper is built only when a share action first runs.
     */
    private val shareUtil by lazy { ShareHelper(this) }

    /**
     * Returns the toolbar from the content layout set in onCreate, so it can only find it after
     * setContentView.
     */
    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    /**
     * Setup order matters here. The binding and content view come first, and initPayDialog has to
     * run here because onResume reads the lateinit expansionPackPayDialog. No book data is loaded
     * in onCreate; the first fetch happens in onResume through setupPlanMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsBookActivityMyWordBookV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        helper = ActivityLauncher(this)
        initDialog()
        initRecyclerView()
        initHeaderListeners()
        initPayDialog()
        initBookStoreListeners()
        initTabCategory()
        binding.containerHeader.bookStore.setOnClickListener {
            openBookStore()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // switchBookTab(0) in initDesktopListeners sets the same value, so the grid always starts
        // on the official list.
        bookType = BOOK_TYPE_OFFICIAL
        initDesktopListeners()
    }

    /**
     * Reached when this activity is brought back with new extras. getIntExtra never returns null,
     * so the check only needs book_id and book_name; a missing total_count shows as 0 in the share
     * image.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bookId = intent?.getStringExtra("book_id")
        val bookName = intent?.getStringExtra("book_name")
        val bookWordCount = intent?.getIntExtra("total_count", 0)
        if (bookId != null && bookName != null && bookWordCount != null) {
            createCustomBookSuccess(bookId, bookName, bookWordCount)
        }
    }

    /**
     * Reloads the whole screen on every resume, so returning from the book store, plan or editor
     * screens shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        setupPlanMode()
        // When PhraseFork reports a pending phrase purchase, the VIP state is fetched again after
        // refreshAfterPay. The phrase tab's badge and ad entry then update without a progress
        // dialog.
        if (PhraseFork.consumePayPending(this)) {
            PhraseFork.refreshAfterPay(this) {
                refreshPhraseVipSilently()
            }
        }
        // Reloads an expansion-pack dialog that is still open when the user comes back to this
        // screen.
        if (expansionPackPayDialog.isShowing) {
            expansionPackPayDialog.refresh()
        }
    }

    /**
     * Tab 0 shows the book header and the desk grid; any other position shows only the phrase
     * container. The first tab is selected only after the listener is attached.
     */
    private fun initTabCategory() {
        val adapter = CategoryTabAdapter(this).apply {
            setData(listOf(TabAdapter.TabItem("单词书"), TabAdapter.TabItem("短语")))
        }
        binding.tabCategory.setAdapter(adapter)
        binding.tabCategory.addOnTabSelectedListener { tab, position, selected ->
            if (position == 0) {
                binding.containerHeader.bookStore.isVisible = true
                binding.containerHeader.root.isVisible = true
                binding.containerDesktop.root.isVisible = true
                binding.containerPhrase.root.isVisible = false
            } else {
                binding.containerHeader.bookStore.isVisible = false
                binding.containerHeader.root.isVisible = false
                binding.containerDesktop.root.isVisible = false
                binding.containerPhrase.root.isVisible = true
            }
        }
        binding.tabCategory.setCurrentItem(0)
    }

    /**
     * The word-progress row starts hidden but still gets a click handler; all these header views
     * are handled in onClick.
     */
    private fun initHeaderListeners() {
        binding.containerHeader.llWordProgress.apply {
            isVisible = false
            setOnClickListener(this@MyWordBookV2Activity)
        }
        binding.containerHeader.llSpeed.setOnClickListener(this)
        binding.containerHeader.tvAdjustTask.setOnClickListener(this)
        binding.containerHeader.llRelearn.setOnClickListener(this)
        binding.containerHeader.blLexicon.setOnClickListener(this)
        binding.containerHeader.llFilterUnit.setOnClickListener(this)
        binding.containerHeader.flWelvoVex.apply {
            setOnClickListener(this@MyWordBookV2Activity)
            isVisible = true
        }
        // Visibility is the negation of WelvoVexNewTagHelper.shouldShowNewTag. handleWelvoVexClick
        // later hides the badge and records setNewTagShown(true).
        binding.containerHeader.ivNewWelvoVex.isVisible = !WelvoVexNewTagHelper.shouldShowNewTag(this)
    }

    /**
     * Every outcome dismisses the dialog before its toast. Only success calls fetchDetails to
     * request VIP information again.
     */
    private fun initPayDialog() {
        expansionPackPayDialog = ExpansionPackPayDialog(this)
        expansionPackPayDialog.setPayListener(object : ExpansionPackPayDialog.PayResultListener {
            override fun onError(throwable: Throwable) {
                expansionPackPayDialog.dismiss()
                Toast.makeText(this@MyWordBookV2Activity, "啊哦，系统有点小忙，支付失败", Toast.LENGTH_SHORT).show()
            }

            override fun onTimeout() {
                expansionPackPayDialog.dismiss()
                Toast.makeText(this@MyWordBookV2Activity, "Sorry，请求超时，请稍后再试", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess() {
                expansionPackPayDialog.dismiss()
                Toast.makeText(this@MyWordBookV2Activity, "支付成功", Toast.LENGTH_SHORT).show()
                fetchDetails()
            }
        })
    }

    /**
     * The learnt-books button is hidden when the response is null or its total is 0, and shown
     * otherwise. switchBookTab also sets this button's visibility (shown on the official tab,
     * hidden on the custom tab), so whichever runs last decides.
     */
    private fun initBookStoreListeners() {
        binding.containerDesktop.btnToBookLearnt.setOnClickListener {
            startActivity(MyLearntBookIntents.createIntent(this))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Passes the arguments (1, 1) to getFinishedMaterialBooks; only total is read from the
        // response.
        PrileVikService.getInstance(this)
            .getFinishedMaterialBooks(1, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(SubscriberFactory.create(this, object : ResultCallback<PrileVikInnerApi.GetFinishedMaterialBooksData>() {
                override fun onSuccess(data: PrileVikInnerApi.GetFinishedMaterialBooksData?) {
                    if (data == null || data.total == 0) {
                        binding.containerDesktop.btnToBookLearnt.isVisible = false
                    } else {
                        binding.containerDesktop.btnToBookLearnt.isVisible = true
                    }
                }
            }))
    }

    /**
     * Starts on the official tab. Tapping the tab that is already selected skips the refresh and
     * only records the click, so the same list is not reloaded.
     */
    private fun initDesktopListeners() {
        switchBookTab(0)
        binding.containerDesktop.tabOfficial.setOnClickListener {
            if (bookType != BOOK_TYPE_OFFICIAL) {
                switchBookTab(0)
                binding.containerDesktop.rvMyWordbook.refresh()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.containerDesktop.tabCustom.setOnClickListener {
            if (bookType != BOOK_TYPE_CUSTOM) {
                switchBookTab(1)
                binding.containerDesktop.rvMyWordbook.refresh()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.containerDesktop.btnCreateCustomWordBook.setOnClickListener(this)
    }

    /**
     * Column count comes from an integer resource, so it can differ per resource qualifier.
     */
    private fun initRecyclerView() {
        adapter = MyWordBookAdapter(this)
        val spanCount = resources.getInteger(R.integer.biz_words_book_my_wordbook_span_count)
        binding.containerDesktop.rvMyWordbook.layoutManager = GridLayoutManager(this@MyWordBookV2Activity, spanCount)
        binding.containerDesktop.rvMyWordbook.adapter = adapter
    }

    /**
     * Stored plan modes 1 and 2 keep their values and anything else, such as 0 or 5, becomes 3;
     * the ratio level is 2 when ratios are enabled, else 1. The pair is stored before
     * fetchUserBooks, so updateIntelligentSwitch later sees a non-null displayModes. Most reload
     * paths in this class go through here.
     */
    internal fun setupPlanMode() {
        val planMode = AppSettings.getPlanMode(this)
        val planModeInt = when (planMode) {
            1 -> 1
            2 -> 2
            else -> 3
        }
        val ratioLevel = if (AppSettings.isRatioEnabled(this)) 2 else 1
        displayModes = Pair(planModeInt, ratioLevel)
        fetchUserBooks()
    }

    /**
     * Makes two dependent requests: first the user's phrase book, then its finished units by
     * phraseBookId. The content is shown only when both succeed. A not-found error on the first
     * request shows the empty state; any other error, or a failure of the second request, leaves
     * the phrase section as it was.
     */
    private fun fetchPhraseBook(vip: CurrentBookUpdateHelper.VipInfoCompact) {
        BookFissionApiService.getInstance(this)
            .fetchCurrentUserPhraseBook()
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                { book ->
                    BookFissionApiService.getInstance(this)
                        .fetchFinishedPhraseBookUnits(book.phraseBookId)
                        .bindLifecycle(this)
                        .subscribeWithCallbacks(
                            this,
                            { units ->
                                showPhraseSection(vip, book, units)
                            }
                        )
                },
                {
                    if (ErrorChecker.isNotFound(it)) {
                        showPhraseSection(vip, null, null)
                    }
                }
            )
    }

    /**
     * Renders the phrase tab from the VIP state and an optional phrase book and its finished
     * units. The top cover reads mCurrentUserBook, so this needs fetchUserBooks to have succeeded.
     */
    internal fun showPhraseSection(
        vip: CurrentBookUpdateHelper.VipInfoCompact,
        book: BookFissionApi.UserPhraseBook?,
        units: BookFissionApi.FinishedPhraseBookUnits?
    ) {
        // Runs on every reload. Without this removal, each reload would add another listener to
        // tabCategory, and one phrase-tab click would be tracked several times.
        if (phraseTabListener != null) {
            binding.tabCategory.removeOnTabSelectedListener(phraseTabListener)
        }
        phraseTabListener = TabLayout.OnTabSelectedListener { tab, position, selected ->
            trackPhraseTab(book, tab, position, selected)
        }
        binding.tabCategory.addOnTabSelectedListener(phraseTabListener)

        // The top cover shows the current word book's icon, not the phrase book's.
        GlideHelper.with(requestManager).load(mCurrentUserBook.prilevik.iconUrl)
            .into(binding.containerPhrase.bookCover)
            .start()

        // VIP users see the VIP badge and the no-ad view. Others see the purchase entry, whose
        // click calls PhraseFork.openVipPurchase.
        if (vip.isVip) {
            binding.containerPhrase.vipIndicator.setImageResource(
                R.drawable.biz_words_book_phrase_vip
            )
            binding.containerPhrase.gotoAd.isVisible = false
            binding.containerPhrase.noAd.isVisible = true
        } else {
            binding.containerPhrase.vipIndicator.setImageResource(
                R.drawable.biz_words_book_phrase_nobody
            )
            binding.containerPhrase.gotoAd.isVisible = true
            binding.containerPhrase.gotoAd.setOnClickListener {
                PhraseFork.openVipPurchase(this)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.containerPhrase.noAd.isVisible = false
        }

        // Either argument being null means no phrase book: the content is hidden and the empty
        // view opens the phrase store web page. The early return skips all content binding.
        if (book == null || units == null) {
            binding.containerPhrase.containerContent.isVisible = false
            binding.containerPhrase.containerEmpty.isVisible = true
            binding.containerPhrase.containerEmpty.setOnClickListener {
                startActivity(
                    WebIntentBuilder(this)
                        .listener(DefaultWebViewListener::class.java)
                        .url("https://web.wordapp.example/words/app/phrase/books?tab=store&app_immersive_mode=true")
                        .build()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return
        }

        binding.containerPhrase.containerContent.isVisible = true
        binding.containerPhrase.containerEmpty.isVisible = false
        GlideHelper.with(requestManager).load(book.phraseBook.iconUrl)
            .into(binding.containerPhrase.phraseBookCover)
            .start()
        binding.containerPhrase.title.text = book.phraseBook.name
        // Both numbers are list sizes, not stored counts: 3 finished unit ids out of 12 in the
        // book gives 进度 3/12单元.
        binding.containerPhrase.progress.text = "进度 ${units.unitIds.size}/${book.phraseBook.unitIds.size}单元"
        // 0xFF00C389 is above Int.MAX_VALUE, so the literal is a Long and toInt() turns it into
        // the ARGB int the span needs.
        binding.containerPhrase.count.text = SpanBuilder("已学")
            .append(book.finishedCount.toString())
            .color(0xFF00C389.toInt())
            .append("个短语")
            .build()
        binding.containerPhrase.learn.setOnClickListener {
            startActivity(
                WebIntentBuilder(this)
                    .listener(DefaultWebViewListener::class.java)
                    .url("https://web.wordapp.example/words/app/phrase?app_immersive_mode=true")
                    .build()
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Four requests run together through Observable.zip, which emits once every source has
     * emitted. The intelligent-output request maps its errors to null, so it never fails the zip.
     * A failure of any of the other three sends the whole result to the error callback.
     */
    private fun fetchUserBooks() {
        val bookCall = PrileVikService.getInstance(this)
            .getCurrentUserBook()
        val taskRatiosCall = PrileVikService.getInstance(this)
            .getAllLearnTaskRatios(0)
        val taskCall = PrileVikService.getInstance(this)
            .getAllLearnTasks(1)
        val outputCall = PrileVikService.getInstance(activity)
            .getIntelligentOutputStatus()
            .onErrorResumeNext { Observable.just(null) }

        // Results are nested as ((book, task ratios), (tasks, output)), and the success lambda
        // unpacks them in that layout.
        Observable.zip(bookCall, taskRatiosCall, taskCall, outputCall) {
                a, b, c, d ->
            Pair(Pair(a, b), Pair(c, d))
        }
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    val book = it.first.first
                    // The book is cached and stored in mCurrentUserBook before the calls below,
                    // because fetchLearnStatus, bindCurrentBook, updateIntelligentSwitch and
                    // fetchDetailsV2 all read it.
                    PrileVikCache.saveUserPrileVik(this, book)
                    mCurrentUserBook = book
                    fetchLearnStatus()
                    bindCurrentBook(book)
                    // Despite its name, allBooks holds the task-ratio response; updateTaskPlanInfo
                    // searches it for the current learning task.
                    val allBooks = it.first.second
                    intelligentOutput = it.second.second
                    updateIntelligentSwitch(intelligentOutput)
                    fetchDetailsV2(book.prilevik.id, allBooks, it.second.first)
                },
                {
                    // A not-found error opens the recommendation screen, which also finishes this
                    // one. Any other error shows a toast and finishes.
                    if (ErrorChecker.isNotFound(it)) {
                        openRecommendQuestion()
                    } else {
                        Toast.makeText(this, "数据请求失败，请重试！", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            )
    }

    /**
     * Starts RecommendQuestionActivityV2 with fixed arguments, then finishes this activity, so
     * going back does not return to an empty desk.
     */
    private fun openRecommendQuestion() {
        context.startActivity(RecommendQuestionActivityV2.createIntent(context, "bbohes", "考研", true))
        finish()
    }

    /**
     * Loads the new and review counts for the current book. Errors pass through retryWhen with
     * RetryWithDelay(5, 800) before reaching the subscriber, and no error callback is passed here.
     */
    private fun fetchLearnStatus() {
        val call = LearnApiClient.getInstance(this)
            .getLearnStatus(mCurrentUserBook.prilevikId)
        call.bindLifecycle(this)
            .retryWhen(RetryWithDelay(5, 800))
            .subscribeWithCallbacks(
                this,
                {
                    showLearnStatus(it)
                }
            )
    }

    /**
     * When the book status is 1, all counts are shown as review: with aCount 5 and cCount 12 the
     * header shows 0 new and 17 review; otherwise it shows 5 and 12. The count and proportion
     * views are made visible only here, once a status has arrived.
     */
    private fun showLearnStatus(currentStatus: LearnApi.LearnStatusData) {
        if (mCurrentUserBook.status == 1) {
            binding.containerHeader.tvNewWord.text = "0"
            binding.containerHeader.tvReviewWord.text = (currentStatus.aCount + currentStatus.cCount).toString()
        } else {
            binding.containerHeader.tvNewWord.text = currentStatus.aCount.toString()
            binding.containerHeader.tvReviewWord.text = currentStatus.cCount.toString()
        }
        binding.containerHeader.tvNewPelmeLio.visibility = View.VISIBLE
        binding.containerHeader.tvNewWord.visibility = View.VISIBLE
        binding.containerHeader.vLine1.visibility = View.VISIBLE
        binding.containerHeader.tvProportionTip.visibility = View.VISIBLE
        binding.containerHeader.tvProportion.visibility = View.VISIBLE
    }

    /**
     * Runs after each grid page is set or appended. isInvisible keeps the speed row's space in the
     * layout when the status is 1, so the header does not shift.
     */
    private fun refreshSpeedLabel() {
        refreshSpeedLabelText()
        if (mCurrentUserBook.status == 1) {
            binding.containerHeader.llSpeed.isInvisible = true
        } else {
            binding.containerHeader.llSpeed.isInvisible = false
        }
    }

    /**
     * Label and icon come from the same accelerated flag, so they always match.
     */
    private fun refreshSpeedLabelText() {
        val accelerated = SpeedSetting.isAccelerated(this)
        binding.containerHeader.tvSpeed.text = SpeedMode.of(accelerated).title
        binding.containerHeader.ivSpeed.setImageResource(
            if (accelerated) R.drawable.biz_words_book_setting_accelerate
            else R.drawable.biz_words_book_setting_seed
        )
    }

    /**
     * Wires the two edit buttons and fills the name, description, progress and unit-filter row
     * from the book. renderUserDesk later hides both edit buttons for official books.
     */
    private fun bindCurrentBook(book: PrileVikApi.UserPrileVikData) {
        binding.containerHeader.blEditWords.setOnClickListener {
            editCurrentBook()
            Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
                .param("btn_name", "编辑词表").track()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.containerHeader.blEditWordsDisable.setOnClickListener {
            showUnlockEditDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        GlideHelper.with(requestManager).load(book.prilevik.iconUrl)
            .into(binding.containerHeader.ivCurrentBook)
            .start()
        binding.containerHeader.tvCurrentBookName.text = book.prilevik.name
        val desc = book.prilevik.description ?: ""
        binding.containerHeader.tvCurrentBookDesc.text = desc
        // A null description becomes an empty string, and a blank one such as "   " removes the
        // view from the layout.
        binding.containerHeader.tvCurrentBookDesc.isGone = desc.isBlank()
        binding.containerHeader.tvTaskProgress.text = "已学: ${book.finishedCount}/${book.totalCount}"
        binding.containerHeader.tvTaskProgress.contentDescription = "已学${book.finishedCount}，" +
                "总共${book.totalCount}个词"
        // An integer percentage with a guard against division by zero: 30 of 120 gives 30*100/120
        // = 25, 1 of 3 gives 33 after truncation, and totalCount 0 gives 0.
        binding.containerHeader.wordBookProgress.progress =
            if (book.totalCount > 0) book.finishedCount * 100 / book.totalCount else 0

        // The unit-filter entry appears only when the book has at least one unit.
        binding.containerHeader.llFilterUnit.isGone = book.prilevik.unitCount <= 0
    }

    private fun showUnlockEditDialog() {
        if (bottomDialog == null) {
            bottomDialog = createUnlockEditDialog()
        }
        bottomDialog?.show()
    }

    /**
     * The join button opens a membership web page and dismisses the dialog. Both buttons dismiss
     * through bottomDialog, which showUnlockEditDialog sets before show().
     */
    private fun createUnlockEditDialog(): WgBottomDialog {
        return WgBottomDialog.BottomDialogBuilder(this)
            .setTitle("解锁编辑功能")
            .setMessage("加入会员，每日享1次词表编辑机会，\n并同步学习进度。")
            .setNormalMode()
            .setActionButton(
                "加入会员",
                Color.parseColor("#85510D"),
                Color.parseColor("#EECC92"),
                listener = { view ->
                    startActivity(
                        WebIntentBuilder(this)
                            .url("https://sa.wordapp.example/t/FuA")
                            .listener(DefaultWebViewListener::class.java)
                            .build()
                    )
                    bottomDialog?.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            )
            .setCancelButton("下次再说") { view ->
                bottomDialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .build()
    }

    /**
     * Sends the current book's id and name to gotoBookEditDetail, which checks sharing and the UGC
     * switch before opening the editor.
     */
    private fun editCurrentBook() {
        val bookId = mCurrentUserBook.prilevikId
        val name = mCurrentUserBook.prilevik.name
        gotoBookEditDetail(bookId, name)
    }

    /**
     * Renders the desk only when getUserDesk succeeds. No error callback is passed, so on failure
     * renderUserDesk does not run.
     */
    private fun fetchDesk(vip: CurrentBookUpdateHelper.VipInfoCompact) {
        PrileVikService.getInstance(this)
            .getUserDesk()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    renderUserDesk(vip, it)
                }
            )
    }

    /**
     * Adjusts the header text size, installs the paged loader on rvMyWordbook, and starts a
     * refresh. The loader is installed again on each reload.
     */
    private fun renderUserDesk(
        vip: CurrentBookUpdateHelper.VipInfoCompact,
        data: PrileVikInnerApi.GetUserDeskData
    ) {
        // Custom books keep their edit buttons and use textsize10. Official books hide both edit
        // buttons and use textsize10 only when the unit-filter row is present, otherwise
        // textsize13.
        if (mCurrentUserBook.prilevik.isCustom) {
            binding.containerHeader.tvTaskProgress
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(UiKitR.dimen.textsize10))
            Tracker.getDefault().newEvent("wordsapp_CustomWordbookEditView").track()
        } else {
            binding.containerHeader.blEditWords.isVisible = false
            binding.containerHeader.blEditWordsDisable.isVisible = false
            val hasFilterUnit = mCurrentUserBook.prilevik.unitCount > 0
            binding.containerHeader.tvTaskProgress
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                    if (hasFilterUnit) UiKitR.dimen.textsize10 else UiKitR.dimen.textsize13))
        }
        // requestPage reads bookType each time a page is requested. After switchBookTab changes
        // it, refresh() loads the other list without replacing this listener.
        binding.containerDesktop.rvMyWordbook.setListener(object : PagedLoadPresenter<PrileVikInnerApi.GetUserMaterialBooksData>() {
            override fun requestPage(pageIndex: Int): Observable<PrileVikInnerApi.GetUserMaterialBooksData> {
                return PrileVikService.getInstance(this@MyWordBookV2Activity)
                    .getUserMaterialBooks(
                        REQUEST_SIZE,
                        pageIndex,
                        bookType
                    )
            }

            override fun onPageLoaded(data: PrileVikInnerApi.GetUserMaterialBooksData) {
                // An empty or null page adds nothing, and isLastPage treats such a page as the end
                // of paging.
                if (!data.objects.isNullOrEmpty()) {
                    appendBooks(toBookItems(data.objects))
                }
            }

            override fun onRefreshed(data: PrileVikInnerApi.GetUserMaterialBooksData) {
                // A total of 0 or 1 sets singleBook, which makes the speed dialog use
                // showOnlyOneBook.
                singleBook = data.total <= 1
                setBookItems(toBookItems(data.objects))
            }

            override fun isLastPage(data: PrileVikInnerApi.GetUserMaterialBooksData): Boolean {
                return data.objects.isNullOrEmpty()
            }
        })
        // The empty view is shown before each refresh. Only setBookItems hides it, and only when a
        // refreshed page yields items; on the official tab a page holding only the current book
        // filters to nothing and leaves it visible.
        binding.containerDesktop.emptyView.visibility = View.VISIBLE
        binding.containerDesktop.rvMyWordbook.refresh()
    }

    // The current book is left out of the official list; custom books are all shown.
    private fun toBookItems(books: List<PrileVikApi.UserPrileVikData>): List<BookRenderer.BookData> {
        // Example on the official tab with current book B: a page holding A, B and C yields items
        // for A and C. Each item gets callbacks for the action sheet, delete, share and switch,
        // plus the tab type current at creation.
        return books
            .filter {
                bookType == BOOK_TYPE_CUSTOM ||
                        it.prilevikId != mCurrentUserBook.prilevikId
            }
            .map { book ->
                BookRenderer.BookData(
                    book,
                    { showBookActions(it) },
                    { showDeleteWarning(it.book) },
                    { showShareDialog(it.book) },
                    { switchBook(it.book.prilevikId) },
                    bookType
                )
            }
    }

    private fun appendBooks(items: List<BookRenderer.BookData>) {
        // Drop trailing placeholders before appending the next page
        while (adapter.itemCount > 0 && adapter.getLastItem() is PlaceholderRenderer.PlaceholderData) {
            adapter.removeLastItem()
        }
        // Example: an adapter holding book1, book2 and two placeholder items is trimmed to book1
        // and book2 before the new page's items are added.
        adapter.addItems(items)
        refreshSpeedLabel()
    }

    private fun setBookItems(items: List<BookRenderer.BookData>) {
        // Replaces the whole list on refresh, so rows from the previous tab do not remain.
        adapter.setItems(items)
        if (items.isNotEmpty()) {
            binding.containerDesktop.emptyView.visibility = View.GONE
        }
        refreshSpeedLabel()
    }

    /**
     * The dialog shows the book's name and finished count. Confirming calls deleteBook; on the
     * custom tab it also records a delete event with the tag names joined by "/" (tags A and B
     * give "A/B", no tags give an empty string). Opening the dialog on the custom tab records a
     * click event.
     */
    internal fun showDeleteWarning(book: PrileVikApi.UserPrileVikData) {
        val warningDialog = DeleteBookDialog(
            this,
            book.prilevik.name,
            book.finishedCount
        )
        warningDialog.setDeleteCallback {
            deleteBook(book.prilevikId)
            if (bookType == BOOK_TYPE_CUSTOM) {
                val bookTag = if (book.prilevik.tags != null && book.prilevik.tags.isNotEmpty())
                    book.prilevik.tags.joinToString("/") { it.name }
                else ""
                Tracker.getDefault().newEvent("wordsapp_CustomWordbookDelete")
                    .param("book_id", book.prilevikId)
                    .param("book_name", book.prilevik.name)
                    .param("book_tag", bookTag)
                    .param("words_num", book.prilevik.totalCount)
                    .track()
            }
        }
        warningDialog.show()
        if (bookType == BOOK_TYPE_CUSTOM) {
            Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
                .param("btn_name", "删除").track()
        }
    }

    /**
     * Index 0 selects the official tab; any other index selects custom. Elevation is 2 dp in
     * pixels, so density 3.0 gives 6f. The selected tab gets the background, elevation and bold
     * text, and the other tab is cleared. The learnt-books and create buttons swap visibility, and
     * bookType is set last.
     */
    private fun switchBookTab(index: Int) {
        val elevation = resources.displayMetrics.density * 2f
        if (index == 0) {
            binding.containerDesktop.tabOfficial.setBackgroundResource(
                R.drawable.biz_words_book_segmented_tab_selected_bg
            )
            binding.containerDesktop.tabOfficial.elevation = elevation
            binding.containerDesktop.tabOfficialText.setTypeface(Typeface.DEFAULT_BOLD)
            binding.containerDesktop.tabCustom.setBackground(null)
            binding.containerDesktop.tabCustom.elevation = 0f
            binding.containerDesktop.tabCustomText.setTypeface(Typeface.DEFAULT)
            binding.containerDesktop.btnToBookLearnt.isVisible = true
            binding.containerDesktop.btnCreateCustomWordBook.isVisible = false
            bookType = BOOK_TYPE_OFFICIAL
        } else {
            binding.containerDesktop.tabCustom.setBackgroundResource(
                R.drawable.biz_words_book_segmented_tab_selected_bg
            )
            binding.containerDesktop.tabCustom.elevation = elevation
            binding.containerDesktop.tabCustomText.setTypeface(Typeface.DEFAULT_BOLD)
            binding.containerDesktop.tabOfficial.setBackground(null)
            binding.containerDesktop.tabOfficial.elevation = 0f
            binding.containerDesktop.tabOfficialText.setTypeface(Typeface.DEFAULT)
            binding.containerDesktop.btnToBookLearnt.isVisible = false
            binding.containerDesktop.btnCreateCustomWordBook.isVisible = true
            bookType = BOOK_TYPE_CUSTOM
        }
    }

    private fun openBookStore() {
        startActivity(BookStoreActivity.newIntent(this, null, false, BOOK_STORE_FROM))
        trackBookStoreEnter()
    }

    /**
     * Each store entry records two events: a store-enter event with the fixed source and A/B test
     * fields, and a word-book add event.
     */
    private fun trackBookStoreEnter() {
        Tracker.getDefault()
            .newEvent("wordsapp_BookStoreEnter")
            .param("enter_from", BOOK_STORE_FROM)
            .param("abtest_group", "new")
            .param("abtest_id", "bckngn")
            .track()
        Tracker.getDefault()
            .newEvent("wordsapp_WordbookAdd")
            .param("from", ADD_WORD_FROM)
            .track()
    }

    /**
     * Dispatches by view identity. Each path ends at the final trackViewOnClick, and the early
     * returns call it themselves, so each click is recorded once. Branches that need the current
     * book return early until fetchUserBooks has set it.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v == binding.containerHeader.tvAdjustTask) {
            if (!::mCurrentUserBook.isInitialized) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            startActivity(BookPlanActivity.makeIntent(this, mCurrentUserBook.prilevik,
                false, BENEFITS_FROM))
        } else if (v == binding.containerHeader.llWordProgress) {
            startBookWordProgress()
        } else if (v == binding.containerHeader.llSpeed) {
            if (!::mCurrentUserBook.isInitialized) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            KaoyanTracking.trackSpeedUpBtnClick()
            val dialog = NewSpeedWordsDialog(this)
            dialog.setBookInfo(
                mCurrentUserBook.prilevikId,
                mCurrentUserBook.prilevik.name,
                mCurrentUserBook.prilevik.bookType
            )
            // onError is left empty. On success the screen reloads, so the new speed and plan are
            // shown.
            dialog.setStatusCallback(object : NewSpeedWordsDialog.StatusCallback {
                override fun onError(throwable: Throwable) {
                }

                override fun onSuccess() {
                    setupPlanMode()
                }
            })
            // singleBook comes from the last refreshed page; otherwise the dialog is given the
            // book id and its newCount.
            if (singleBook) {
                dialog.showOnlyOneBook()
            } else {
                dialog.showFromBook(this, mCurrentUserBook.prilevikId,
                    mCurrentUserBook.newCount)
            }
            dialog.show()
        } else if (v == binding.containerHeader.llRelearn) {
            if (!::mCurrentUserBook.isInitialized) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            showRelearnDialog(mCurrentUserBook.prilevikId)
        } else if (v == binding.containerHeader.blLexicon) {
            // ListIntentFactory is looked up from ComponentRegistryImpl at click time and asked
            // for a topic intent with the fixed value "desk".
            startActivity(
                ComponentRegistryImpl.getInstance().get(ListIntentFactory::class.java)
                    .createTopicIntent(this, "desk")
            )
        } else if (v == binding.containerHeader.llFilterUnit) {
            // The unit-filter click is tracked even before the book loads. The word list opens
            // only once mCurrentUserBook is set.
            Tracker.getDefault().newEvent("wordsapp_DeskPage_UnitBtnClick").track()
            if (::mCurrentUserBook.isInitialized) {
                startActivity(
                    ComponentRegistryImpl.getInstance().get(ListIntentFactory::class.java)
                        .createWordListIntent(this, mCurrentUserBook.prilevikId))
            }
        } else if (v == binding.containerHeader.flWelvoVex) {
            handleWelvoVexClick()
        } else if (v == binding.containerDesktop.btnCreateCustomWordBook) {
            // false means creating a new custom book rather than sharing one, so no book is
            // passed.
            fetchCustomWordBookUgcSwitch(false, null)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Does nothing until the current book is loaded; LearningDashboardLauncher itself takes no
     * book.
     */
    private fun startBookWordProgress() {
        if (!::mCurrentUserBook.isInitialized) {
            return
        }
        LearningDashboardLauncher.openDashboard(this)
    }

    /**
     * Hides the new badge and records it as shown before the request. It reads
     * mCurrentUserBook.prilevikId directly, so it relies on the book having loaded. On a
     * WgRespException with HTTP 404 while the book has at least one finished word, the sync dialog
     * lets the user choose false or true for openBenefitOrRelearn. Any other outcome, including a
     * 404 with zero finished words, opens the page with false.
     */
    private fun handleWelvoVexClick() {
        binding.containerHeader.ivNewWelvoVex.isVisible = false
        WelvoVexNewTagHelper.setNewTagShown(this, true)
        showProgressDialog()
        BookFissionApiService.getInstance(this)
            .fetchCurrentUserFlashLearningBook(mCurrentUserBook.prilevikId)
            .subscribeWithCallbacks(
                this,
                {
                    dismissProgressDialog()
                    openBenefitOrRelearn(false)
                },
                {
                    dismissProgressDialog()
                    if (it is WgRespException && it.httpCode == 404 && !hasNoFinishedWords()) {
                        welvoVexSyncDialog.show()
                    } else {
                        openBenefitOrRelearn(false)
                    }
                }
            )
    }

    /**
     * The flag becomes the is_sync_learned query value of the web page, together with a fixed
     * detail_from value.
     */
    private fun openBenefitOrRelearn(syncLearned: Boolean) {
        startActivity(
            WebIntentBuilder(this)
                .listener(DefaultWebViewListener::class.java)
                .url("https://web.wordapp.example/word-next/speed-word?app_immersive_mode=true&is_sync_learned=$syncLearned&detail_from=desk")
                .build()
        )
    }

    private fun hasNoFinishedWords(): Boolean {
        return mCurrentUserBook.finishedCount == 0
    }

    /**
     * Created once in onCreate and shown later by handleWelvoVexClick. The relearn button maps to
     * openBenefitOrRelearn(false) and continue maps to true.
     */
    private fun initDialog() {
        welvoVexSyncDialog = WelvoVexSyncDialog(this).apply {
            setRelearnListener {
                openBenefitOrRelearn(false)
            }
            setContinueListener {
                openBenefitOrRelearn(true)
            }
        }
    }

    /**
     * Type 2 resets while deleting learnt words; any other type resets without deleting. The click
     * event is tracked when the dialog opens, and the confirm event only on submit.
     */
    private fun showRelearnDialog(bookId: String) {
        RelearnDialog(this, object : RelearnDialog.SubmitCallback {
            override fun onSubmit(type: Int) {
                resetBook(bookId, type == 2)
                val typeString = if (type == 2) "除简单词重学" else "全部重学"
                Tracker.getDefault()
                    .newEvent("wrodsapp_RelearnConfrim")
                    .param("type", typeString)
                    .track()
            }
        })
            .show()
        Tracker.getDefault().newEvent("wordsapp_RelearnClick").param("from", "书桌").track()
    }

    /**
     * Success shows a toast and reloads through setupPlanMode; failure only hides the progress
     * dialog.
     */
    private fun resetBook(bookId: String, deleteLearntWords: Boolean) {
        showProgressDialog()
        PrileVikService.getInstance(this)
            .resetUserPrileVik(bookId, deleteLearntWords)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    dismissProgressDialog()
                    showToast("重置成功")
                    setupPlanMode()
                },
                {
                    dismissProgressDialog()
                }
            )
    }

    /**
     * Runs the UGC switch and shared-status requests together. A shared book is never opened for
     * editing, and that check comes before the switch. Otherwise status 0 opens the editor with
     * the id and current name, and any other status shows MaintenanceDialog with the optional end
     * time. A failure of either request shows a toast.
     */
    internal fun gotoBookEditDetail(bookId: String, currentName: String) {
        showProgressDialog()
        val service = BookFissionApiService.getInstance(this)
        Observable.zip(
            service.fetchUgcSwitch("words_customwordbook"),
            service.getSharedCustomBook(bookId)
        ) { a, b ->
            Pair(a, b)
        }.bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    dismissProgressDialog()
                    val ugcSwitch = it.first
                    val sharedData = it.second
                    if (sharedData.isShared)
                        Toast.makeText(this, "单词书已分享，暂不可编辑哦~", Toast.LENGTH_SHORT).show()
                    else if (ugcSwitch.status == 0)
                        startActivity(AddCustomWordBookActivity.newIntent(this, bookId, currentName))
                    else
                        MaintenanceDialog(this, ugcSwitch.adviseDenyTimePeriod?.endTime).show()
                },
                {
                    dismissProgressDialog()
                    Toast.makeText(this, "暂时无法编辑，请重新尝试", Toast.LENGTH_SHORT).show()
                }
            )
    }

    /**
     * Shows the tip dialog for a newly created book. Each image share renders the share bitmap
     * from the name, word count and the code supplied by the dialog, then dismisses the dialog.
     * The learn action opens the plan screen for this book id.
     */
    private fun createCustomBookSuccess(
        bookId: String,
        bookName: String,
        bookWordCount: Int
    ) {
        val dialog = CustomBookTipDialog.newInstance(false, bookId, bookName)
        dialog.setOnXhsShare { _: Boolean, code: String ->
            shareBookImage(bookName, bookWordCount, code, dialog) { shareUtil.shareXhsFile(it, "", "") }
        }
        dialog.setOnQQShare { _: Boolean, code: String ->
            shareBookImage(bookName, bookWordCount, code, dialog) { shareUtil.shareQqImage(it) }
        }
        dialog.setOnWxFriendShare { _: Boolean, code: String ->
            shareBookImage(bookName, bookWordCount, code, dialog) { shareUtil.shareWechatImage(it, true) }
        }
        dialog.setOnWxShare { _: Boolean, code: String ->
            shareBookImage(bookName, bookWordCount, code, dialog) { shareUtil.shareWechatImage(it, true) }
        }
        // Copies one of two clipboard templates, chosen by the ok flag; both contain the code.
        // Then it shows a toast and dismisses the dialog.
        dialog.setOnCodeShare {
            ok: Boolean, code: String ->
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("word_book_share", if (ok)
                "复制\uD83D\uDC49「$code」\uD83D\uDC48，打开词汇宝，首页顶部黏贴\uD83D\uDD0D，进战队一起背单词！"
            else
                "复制\uD83D\uDC49「$code」\uD83D\uDC48，打开词汇宝，首页顶部黏贴，领取单词书！和我一起打卡学习吧~"))
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        dialog.setOnBookLearn {
            jumpToBookPlanActivity(bookId)
        }
        dialog.show(supportFragmentManager, "CustomBookTipDialog")
    }

    /**
     * makeIntent needs the book object, so the book is fetched by id first. There is no error
     * handler, so a failed fetch opens nothing.
     */
    private fun jumpToBookPlanActivity(bookId: String) {
        PrileVikService.getInstance(this)
            .getPrileVikById(bookId)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    startActivity(BookPlanActivity.makeIntent(this, it, false, "书桌"))
                }
            )
    }

    /**
     * The five action handlers below follow one pattern: dismiss the sheet first, then act on the
     * book, then record the click.
     */
    private fun onStudyBookClick(dialog: WgBottomDialog, activity: MyWordBookV2Activity, book: PrileVikApi.UserPrileVikData, view: View) {
        dialog.dismiss()
        activity.switchBook(book.prilevikId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onShareBookClick(dialog: WgBottomDialog, activity: MyWordBookV2Activity, book: PrileVikApi.UserPrileVikData, view: View) {
        dialog.dismiss()
        activity.fetchCustomWordBookUgcSwitch(true, book)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRenameBookClick(dialog: WgBottomDialog, activity: MyWordBookV2Activity, book: PrileVikApi.UserPrileVikData, view: View) {
        dialog.dismiss()
        activity.showRenameDialog(book)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * VIP users go to the editor. Non-VIP users, or an unknown VIP state, see the unlock dialog.
     */
    private fun onEditBookClick(dialog: WgBottomDialog, activity: MyWordBookV2Activity, book: PrileVikApi.UserPrileVikData, view: View) {
        dialog.dismiss()
        if (activity.vipInfo?.isVip == true) {
            activity.gotoBookEditDetail(book.prilevikId, book.prilevik.name)
        } else {
            activity.showUnlockEditDialog()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDeleteBookClick(dialog: WgBottomDialog, activity: MyWordBookV2Activity, book: PrileVikApi.UserPrileVikData, view: View) {
        dialog.dismiss()
        activity.showDeleteWarning(book)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Reads mCurrentUserBook to detect the current book. Edit and rename are always hidden here,
     * share appears only for custom books, and delete and study are hidden for the current book.
     * The dialog is built before the listeners are set, so each lambda can capture and dismiss it.
     */
    internal fun showBookActions(book: BookRenderer.BookData) {
        val bookInfo = book.book
        val isCurrentBook = bookInfo.prilevikId.contentEquals(mCurrentUserBook.prilevikId)
        val container = LayoutInflater.from(this)
            .inflate(R.layout.biz_words_book_dialog_book_actions, null)
        val isCustomBook = book.bookType == BOOK_TYPE_CUSTOM
        val userId = UserUtils.getUserId(this)
        val creatorUserId = bookInfo.prilevik.creatorUserId
        val isOwner = !userId.isNullOrEmpty() && !creatorUserId.isNullOrEmpty() && userId == creatorUserId
        container.findViewById<View>(R.id.btn_edit).isVisible = false
        container.findViewById<View>(R.id.btn_rename).isVisible = false
        container.findViewById<View>(R.id.btn_share).isVisible = isCustomBook
        container.findViewById<View>(R.id.btn_delete).isVisible = !isCurrentBook
        container.findViewById<View>(R.id.btn_study).isVisible = !isCurrentBook
        val activity = this@MyWordBookV2Activity
        val dialog = WgBottomDialog.BottomDialogBuilder(this)
            .setCustomView(container)
            .build()
        container.findViewById<View>(R.id.btn_delete).setOnClickListener { view ->
            onDeleteBookClick(dialog, activity, bookInfo, view)
        }
        container.findViewById<View>(R.id.btn_edit).setOnClickListener { view ->
            onEditBookClick(dialog, activity, bookInfo, view)
        }
        container.findViewById<View>(R.id.btn_rename).setOnClickListener { view ->
            onRenameBookClick(dialog, activity, bookInfo, view)
        }
        container.findViewById<View>(R.id.btn_share).setOnClickListener { view ->
            onShareBookClick(dialog, activity, bookInfo, view)
        }
        container.findViewById<View>(R.id.btn_study).setOnClickListener { view ->
            onStudyBookClick(dialog, activity, bookInfo, view)
        }
        dialog.show()
    }

    /**
     * Inflates the share layout without a parent, fills in the code, word count and name, and
     * renders ll_root at 375 by 500 dp through LayoutToBitmapUtil. The caller checks isSuccess and
     * reads path.
     */
    private fun createShareBitmap(bookName: String,
                                  bookCode: String, bookWordCount: Int): LayoutToBitmapUtil.Result {
        val container = LayoutInflater.from(context)
            .inflate(R.layout.biz_words_book_layout_book_share, null)
        container.findViewById<AppCompatTextView>(R.id.tv_book_code).text = "书码：$bookCode"
        container.findViewById<AppCompatTextView>(R.id.tv_words_count).text = "$bookWordCount" + "词 "
        container.findViewById<AppCompatTextView>(R.id.tv_book_name).text = bookName

        return LayoutToBitmapUtil.saveViewWithDp(this, container.findViewById(R.id.ll_root),
            375f, 500f)
    }

    /**
     * Records only clicks on position 1, along with whether a phrase book was present when the
     * listener was installed.
     */
    private fun trackPhraseTab(
        book: BookFissionApi.UserPhraseBook?,
        tab: TabLayout,
        position: Int,
        selected: Boolean
    ) {
        if (position == 1) {
            Tracker.getDefault().newEvent("kaoyan_DeskPage_PhraseTabClick")
                .param("have_phrasebook", book != null)
                .track()
        }
    }

    /**
     * A null book does nothing. The image callbacks use the book's name and totalCount, and code
     * share copies a single template. Opening the dialog records a share click.
     */
    internal fun showShareDialog(book: PrileVikApi.UserPrileVikData?) {
        if (book == null) {
            return
        }
        val shareDialog = CustomBookShareCodeDialog.newInstance(book.prilevikId)

        shareDialog.setXhsShareCallback {
            code: String ->
            shareBookImage(book.prilevik.name, book.prilevik.totalCount, code, shareDialog) {
                shareUtil.shareXhsFile(it, "", "")
            }
        }
        shareDialog.setCodeShareCallback {
                code: String ->
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("word_book_share",
                "复制\uD83D\uDC49「$code」\uD83D\uDC48，打开词汇宝，首页顶部黏贴，领取单词书！和我一起打卡学习吧~"))
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            shareDialog.dismiss()
        }
        shareDialog.setWxShareCallback {
            code: String ->
            shareBookImage(book.prilevik.name, book.prilevik.totalCount, code, shareDialog) {
                shareUtil.shareWechatImage(it, true)
            }
        }
        shareDialog.setWxFriendShareCallback {
            code: String ->
            shareBookImage(book.prilevik.name, book.prilevik.totalCount, code, shareDialog) {
                shareUtil.shareWechatImage(it, true)
            }
        }
        shareDialog.setQqShareCallback {
            code: String ->
            shareBookImage(book.prilevik.name, book.prilevik.totalCount, code, shareDialog) {
                shareUtil.shareQqImage(it)
            }
        }
        shareDialog.show(supportFragmentManager,
            "CustomBookShareDialog")
        Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
            .param("btn_name", "分享").track()
    }

    /**
     * The dialog is dismissed whether the bitmap succeeded or not; on failure a toast is shown
     * instead of sharing.
     */
    private fun shareBookImage(bookName: String, bookWordCount: Int, code: String,
                               shareDialog: DialogFragment, share: (String) -> Unit) {
        val res = createShareBitmap(bookName, code, bookWordCount)
        if (res.isSuccess) {
            share(res.path)
        } else {
            Toast.makeText(this, "创建图片失败", Toast.LENGTH_SHORT).show()
        }
        shareDialog.dismiss()
    }

    /**
     * Confirming passes the entered text straight to renameBook.
     */
    private fun showRenameDialog(book: PrileVikApi.UserPrileVikData) {
        val edit = ChangeBookNameDialog.newInstance()
        edit.setConfirmCallback { text: String ->
            renameBook(book.prilevikId, text)
        }
        edit.show(
            supportFragmentManager,
            "ChangeBookNameDialog"
        )
    }

    /**
     * collect {} drains the update flow, so setupPlanMode runs only after the flow completes. An
     * exception skips the reload and is shown through ErrorMessages. finally hides the progress
     * dialog on every path, and lifecycleScope cancels the work when the activity is destroyed.
     */
    private fun renameBook(bookId: String, newName: String) {
        showProgressDialog()
        lifecycleScope.launch {
            try {
                BookFissionApiService.getInstance(this@MyWordBookV2Activity)
                    .updateCustomBookWithFlow(bookId, BookFissionApi.ModifyBody(rename = newName)).collect { }
                setupPlanMode()
            } catch (e: Exception) {
                ErrorMessages.show(this@MyWordBookV2Activity, e)
            } finally {
                dismissProgressDialog()
            }
        }
    }

    /**
     * The listener is set before updateCurrentBook, so the result reaches this call's handlers.
     * When capacity is exceeded, the progress dialog is hidden and CapacityDialogs is shown with
     * the expansion-pack dialog, whose pay success runs fetchDetails.
     */
    internal fun switchBook(bookId: String) {
        showProgressDialog()
        currentBookUpdater.setListener(object : CurrentBookUpdateHelper.BookUpdateListener {
            override fun onError(e: Throwable?) {
                dismissProgressDialog()
                ErrorMessages.show(this@MyWordBookV2Activity, e)
            }

            override fun onCapacityExceeded(count: Int) {
                dismissProgressDialog()
                CapacityDialogs.showOverCapacity(this@MyWordBookV2Activity, count, expansionPackPayDialog)
            }

            // On success: cache the new book, notify BookSwitchService, show a toast, reload
            // through setupPlanMode, post BookSwitchedEvent to the EventBus, then track the
            // switch.
            override fun onSuccess(userPrileVik: PrileVikApi.UserPrileVikData) {
                dismissProgressDialog()
                PrileVikCache.saveUserPrileVik(this@MyWordBookV2Activity, userPrileVik)
                ComponentRegistryImpl.getInstance().get(BookSwitchService::class.java)
                    .onBookSwitched(this@MyWordBookV2Activity)
                showToast("切换成功")
                setupPlanMode()
                EventBus.post(BookSwitchedEvent())
                Tracker.getDefault().newEvent("wordsapp_ChangeBookClick")
                    .param("book_id", userPrileVik.prilevik.id)
                    .param("book_name", userPrileVik.prilevik.name)
                    .param("from", "书桌")
                    .track()
            }
        })
        currentBookUpdater.updateCurrentBook(bookId)
    }

    /**
     * Both outcomes dismiss the progress dialog. Success also shows a toast and reloads through
     * setupPlanMode.
     */
    private fun deleteBook(bookId: String) {
        PrileVikService.getInstance(this)
            .deleteBook(bookId)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    dismissProgressDialog()
                    showToast("删除成功")
                    setupPlanMode()
                },
                {
                    dismissProgressDialog()
                }
            )
    }

    /**
     * Returns early until setupPlanMode has stored displayModes. For books that allow it, the
     * switch is checked only when the status is non-null and equals 1, so a failed status request
     * shows it off. The tip is set directly here because the change listener may not be attached
     * yet on the first call.
     */
    private fun updateIntelligentSwitch(intelligentOutput: PrileVikInnerApi.IntelligentOutputData?) {
        if (this.displayModes == null) {
            return
        }
        if (mCurrentUserBook.prilevik.allowIntelligentOutput) {
            binding.containerHeader.llMode.isVisible = true
            binding.containerHeader.switchIntelligent.isChecked = (intelligentOutput != null)
                    && (intelligentOutput.status == 1)
            binding.containerHeader.tvTip.text = if (binding.containerHeader.switchIntelligent.isChecked) {
                "已开启，将根据学习情况智能调整顺序"
            } else {
                "将按单词书顺序出词"
            }
            // A click sends the switch's state after the toggle. The change listener keeps the tip
            // in step, including when uploadIntelligentStatus reverts the switch.
            binding.containerHeader.switchIntelligent.setOnClickListener {
                uploadIntelligentStatus(binding.containerHeader.switchIntelligent.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.containerHeader.switchIntelligent.setOnCheckedChangeListener { buttonView, isChecked ->
                binding.containerHeader.tvTip.text = if (isChecked) {
                    "已开启，将根据学习情况智能调整顺序"
                } else {
                    "将按单词书顺序出词"
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        } else {
            binding.containerHeader.llMode.isVisible = false
        }
    }

    private fun uploadIntelligentStatus(checked: Boolean) {
        val body = PrileVikInnerApi.UpdateIntelligentOutputStatusBody()
        body.status = if (checked) 1 else 0
        PrileVikService.getInstance(activity)
            .updateIntelligentOutputStatus(body)
            .subscribeWithCallbacks(
                activity,
                { },
                {
                    // On failure the switch returns to its previous state; this fires the change
                    // listener, which resets the tip text. Success does nothing further.
                    binding.containerHeader.switchIntelligent.isChecked = !checked
                }
            )
    }

    /**
     * Called after an expansion-pack payment. The VIP request runs under the progress dialog,
     * which is dismissed on success or error.
     */
    private fun fetchDetails() {
        showProgressDialog()
        currentBookUpdater.getVipInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    dismissProgressDialog()
                },
                {
                    dismissProgressDialog()
                }
            )
    }

    /**
     * With unit learning enabled, the unit panel replaces the plan panel and shows a fixed
     * new-unit count and the review count. Otherwise, for status 0, the ratio groups are searched
     * for a task whose id equals learningTaskId: with groups r1 (t1, t2) and r2 (t3) and
     * learningTaskId t3, r2's ratio is shown. The labelled return leaves both loops and the method
     * at the first match. With no match the previous text stays; other statuses show a fixed
     * label.
     */
    private fun updateTaskPlanInfo(
        allBooks: PrileVikInnerApi.GetAllLearnTaskRatiosData,
        taskData: PrileVikInnerApi.GetAllLearnTaskData,
        unitLearning: BookFissionApi.UnitLearning?
    ) {
        if (unitLearning != null && unitLearning.enabled) {
            binding.containerHeader.llTaskPlan.isVisible = false
            binding.containerHeader.llTaskUnit.isVisible = true
            binding.containerHeader.tvNewWordUnit.text = "1单元"
            binding.containerHeader.tvReviewWordUnit.text = unitLearning.reviewCount.toString()
        } else {
            binding.containerHeader.llTaskUnit.isVisible = false
            binding.containerHeader.llTaskPlan.isVisible = true
            if (mCurrentUserBook.status == 0) {
                allBooks.ratios.forEach {
                    ratio ->
                    ratio.learningTasks.forEach {
                        task ->
                        if (task.id == mCurrentUserBook.learningTaskId) {
                            binding.containerHeader.tvProportion.text = ratio.ratio
                            return@updateTaskPlanInfo
                        }
                    }
                }
            } else {
                binding.containerHeader.tvProportion.text = "总复习"
            }
        }
    }

    /**
     * Unit-learning errors become null, which updateTaskPlanInfo treats as the plan panel. A VIP
     * failure fails the zip and only hides the progress dialog, so the desk, phrase and plan info
     * are not rendered. On success vipInfo is stored before the desk and phrase loads start.
     */
    private fun fetchDetailsV2(
        bookId: String,
        allBooks: PrileVikInnerApi.GetAllLearnTaskRatiosData,
        taskData: PrileVikInnerApi.GetAllLearnTaskData
    ) {
        showProgressDialog()
        val vip = currentBookUpdater.getVipInfo()
        val learnStatus = BookFissionApiService.getInstance(this).fetchUserPrileVikUnitLearning(bookId)
            .onErrorResumeNext { Observable.just(null) }
        Observable.zip(vip, learnStatus) {
                a, b ->
            Pair(a, b)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    vipInfo = it.first
                    fetchDesk(it.first)
                    fetchPhraseBook(it.first)
                    updateTaskPlanInfo(allBooks, taskData, it.second)
                    dismissProgressDialog()
                },
                {
                    dismissProgressDialog()
                }
            )
    }

    /**
     * Shows no progress dialog and ignores errors. It needs the current book because
     * showPhraseSection reads its cover.
     */
    private fun refreshPhraseVipSilently() {
        if (!::mCurrentUserBook.isInitialized) {
            return
        }
        currentBookUpdater.getVipInfo()
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    vipInfo = it
                    fetchPhraseBook(it)
                },
                { }
            )
    }

    /**
     * share true opens the share dialog for book; false opens the create-custom-book screen with a
     * null id and name. A non-zero status shows MaintenanceDialog instead, and no error callback
     * is passed.
     */
    private fun fetchCustomWordBookUgcSwitch(share: Boolean,
                                             book: PrileVikApi.UserPrileVikData?) {
        BookFissionApiService.getInstance(this)
            .fetchUgcSwitch("words_customwordbook")
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                { ugcSwitch ->
                    if (ugcSwitch.status == 0) {
                        if (share) {
                            showShareDialog(book)
                        } else {
                            startActivity(AddCustomWordBookActivity.newIntent(this, null, null))
                        }
                    } else {
                        MaintenanceDialog(this, ugcSwitch.adviseDenyTimePeriod?.endTime).show()
                    }
                }
            )
    }
}
