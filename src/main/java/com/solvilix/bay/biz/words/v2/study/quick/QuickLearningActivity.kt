/*
 * Runs a quick word-study session. It resolves a book from a type tag, a book id or the cached
 * current book, builds a matching repository, fetches the study status and first page of items,
 * and passes those items through the item-group loader to a StudySessionController, whose callback
 * renders each loaded group. The next and previous buttons move the loader forward or back, and
 * the next button also uploads learned vocab ids. When the loader reports everything learned, an
 * upload-check runnable polls the shared upload counter before opening the summary screen. Session
 * state lives in QuickLearningViewModel, so a recreated activity can use restoreState instead of
 * loadBookFromIntent. A one-time swipe guide highlights the first item in VIEW mode and is retried
 * until the views are measured.
 */
package com.solvilix.bay.biz.words.v2.study.quick

import renderer.QuickLearnAdapter
import tracking.analytics.Tracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prilevik.cache.PrileVikCache
import com.solvilix.ui.cview.click.SingleClickListener
import com.solvilix.bay.biz.words.speed.api.LearnApi.ItemData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ChoiceNameMap
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyWelvoVexActivityBinding
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexRepository
import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender
import com.solvilix.bay.biz.words.v2.study.quick.view.GroupViewStateManager
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.RelaxPopupDialog
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.http.WgRespException
import app.study.fetch.StudyDataCallback
import app.study.fetch.StudySessionController
import study.dialog.DialogFactory
import app.lanvovia.buffer.LanvoViaController
import logging.Logger
import prefs.PrefsHelper
import words.schedule.ScheduleListener
import words.schedule.ScheduleStatus
import app.vocab.StudyVocabCache
import app.res4.Dimens
import app.retry.RetryWithDelay
import app.extensions.subscribeSafely
import welvovex.timer.WelvoVexTimerManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * 快速背词 Activity
 */
class QuickLearningActivity : WgActivity() {
    
    /**
     * 当前的分组 ItemGroup
     */
    private var currentItemGroup: ItemDataQueue? = null
    
    /**
     * 获取单词详情 Fetcher
     */
    private lateinit var dataManager: StudySessionController

    /**
     * 时间统计
     */
    private lateinit var studyTimerManager: WelvoVexTimerManager

    /**
     * 词条列表的 RecyclerView Adapter
     */
    private lateinit var adapter: QuickLearnAdapter

    /**
     * 当前的 API Provider
     */
    private lateinit var apiProvider: WelvoVexRepository

    /**
     * Controller
     */
    private lateinit var groupViewStateManager: GroupViewStateManager

    /**
     * 退出按钮，数据确认
     */
    private lateinit var confirmDialog: RelaxPopupDialog

    /**
     * Dialog Controller
     */
    private lateinit var welvoVexDialogHelper: DialogFactory

    /**
     * 是否在加载组数据
     */
    private var isLoadingGroup = false

    /**
     * 标记滑动引导是否已经展示过
     */
    private var swipeGuideShown = false

    /**
     * 记录 swipe guide 正处于等待或展示流程中。
     */
    private var swipeGuidePending = false

    /**
     * 引导页查找目标 ItemView 的重试次数
     */
    private var swipeGuideRetryCount = 0

    /**
     * 当前引导展示中的词条 view.
     */
    private var guideItemRender: WordItemRender? = null

    /**
     * 等待上传完成的累计时长（毫秒）
     */
    private var uploadWaitMs = 0

    /**
     * Assigned in onCreate before any of the delegating properties below are read; each of them
     * throws until then because this is lateinit.
     */
    private lateinit var viewModel: QuickLearningViewModel

    /**
     * Number of uploads in flight: postLearnedData raises it and each outcome lowers it, and
     * UploadCheckRunnable treats zero as all uploads settled. It comes from the view model, so it
     * outlives a configuration change.
     */
    private val uploadCounter: AtomicInteger
        get() = viewModel.getUploadCounter()

    /**
     * Total item count from the first page response, stored by setTotalCount and passed to both
     * summary intents.
     */
    private val totalCount: Int
        get() = viewModel.getTotalCount()

    /**
     * The non-null assertion throws if no book is set yet. Callers run after setPrileVik or
     * behind canNavigateGroup.
     */
    private val prileVik: UserPrileVikData
        get() = viewModel.getPrileVik()!!

    /**
     * Next page number for fetchNextGroupData. fetchInitWelvoVexData sets it two past the finished
     * page count because it has already requested the page one past it.
     */
    private val currentPage: Int
        get() = viewModel.getPage()

    /**
     * Taken from the fetched status and handed to restoreGroupData when a recreated activity
     * redraws its group.
     */
    private var turnCount: Int
        get() = viewModel.getTurnCount()
        set(value) {
            viewModel.setTurnCount(value)
        }

    /**
     * Queue of item groups: dispatch(true) and dispatch(false) move it forward and back, and its
     * exhausted listener triggers fetchNextGroupData.
     */
    private val itemGroupLoader: LanvoViaController
        get() = viewModel.getItemGroupLoader()

    /**
     * -1 means no book type was given. Any other value selects the type repository and the
     * book-type summary intent instead of the book-id ones.
     */
    private var bookTypeTag: Int
        get() = viewModel.getBookType()
        set(value) {
            viewModel.setBookType(value)
        }

    private fun setCurrentPage(value: Int) {
        viewModel.setPage(value)
    }

    /**
     * Stores the book in the view model and forwards it to the manager only once the manager
     * exists. In onCreate, initViews creates the manager before loadBookFromIntent calls this, so
     * that path reaches it.
     */
    private fun setPrileVik(value: UserPrileVikData) {
        viewModel.setPrileVik(value)
        if (::groupViewStateManager.isInitialized) {
            groupViewStateManager.setPrileVik(value)
        }
    }

    /**
     * Passed to renderGroup as its callback, so the manager decides the flag after each render.
     */
    private fun setKeepLoading(value: Boolean) {
        viewModel.setKeepLoading(value)
    }

    private fun setPreviousGroup(value: Boolean) {
        viewModel.setPreviousGroup(value)
    }

    private fun isPreviousGroup(): Boolean {
        return viewModel.isPreviousGroup()
    }

    private fun isAllLearned(): Boolean {
        return viewModel.isAllLearned()
    }

    /**
     * Group buttons do nothing until a book is loaded and the timer exists, since both handlers
     * read prileVik and upload with the timer's duration.
     */
    private fun canNavigateGroup(): Boolean {
        return viewModel.isBookLoaded() && viewModel.getPrileVik() != null && ::studyTimerManager.isInitialized
    }

    /**
     * Entry point after a group renders and after an edit is cancelled. The pending flag keeps a
     * second request from stacking on one already queued or retrying. The first attempt is posted
     * rather than run directly so that it runs after the current work on the main thread, such as
     * laying out new adapter data.
     */
    private fun showSwipeGuideIfReady() {
        if (swipeGuidePending || !canShowSwipeGuide()) {
            return
        }
        swipeGuideRetryCount = 0
        swipeGuidePending = true
        // Removing first leaves at most one copy of the runnable queued on the RecyclerView.
        binding.rvWelvoVex.removeCallbacks(swipeGuideRunnable)
        binding.rvWelvoVex.post(swipeGuideRunnable)
    }

    private val swipeGuideRunnable = Runnable { showSwipeGuide() }

    /**
     * Measurement problems lead to a retry, while a guide that is no longer allowed, or no VIEW
     * item, ends the attempt silently.
     */
    private fun showSwipeGuide() {
        // Cleared first so that any early return leaves no stale pending state;
        // scheduleSwipeGuideRetry sets it again when it queues another try.
        swipeGuidePending = false
        if (!canShowSwipeGuide()) return

        val currentItemIndex = getCurrentItemIndex()
        if (currentItemIndex == -1) return

        // Any width of zero means layout has not run yet, for example on the first post after
        // setContentView.
        if (binding.rootView.width <= 0 ||
            binding.rvWelvoVex.width <= 0 ||
            binding.quickSwipeGuideOverlay.width <= 0
        ) {
            Logger.info(LOG_TAG, "retry swipe guide: view has not been measured")
            scheduleSwipeGuideRetry()
            return
        }

        // Null while the item at that position is not laid out, for example when it is off-screen
        // or its layout is still pending.
        val viewHolder = binding.rvWelvoVex.findViewHolderForAdapterPosition(currentItemIndex)
        val itemView = viewHolder?.itemView
        if (itemView == null || itemView.width <= 0 || itemView.height <= 0) {
            Logger.info(LOG_TAG, "retry swipe guide: word holder is not ready")
            scheduleSwipeGuideRetry()
            return
        }

        // The bounds are relative to the overlay, which is the space showGuide draws in.
        val highlightBounds = getHighlightBounds(itemView)
        val overlayBounds = RectF(
            0f,
            0f,
            binding.quickSwipeGuideOverlay.width.toFloat(),
            binding.quickSwipeGuideOverlay.height.toFloat()
        )
        // An item scrolled fully outside the overlay gives no intersection, so the guide waits for
        // a later retry instead of highlighting empty space.
        if (overlayBounds.width() <= 0f ||
            overlayBounds.height() <= 0f ||
            !RectF.intersects(highlightBounds, overlayBounds)
        ) {
            Logger.info(LOG_TAG, "retry swipe guide: highlight is outside overlay")
            scheduleSwipeGuideRetry()
            return
        }

        // Read here and passed to both the overlay and the item, so they follow the same animation
        // setting.
        val animationScaleZero = isAnimationScaleZero()
        // Both the in-memory flag and the preference are set only here, after a valid target is
        // found. canShowSwipeGuide checks both, so the guide is not offered again in this activity
        // or in a later one.
        swipeGuideShown = true
        // Mark this guide as consumed only after a valid target is found.
        markSwipeGuideShown(this)
        // Stays null when the holder is not a WordItemRender; the ?. on the next lines then skips
        // the item animation and later cancelPending calls.
        guideItemRender = viewHolder as? WordItemRender
        binding.quickSwipeGuideOverlay.showGuide(highlightBounds, animationScaleZero)
        guideItemRender?.playQuickActionGuideAnimation(animationScaleZero)
        Logger.info(LOG_TAG, "show quick swipe guide")
    }

    /**
     * Reads three global animation-scale settings, defaulting each to 1.0 when it is absent, and
     * returns true if any one of them is zero.
     */
    private fun isAnimationScaleZero(): Boolean {
        val animatorScale = Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f)
        val transitionScale = Settings.Global.getFloat(contentResolver, "transition_animation_scale", 1.0f)
        val windowScale = Settings.Global.getFloat(contentResolver, "window_animation_scale", 1.0f)
        return animatorScale == 0f || transitionScale == 0f || windowScale == 0f
    }

    /**
     * Allows 40 retries 120 ms apart, which is about 4.8 seconds of waiting. It then gives up and
     * clears pending while swipeGuideShown stays false, so a later showSwipeGuideIfReady starts
     * again with the count reset.
     */
    private fun scheduleSwipeGuideRetry() {
        if (swipeGuideRetryCount >= 40 || !canShowSwipeGuide()) {
            Logger.info(LOG_TAG, "skip swipe guide after retry: count=$swipeGuideRetryCount")
            swipeGuidePending = false
            return
        }
        swipeGuideRetryCount += 1
        swipeGuidePending = true
        binding.rvWelvoVex.removeCallbacks(swipeGuideRunnable)
        binding.rvWelvoVex.postDelayed(swipeGuideRunnable, 120L)
    }

    /**
     * Cancels a queued attempt and dismisses the overlay even when nothing is showing, so onPause
     * and onDestroy can call it unconditionally. resetGuideItemRender is true only when the
     * overlay itself asks to be dismissed; scrolls and button taps pass false.
     */
    private fun hideSwipeGuide(resetGuideItemRender: Boolean) {
        binding.rvWelvoVex.removeCallbacks(swipeGuideRunnable)
        swipeGuidePending = false
        binding.quickSwipeGuideOverlay.dismissGuide(resetGuideItemRender)
        guideItemRender?.cancelPending()
        guideItemRender = null
    }

    /**
     * Converts both screen positions into a rectangle in overlay coordinates. Example: an item at
     * screen (48, 600) under an overlay at (0, 200) gives left 48 and top 400, extended by the
     * item's width and height.
     */
    private fun getHighlightBounds(itemView: View): RectF {
        val itemLoc = IntArray(2)
        val overlayLoc = IntArray(2)
        itemView.getLocationOnScreen(itemLoc)
        binding.quickSwipeGuideOverlay.getLocationOnScreen(overlayLoc)

        val left = (itemLoc[0] - overlayLoc[0]).toFloat()
        val top = (itemLoc[1] - overlayLoc[1]).toFloat()
        return RectF(left, top, left + itemView.width, top + itemView.height)
    }


    /**
     * forEachIndexed is inline, so the return inside the lambda leaves this method with the first
     * WordItemData in VIEW mode. -1 means no such item, including when the list is empty.
     */
    private fun getCurrentItemIndex(): Int {
        adapter.getDataList().forEachIndexed { index, item ->
            if (item is WordItemRender.WordItemData && item.learnMode == WordItemRender.LearnMode.VIEW) {
                return index
            }
        }
        return -1
    }

    /**
     * The conditions are joined with && in order, so the adapter's isInitialized check runs before
     * getCurrentItemIndex reads the adapter. The guide is withheld while the overlay, tvCancel or
     * tvEditFinish is visible; onCancelClick tries again after cancelEdit.
     */
    private fun canShowSwipeGuide(): Boolean {
        return !swipeGuideShown &&
            !isSwipeGuideShown(this) &&
            ::adapter.isInitialized &&
            !binding.quickSwipeGuideOverlay.isVisible &&
            !binding.tvCancel.isVisible &&
            !binding.tvEditFinish.isVisible &&
            getCurrentItemIndex() != -1
    }

    /**
     * Reads prileVik, so a book must be set first; each caller sets or restores it before calling.
     * Every group started through dataManager reports back through onDataLoaded below.
     */
    private fun initDataManager() {
        dataManager = StudySessionController(
            this,
            prileVik.prilevik.dictionaryId,
            prileVik.prilevikId
        ).also {
            it.setCallback(object : StudyDataCallback {
                override fun onError(throwable: Throwable?) {
                    // refresh failed
                    Logger.error(LOG_TAG, "DataManager:onFail: ${throwable?.message}")
                }

                // A list in which any entry lacks vocabData is not rendered. Instead the progress
                // dialog stays up and retryGroupDataLoad runs 300 ms later, repeating until a
                // complete list arrives.
                override fun onDataLoaded(data: List<StudyData>?) {
                    Logger.info(LOG_TAG, "onGroupSuccess: ")
                    if (checkVocabData(data)) {
                        dismissProgressDialog()
                        // Drops any retry queued by an earlier incomplete result, so a finished
                        // load does not trigger another reload.
                        mainHandler.removeCallbacks(retryGroupDataRunnable)
                        // Set only by restoreState, so the first complete load after recreation
                        // redraws the saved group with the saved turn count instead of rendering a
                        // new one.
                        if (isLoadingGroup) {
                            isLoadingGroup = false
                            groupViewStateManager.restoreGroupData(turnCount, data)
                        } else {
                            renderGroupDataOf(data, isPreviousGroup())
                        }
                    } else {
                        showProgressDialog()
                        mainHandler.postDelayed(retryGroupDataRunnable, 300)
                    }
                }

                override fun onItemLoaded(data: StudyData?) {
                    Logger.info(LOG_TAG, "onSingleSuccess: ")
                }

                override fun onItemChanged(data: StudyData?) {
                    Logger.info(LOG_TAG, "onRefreshSingleSuccess: ")
                }

                override fun onComplete() {
                    Logger.info(LOG_TAG, "onLoad: ")
                }
            })
        }
    }

    /**
     * A null or empty list counts as complete; only a present entry with null vocabData fails the
     * check.
     */
    private fun checkVocabData(data: List<StudyData>?): Boolean {
        data?.forEach {
            if (it.vocabData == null) {
                return false
            }
        }
        return true
    }


    /**
     * Must run before initViews, which passes welvoVexDialogHelper to GroupViewStateManager;
     * onCreate keeps that order.
     */
    private fun initConfirmDialog() {
        welvoVexDialogHelper = DialogFactory(this)
        confirmDialog = welvoVexDialogHelper
            .createExitDialog({
                finishWithSummary()
            }, {
                confirmDialog.dismiss()
            })
    }

    /**
     * Exit path from the confirm dialog. The summary opens with the flag false, and only when at
     * least one vocab has been copied into learnRecord. The activity finishes either way.
     */
    private fun finishWithSummary() {
        confirmDialog.dismiss()
        val learnedVocabIds = learnRecord.getCopiedVocabs()
        if (learnedVocabIds.isNotEmpty()) {
            val intent = if (bookTypeTag != -1) {
                QuickSummaryActivity.createIntentWithBookType(
                    context,
                    studyTimerManager.timeMin,
                    totalCount,
                    bookTypeTag,
                    false
                )
            } else {
                QuickSummaryActivity.createIntentWithBookId(
                    context,
                    studyTimerManager.timeMin,
                    totalCount,
                    prileVik.prilevikId,
                    false
                )
            }
            startActivity(intent)
        }
        finish()
    }

    /**
     * The timer is built from the study-time record kept in the view model. It is started only
     * once the first page has loaded; restoreState builds its own timer without starting it.
     */
    private fun initStudyTimer() {
        val settings = viewModel.getStudyTimeRecord()
        studyTimerManager = WelvoVexTimerManager(this, settings).also {
            it.setDurationChangedListener { duration ->
                onDurationChanged(duration)
            }
        }

        studyTimerManager.startTimer() // 开始计时
    }

    private fun onDurationChanged(duration: Int) {
        Logger.info(LOG_TAG, "onDurationChanged: min:$duration")
    }

    /**
     * adjustPaddings runs once now, using the configuration width, and again after the first
     * layout, using the measured root width.
     */
    private fun initViews() {
        adjustPaddings()
        binding.rootView.post {
            adjustPaddings()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        adapter = QuickLearnAdapter(this)
        groupViewStateManager = GroupViewStateManager(this, adapter, welvoVexDialogHelper, binding)
        groupViewStateManager.setupRecyclerView()
        groupViewStateManager.bindAdapter()
        binding.quickSwipeGuideOverlay.setOnDismissRequest {
            hideSwipeGuide(true)
        }

        // Starting a drag hides the guide without resetting the item, so the user's own swipe is
        // not interrupted by the overlay.
        binding.rvWelvoVex.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSwipeGuide(false)
                }
            }
        })

        binding.tvNextGroup.setOnClickListener(object : SingleClickListener() {
            // The order is deliberate: hide the guide, clear the previous-group flag, animate the
            // tip, refresh the count, upload the current learned ids, and only then ask the loader
            // for the next group.
            override fun onSingleClick(v: View) {
                // Without this check, prileVik would throw on its non-null assertion and the
                // upload would read a timer that does not exist yet.
                if (!canNavigateGroup()) {
                    return
                }
                hideSwipeGuide(false)
                setPreviousGroup(false)
                groupViewStateManager.setPreGroupHidden(false)
                // 下一组
                setupNextTipLayout() // 动画
                refreshGroupView() // 加载view
                postLearnedData()
                itemGroupLoader.dispatch(true)
                Tracker.getInstance().event("wordsapp_WordsBrush_DetailPageButtonClick")
                    .put(
                        "book_name",
                        prileVik.prilevik.name
                    )
                    .put("tagID", prileVik.prilevik.tagId)
                    .put("Btn_type", "next")
                    .track()
            }
        })

        binding.tvPreGroup.setOnClickListener { onPreviousClick(it) }

        binding.tvHelp.setOnClickListener { onHelpClick(it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.ivSearch.setOnClickListener { onSearchClick(it) }
    }

    /**
     * Hides the guide before opening the help article in the web container.
     */
    private fun onHelpClick(v: View) { // 阅读指南
        hideSwipeGuide(false)
        openArticleWebPage()
    }

    /**
     * cancelEdit can leave tvCancel hidden, which makes the guide eligible again, so
     * showSwipeGuideIfReady is tried right away.
     */
    private fun onCancelClick(v: View) { // 取消
        hideSwipeGuide(false)
        groupViewStateManager.cancelEdit()
        showSwipeGuideIfReady()
    }

    /**
     * Opens a fixed search page in the web container with the default web-view listener.
     */
    private fun onSearchClick(v: View) { // 搜索
        val intent = WebIntentBuilder(this)
            .setUrl("https://web.example/postgraduate/camp/user/word-detail-more/search?solvilix_immersive_mode=true&bay_is_oinwv=true")
            .setListener(DefaultWebViewListener::class.java)
            .build()
        startActivity(intent)
    }

    private fun openArticleWebPage() {
        val intent = WebIntentBuilder(context)
            .setListener(DefaultWebViewListener::class.java)
            .setUrl("https://web.example/cms/articles/brsmtq?solvilix_immersive_mode=true")
            .build()
        context.startActivity(intent)
    }

    /**
     * Chooses side padding from the width in dp. Example: density 2.0 and a measured width of 1600
     * px give 800 dp, which is at least 720, so the padding is 72 dp, or 144 px. Narrower screens
     * get 16 dp.
     */
    private fun adjustPaddings() {
        val density = resources.displayMetrics.density
        val screenWidthDp = if (binding.rootView.width > 0) {
            binding.rootView.width / density
        } else {
            resources.configuration.screenWidthDp.toFloat()
        }
        val sidePadding = if (screenWidthDp >= 720f) 72 else 16
        val sidePaddingPx = dpToPx(sidePadding)

        binding.nsvWelvoVex.setPadding(
            sidePaddingPx,
            binding.nsvWelvoVex.paddingTop,
            sidePaddingPx,
            binding.nsvWelvoVex.paddingBottom
        )
        applyMarginStart(binding.tvLearnedCount, sidePaddingPx)
        applyMarginEnd(binding.llCount, sidePaddingPx)
        applyMarginStartEnd(binding.tvNextGroup, sidePaddingPx)
        applyMarginStartEnd(binding.tvEditFinish, sidePaddingPx)
    }

    /**
     * Truncates toward zero, so at density 1.5 a 16 dp value gives exactly 24 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * layoutParams is reassigned only when the value changes, so the second adjustPaddings pass
     * does not request layout for nothing. The cast requires the view's parent to give
     * ConstraintLayout params.
     */
    private fun applyMarginEnd(view: View, margin: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (params.marginEnd != margin) {
            params.marginEnd = margin
            view.layoutParams = params
        }
    }

    private fun applyMarginStartEnd(view: View, margin: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (params.marginStart != margin || params.marginEnd != margin) {
            params.marginStart = margin
            params.marginEnd = margin
            view.layoutParams = params
        }
    }

    private fun applyMarginStart(view: View, margin: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (params.marginStart != margin) {
            params.marginStart = margin
            view.layoutParams = params
        }
    }

    /**
     * Unlike next, this uploads nothing. It moves the loader back, trims the copied vocabs, drops
     * the pending ids in learnRecord, and has the manager show the earlier group.
     */
    private fun onPreviousClick(v: View) { // 上一组
        if (!canNavigateGroup()) return
        hideSwipeGuide(false)
        setPreviousGroup(true) // true-是上一组
        groupViewStateManager.setPreGroupHidden(true)
        itemGroupLoader.dispatch(false)
        learnRecord.trimCopiedVocabs()
        learnRecord.removePendingIds()

        groupViewStateManager.showPreGroup()
        Tracker.getInstance()
            .event("wordsapp_WordsBrush_DetailPageButtonClick")
            .put(
                "book_name",
                prileVik.prilevik.name
            )
            .put("tagID", prileVik.prilevik.tagId)
            .put("Btn_type", "Previous_page")
            .track()
    }

    private fun refreshGroupView() {
        groupViewStateManager.refreshLearnedCount()
    }

    /**
     * Learned ids are added to the view model's pending set before upload, and only ids reported
     * in successItemIds are removed, so failed ids stay for UploadCheckRunnable to see. With no
     * pending simple ids, a single post retries up to twice at a 200 ms delay. doOnSubscribe sits
     * after retryWhen, so retries do not raise the counter again.
     */
    private fun postLearnedData() {
        val learnedVocabIds = learnRecord.snapshotIds()
        binding.tvLearnedCount.text = learnRecord.getCopiedVocabs().size.toString()
        // Drained here, so the same simple ids are not sent by the next call.
        val simpleVocabIds = learnRecord.drainPendingIds()
        Logger.info(LOG_TAG, "postLearnedData,learnedVocabIds:$learnedVocabIds")
        Logger.info(LOG_TAG, "postLearnedData,simpleVocabIds:$simpleVocabIds")
        getPendingVocabIds().addAll(learnedVocabIds)
        if (simpleVocabIds.isEmpty()) {
            val rxJob = apiProvider.postWelvoVexItems(learnedVocabIds, studyTimerManager.timeSec)
                .retryWhen(RetryWithDelay(2, 200))
                .doOnSubscribe {
                    uploadCounter.incrementAndGet()
                }

            rxJob.subscribeSafely(context, { result ->
                Logger.info(LOG_TAG, "postLearnedData,success")
                uploadCounter.decrementAndGet()
                getPendingVocabIds().removeAll(result.successItemIds.toSet())
            }, {
                uploadCounter.decrementAndGet()
                Logger.error(LOG_TAG, "postLearnedData,failed$learnedVocabIds")
            })
        } else {
            // Raised immediately because no doOnSubscribe is attached on this path. Simple items
            // go first, and the learned-ids post runs through flatMap only if they succeed; either
            // failure lowers the counter once.
            uploadCounter.incrementAndGet()
            val rxJob = apiProvider.postSimpleItems(simpleVocabIds, 1)
                .flatMap {
                    apiProvider.postWelvoVexItems(learnedVocabIds, studyTimerManager.timeSec)
                }
            rxJob.subscribeSafely(context, { result ->
                uploadCounter.decrementAndGet()
                getPendingVocabIds().removeAll(result.successItemIds.toSet())
                Logger.info(LOG_TAG, "postLearnedData,success")
            }, {
                uploadCounter.decrementAndGet()
                Logger.error(LOG_TAG, "postLearnedData,failed")
            })
        }
    }

    /**
     * Main-thread handler shared by the group-data retry and the upload check; onDestroy removes
     * both runnables from it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 等待上传完成，最长约 3 秒，之后结束学习
    private inner class UploadCheckRunnable : Runnable {
        // Polls every 300 ms until no upload is in flight or 3000 ms have been waited. Example: if
        // one upload never settles, the tenth reschedule brings uploadWaitMs to 3000 and the next
        // run proceeds anyway. An empty pending set finishes directly; otherwise postRemainedData
        // handles what is left.
        override fun run() {
            if (uploadCounter.get() == 0 || uploadWaitMs >= 3000) {
                uploadWaitMs = 0
                if (getPendingVocabIds().isEmpty()) {
                    dismissProgressDialog()
                    finishWithCompletedSummary()
                } else {
                    postRemainedData()
                }
            } else {
                Log.d(LOG_TAG, "run: checkAllUpLoadFinishRunnable: running...")
                uploadWaitMs += 300
                mainHandler.postDelayed(this, 300)
            }
        }
    }


    /**
     * Logs the ids still pending, clears the set, and finishes with the completed summary.
     */
    private fun postRemainedData() {
        val vocabIds = getPendingVocabIds().toList()
        Log.d(LOG_TAG, "need postRemainedData: $vocabIds")
        getPendingVocabIds().clear()
        dismissProgressDialog()
        finishWithCompletedSummary()
    }

    private fun getPendingVocabIds(): HashSet<String> {
        return viewModel.getPendingVocabIds()
    }

    /**
     * Opens the summary whatever was learned and passes true, unlike finishWithSummary, which
     * opens it only when vocabs were copied and passes false.
     */
    private fun finishWithCompletedSummary() {
        val intent = if (bookTypeTag != -1) {
            QuickSummaryActivity.createIntentWithBookType(
                context,
                studyTimerManager.timeMin,
                totalCount,
                bookTypeTag,
                true
            )
        } else {
            QuickSummaryActivity.createIntentWithBookId(
                context,
                studyTimerManager.timeMin,
                totalCount,
                prileVik.prilevikId,
                true
            )
        }
        startActivity(intent)
        finish()
    }

    /**
     * setKeepLoading receives whatever flag renderGroup reports. The guide is tried after each
     * render because a new group may put a VIEW item on screen.
     */
    private fun renderGroupDataOf(dataList: List<StudyData>?, previousGroup: Boolean) {
        groupViewStateManager.renderGroup(
            totalCount,
            previousGroup,
            dataList
        ) { setKeepLoading(it) }
        showSwipeGuideIfReady()
    }

    /**
     * Runs when the loader is exhausted. It requests currentPage with 7 items and keeps only each
     * item's id. Details are loaded without a listener, since the loader already has the group.
     * The page moves to the returned page plus one. The error callback is empty, so a failed fetch
     * leaves the page unchanged.
     */
    private fun fetchNextGroupData() {
        apiProvider.fetchItems(currentPage, groupSize).subscribeSafely(this, { learnItems ->
            if (isDestroyed) {
                return@subscribeSafely
            }
            val itemGroup = arrayListOf<ItemData>()
            learnItems.items.forEach {
                val itemData = ItemData()
                itemData.itemId = it.itemId
                itemGroup.add(itemData)
            }
            itemGroupLoader.addItems(itemGroup)
            dataManager.loadItems(itemGroup, false, null)
            setCurrentPage(learnItems.page + 1)
        }, {})
    }

    /**
     * Registered after the first page arrives (through setTotalCount) or in restoreState.
     * onStatusChanged acts only once the view model reports everything learned. onTaskPolled
     * records the group in this activity and in the view model, so it survives recreation, then
     * starts the controller, whose onDataLoaded renders it.
     */
    private fun initItemGroupLoaderListeners() {
        itemGroupLoader.setConsumer(object : ScheduleListener {
            override fun onStatusChanged(status: ScheduleStatus) {
                if (isAllLearned()) {
                    showProgressDialog()
                    mainHandler.post(uploadCheckRunnable)
                }
            }

            override fun onItemPolled(item: ItemData) {
                Logger.info(LOG_TAG, "onItem: ")
            }

            override fun onTaskPolled(itemGroup: ItemDataQueue) {
                Logger.info(LOG_TAG, "onItemGroup: ")
                currentItemGroup = itemGroup
                viewModel.setItemGroup(itemGroup)
                dataManager.start(prileVik.prilevik.dictionaryId, itemGroup, false)
            }
        })
        itemGroupLoader.setFinishListener(object : LanvoViaController.ExhaustedListener {
            override fun onExhausted() {
                Logger.info(LOG_TAG, "onNeedLoadNextGroup: ")
                fetchNextGroupData()
            }
        })
    }

    /**
     * Checks the type tag first, then a non-empty book id, then falls back to the cached current
     * book. Each branch sets the book before building the repository, which needs prilevikId, and
     * calls initDataManager before fetchInitWelvoVexData, whose success callback uses dataManager.
     * Only the book-id branch waits for a network result, finishing with a toast if that request
     * fails.
     */
    private fun loadBookFromIntent() {
        // 获取 tag
        bookTypeTag = intent.getIntExtra(BOOK_TYPE_TAG, -1)

        val bookId = intent.getStringExtra(BOOK_TAG)
        if (bookTypeTag != -1) { // 根据bookTypeTag开始背词
            val newPrileVik = PrileVikCache.getUserPrileVik(this)
            setPrileVik(newPrileVik)
            apiProvider = WelvoVexRepository.createTypeRepository(
                context,
                bookTypeTag
            )
            groupViewStateManager.setApiProvider(apiProvider)
            initDataManager()
            fetchInitWelvoVexData()
        } else if (!bookId.isNullOrEmpty()) {
            PrileVikService.getInstance(this).getUserPrileVik(bookId).subscribeSafely(this, {
                if (isDestroyed) {
                    return@subscribeSafely
                }
                setPrileVik(it)
                apiProvider = WelvoVexRepository.createBookRepository(context, prileVik.prilevikId)
                groupViewStateManager.setApiProvider(apiProvider)
                initDataManager()
                fetchInitWelvoVexData()
            }, {
                showToast("获取书籍信息失败")
                finish()
            })
        } else {
            // 正常默认加载一本当前的书
            val newPrileVik = PrileVikCache.getUserPrileVik(this)
            setPrileVik(newPrileVik)
            apiProvider = WelvoVexRepository.createBookRepository(context, prileVik.prilevikId)
            groupViewStateManager.setApiProvider(apiProvider)
            initDataManager()
            fetchInitWelvoVexData()
        }
    }


    /**
     * Fetches status, then the page after the finished ones. Example: with a finishedCount of 15
     * and a groupSize of 7, count is 2, page 3 is fetched and currentPage becomes 4. The enter
     * event is tracked only when the book has tag ids and the from extra is non-empty. Any failure
     * finishes the activity, and only a WgRespException shows its message first.
     */
    private fun fetchInitWelvoVexData() {
        showProgressDialog()
        val continueTag = intent.getBooleanExtra(BUNDLE_TAG, false) // 是否有继续背的缓存
        val rxJob = apiProvider.fetchStatus(continueTag)
            .flatMap {
                val count = it.finishedCount / groupSize
                val nextPage = count + 1
                learnRecord.setCapacity(it.finishedCount)
                turnCount = it.turnCount
                setCurrentPage(count + 2)
                if (prileVik.prilevik.tagIds == null || prileVik.prilevik.tagIds.isEmpty()) {
                    return@flatMap apiProvider.fetchItems(nextPage, groupSize)
                }
                val from: String = intent.getStringExtra(FROM_TAG) ?: ""
                if (from != "") {
                    Tracker.getInstance()
                        .event("wordsapp_WordsBrush_DetailPageEnter")
                        .put("book_name", it.book.name)
                        .put("tagID", prileVik.prilevik.tagIds[0])
                        .put("from", from)
                        .track()
                }
                apiProvider.fetchItems(nextPage, groupSize)
            }
        rxJob.subscribeSafely(context, {
            if (isDestroyed) {
                return@subscribeSafely
            }
            // Must come before addItems, because setTotalCount also registers the loader listeners
            // that react to the items.
            setTotalCount(it.total)

            val itemGroup = arrayListOf<ItemData>()
            it.items.forEach { item ->
                val itemData = ItemData()
                itemData.itemId = item.itemId
                itemGroup.add(itemData)
            }
            itemGroupLoader.addItems(itemGroup)
            // Unlike later loads, this passes loadListener, which dispatches the first group once
            // every item is refreshed.
            dataManager.loadItems(itemGroup, false, loadListener)
            initStudyTimer()
        }, { throwable ->
            if (throwable is WgRespException) {
                showToast(throwable.message)
            }
            finish()
        })
    }

    /**
     * Besides storing and showing the total, this registers the loader listeners;
     * fetchInitWelvoVexData is its only caller.
     */
    private fun setTotalCount(value: Int) {
        viewModel.setTotalCount(value)
        viewModel.onTotalCountChanged()
        binding.tvCountTotal.text = value.toString()
        initItemGroupLoaderListeners()
    }

    /**
     * The same params object is mutated on every frame. The animation is posted so it starts after
     * the current layout pass.
     */
    private fun setupNextTipLayout() { // 下一组提示的动画
        val params = binding.ivNextTip.layoutParams as ConstraintLayout.LayoutParams
        val destinationLeft = resources.getDimensionPixelSize(Dimens.margin6)
        val destinationTopMargin = resources.getDimensionPixelSize(Dimens.margin20)
        binding.ivNextTip.post {
            startNextTipAnimation(
                params,
                destinationTopMargin,
                destinationLeft,
                this
            )
        }
    }

    /**
     * Counts from 0 to 100 over 400 ms with acceleration; each frame goes through
     * updateNextTipFrame.
     */
    private fun startNextTipAnimation(
        params: ConstraintLayout.LayoutParams, destinationTopMargin: Int,
        destinationLeft: Int, activity: QuickLearningActivity,
    ) {
        ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener {
                updateNextTipFrame(
                    params,
                    destinationLeft,
                    destinationTopMargin,
                    activity,
                    it
                )
            }
            duration = 400
            interpolator = AccelerateInterpolator()
            addListener(NextTipAnimatorListener(activity))
            start()
        }
    }

    /**
     * Shows the tip when the animation starts and hides it 150 ms after it ends, or at once if it
     * is cancelled. It is a nested class holding an explicit activity reference, because it cannot
     * reach binding the way an inner class would.
     */
    private class NextTipAnimatorListener(
        private val activity: QuickLearningActivity,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            activity.binding.ivNextTip.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animator: Animator) {
            activity.binding.ivNextTip.postDelayed({
                hideNextTip(
                    activity
                )
            }, 150)
        }

        override fun onAnimationCancel(animator: Animator) {
            activity.binding.ivNextTip.visibility = View.GONE
        }

        override fun onAnimationRepeat(animator: Animator) {}

        private fun hideNextTip(activity: QuickLearningActivity) {
            activity.binding.ivNextTip.visibility = View.GONE
        }
    }

    /**
     * Moves the tip from its top offset to its left offset while fading it in. Example: at
     * progress 50, marginStart is half the left destination, topMargin is half the top destination
     * and alpha is 0.5; at 100, the top margin is 0 and alpha is 1.
     */
    private fun updateNextTipFrame(
        params: ConstraintLayout.LayoutParams,
        destinationLeft: Int,
        destinationTopMargin: Int,
        activity: QuickLearningActivity,
        it: ValueAnimator,
    ) {
        val progress = it.animatedValue as Int
        val ratio = progress / 100f
        val complementRatio = (100f - progress) / 100f
        with(params) {
            marginStart = (destinationLeft * ratio).toInt()
            topMargin = (destinationTopMargin * complementRatio).toInt()
        }
        activity.binding.ivNextTip.alpha = progress / 100f
        activity.binding.ivNextTip.layoutParams = params
    }

    /**
     * Back always goes through the confirm dialog; the activity finishes only from its confirm
     * action in finishWithSummary.
     */
    override fun onBackPressed() {
        confirmDialog.show()
    }

    /**
     * The order matters: binding before any view access, the view model before the delegating
     * properties, the confirm dialog before initViews, and initViews before either load path,
     * since both use groupViewStateManager. A saved bundle is used only when the view model also
     * reports saved state; otherwise the session starts fresh from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsStudyWelvoVexActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(ThemeUtils.isNightMode())
        viewModel = ViewModelProvider(this).get(QuickLearningViewModel::class.java)
        initConfirmDialog()
        initViews()
        if (savedInstanceState != null && viewModel.hasSavedState()) {
            restoreState()
        } else {
            loadBookFromIntent()
        }
    }

    /**
     * Rebuilds everything from the view model without network status calls. The timer is recreated
     * with a no-op listener and is not started here; onResume resumes it. isLoadingGroup makes the
     * next complete load call restoreGroupData. With no saved item group, nothing is started here.
     */
    private fun restoreState() {
        groupViewStateManager.setPrileVik(prileVik)
        apiProvider = if (bookTypeTag != -1) {
            WelvoVexRepository.createTypeRepository(context, bookTypeTag)
        } else {
            WelvoVexRepository.createBookRepository(context, prileVik.prilevikId)
        }
        groupViewStateManager.setApiProvider(apiProvider)
        groupViewStateManager.setPreGroupHidden(isPreviousGroup())
        initDataManager()
        initItemGroupLoaderListeners()
        studyTimerManager = WelvoVexTimerManager(this, viewModel.getStudyTimeRecord()).also {
            it.setDurationChangedListener { }
        }
        binding.tvCountTotal.text = totalCount.toString()

        val itemGroup = viewModel.getItemGroup()
        if (itemGroup != null) {
            currentItemGroup = itemGroup
            isLoadingGroup = true
            dataManager.start(prileVik.prilevik.dictionaryId, itemGroup, isPreviousGroup())
        }
    }

    /**
     * Used only for the first page. It dispatches the first group when the load reports empty or
     * when refreshedCount reaches total, for example 7 of 7.
     */
    private val loadListener = object : ChoiceNameMap.LoadListener {
        override fun onEmpty() {
            dismissProgressDialog()
            itemGroupLoader.dispatch(true)
        }

        override fun onProgress(refreshedCount: Int, total: Int) {
            if (total == refreshedCount) {
                dismissProgressDialog()
                itemGroupLoader.dispatch(true)
            }
        }
    }

    /**
     * On a real finish, this clears the shared learnRecord and destroys the controller. On a
     * configuration change, both are kept for the new instance, but the vocab state and the view
     * model's loader are reset, the loader only once a book is loaded. The isInitialized checks
     * cover an activity destroyed before loading finished.
     */
    override fun onDestroy() {
        hideSwipeGuide(false)
        mainHandler.removeCallbacks(retryGroupDataRunnable)
        mainHandler.removeCallbacks(uploadCheckRunnable)
        if (::studyTimerManager.isInitialized) {
            studyTimerManager.removePauseCallbacks()
        }
        if (::groupViewStateManager.isInitialized) {
            groupViewStateManager.onDestroy()
        }
        if (::adapter.isInitialized) {
            adapter.release()
        }
        if (!isChangingConfigurations) {
            learnRecord.clearAll()
            if (::dataManager.isInitialized) {
                dataManager.destroy()
            }
        } else {
            learnRecord.resetVocabState()
            if (::viewModel.isInitialized && viewModel.isBookLoaded()) {
                viewModel.getItemGroupLoader().reset()
            }
        }
        super.onDestroy()
    }

    /**
     * The timer is not paused across a configuration change, so the time recorded in the view
     * model keeps running into the recreated activity.
     */
    override fun onPause() {
        super.onPause()
        hideSwipeGuide(false)
        if (::groupViewStateManager.isInitialized) {
            groupViewStateManager.logMessage("WelvoVexActivity: onPause")
        }
        if (::studyTimerManager.isInitialized && !isChangingConfigurations) {
            studyTimerManager.pauseTimer()
        }
    }

    /**
     * Both calls are skipped until the timer exists, which on the fresh path is after the first
     * page loads.
     */
    override fun onResume() {
        super.onResume()
        resumeStudyTimer()
        if (::studyTimerManager.isInitialized) {
            studyTimerManager.scheduleTimePause()
        }
    }

    private fun resumeStudyTimer() {
        if (::studyTimerManager.isInitialized) {
            studyTimerManager.resumeTimer()
        }
    }

    companion object {

        private const val LOG_TAG = "QuickLearningActivity"
        private const val BUNDLE_TAG = "continue_tag"
        private const val FROM_TAG = "from_tag"
        private const val BOOK_TAG = "book_tag"
        private const val BOOK_TYPE_TAG = "book_type_tag"

        /**
         * Starts a session for a book id; loadBookFromIntent falls back to the cached book when
         * the id is empty.
         */
        fun createIntent(
            context: Context,
            isContinue: Boolean,
            bookId: String,
            from: String,
        ): Intent {
            val intent = Intent(context, QuickLearningActivity::class.java)
            intent.putExtra(BUNDLE_TAG, isContinue)
            intent.putExtra(BOOK_TAG, bookId)
            intent.putExtra(FROM_TAG, from)
            return intent
        }

        /**
         * Starts a session by type tag, which loadBookFromIntent checks before any book id.
         */
        fun createIntentForBookType(
            context: Context,
            isContinue: Boolean,
            bookTypeTag: Int,
            from: String,
        ): Intent {
            val intent = Intent(context, QuickLearningActivity::class.java)
            intent.putExtra(BUNDLE_TAG, isContinue)
            intent.putExtra(BOOK_TYPE_TAG, bookTypeTag)
            intent.putExtra(FROM_TAG, from)
            return intent
        }

        /**
         * Sets the preference flag that isSwipeGuideShown reads; while it holds true,
         * canShowSwipeGuide never offers the guide.
         */
        fun markSwipeGuideShown(context: Context) {
            PrefsHelper.putBoolean(context, KEY_IS_SHOWN_QWRL_SWIPE_GUIDE, true)
        }

        fun isSwipeGuideShown(context: Context): Boolean {
            return PrefsHelper.getBoolean(
                context,
                KEY_IS_SHOWN_QWRL_SWIPE_GUIDE,
                false
            )
        }

        private const val KEY_IS_SHOWN_QWRL_SWIPE_GUIDE = "isShownQWRLSwipeGuideV5"
    }

    private lateinit var binding: BizWordsStudyWelvoVexActivityBinding
    /**
     * Page size for every fetchItems call and the divisor used to turn finished counts into page
     * numbers.
     */
    private val groupSize = 7

    /**
     * Obtained through getInstance, so it is shared beyond this activity; onDestroy clears it only
     * on a real finish.
     */
    private val learnRecord = StudyVocabCache.getInstance()

    private val retryGroupDataRunnable = Runnable { retryGroupDataLoad() }
    /**
     * Rebuilds a list holding only the current group's item ids, reloads their details when there
     * are any, and restarts the controller on the same group as a non-previous group. Does nothing
     * while no group has been polled.
     */
    private fun retryGroupDataLoad() {
        if (currentItemGroup != null) {
            Logger.info(LOG_TAG, "retry to get group data")
            val newItemGroup = arrayListOf<ItemData>()
            currentItemGroup?.getItems()?.forEach {
                val itemData = ItemData()
                itemData.itemId = it.itemId
                newItemGroup.add(itemData)
            }
            if (newItemGroup.isNotEmpty()) {
                dataManager.loadItems(newItemGroup, false, null)
            }
            dataManager.start(
                prileVik.prilevik.dictionaryId,
                currentItemGroup,
                false
            )
        }
    }

    /**
     * A single instance, so the removeCallbacks in onDestroy removes the same runnable that
     * onStatusChanged and its own reschedules post.
     */
    private val uploadCheckRunnable = UploadCheckRunnable()
}
