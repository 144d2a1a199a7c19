/*
 * Shows the home header's exam countdown card. loadCountdownData first renders a cached profile if
 * one parses; otherwise it shows a loading placeholder. It then fetches a fresh profile on the IO
 * dispatcher, saves it to the cache and renders it again, and on failure shows a retry prompt only
 * when nothing came from the cache. updateCountdownView records the last exam date, day count and
 * visibility flag, hides every ViewStub, and makes one variant visible: the college card, the
 * hidden card, or a card chosen by isExamPassed and the day range. Each variant binding is created
 * once and reused, setTargetCollegeMajor replays the stored values, and both coroutines run in the
 * activity's lifecycleScope until cancel stops them.
 */
package com.solvilix.kaoyan.home.main

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.http.Model
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.databinding.LayoutHomeCountdown0Binding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdown101ToMaxBinding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdown1To5Binding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdown31To100Binding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdown6To30Binding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdownHiddenBinding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdownLoadingBinding
import com.solvilix.kaoyan.databinding.LayoutHomeCountdownWithCollegeBinding
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.SectionTracker
import com.solvilix.kaoyan.home.api.ProfileResponse
import com.solvilix.kaoyan.home.api.TargetCollegeMajorResponse
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider
import com.solvilix.kaoyan.home.utils.ScreenUtils
import app.cache.home.HomeCache
import app.home.repo.HomeRepository
import logging.Logger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 倒计时视图管理类
 */
class CountDownView(
    private val activity: Activity,
    private val homeBinding: LayoutHomeNativeBinding,
    private val apmTracker: SectionTracker,
) {
    // 协程相关
    private val lifecycleOwner: LifecycleOwner = activity as LifecycleOwner
    /**
     * The fetch currently in flight; loadCountdownData cancels it before starting another, so only
     * the latest request reaches the views.
     */
    private var countdownJob: Job? = null
    /**
     * At most one dot-animation loop runs, because every start cancels the previous job first.
     */
    private var loadingAnimationJob: Job? = null

    // 使用 ViewBinding
    private var loadingBinding: LayoutHomeCountdownLoadingBinding? = null
    /**
     * Each binding stays null until its ViewStub is first inflated, so the null-safe calls on it
     * do nothing before that.
     */
    private var countdown0Binding: LayoutHomeCountdown0Binding? = null
    private var countdown1To5Binding: LayoutHomeCountdown1To5Binding? = null
    private var countdown6To30Binding: LayoutHomeCountdown6To30Binding? = null
    private var countdown31To100Binding: LayoutHomeCountdown31To100Binding? = null
    private var countdown101ToMaxBinding: LayoutHomeCountdown101ToMaxBinding? = null
    private var countdownWithCollegeBinding: LayoutHomeCountdownWithCollegeBinding? = null
    private var countdownHiddenBinding: LayoutHomeCountdownHiddenBinding? = null

    // 缓存的数据
    private var examDate: String? = null
    /**
     * examDate and countdownDays are both null until the first render, and setTargetCollegeMajor
     * re-renders only when both are set.
     */
    private var countdownDays: Int? = null
    /**
     * Defaults to true, and each updateCountdownView call overwrites it with the profile's flag.
     */
    private var showCountdown = true
    private var targetCollegeMajor: TargetCollegeMajorResponse? = null
    /**
     * Becomes true once any profile has been rendered, which stops a later reload from swapping
     * the card for the loading placeholder; only a failed fetch with no usable cache sets it back
     * to false.
     */
    private var countdownShown = false

    // Repository
    private val profileRepository: HomeRepository = HomeRepository.getInstance(activity)

    /**
     * Root of the variant picked by the last update; it is null when inflation found nothing, and
     * then the edit listeners are not rebound.
     */
    private var activeView: View? = null

    /**
     * onSectionStart is posted to the root view, so it runs later on the UI thread, after
     * onSectionEnd and after the constructor has returned.
     */
    init {
        // 初始化第一个 section 为 countdown
        apmTracker.onSectionEnd("countdown")
        homeBinding.root.post {
            apmTracker.onSectionStart("countdown")
        }
    }

    /**
     * The helpers take the CountDownView explicitly, and each one reports the click to the
     * analytics helper after doing its work.
     */
    companion object {
        private fun openWebUrl(
            countDownView: CountDownView,
            url: String,
            view: View,
        ) {
            // Opens the URL in an in-app web page with DefaultWebViewListener; the click is
            // tracked after the activity has been started.
            countDownView.activity.startActivity(
                WebIntentBuilder(countDownView.activity)
                    .setUrl(url)
                    .setListener(DefaultWebViewListener::class.java)
                    .build(),
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onRetryClick(countDownView: CountDownView, view: View) {
            // Retry runs the whole load again, which reads the cache again before fetching.
            countDownView.loadCountdownData()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 显示加载失败状态
     */
    private fun showRetryState() {
        // 确保 layout_loading 已经 inflate
        inflateLoadingView()

        // 隐藏所有倒计时视图
        hideAllCountdownViews()

        // 取消加载动画
        cancelLoadingDotsAnimation()

        // 显示 layout_loading
        val loading = loadingBinding
        // The retry prompt reuses the loading container and only swaps its children, so it sits in
        // the same spot at the top of homeHeaderInfo.
        loading?.root?.visibility = View.VISIBLE
        loading?.tvLoading?.visibility = View.GONE
        loading?.tvRetry?.visibility = View.VISIBLE

        // 设置重试按钮点击事件
        loading?.tvRetry?.setOnClickListener {
            // setOnClickListener replaces any earlier listener, so repeated retry states never
            // stack handlers.
            onRetryClick(this, it)
        }
    }

    /**
     * 显示加载状态
     */
    private fun showLoadingState() {
        // 确保 layout_loading 已经 inflate
        inflateLoadingView()

        // 隐藏所有倒计时视图
        hideAllCountdownViews()

        // 显示 layout_loading
        val loading = loadingBinding
        // The loading text is shown and the retry control is hidden, the reverse of
        // showRetryState.
        loading?.root?.visibility = View.VISIBLE
        loading?.tvLoading?.visibility = View.VISIBLE
        loading?.tvRetry?.visibility = View.GONE

        // 启动加载动画
        startLoadingDotsAnimation()
    }

    /**
     * 启动加载动画（逐点动画）
     */
    @SuppressLint("SetTextI18n")
    private fun startLoadingDotsAnimation() {
        // Returns silently if the loading layout was never inflated; showLoadingState inflates it
        // before calling this.
        val tvLoading = loadingBinding?.tvLoading ?: return
        // Cancels the earlier loop so that two loops never alternate writes to the same TextView.
        loadingAnimationJob?.cancel()
        loadingAnimationJob = lifecycleOwner.lifecycleScope.launch {
            var dotCount = 0
            // The loop stops when the job or the lifecycle scope is cancelled, because delay
            // throws CancellationException at that point.
            while (isActive) {
                val baseText = "加载中"
                // dotCount % 3 cycles through 0, 1, 2, giving one, two and three dots; for
                // example, dotCount 4 gives 1, which shows two dots. One full cycle takes 1.2 s.
                val dots = when (dotCount % 3) {
                    0 -> "."
                    1 -> ".."
                    else -> "..."
                }
                tvLoading.text = "$baseText${dots}"
                dotCount++
                delay(400) // 每400ms更新一次
            }
        }
    }

    /**
     * 取消加载动画
     */
    private fun cancelLoadingDotsAnimation() {
        // Clearing the reference makes later cancels no-ops and lets startLoadingDotsAnimation
        // begin fresh.
        loadingAnimationJob?.cancel()
        loadingAnimationJob = null
    }

    /**
     * 设置 homeHeaderInfo 的布局参数
     */
    private fun applyHeaderLayout(gravity: Int, topMarginDp: Float) {
        // Gravity is always applied, even when the margin below is left unchanged.
        homeBinding.homeHeaderInfo.gravity = gravity

        // The margin arrives in dp and is converted to pixels for the current screen density.
        val topMarginPx = ScreenUtils.dpToPx(activity, topMarginDp)

        // 更新 homeHeaderInfo 的 topMargin
        val headerInfoParams = homeBinding.homeHeaderInfo.layoutParams
        // layoutParams are reassigned only when the margin really differs; params that are not
        // MarginLayoutParams keep their margin as it is.
        if (headerInfoParams is ViewGroup.MarginLayoutParams && headerInfoParams.topMargin != topMarginPx) {
            headerInfoParams.topMargin = topMarginPx
            homeBinding.homeHeaderInfo.layoutParams = headerInfoParams
        }

        // 触发重新布局
        homeBinding.homeHeaderInfo.requestLayout()
    }

    /**
     * 延迟加载 layout_loading（首次使用时调用）
     */
    private fun inflateLoadingView() {
        // Inflated once with attachToRoot false and then added at index 0, so the loading or retry
        // row sits before the other children of homeHeaderInfo; later calls reuse it.
        if (loadingBinding == null) {
            val inflater = LayoutInflaterProvider.getInflater(activity)
            loadingBinding = LayoutHomeCountdownLoadingBinding.inflate(inflater, homeBinding.homeHeaderInfo, false)
            // 将 layout_loading 插入到 homeHeaderInfo 的第一个位置
            homeBinding.homeHeaderInfo.addView(loadingBinding?.root, 0)
        }
    }

    /**
     * 隐藏所有倒计时相关视图（不含隐藏布局）
     */
    private fun hideAllCountdownViews() {
        // Only variant roots that have already been inflated are affected; the hidden-countdown
        // variant is left as it is.
        countdown0Binding?.root?.visibility = View.GONE
        countdown1To5Binding?.root?.visibility = View.GONE
        countdown6To30Binding?.root?.visibility = View.GONE
        countdown31To100Binding?.root?.visibility = View.GONE
        countdown101ToMaxBinding?.root?.visibility = View.GONE
        countdownWithCollegeBinding?.root?.visibility = View.GONE
    }

    /**
     * 隐藏加载视图（不处理倒计时视图的显示）
     */
    private fun hideLoadingView() {
        // Stops the dot loop as well, so it does not keep writing text into a view that is gone.
        cancelLoadingDotsAnimation()
        loadingBinding?.root?.visibility = View.GONE
    }

    /**
     * The shared path for the first load, the retry click and reloadCountdown.
     */
    private fun loadCountdownData() {
        countdownJob?.cancel()

        // 记录 section 点击
        apmTracker.onSectionClick("countdown")

        // 先尝试读取缓存
        var cachedProfile = HomeCache.getProfile(activity)
        // The tracker receives whether a cached profile string exists, before any attempt to parse
        // it.
        apmTracker.onSectionFailed("countdown", cachedProfile != null)

        if (cachedProfile != null) {
            try {
                // A missing showCountdown is treated as true by the != false check below. If
                // parsing or rendering throws, cachedProfile is reset to null and the rest of the
                // method behaves as if there were no cache.
                val profileResponse = Model.fromJson(cachedProfile, ProfileResponse::class.java)
                hideLoadingView()
                updateCountdownView(profileResponse.examDate, profileResponse.countdownDays, profileResponse.showCountdown != false)

                // The cached card counts as shown, so a later reload will not replace it with the
                // loading placeholder.
                if (!countdownShown) {
                    countdownShown = true
                }
            } catch (e: Exception) {
                Logger.e("CountDownView", "loadCountdownData failed", cause = e)
                cachedProfile = null
            }
        }

        // 显示加载状态
        if (cachedProfile == null && !countdownShown) {
            // The placeholder appears only when nothing is on screen yet; a reload after a
            // successful render keeps the old card while it fetches.
            showLoadingState()
        }

        // lifecycleScope runs on the main thread, so only the fetch moves to IO, and the cache
        // write and view updates happen back on the UI thread.
        countdownJob = lifecycleOwner.lifecycleScope.launch {
            try {
                apmTracker.onSectionExpose("countdown")
                val profileResponse = withContext(Dispatchers.IO) {
                    profileRepository.fetchProfile()
                }
                apmTracker.onSectionCached("countdown", true)

                // 缓存数据
                HomeCache.saveProfile(activity, Model.toJson(profileResponse))

                // Clears the placeholder, or the retry prompt from an earlier failure, before the
                // fresh card is drawn.
                hideLoadingView()
                apmTracker.onSectionRetry("countdown")
                updateCountdownView(profileResponse.examDate, profileResponse.countdownDays, profileResponse.showCountdown != false)

                homeBinding.root.post {
                    apmTracker.onSectionReady("countdown", true)
                }
                countdownShown = true
            } catch (e: Exception) {
                // Cancellation from a newer load or from cancel() is rethrown, so it is not logged
                // and the retry prompt is not shown.
                if (e is CancellationException) throw e
                Logger.e("CountDownView", "loadCountdownData failed", cause = e)
                apmTracker.onSectionCached("countdown", false)
                // cachedProfile is the value captured at launch. Without usable cache, the retry
                // prompt replaces the countdown variants even if an earlier fetch had rendered
                // one.
                if (cachedProfile == null) {
                    countdownShown = false
                    showRetryState()
                    apmTracker.onSectionRetry("countdown")
                    homeBinding.root.post {
                        apmTracker.onSectionReady("countdown", false)
                    }
                } else {
                    // With cached data on screen, a failed refresh only clears any loading view
                    // and leaves the cached card visible.
                    hideLoadingView()
                    apmTracker.onSectionRetry("countdown")
                    homeBinding.root.post {
                        apmTracker.onSectionReady("countdown", false)
                    }
                }
            }
        }
    }

    /**
     * 绑定编辑按钮的点击事件
     */
    private fun bindEditClickListeners() {
        val editUrl = "https://web.solvilix.com/postgraduate/camp/pg-app/learning-archives?solvilix_immersive_mode=true&bay_is_oinwv=true"
        // A single listener is shared by every variant's edit control. The college variant's
        // control is btnCountdownEdit, and variants not yet inflated are skipped through the
        // null-safe calls.
        val clickListener = View.OnClickListener {
            openWebUrl(this, editUrl, it)
        }

        countdown0Binding?.ivCountdownEdit?.setOnClickListener(clickListener)
        countdown1To5Binding?.ivCountdownEdit?.setOnClickListener(clickListener)
        countdown6To30Binding?.ivCountdownEdit?.setOnClickListener(clickListener)
        countdown31To100Binding?.ivCountdownEdit?.setOnClickListener(clickListener)
        countdown101ToMaxBinding?.ivCountdownEdit?.setOnClickListener(clickListener)
        countdownWithCollegeBinding?.btnCountdownEdit?.setOnClickListener(clickListener)
        countdownHiddenBinding?.ivCountdownEdit?.setOnClickListener(clickListener)
    }

    /**
     * 判断考试是否已结束
     */
    private fun isExamPassed(examDate: String, countdownDays: Int): Boolean {
        // 不超过 100 天的情况
        if (countdownDays <= 100) {
            try {
                // The date is parsed as year-month-day in the default locale. An unparseable
                // string throws and lands in the catch, and a null parse result also gives false.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val examDateObj = dateFormat.parse(examDate) ?: return false
                val today = Date()

                // 获取次年 4 月 30 日
                val calendar = Calendar.getInstance()
                // The cutoff is April 30 of the year after the exam year, for an exam in year Y,
                // April 30 of Y+1. It keeps the parsed midnight time, so any moment on April 30 is
                // already after it.
                calendar.time = examDateObj
                calendar.add(Calendar.YEAR, 1)
                calendar.set(Calendar.MONTH, Calendar.APRIL)
                calendar.set(Calendar.DAY_OF_MONTH, 30)
                val april30NextYear = calendar.time

                // 如果当前时间超过次年 4 月 30 日，视为考试已结束
                return today.after(april30NextYear)
            } catch (e: Exception) {
                // Parse failures count as not passed, so the day-range branches decide the layout.
                return false
            }
        }
        // Any count above 100 returns true without reading the date, which sends
        // updateCountdownView to the 101-to-max layout.
        return true
    }

    private fun inflateHiddenCountdown(): View? {
        // Setting a not-yet-inflated ViewStub to VISIBLE inflates it, so the inflate() call that
        // follows throws IllegalStateException and the catch finds the inflated root by its id
        // instead. Once the stub is inflated, its visibility calls act on that view.
        homeBinding.viewStubCountdownHidden.visibility = View.VISIBLE
        if (countdownHiddenBinding == null) {
            val inflated = try {
                homeBinding.viewStubCountdownHidden.inflate()
            } catch (e: IllegalStateException) {
                // 如果 ViewStub 已经被 inflate，通过 root 查找 ID
                homeBinding.root.findViewById<View>(R.id.layout_countdown_hidden)
            }
            // If neither path yields a view, the binding stays null and null is returned, so no
            // edit listener is bound.
            if (inflated != null) {
                countdownHiddenBinding = LayoutHomeCountdownHiddenBinding.bind(inflated)
            }
        }
        return countdownHiddenBinding?.root
    }

    /**
     * The values are stored first so that setTargetCollegeMajor can replay this render later.
     */
    private fun updateCountdownView(examDate: String, countdownDays: Int, showCountdown: Boolean) {
        this.examDate = examDate
        this.countdownDays = countdownDays
        this.showCountdown = showCountdown

        // 隐藏所有视图
        homeBinding.viewStubCountdown0.visibility = View.GONE
        // Each stub is hidden, or its inflated view once it exists, so the branch below leaves
        // only one variant visible.
        homeBinding.viewStubCountdown1To5.visibility = View.GONE
        homeBinding.viewStubCountdown6To30.visibility = View.GONE
        homeBinding.viewStubCountdown31To100.visibility = View.GONE
        homeBinding.viewStubCountdown101ToMax.visibility = View.GONE
        homeBinding.viewStubCountdownWithCollege.visibility = View.GONE
        homeBinding.viewStubCountdownHidden.visibility = View.GONE

        // 处理 top_corner 的显示和隐藏
        homeBinding.topCorner.visibility = if (showCountdown && countdownDays <= 0) View.VISIBLE else View.GONE

        // 如果有目标院校专业信息，显示 layout_countdown_with_college
        if (targetCollegeMajor != null) {
            // A target college takes precedence over both showCountdown and the day ranges; with
            // days at 0 and a college set, the college card is still used.
            activeView = inflateCollegeCountdown(countdownDays)

            if (activeView != null) {
                bindEditClickListeners()
            }

            // 设置样式
            applyHeaderLayout(Gravity.CENTER_VERTICAL, 16.0f)

            return
        }

        // 如果不显示倒计时，显示隐藏布局
        if (!showCountdown) {
            // The hidden layout is reached only when there is no target college and the profile
            // turns the countdown off.
            activeView = inflateHiddenCountdown()

            if (activeView != null) {
                bindEditClickListeners()
            }

            // 设置样式
            applyHeaderLayout(Gravity.CENTER_VERTICAL, 16.0f)

            return
        }

        // 根据考试结束状态和倒计时天数显示对应布局
        activeView = if (isExamPassed(examDate, countdownDays)) {
            // Taken for any count above 100, or for 100 or fewer days once today is past the April
            // 30 cutoff; the raw count is displayed either way, for example 0 after the cutoff
            // shows "0" here.
            homeBinding.viewStubCountdown101ToMax.visibility = View.VISIBLE
            if (countdown101ToMaxBinding == null) {
                val inflated = try {
                    homeBinding.viewStubCountdown101ToMax.inflate()
                } catch (e: IllegalStateException) {
                    homeBinding.root.findViewById<View>(R.id.layout_countdown_101_to_max)
                }
                if (inflated != null) {
                    countdown101ToMaxBinding = LayoutHomeCountdown101ToMaxBinding.bind(inflated)
                }
            }
            countdown101ToMaxBinding?.tvCountdownDaysNumber?.text = countdownDays.toString()
            countdown101ToMaxBinding?.root
        } else if (countdownDays in 31..100) {
            // 31 to 100 days with the cutoff not yet reached.
            homeBinding.viewStubCountdown31To100.visibility = View.VISIBLE
            if (countdown31To100Binding == null) {
                val inflated = try {
                    homeBinding.viewStubCountdown31To100.inflate()
                } catch (e: IllegalStateException) {
                    homeBinding.root.findViewById<View>(R.id.layout_countdown_31_to_100)
                }
                if (inflated != null) {
                    countdown31To100Binding = LayoutHomeCountdown31To100Binding.bind(inflated)
                }
            }
            countdown31To100Binding?.tvCountdownDaysNumber?.text = countdownDays.toString()
            countdown31To100Binding?.root
        } else if (countdownDays in 6..30) {
            // 6 to 30 days with the cutoff not yet reached.
            homeBinding.viewStubCountdown6To30.visibility = View.VISIBLE
            if (countdown6To30Binding == null) {
                val inflated = try {
                    homeBinding.viewStubCountdown6To30.inflate()
                } catch (e: IllegalStateException) {
                    homeBinding.root.findViewById<View>(R.id.layout_countdown_6_to_30)
                }
                if (inflated != null) {
                    countdown6To30Binding = LayoutHomeCountdown6To30Binding.bind(inflated)
                }
            }
            countdown6To30Binding?.tvCountdownDaysNumber?.text = countdownDays.toString()
            countdown6To30Binding?.root
        } else if (countdownDays in 1..5) {
            // 1 to 5 days with the cutoff not yet reached.
            homeBinding.viewStubCountdown1To5.visibility = View.VISIBLE
            if (countdown1To5Binding == null) {
                val inflated = try {
                    homeBinding.viewStubCountdown1To5.inflate()
                } catch (e: IllegalStateException) {
                    homeBinding.root.findViewById<View>(R.id.layout_countdown_1_to_5)
                }
                if (inflated != null) {
                    countdown1To5Binding = LayoutHomeCountdown1To5Binding.bind(inflated)
                }
            }
            countdown1To5Binding?.tvCountdownDaysNumber?.text = countdownDays.toString()
            countdown1To5Binding?.root
        } else {
            // The remaining counts are 0 or negative; this layout sets no day number.
            homeBinding.viewStubCountdown0.visibility = View.VISIBLE
            if (countdown0Binding == null) {
                val inflated = try {
                    homeBinding.viewStubCountdown0.inflate()
                } catch (e: IllegalStateException) {
                    homeBinding.root.findViewById<View>(R.id.layout_countdown_0)
                }
                if (inflated != null) {
                    countdown0Binding = LayoutHomeCountdown0Binding.bind(inflated)
                }
            }
            countdown0Binding?.root
        }

        // Listeners are rebound after each switch because a newly inflated variant has none yet.
        if (activeView != null) {
            bindEditClickListeners()
        }

        // 考试结束的样式与 1~5 天相同
        val isExamEnd = countdownDays in 1..5 || countdownDays <= 0
        // Counts of 5 or fewer get bottom gravity with no top margin. For example, 3 days gives
        // BOTTOM and 0 dp, while 30 days gives CENTER_VERTICAL and 16 dp.
        applyHeaderLayout(if (isExamEnd) Gravity.BOTTOM else Gravity.CENTER_VERTICAL, if (isExamEnd) 0.0f else 16.0f)
    }

    private fun onCollegeTagClick(countDownView: CountDownView, view: View) {
        // With an aiPickingId present, the record-detail page for that id is opened; without one,
        // the click is only tracked.
        countDownView.targetCollegeMajor?.aiPickingId?.let { aiPickingId ->
            val url = "https://web.solvilix.com/exam-common/school-major-ai/record-detail/$aiPickingId?solvilix_immersive_mode=true&bay_is_oinwv=true"
            openWebUrl(this, url, view)
        } ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Uses the same stub-inflation fallback as the other variants, but shows the day count
     * together with the target college and major.
     */
    private fun inflateCollegeCountdown(countdownDays: Int): View? {
        homeBinding.viewStubCountdownWithCollege.visibility = View.VISIBLE
        if (countdownWithCollegeBinding == null) {
            val inflated = try {
                homeBinding.viewStubCountdownWithCollege.inflate()
            } catch (e: IllegalStateException) {
                homeBinding.root.findViewById<View>(R.id.layout_countdown_with_college)
            }
            if (inflated != null) {
                countdownWithCollegeBinding = LayoutHomeCountdownWithCollegeBinding.bind(inflated)
            }
            // Inside the first-inflation block, so the tag listener is attached only once across
            // re-renders.
            countdownWithCollegeBinding?.layoutCollegeTag?.setOnClickListener {
                onCollegeTagClick(this, it)
            }
        }
        // The raw day count is shown here even when it is 0 or negative.
        countdownWithCollegeBinding?.tvCountdownDaysNumber?.text = countdownDays.toString()
        targetCollegeMajor?.let { collegeMajor ->
            countdownWithCollegeBinding?.tvCollegeMajor?.text = "${collegeMajor.collegeName}·${collegeMajor.majorName}"
        }
        return countdownWithCollegeBinding?.root
    }

    /**
     * Stops the fetch and the dot loop but leaves the current views as they are.
     */
    fun cancel() {
        countdownJob?.cancel()
        cancelLoadingDotsAnimation()
    }

    /**
     * Public entry point to the same load path as the retry click.
     */
    fun reloadCountdown() {
        loadCountdownData()
    }

    /**
     * Passing null drops the college card on the next render. Before the first render the value is
     * only stored, and the first updateCountdownView will pick it up.
     */
    fun setTargetCollegeMajor(collegeMajor: TargetCollegeMajorResponse?) {
        this.targetCollegeMajor = collegeMajor
        val examDateValue = examDate
        val countdownDaysValue = countdownDays
        if (examDateValue != null && countdownDaysValue != null) {
            updateCountdownView(examDateValue, countdownDaysValue, showCountdown)
        }
    }
}
