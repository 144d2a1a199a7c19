/*
 * Builds the native home screen from one inflated layout binding and wires the sub-views and the
 * feature list into it. The sub-views share one TabStateHelper, which records load and render
 * milestones for the "list" tab. reloadAll starts the data loads, each in its own coroutine on the
 * activity's lifecycleScope. loadHomeFeatures binds cached features first, then network data, and
 * starts loadWordsProgress when the features include word learning. Click handlers open pages
 * either through the native link handler or a web intent. The host's pause, stop, show, hide and
 * result callbacks are passed on to the embedded web container.
 */
package com.solvilix.kaoyan.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.repo.HomeRepository
import app.cache.home.HomeCache
import com.solvilix.base.http.Model
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.api.CurrentUserPrileVikResponse
import com.solvilix.kaoyan.home.api.HomeFeaturesResponse
import com.solvilix.kaoyan.home.api.Product
import com.solvilix.kaoyan.home.api.SubProduct
import com.solvilix.kaoyan.home.main.CountDownView
import com.solvilix.kaoyan.home.main.DeskMateView
import com.solvilix.kaoyan.home.main.HomeFeatureMapper
import com.solvilix.kaoyan.home.main.HomeFeatureView
import com.solvilix.kaoyan.home.main.HomeListAdapter
import com.solvilix.kaoyan.home.main.HomePopupDialog
import com.solvilix.kaoyan.home.main.HomeScrollCoordinator
import com.solvilix.kaoyan.home.main.LinkHandleWebView
import com.solvilix.kaoyan.home.main.NotificationView
import com.solvilix.kaoyan.home.main.ResearchHelper
import com.solvilix.kaoyan.home.main.SpacingItemDecoration
import com.solvilix.kaoyan.home.main.TodayTaskController
import com.solvilix.kaoyan.home.main.WordReviewProgress
import com.solvilix.kaoyan.home.main.WordsLearningHelper
import com.solvilix.kaoyan.home.main.WordsProgress
import com.solvilix.kaoyan.home.main.WordsProgressRecovery
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider
import com.solvilix.kaoyan.home.utils.ScreenUtils
import com.solvilix.kaoyan.search.WordSearchDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import retrofit2.HttpException
import util.DensityUtils

/**
 * The Activity must also be a LifecycleOwner, because the cast below runs during construction and
 * throws ClassCastException for any other Activity.
 */
class HomeMainNativeView constructor(
    private val activity: Activity,
) {

    /**
     * Inflated with no parent and not attached, so the caller must add rootView to its own
     * hierarchy.
     */
    private val binding: LayoutHomeNativeBinding = LayoutHomeNativeBinding.inflate(
        LayoutInflaterProvider.getInflater(activity),
        null,
        false
    )
    private val lifecycleOwner = activity as LifecycleOwner

    /**
     * One helper is shared by the notification, countdown and deskmate views, and this class
     * reports TAB_LIST milestones to it from creation through rendering.
     */
    private val tabStateHelper = TabStateHelper.create(HomeMainTabController.isApmEnabled)
    private val notificationView = NotificationView(activity, binding, tabStateHelper)
    private val countDownView = CountDownView(activity, binding, tabStateHelper)
    private val deskMateView = DeskMateView(activity, binding, tabStateHelper)
    private val studyDataView = TodayTaskController(activity, binding)
    private val featureView = HomeFeatureView(activity, binding)
    /**
     * The adapter only reports clicks through these three function references; all navigation
     * decisions stay in this class.
     */
    private val homeListAdapter = HomeListAdapter(
        ::onProductClick,
        ::onSubProductClick,
        ::onFooterManageClick
    )
    /**
     * Lazy, so the helper is only built on the first MEMORIZE_WORDS product click.
     */
    private val wordsLearningHelper by lazy {
        WordsLearningHelper(
            activity,
            lifecycleOwner.lifecycleScope
        )
    }

    private val researchHelper = ResearchHelper(activity)
    /**
     * Stays null until showErrorHint first inflates the stub; hideErrorHint tolerates the null
     * through the safe call.
     */
    private var errorHintView: View? = null
    private val scrollCoordinator = HomeScrollCoordinator(binding, homeListAdapter, featureView)
    /**
     * Holds only the target college job, so a new loadTargetCollegeMajor call cancels an older
     * request instead of letting two results race.
     */
    private var loadJob: Job? = null
    private var wordsProgressJob: Job? = null
    /**
     * Increased on every loadWordsProgress call; a coroutine whose captured value no longer
     * matches drops its result.
     */
    private var loadGeneration = 0L
    /**
     * The last user id seen by loadWordsProgress; when it changes, the adapter state is cleared so
     * another user's progress is not shown.
     */
    private var currentUser: String? = null
    private val linkWebView = LinkHandleWebView(activity, binding)
    /**
     * Kept so loadPopup can skip fetching while a popup is still on screen.
     */
    private var popupDialog: Dialog? = null

    /**
     * Init only wires views and listeners; no data is requested here, so content appears once
     * reloadAll runs.
     */
    init {
        tabStateHelper.bindLifecycle(lifecycleOwner)
        tabStateHelper.onTabCreated(TAB_LIST)
        adjustMainListLayout()
        bindDeskmateClick()
        setupSearchClick()
        setupStudyDataClick()
        setupPlanClick()
        researchHelper.bind(binding)
        setupRecycler()
        StudyAnalytics.setExamStage("初试")
        tabStateHelper.onInitFinished()
        // Posted so the tab is marked laid out on a later main-thread pass, after init and
        // onInitFinished have completed.
        binding.root.post {
            refreshListTab(this)
        }
    }

    /**
     * Narrows the list on wide screens: 84% of the constraint width in wide portrait, 58% in wide
     * landscape, otherwise the full spread width. Nothing changes unless the parent is a
     * ConstraintLayout.
     */
    private fun adjustMainListLayout() {
        val listContainer = binding.mainListContainer
        val layoutParams = listContainer.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            val context = listContainer.context
            when {
                ScreenUtils.isPortraitWithWidthAtLeast(context) -> {
                    layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
                    layoutParams.matchConstraintPercentWidth = 0.84f
                }

                ScreenUtils.isLandscapeWithWidthAtLeast(context) -> {
                    layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
                    layoutParams.matchConstraintPercentWidth = 0.58f
                }

                else -> {
                    layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                }
            }
            // Reassigning the params is what requests a new layout with the changed width rules.
            listContainer.layoutParams = layoutParams
        }
    }

    /**
     * 目标院校加载失败时重置相关展示
     */
    private fun resetDeskmateState() {
        studyDataView.clear()
        countDownView.setTargetCollegeMajor(null)
        setDeskmateMiniVisible(false)
    }

    /**
     * URLs containing the native-link marker stay in the embedded LinkHandleWebView; any other URL
     * opens a new web page activity.
     */
    private fun openUrl(url: String) {
        if (url.contains("studyapp.native.example")) {
            linkWebView.handleUrl(url)
        } else {
            val intent =
                WebIntentBuilder(activity).url(url).listener(DefaultWebViewListener::class.java).build()
            activity.startActivity(intent)
        }
    }

    /**
     * 隐藏错误提示、显示列表
     */
    private fun hideErrorHint() {
        errorHintView?.visibility = View.GONE
        binding.homeRecycler.visibility = View.VISIBLE
    }

    /**
     * Loads word progress in stages: recover local progress, show cached progress if the list has
     * none, fetch the current book, then optionally fetch the review plan and review progress.
     * isCurrentGeneration is checked after each await. Example: call A takes generation 5, then
     * call B takes 6 and cancels A; if A still resumes, 5 != 6 and it returns without touching the
     * adapter.
     */
    private fun loadWordsProgress() {
        val generation = ++loadGeneration
        wordsProgressJob?.cancel()
        val user = UserUtils.getUserId(activity)
        if (user != currentUser) {
            homeListAdapter.applyState(null)
            currentUser = user
        }
        wordsProgressJob = lifecycleOwner.lifecycleScope.launch {
            // 恢复完成后再出错时交由列表处理错误态，否则清空进度
            var recovered = false
            try {
                WordsProgressRecovery.recover(activity)
                if (!isCurrentGeneration(generation, user)) return@launch
                recovered = true
                // A cache entry that cannot be parsed becomes null instead of failing the whole
                // load.
                val cachedResponse = HomeCache.getWordsProgress(activity)?.let {
                    runCatching {
                        Model.fromJson(
                            it, CurrentUserPrileVikResponse::class.java
                        )
                    }.getOrNull()
                }
                // Cached progress only fills an empty list, so it never replaces state that is
                // already shown.
                homeListAdapter.setStateIfEmpty(
                    cachedResponse?.let {
                        WordsProgress(
                            it.finishedCount, it.totalCount, identity = "$user:${it.prilevikId}"
                        )
                    }
                )
                val api = HomeRepository.getInstance(activity)
                val book = withContext(Dispatchers.IO) { api.fetchCurrentUserPrileVik() }
                if (!isCurrentGeneration(generation, user)) return@launch
                // The fresh book is cached before the status check, so the next load can show it
                // from cache.
                HomeCache.saveWordsProgress(activity, Model.toJson(book))
                val bookKey = "$user:${book.prilevikId}"
                val result = WordsProgress(
                    book.finishedCount,
                    book.totalCount,
                    identity = bookKey
                )
                // Books whose status is not 1 show counts only; the plan and review requests are
                // skipped.
                if (book.status != 1) {
                    homeListAdapter.applyState(result)
                    return@launch
                }
                // The interim counts are applied only when the shown state belongs to another user
                // or book; otherwise the current state stays until the full result replaces it.
                if (!homeListAdapter.isStateIdentity(bookKey)) {
                    homeListAdapter.applyState(result)
                }
                // Only an exact "Bar" keeps that value. A null from the 1000 ms timeout or any
                // non-cancellation error gives "NoBar", so a slow plan request never blocks the
                // progress.
                val plan = try {
                    val group = withTimeoutOrNull(1000L) {
                        withContext(Dispatchers.IO) { api.fetchReviewGroup().userTestPlan }
                    }
                    if (group == "Bar") "Bar" else "NoBar"
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    "NoBar"
                }
                // A failed review request gives null, and the counts are still shown without
                // review data.
                val review = if (WordReviewProgress.shouldLoad(book.status, plan)) {
                    try {
                        WordReviewProgress.from(
                            withContext(Dispatchers.IO) { api.fetchReviewProgress(book.prilevikId) }
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                if (!isCurrentGeneration(generation, user)) return@launch
                homeListAdapter.applyState(
                    WordsProgress(
                        book.finishedCount,
                        book.totalCount,
                        review,
                        plan,
                        "$user:${book.prilevikId}"
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                if (!isCurrentGeneration(generation, user)) return@launch
                // A 404 means there is no current book: the cached entry is cleared, nothing is
                // logged, and the list shows no progress.
                if (e.code() == 404) {
                    HomeCache.clearWordsProgress(activity)
                    homeListAdapter.applyState(null)
                } else {
                    // Once recovery has finished, the adapter's resetState handles the error
                    // display; if recovery itself failed, the progress is cleared.
                    if (recovered) {
                        homeListAdapter.resetState()
                    } else {
                        homeListAdapter.applyState(null)
                    }
                    Logger.error("HomeMainNativeView", "loadWordsProgress failed", e)
                }
            } catch (e: Exception) {
                if (!isCurrentGeneration(generation, user)) return@launch
                if (recovered) {
                    homeListAdapter.resetState()
                } else {
                    homeListAdapter.applyState(null)
                }
                Logger.error("HomeMainNativeView", "loadWordsProgress failed", e)
            }
        }
    }

    /**
     * Word learning is handled natively before isAvailable is checked. Other unavailable products
     * show their toast, or nothing when the toast is empty.
     */
    private fun onProductClick(product: Product) {
        StudyAnalytics.trackClick(product.trackTitle)
        if (product.code == "MEMORIZE_WORDS") {
            wordsLearningHelper.handleWordsLearningClick()
            return
        }
        if (product.isAvailable) {
            openUrl(product.jumpUrl)
        } else if (product.toast.isNotEmpty()) {
            Toast.makeText(activity, product.toast, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSubProductClick(parent: Product, sub: SubProduct) {
        // The sub-item is tracked under its parent's title plus a suffix, so taps are grouped by
        // parent product.
        StudyAnalytics.trackSubClick("${parent.display.title}-更多", sub.name)
        if (sub.isAvailable) {
            openUrl(sub.jumpUrl)
        } else if (sub.toast.isNotEmpty()) {
            Toast.makeText(activity, sub.toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Always opens the fixed deskmate page as a web intent; it never goes through openUrl.
     */
    private fun bindDeskmateClick() {
        binding.btnDeskmateMini.setOnClickListener {
            val url = "https://web.studyapp.example/opp/deskmate-v2?solvilix_immersive_mode=true&bay_is_oinwv=true"
            val intent = WebIntentBuilder(activity).url(url).listener(DefaultWebViewListener::class.java).build()
            activity.startActivity(intent)
            StudyAnalytics.trackClick("考研同桌")
        }
    }

    private fun setupRecycler() {
        binding.homeRecycler.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = homeListAdapter
            addItemDecoration(SpacingItemDecoration(activity))
        }
    }

    private fun setupPlanClick() {
        binding.layoutPlan.setOnClickListener {
            val url =
                "https://web.studyapp.example/postgraduate/camp/plan/home?solvilix_immersive_mode=true&bay_is_oinwv=true"
            val intent = WebIntentBuilder(activity).url(url).listener(DefaultWebViewListener::class.java).build()
            activity.startActivity(intent)
            StudyAnalytics.trackClick("计划")
        }
    }

    private fun setupSearchClick() {
        binding.layoutSearchBar.setOnClickListener {
            WordSearchDialog(activity).show()
            StudyAnalytics.trackClick("查词")
        }
    }

    private fun setupStudyDataClick() {
        binding.btnStudyData.setOnClickListener {
            val url =
                "https://web.studyapp.example/exam-common/pg-app/study?bay_is_oinwv=true&solvilix_immersive_mode=true"
            val intent = WebIntentBuilder(activity).url(url).listener(DefaultWebViewListener::class.java).build()
            activity.startActivity(intent)
            StudyAnalytics.trackClick("学习数据")
        }
    }

    /**
     * Uses the given instance's helper rather than this; init passes itself.
     */
    private fun refreshListTab(view: HomeMainNativeView) {
        view.tabStateHelper.onTabLaidOut(TAB_LIST)
    }

    val rootView: View
        get() = binding.root

    /**
     * Recomputes the list width and the footer height only; data is not reloaded here.
     */
    fun onResumeRefresh() {
        researchHelper.refresh()
        adjustMainListLayout()
        updateListHeight()
    }

    /**
     * The container is handed the result first, then asked to load its handler page.
     */
    fun onActivityResult(data: Intent?, requestCode: Bundle?) {
        linkWebView.handleIntent(data, requestCode)
        linkWebView.loadHandlerPage()
    }

    /**
     * Releases each sub-view and the web container. Coroutines are not cancelled here; they end
     * with the activity's lifecycleScope.
     */
    fun onDestroyView() {
        notificationView.release()
        countDownView.cancel()
        deskMateView.cancelRefresh()
        featureView.release()
        researchHelper.destroy()
        linkWebView.destroyContainer()
        tabStateHelper.destroy()
    }

    fun onPause() {
        linkWebView.pauseContainer()
    }

    fun onStop() {
        reloadAll()
        linkWebView.resumeContainer()
    }

    fun onScreenShown() {
        linkWebView.startContainer()
    }

    fun onScreenHidden() {
        linkWebView.stopContainer()
    }

    /**
     * Exactly one of the mini button and the full deskmate layout is visible at any time.
     */
    private fun setDeskmateMiniVisible(show: Boolean) {
        binding.btnDeskmateMini.visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutDeskmate.visibility = if (!show) View.VISIBLE else View.GONE
    }

    private fun showErrorHint() {
        if (errorHintView == null) {
            // The ViewStub can inflate only once, so the view is kept and reused. Tapping it hides
            // the hint and retries the feature load only.
            errorHintView = binding.errorHint.inflate().apply {
                setOnClickListener {
                    hideErrorHint()
                    loadHomeFeatures()
                }
            }
        }
        errorHintView?.visibility = View.VISIBLE
        binding.homeRecycler.visibility = View.GONE
    }

    /**
     * Each load launches its own coroutine, so they run concurrently, and a failure in one does
     * not stop the others.
     */
    fun reloadAll() {
        researchHelper.refresh()
        notificationView.refresh()
        countDownView.reloadCountdown()
        deskMateView.refresh()
        loadTargetCollegeMajor()
        loadHomeFeatures()
        loadPopup()
    }

    private fun loadPopup() {
        // A popup that is still showing suppresses a new fetch; after dismissal, the next
        // successful fetch replaces the reference.
        if (popupDialog?.isShowing == true) return
        lifecycleOwner.lifecycleScope.launch {
            try {
                val popup = withContext(Dispatchers.IO) {
                    HomeRepository.getInstance(activity).fetchPopup()
                }
                popupDialog = HomePopupDialog(activity, popup).also { it.show() }
            } catch (e: HttpException) {
                // A 404 means no popup is available, so it is ignored without logging.
                if (e.code() != 404) {
                    Logger.error("HomeMainWritingExamNativeView", "loadPopup failed", e)
                }
            } catch (e: Exception) {
                Logger.error("HomeMainWritingExamNativeView", "loadPopup failed", e)
            }
        }
    }

    /**
     * On success, the task view, countdown and mini deskmate button are filled; any failure (404s
     * are not logged) clears them through resetDeskmateState.
     */
    private fun loadTargetCollegeMajor() {
        loadJob?.cancel()
        loadJob = lifecycleOwner.lifecycleScope.launch {
            try {
                val targetInfo = withContext(Dispatchers.IO) {
                    HomeRepository.getInstance(activity).fetchTargetCollegeMajor()
                }
                studyDataView.bindTarget(targetInfo)
                countDownView.setTargetCollegeMajor(targetInfo)
                setDeskmateMiniVisible(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                if (e.code() != 404) {
                    Logger.error("HomeMainNativeView", "loadTargetCollegeMajor failed", e)
                }
                resetDeskmateState()
            } catch (e: Exception) {
                Logger.error("HomeMainNativeView", "loadTargetCollegeMajor failed", e)
                resetDeskmateState()
            }
        }
    }

    /**
     * Cache first, then network. Cached data is bound immediately, and the network response
     * replaces it. Every path ends by reporting data bound and a posted render result, so the tab
     * helper always sees a finished load.
     */
    private fun loadHomeFeatures() {
        lifecycleOwner.lifecycleScope.launch {
            tabStateHelper.onLoadStart(TAB_LIST)
            val cachedData = HomeCache.getHomeFeatures(activity)
            tabStateHelper.onCacheRead(TAB_LIST, cachedData != null)
            cachedData?.let {
                try {
                    val cached = Model.fromJson(
                        it,
                        HomeFeaturesResponse::class.java
                    )
                    featureView.bindFeatures(cached.objects)
                    homeListAdapter.updateData(HomeFeatureMapper.mapItems(cached))
                    binding.root.post { updateListHeight() }
                    scrollCoordinator.resumeScrollSync()
                    // Word progress may start from both the cache and the network branch; the
                    // generation counter keeps only the newer run.
                    if (HomeFeatureMapper.hasWordsLearning(cached)) {
                        loadWordsProgress()
                    }
                } catch (e: Exception) {
                    Logger.error("HomeMainWritingExamNativeView", "loadHomeFeatures failed", e)
                }
            }
            try {
                tabStateHelper.onRequestStart(TAB_LIST)
                val response = withContext(Dispatchers.IO) {
                    HomeRepository.getInstance(activity).fetchHomeFeatures()
                }
                tabStateHelper.onRequestEnd(TAB_LIST, true)

                // The response is cached before binding, so the next load can show it even if
                // binding fails.
                HomeCache.saveHomeFeatures(activity, Model.toJson(response))
                tabStateHelper.onDataBound(TAB_LIST)
                featureView.bindFeatures(response.objects)
                homeListAdapter.updateData(HomeFeatureMapper.mapItems(response))
                binding.root.post {
                    updateListHeight()
                    tabStateHelper.onRendered(TAB_LIST, true)
                }
                scrollCoordinator.resumeScrollSync()

                if (HomeFeatureMapper.hasWordsLearning(response)) {
                    loadWordsProgress()
                }

                // Called after a successful load so a retry from the error hint restores the list.
                hideErrorHint()
            } catch (e: Exception) {
                Logger.error("HomeMainWritingExamNativeView", "loadHomeFeatures failed", e)
                tabStateHelper.onRequestEnd(TAB_LIST, false)
                // The error hint appears only when there was no cached data to show; in both
                // branches the render is reported as failed.
                if (cachedData == null) {
                    showErrorHint()
                    tabStateHelper.onDataBound(TAB_LIST)
                    binding.root.post {
                        tabStateHelper.onRendered(
                            TAB_LIST, false
                        )
                    }
                } else {
                    tabStateHelper.onDataBound(TAB_LIST)
                    binding.root.post {
                        tabStateHelper.onRendered(
                            TAB_LIST, false
                        )
                    }
                }
            }
        }
    }

    /**
     * A result counts only if no newer load has started and the signed-in user is still the same
     * user the load began with.
     */
    private fun isCurrentGeneration(generation: Long, user: String): Boolean {
        return generation == loadGeneration && user == UserUtils.getUserId(activity)
    }

    private fun onFooterManageClick() {
        val intent = WebIntentBuilder(activity)
            .url("https://web.studyapp.example/postgraduate/camp/pg-app/entry-manager/exam-stage/WRITTEN_EXAM?bay_is_oinwv=true&solvilix_immersive_mode=true")
            .listener(DefaultWebViewListener::class.java).build()
        activity.startActivity(intent)
        StudyAnalytics.trackClick("全部功能")
    }

    /**
     * Makes the footer fill the list's visible height minus 116dp, measured after layout. Example:
     * height 1800 px, padding 24 px top and bottom, density 3 (116dp = 348 px) gives 1800 - 24 -
     * 24 - 348 = 1404. A height of 0 means the list is not laid out yet, so nothing is set.
     */
    private fun updateListHeight() {
        binding.homeRecycler.post {
            val height = binding.homeRecycler.height
            if (height > 0) {
                val footerHeight = DensityUtils.dp2px(activity, 116f)
                val targetHeight = height - binding.homeRecycler.paddingTop -
                    binding.homeRecycler.paddingBottom - footerHeight
                homeListAdapter.setFooterHeight(targetHeight)
            }
        }
    }

    companion object {
        /**
         * The single tab key used for every TabStateHelper call in this class.
         */
        private const val TAB_LIST = "list"
    }
}
