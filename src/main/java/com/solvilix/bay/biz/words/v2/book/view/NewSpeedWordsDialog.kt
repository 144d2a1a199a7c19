/*
 * Shows a bottom-sheet dialog that guides the user through syncing the words they already know
 * from a book, or through opening a vocabulary quiz instead. Each ViewType maps through
 * setViewType and renderState to one show method, and each show method makes one panel visible and
 * wires its buttons. In the simple mode the dialog starts a server task to count the filterable
 * words and then polls its status. It then shows the count and the days saved, and on confirm
 * starts a second server task that it polls until it succeeds. The four Rx subscriptions live in
 * lateinit fields, and dismiss cancels whichever of them were started.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.utils.MainThreadHelper
import com.solvilix.bay.biz.words.v2.book.BookStyleIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogSpeedWordsBinding
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout
import abtest3.IsowuAbTest
import app.resources.ColorRes2
import app.resources.DimenRes
import device.DeviceUtils
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import speedsetting.SpeedSetting
import tracking.analytics.Tracker
import app.extensions.RxExt.subscribeWithCallbacks
import java.util.concurrent.TimeUnit

@Suppress("LocalVariableName")
class NewSpeedWordsDialog(context: Context) :
    BottomSheetDialog(context, BookStyleIds.BookBottomSheetDialog) {

    /**
     * Each value is shown by exactly one show method in renderState; WORDS_FILTERING covers both
     * the count lookup in the showFromBook flow and the actual filter run.
     */
    enum class ViewType {
        ONLY_ONE_BOOK,
        CHOOSE_TYPE,
        BOOK_WORDS,
        WORDS_FILTERING,
        FILTER_SUCCESS,
        NO_WORDS_FILTER,
    }

    /**
     * Built only when a count request succeeds: wordsCount is the server's itemsCount and
     * speedDays is that count divided by newCount using integer division.
     */
    data class SpeedWordsData(
        val wordsCount: Int,
        val speedDays: Int,
    )

    /**
     * Used only to add tracking parameters when the user confirms on the book-words panel; if
     * setBookInfo was never called, that event is not sent.
     */
    data class BookInfo(
        val bookId: String,
        val bookName: String,
        val bookType: Int,
    )

    /**
     * onCountLoaded gets the raw itemsCount once the count task's status returns 200. Registering
     * a listener also stops onRequestFailed from showing a toast and dismissing, unless the dialog
     * was opened through showFromBook.
     */
    interface CountListener {
        fun onCountLoaded(count: Int)
        fun onFailure(throwable: Throwable)
    }

    /**
     * Receives the outcome of the filter task that starts when the user confirms on the book-words
     * panel: onSuccess after a 200 status, onError on any failure path.
     */
    interface StatusCallback {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }

    /**
     * Kept for toasts, colours, dimensions, service calls and starting the quiz activity after the
     * constructor has run.
     */
    private val dialogContext: Context = context
    private val binding: BizWordsBookDialogSpeedWordsBinding =
        BizWordsBookDialogSpeedWordsBinding.inflate(layoutInflater)
    private var selectedMode = 1 // 1=简单模式(同步已掌握), 2=测试模式(重新测试)
    /**
     * Read once at construction; it picks both the text provider and which of the two option
     * layouts the choose-type panel shows.
     */
    private val useV2Layout: Boolean = IsowuAbTest.isNew(context)
    private val textProvider: WordBookTexts = WordBookTexts.select(useV2Layout)

    /**
     * Written by setViewType; renderState takes the type as a parameter instead of reading this
     * field, and showFromBook and showOnlyOneBook change panels without updating it.
     */
    private var viewType: ViewType = ViewType.CHOOSE_TYPE
    /**
     * Stays null until the first successful count; while it is null, the book-words and success
     * panels leave their count text untouched.
     */
    private var speedData: SpeedWordsData? = null
    /**
     * Set only by fetchFilterableCount. The book-words confirm button dereferences it with !!, so
     * a count fetch must run before that button is pressed.
     */
    private var bookId: String? = null
    /**
     * True only after showFromBook and reset by showChooseType; it decides whether a zero count
     * shows the no-words panel and whether a failure toasts and dismisses.
     */
    private var fromBook = false
    /**
     * Each of these four lateinit subscriptions is assigned only when its stage starts, so every
     * reader checks isInitialized first or runs only after the assignment.
     */
    private lateinit var _filterTaskSubscription: Subscription
    private lateinit var _filterTaskStatusSubscription: Subscription
    private var bookInfo: BookInfo? = null
    private lateinit var _countTaskStatusSubscription: Subscription
    private lateinit var _countTaskSubscription: Subscription
    private var countListener: CountListener? = null
    private var statusCallback: StatusCallback? = null

    // 每秒发出一次计数，计数超过 14 后结束
    private val tickObservable: Observable<Long> =
        Observable.interval(0, 1, TimeUnit.SECONDS).takeUntil { it.toInt() > 14 }

    /**
     * The content view must be set before any panel is rendered; constructing the dialog already
     * wires the choose-type buttons, which showFromBook later overwrites.
     */
    init {
        inflateContent()
        setViewType(ViewType.CHOOSE_TYPE)
    }

    private fun setViewType(type: ViewType) {
        viewType = type
        renderState(type)
    }

    /**
     * The when covers every enum value, so adding a ViewType without a panel method is a compile
     * error.
     */
    private fun renderState(type: ViewType) {
        when (type) {
            ViewType.ONLY_ONE_BOOK -> showOnlyOneBook()
            ViewType.CHOOSE_TYPE -> showChooseType()
            ViewType.BOOK_WORDS -> showOtherBookWords()
            ViewType.WORDS_FILTERING -> showFiltering()
            ViewType.FILTER_SUCCESS -> showFilterSuccess()
            ViewType.NO_WORDS_FILTER -> showNoWords()
        }
    }

    private fun inflateContent() {
        setContentView(binding.root)
    }

    // 查可过滤词数：书维度 book_id 先拿 task_id 再轮询（15s 超时）
    fun fetchFilterableCount(context: Context, bookId: String, newCount: Int) {
        // The bookId is stored first, so a later confirm on the book-words panel can start the
        // filter task for the same book. The returned task id is what the status polling in
        // subscribeFilterableCount asks about.
        this.bookId = bookId
        val filterTaskObservable = PrileVikService.getInstance(context)
            .executeAsyncFilterableCountTask(bookId)

        // Kept in a field so that dismiss can cancel a count task that is still running.
        _countTaskSubscription = subscribeWithCallbacks(
            filterTaskObservable,
            context,
            onSuccess = { asyncTaskModel ->
                subscribeFilterableCount(context, bookId, newCount, asyncTaskModel.taskId)
            },
            onFailure = { throwable ->
                onRequestFailed(throwable!!)
            },
        )
    }

    /**
     * count holds the index of the latest tick from tickObservable, which emits 0 through 15 one
     * second apart and then completes. The status callback reads this index to tell whether the
     * final poll has been reached.
     */
    private fun subscribeFilterableCount(context: Context, bookId: String, newCount: Int, taskId: String) {
        var count = 0
        _countTaskStatusSubscription = subscribeWithCallbacks(
            observable = tickObservable.flatMap {
                // The tick index is written on the main thread, where the success callback also
                // runs, before the status request for that tick goes out.
                MainThreadHelper.runOnMainThread {
                    count = it.toInt()
                }
                // Each tick sends a new status request; because flatMap merges them, a reply to an
                // earlier tick can still arrive after a later one.
                PrileVikService.getInstance(context).getFilterableCountTaskStatus(bookId, taskId)
            },
            context = context,
            onSuccess = { response ->
                if (response.code() == 200) {
                    // Unsubscribing here stops any further ticks and requests once a final result
                    // has arrived.
                    _countTaskStatusSubscription.unsubscribe()
                    // 数量加载完成
                    countListener?.onCountLoaded(response.body()?.itemsCount!!)

                    // 设置速记数据
                    val wordsCount = response.body()?.itemsCount!!
                    // For example, itemsCount 310 with newCount 20 gives 15 days, since integer
                    // division drops the remainder; a newCount of 0 would throw an
                    // ArithmeticException here.
                    val speedDays = response.body()?.itemsCount!! / newCount
                    speedData = SpeedWordsData(wordsCount, speedDays)

                    // 根据 wordsCount 决定显示哪个状态
                    if (fromBook) {
                        // 已经在 fromBook 模式，根据 wordsCount 显示结果
                        if (response.body()?.itemsCount!! == 0) {
                            // A zero count means there is nothing to filter, so the flow ends on
                            // the no-words panel instead of offering a confirm.
                            setViewType(ViewType.NO_WORDS_FILTER)
                        } else {
                            setViewType(ViewType.BOOK_WORDS)
                        }
                    } else {
                        // 非 fromBook 模式，直接显示书词界面
                        setViewType(ViewType.BOOK_WORDS)
                    }
                } else if (response.code() == 201 || response.code() == 202) {
                    // 201 or 202 means the task is still running. It counts as a failure only when
                    // the reply arrives while the last tick (15) is current; earlier pending
                    // replies just wait for the next tick.
                    if (count == 15) {
                        onRequestFailed(Throwable("network error"))
                    }
                } else {
                    onRequestFailed(Throwable("network error"))
                }
            },
            onFailure = { throwable ->
                onRequestFailed(throwable!!)
            },
        )
    }

    /**
     * Called both when the count task fails to start, before any status subscription exists, and
     * from the polling callback.
     */
    private fun onRequestFailed(throwable: Throwable) {
        if (::_countTaskStatusSubscription.isInitialized) {
            _countTaskStatusSubscription.unsubscribe()
        }
        // 请求失败
        countListener?.onFailure(throwable)
        // Outside the book flow, a registered listener owns the error handling and the dialog
        // stays open; with no listener, or in the book flow, the user gets a toast and the dialog
        // closes.
        if (fromBook || countListener == null) {
            Toast.makeText(dialogContext, textProvider.failureText(), Toast.LENGTH_SHORT).show()
            this.dismiss()
        }
    }

    // ========== v2 Layout 支持 ==========

    private fun setupChooseTypeTexts() {
        // Exactly one of the two option groups is made visible, depending on useV2Layout, and the
        // call at the end repaints the selection to match the current selectedMode.
        binding.tvChooseTypeTitle.text = textProvider.headlineText()
        if (useV2Layout) {
            binding.llChooseTypeOptions.visibility = View.GONE
            binding.llChooseTypeOptionsV2.visibility = View.VISIBLE
            // Only the v2 option containers are clipped to rounded corners; the older layout keeps
            // its own shape.
            applyRoundCorners(binding.blSimpleV2)
            applyRoundCorners(binding.blTestV2)
            binding.tvSimpleV2Title.text = "同步已掌握的单词"
            binding.tvSimpleV2Subtitle.text = textProvider.sourceText()
        } else {
            binding.llChooseTypeOptions.visibility = View.VISIBLE
            binding.llChooseTypeOptionsV2.visibility = View.GONE
            binding.tvChooseTypeSimpleOption.text = textProvider.sourceText()
        }
        updateOptionSelection()
    }

    /**
     * Any mode other than 1 is drawn as the test option being selected, and only the pair in the
     * visible layout is repainted.
     */
    private fun updateOptionSelection() {
        val isSimpleSelected = selectedMode == 1

        if (useV2Layout) {
            updateOption(binding.blSimpleV2, binding.ivSimpleV2Selected, isSimpleSelected)
            updateOption(binding.blTestV2, binding.ivTestV2Selected, !isSimpleSelected)
        } else {
            updateOption(binding.blSimple, binding.ivSimpleSelected, isSimpleSelected)
            updateOption(binding.blTest, binding.ivTestSelected, !isSimpleSelected)
        }
    }

    /**
     * A selected container gets a background that depends on the layout version and a shared
     * accent border; an unselected one gets a theme-aware background. The check icon is shown only
     * for the selected container.
     */
    private fun updateOption(container: BorderLayout, check: View, isSelected: Boolean) {
        if (isSelected) {
            // 选中状态：背景色按布局版本区分
            val bgColor = if (useV2Layout) {
                Color.parseColor("#0A28BEA0")
            } else {
                Color.parseColor("#1A6FFCDF")
            }
            container.setBackgroundColor(bgColor)
            container.setBorderColor(Color.parseColor("#28BEA0"))
        } else {
            // 未选中状态：使用 theme 感知颜色（biz_base_color_ffffff_1e1e1e + #0A000000）
            container.setBackgroundColor(
                ContextCompat.getColor(dialogContext, ColorRes2.biz_base_color_ffffff_1e1e1e),
            )
            container.setBorderColor(Color.parseColor("#0A000000"))
        }
        check.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    /**
     * The same two listeners are attached to the containers of both layouts, so selection works
     * whichever group is visible; calling this again replaces the earlier listeners.
     */
    private fun bindOptionClicks() {
        val testListener = View.OnClickListener {
            selectedMode = 2
            updateOptionSelection()
        }
        val simpleListener = View.OnClickListener {
            selectedMode = 1
            updateOptionSelection()
        }

        binding.blTest.setOnClickListener(testListener)
        binding.blSimple.setOnClickListener(simpleListener)
        binding.blTestV2.setOnClickListener(testListener)
        binding.blSimpleV2.setOnClickListener(simpleListener)
    }

    /**
     * The outline is rebuilt from the view's current width and height each time it is queried, so
     * the rounded clip follows later size changes.
     */
    private fun applyRoundCorners(view: View) {
        val radius = dialogContext.resources.getDimension(DimenRes.padding6)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        // Without clipToOutline, the outline would only affect shadows and would not clip the
        // background to rounded corners.
        view.clipToOutline = true
    }

    /**
     * This path offers only the quiz: its start button opens the quiz and closes the dialog, and
     * nothing here touches the count or filter tasks.
     */
    fun showOnlyOneBook() {
        binding.llSpeedOnlyOneBook.visibility = View.VISIBLE
        binding.llSpeedChooseType.visibility = View.GONE
        binding.llSpeedOtherBookWords.visibility = View.GONE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.GONE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.GONE
        binding.llSpeedNoWords.visibility = View.GONE

        binding.tvOnlyOneBookTitle.text = textProvider.actionTitle()
        binding.tvOnlyOneBookSubtitle.text = textProvider.tipText()
        binding.btnSpeedOnlyOneBook.text = textProvider.startTestText()

        binding.btnSpeedOnlyOneBook.setOnClickListener {
            openVocabQuiz()
            this.dismiss()
        }

        binding.btnSpeedOnlyOneBookCancel.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Resets fromBook, so an earlier book-flow call no longer affects zero-count or failure
     * handling.
     */
    private fun showChooseType() {
        fromBook = false
        binding.llSpeedOnlyOneBook.visibility = View.GONE
        binding.llSpeedChooseType.visibility = View.VISIBLE
        binding.llSpeedOtherBookWords.visibility = View.GONE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.GONE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.GONE
        binding.llSpeedNoWords.visibility = View.GONE

        setupChooseTypeTexts()
        bindOptionClicks()

        // In the simple mode this goes straight to the book-words panel and starts no count
        // request, so that panel shows whatever speedData an earlier fetchFilterableCount stored.
        binding.btnSpeedChooseTypeConfirm.setOnClickListener {
            if (selectedMode == 1) {
                setViewType(ViewType.BOOK_WORDS)
            } else {
                openVocabQuiz()
                this.dismiss()
            }
        }

        binding.btnSpeedChooseTypeCancel.setOnClickListener {
            this.dismiss()
        }
    }

    private fun showOtherBookWords() {
        binding.llSpeedOnlyOneBook.visibility = View.GONE
        binding.llSpeedChooseType.visibility = View.GONE
        binding.llSpeedOtherBookWords.visibility = View.VISIBLE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.GONE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.GONE
        binding.llSpeedNoWords.visibility = View.GONE

        binding.tvOtherBookTitle.text = textProvider.titleText()
        binding.btnSpeedOtherBookWordsConfirm.text = textProvider.confirmText()

        // The value is copied into a local so the null check holds for the reads that follow it.
        val data = speedData
        if (data != null) {
            binding.tvOtherBookCountContent.text = formatWordsCount(data.wordsCount)
            // speedDays is 0 whenever the count is below newCount, for example 15 words at 20 per
            // day, and in that case the days line is hidden.
            if (data.speedDays == 0) {
                binding.tvOtherBookSpeedDaysContent.visibility = View.GONE
            } else {
                binding.tvOtherBookSpeedDaysContent.text = formatSpeedDays(data.speedDays)
                binding.tvOtherBookSpeedDaysContent.visibility = View.VISIBLE
            }
        }

        // The panel switches to filtering before the task request goes out, so the progress
        // animation covers the whole wait.
        binding.btnSpeedOtherBookWordsConfirm.setOnClickListener {
            setViewType(ViewType.WORDS_FILTERING)
            launchFilterTask(bookId!!)

            val bookInfo = bookInfo
            if (bookInfo != null) {
                Tracker.getDefault().newEvent("wordsapp_MBookAdd_FilterPopupConfirm")
                    .addParam("book_id", bookInfo.bookId)
                    .addParam("book_name", bookInfo.bookName)
                    .addParam("book_type", bookInfo.bookType)
                    .send()
            }
        }

        binding.btnSpeedOtherBookWordsCancel.setOnClickListener {
            this.dismiss()
        }
    }

    private fun showFiltering() {
        binding.llSpeedOnlyOneBook.visibility = View.GONE
        binding.llSpeedChooseType.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the book-words panel's space in the layout, so the
        // filtering and success panels are laid out with that panel still taking room.
        binding.llSpeedOtherBookWords.visibility = View.INVISIBLE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.VISIBLE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.GONE
        binding.llSpeedNoWords.visibility = View.GONE

        binding.tvOtherBookFilteringTitle.text = textProvider.progressingText()
        // The dot animation is configured and started each time this panel is entered; dismiss
        // stops it.
        startFilteringAnimation()
    }

    private fun startFilteringAnimation() {
        binding.avSpeedOtherBookWordsFiltering.apply {
            setDotColor(Color.parseColor("#4ECDC4"))
            setDotRadius(15f)
            setDotSpacing(20f)
            setBounceHeight(40f)
            setAnimationDuration(600L)
            setAnimationDelay(150L)
            startAnimation()
        }
    }

    private fun showFilterSuccess() {
        binding.llSpeedOnlyOneBook.visibility = View.GONE
        binding.llSpeedChooseType.visibility = View.GONE
        binding.llSpeedOtherBookWords.visibility = View.INVISIBLE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.GONE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.VISIBLE
        binding.llSpeedNoWords.visibility = View.GONE

        binding.tvOtherBookSuccessTitle.text = textProvider.successText()

        val data = speedData
        if (data != null) {
            binding.tvSpeedOtherBookWordsSuccessContent.text =
                formatSuccessContent(data.wordsCount, data.speedDays)
        }

        // The success animation's image assets are resolved under the same anim/ folder as its
        // JSON file.
        playSuccessAnimation()

        binding.btnSpeedOtherBookWordsSuccess.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Only reached from the book flow, when the count comes back as zero.
     */
    private fun showNoWords() {
        binding.llSpeedOnlyOneBook.visibility = View.GONE
        binding.llSpeedChooseType.visibility = View.GONE
        binding.llSpeedOtherBookWords.visibility = View.GONE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.GONE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.GONE
        binding.llSpeedNoWords.visibility = View.VISIBLE

        binding.tvNoWordsTitle.text = textProvider.emptyHint()
        binding.tvNoWordsSubtitle.text = textProvider.emptyDetailText()

        binding.btnSpeedNoWords.setOnClickListener {
            this.dismiss()
        }
    }

    private fun launchFilterTask(bookId: String) {
        val filterTaskObservable = PrileVikService.getInstance(dialogContext)
            .executeAsyncFilterTask(bookId)

        // Unlike a count failure, a failure to start the filter task always shows a toast, reports
        // to the status callback and closes the dialog.
        _filterTaskSubscription = subscribeWithCallbacks(
            filterTaskObservable,
            dialogContext,
            onSuccess = { asyncTaskModel ->
                subscribeFilterTaskStatus(bookId, asyncTaskModel.taskId)
            },
            onFailure = { throwable ->
                Toast.makeText(dialogContext, textProvider.failureText(), Toast.LENGTH_SHORT).show()
                statusCallback?.onError(throwable!!)
                this.dismiss()
            },
        )
    }

    /**
     * Uses the same 16-tick polling as the count lookup, but it subscribes directly with an IO
     * subscribe scheduler and a main-thread observe scheduler instead of through
     * subscribeWithCallbacks.
     */
    private fun subscribeFilterTaskStatus(bookId: String, taskId: String) {
        var count = 0
        _filterTaskStatusSubscription = tickObservable
            .flatMap {
                MainThreadHelper.runOnMainThread { count = it.toInt() }
                PrileVikService.getInstance(dialogContext).getFilterTaskStatus(bookId, taskId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                SubscriberFactory.create(
                    dialogContext,
                    object : ResultCallback<Response<JsonElement>>() {
                        // A 200 status is the only path that marks the speed setting as
                        // accelerated and reports success to the status callback.
                        override fun onSuccess(data: Response<JsonElement>) {
                            if (data.code() == 200) {
                                _filterTaskStatusSubscription.unsubscribe()
                                setViewType(ViewType.FILTER_SUCCESS)
                                SpeedSetting.setAccelerated(dialogContext, true)
                                statusCallback?.onSuccess()
                            } else if (data.code() == 201 || data.code() == 202) {
                                // As in the count polling, a pending reply counts as a failure
                                // only on the last tick.
                                if (count == 15) {
                                    // This calls the ResultCallback's own onFailure below, not the
                                    // dialog's onRequestFailed, so this path shows no toast.
                                    onFailure(Throwable("network error"))
                                }
                            } else {
                                onFailure(Throwable("network error"))
                            }
                        }

                        // This runs both for Rx errors and for the forced failures above; it stops
                        // polling, reports the error and closes the dialog.
                        override fun onFailure(throwable: Throwable) {
                            _filterTaskStatusSubscription.unsubscribe()
                            statusCallback?.onError(throwable)
                            this@NewSpeedWordsDialog.dismiss()
                        }
                    },
                ),
            )
    }

    private fun playSuccessAnimation() {
        binding.avSpeedOtherBookWordsSuccess.setImageAssetsFolder("anim/")
        binding.avSpeedOtherBookWordsSuccess.setAnimation("anim/speed_success.json")
        binding.avSpeedOtherBookWordsSuccess.playAnimation()
    }

    companion object

    /**
     * 从单词本页面显示速记弹窗
     */
    fun showFromBook(context: Context, bookId: String, newCount: Int) {
        // Unlike setViewType, this reveals the choose-type panel directly, so viewType keeps its
        // earlier value, and it does not call show(). Its confirm handler replaces the one set in
        // init: the simple mode shows the filtering panel while the count is fetched, and the
        // result then picks either the no-words panel or the book-words panel.
        fromBook = true
        binding.llSpeedOnlyOneBook.visibility = View.GONE
        binding.llSpeedChooseType.visibility = View.VISIBLE
        binding.llSpeedOtherBookWords.visibility = View.GONE
        binding.llSpeedOtherBookWordsFiltering.visibility = View.GONE
        binding.llSpeedOtherBookWordsSuccess.visibility = View.GONE
        binding.llSpeedNoWords.visibility = View.GONE

        // 显示选择过滤方式界面
        setupChooseTypeTexts()
        bindOptionClicks()

        binding.btnSpeedChooseTypeConfirm.setOnClickListener {
            if (selectedMode == 1) {
                // 简单模式：显示进度条，查询可过滤词数
                setViewType(ViewType.WORDS_FILTERING)
                fetchFilterableCount(context, bookId, newCount)
            } else {
                // 测试模式：跳转到词汇测试，关闭弹窗
                openVocabQuiz()
                this.dismiss()
            }
        }

        binding.btnSpeedChooseTypeCancel.setOnClickListener {
            this.dismiss()
        }
    }

    fun setBookInfo(bookId: String, bookName: String, bookType: Int) {
        bookInfo = BookInfo(bookId, bookName, bookType)
    }

    /**
     * The show event and the A/B enter log are recorded before the dialog becomes visible, every
     * time show is called.
     */
    override fun show() {
        Tracker.getDefault().newEvent("wordsapp_MBookAdd_FilterPopupShow").send()
        IsowuAbTest.logEnter(dialogContext)
        super.show()
    }

    override fun dismiss() {
        // Any of the four subscriptions may never have been assigned, depending on which flow
        // ran, so each is checked before unsubscribing.
        if (::_countTaskSubscription.isInitialized) {
            _countTaskSubscription.unsubscribe()
        }
        if (::_filterTaskStatusSubscription.isInitialized) {
            _filterTaskStatusSubscription.unsubscribe()
        }
        if (::_filterTaskSubscription.isInitialized) {
            _filterTaskSubscription.unsubscribe()
        }
        if (::_countTaskStatusSubscription.isInitialized) {
            _countTaskStatusSubscription.unsubscribe()
        }
        // The filtering dots may still be animating if the dialog closes during a request, so they
        // are stopped before the dialog is dismissed.
        binding.avSpeedOtherBookWordsFiltering.stopAnimation()
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // On large landscape devices the sheet skips its collapsed state and opens fully expanded.
        if (DeviceUtils.isLargeLandscape(dialogContext)) {
            this.behavior.skipCollapsed = true
            this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setCountListener(listener: CountListener) {
        countListener = listener
    }

    fun setStatusCallback(callback: StatusCallback) {
        statusCallback = callback
    }

    /**
     * Starts the web quiz with the default web view listener; every caller dismisses the dialog
     * right after this returns.
     */
    private fun openVocabQuiz() {
        val intent = WebIntentBuilder(dialogContext)
            .withListener(DefaultWebViewListener::class.java)
            .url("https://web.vocab.example/words/app/vocab-quiz?from=desk")
            .build()
        dialogContext.startActivity(intent)
    }

    private fun formatWordsCount(wordsCount: Int): CharSequence =
        buildHighlightedText(textProvider.knownWordsText(wordsCount))

    private fun formatSpeedDays(speedDays: Int): CharSequence =
        buildHighlightedText(textProvider.daysAheadText(speedDays))

    private fun formatSuccessContent(wordsCount: Int, speedDays: Int): CharSequence =
        buildHighlightedText(textProvider.syncResultText(wordsCount, speedDays))

    /**
     * Colour and bold are applied in two separate passes, each searching from the start of the
     * text, so one segment can be both highlighted and bold.
     */
    private fun buildHighlightedText(text: WordBookTexts.Text): CharSequence =
        SpannableString(text.text).apply {
            val highlightColor = ContextCompat.getColor(dialogContext, ColorRes2.color_28bea0)
            applySpans(this, text.highlights) {
                ForegroundColorSpan(highlightColor)
            }
            applySpans(this, text.bold) {
                StyleSpan(Typeface.BOLD)
            }
        }

    /**
     * Segments are searched in list order, each search starting after the end of the previous
     * match, so they must appear in the text in that order. For example, in "120 words, 6 days"
     * the segments ["120", "6"] get spans at 0–3 and 11–12.
     */
    private fun applySpans(string: SpannableString, segments: List<String>, spanFactory: () -> Any) {
        var searchFrom = 0
        for (segment in segments) {
            val segmentStart = string.indexOf(segment, searchFrom)
            // A segment that is not found is skipped, and the search position does not move, so
            // the next segment is still searched from the same point.
            if (segmentStart < 0) continue
            val segmentEnd = segmentStart + segment.length
            string.setSpan(spanFactory(), segmentStart, segmentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            searchFrom = segmentEnd
        }
    }
}
