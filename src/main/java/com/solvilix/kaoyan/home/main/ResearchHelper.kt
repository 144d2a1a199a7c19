/*
 * Shows a survey entry image on the home layout, sized and offset from a per-user configuration,
 * and lets the user expand it, open its link or dismiss it. A refresh cancels earlier work and
 * then fetches the configuration in a coroutine. It skips the entry when no image matches the
 * theme or the user has dismissed it, then hands the image to a Glide target. Only the target's
 * success callback stores the configuration, user key and resting offset and makes the view
 * visible. Every asynchronous step checks a request counter and the current user key, so results
 * from superseded loads or other users are dropped. bind must run before the entry can show.
 */
package com.solvilix.kaoyan.home.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.KaoyanAnalytics
import com.solvilix.kaoyan.home.api.HomeSurveyConfig
import com.solvilix.kaoyan.home.utils.ScreenUtils
import app.cache.home.HomeCache
import app.home.repo.HomeRepository
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import com.bumptech.glide.request.transition.Transition
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ResearchHelper(private val activity: Activity) {
    private lateinit var binding: LayoutHomeNativeBinding
    private val handler = Handler(Looper.getMainLooper())
    private val requestManager = Glide.with(activity)

    private var hideRunnable: Runnable? = null
    private var animator: ObjectAnimator? = null
    private var job: Job? = null
    /**
     * Kept so cancelLoad can clear the in-flight Glide request.
     */
    private var target: DrawableTarget<Drawable>? = null
    // Incremented on every cancel so results of older loads are ignored.
    private var requestId = 0L
    private var destroyed = false
    private var config: HomeSurveyConfig? = null
    private var userKey: String? = null
    /**
     * Resting translationX in pixels; onHideTimeout slides back to it after the entry was
     * expanded.
     */
    private var translation = 0f
    /**
     * True while the entry is slid to translationX 0 with the close button showing.
     */
    private var open = false

    /**
     * The click listeners capture this binding, and reset hides whatever state the view held
     * before.
     */
    fun bind(binding: LayoutHomeNativeBinding) {
        this.binding = binding
        reset()
        binding.research.setOnClickListener { onResearchClick(binding) }
        binding.researchClose.setOnClickListener { onCloseClick() }
    }

    fun destroy() {
        destroyed = true
        cancelLoad()
        // destroy may run before bind; reset touches binding, so it is skipped then.
        if (!::binding.isInitialized) return
        reset()
    }

    fun refresh() {
        if (destroyed || !::binding.isInitialized) return
        cancelLoad()
        reset()
        val userKey = UserUtils.getUserKey(activity)
        if (userKey.isNullOrEmpty()) return
        // Snapshot taken after cancelLoad bumped the counter, so any older coroutine or target
        // still holding a smaller id fails isCurrent.
        val requestId = requestId
        job = (activity as LifecycleOwner).lifecycleScope.launch {
            try {
                val response = HomeRepository.getInstance(activity).fetchHomeSurvey()
                // Checked again after the suspend point, because destroy, another refresh or a
                // user switch may have happened meanwhile.
                if (!isCurrent(requestId, userKey)) return@launch
                val imageUrl = response.imageForTheme(ThemeUtils.getTheme()) ?: return@launch
                if (HomeCache.isDismissed(activity, userKey, response.id!!)) return@launch
                loadImage(requestId, userKey, response, imageUrl)
            } catch (error: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being logged as a
                // failed fetch.
                throw error
            } catch (error: Exception) {
                // Failures of a superseded request are dropped silently.
                if (isCurrent(requestId, userKey)) {
                    Logger.w("ResearchHelper", "survey configuration unavailable", error)
                }
            }
        }
    }

    private fun loadImage(
        requestId: Long,
        userKey: String,
        response: HomeSurveyConfig,
        imageUrl: String,
    ) {
        val width = ScreenUtils.dpToPx(activity, response.width!!.toFloat())
        val height = ScreenUtils.dpToPx(activity, response.height!!.toFloat())
        val offset = ScreenUtils.dpToPx(activity, response.translateX!!.toFloat()).toFloat()
        val metrics = activity.resources.displayMetrics
        // Only show the entry when it fits on screen and the offset leaves part of it visible.
        if (
            width <= 0 ||
            height <= 0 ||
            width > metrics.widthPixels ||
            height > metrics.heightPixels ||
            offset < 0 ||
            offset >= width
        ) return

        // Glide decodes at the configured pixel size; the target carries the request snapshot so
        // its callbacks can check currency.
        val target = ImageTarget(
            width = width,
            height = height,
            helper = this,
            requestId = requestId,
            userKey = userKey,
            response = response,
            translation = offset,
        )
        this.target = target
        requestManager.load(imageUrl).into(target)
    }

    private fun onResearchClick(binding: LayoutHomeNativeBinding) {
        val response = config ?: return
        // The shown entry belongs to a different user now, so it is hidden instead of acted on.
        if (userKey != UserUtils.getUserKey(activity)) {
            reset()
            return
        }
        // Stops a pending collapse from firing during the user's interaction.
        cancelHide()
        // The first tap expands the entry; a tap while expanded opens the jump URL and tracks the
        // title.
        if (!open) {
            open = true
            slideTo(0f, autoHide = true)
            binding.researchClose.visibility = View.VISIBLE
        } else {
            activity.startActivity(
                WebIntentBuilder(activity)
                    .url(response.jumpUrl!!)
                    .listener(DefaultWebViewListener::class.java)
                    .build(),
            )
            KaoyanAnalytics.trackIndexItemClick(response.title!!)
        }
    }

    private fun onCloseClick() {
        // No config or key means nothing is showing, so only reset is needed.
        val id = config?.id ?: return reset()
        val key = userKey ?: return reset()
        if (key.isEmpty() || key != UserUtils.getUserKey(activity)) {
            reset()
            return
        }
        // Stored per user and survey id; refresh and onResourceReady check it, so this survey
        // stays hidden for this user.
        HomeCache.addDismissal(activity, key, id)
        // Bumping the counter stops any in-flight load from showing the entry again.
        cancelLoad()
        reset()
    }

    private fun onHideTimeout() {
        open = false
        // autoHide is false here, so collapsing never schedules another hide.
        slideTo(translation, autoHide = false)
        binding.researchClose.visibility = View.GONE
    }

    private fun slideTo(translationX: Float, autoHide: Boolean) {
        // Listeners are removed before cancel, since cancelling fires onAnimationEnd and would
        // otherwise post an auto-hide.
        cancelAnimator()
        val animator = ObjectAnimator.ofFloat(binding.research, "translationX", translationX).setDuration(300)
        animator.interpolator = DecelerateInterpolator()
        if (autoHide) {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // State may have been reset or destroyed during the 300 ms slide.
                    if (!destroyed && config != null && open) postAutoHide()
                }
            })
        }
        animator.start()
        this.animator = animator
    }

    private fun postAutoHide() {
        // Keeps at most one pending hide runnable.
        cancelHide()
        val runnable = Runnable { onHideTimeout() }
        handler.postDelayed(runnable, AUTO_HIDE_DELAY_MS)
        hideRunnable = runnable
    }

    private fun cancelAnimator() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun cancelHide() {
        hideRunnable?.let(handler::removeCallbacks)
        hideRunnable = null
    }

    /**
     * Clears display state only; requestId is untouched, so a running load can still show the
     * entry unless cancelLoad ran too.
     */
    private fun reset() {
        cancelHide()
        cancelAnimator()
        config = null
        userKey = null
        open = false
        binding.research.visibility = View.GONE
        binding.researchClose.visibility = View.GONE
        binding.research.setImageDrawable(null)
    }

    private fun cancelLoad() {
        requestId++
        job?.cancel()
        job = null
        // Any onLoadCleared this triggers sees the already bumped id and does not reset a second
        // time.
        target?.let(requestManager::clear)
        target = null
    }

    private fun isCurrent(requestId: Long, userKey: String): Boolean {
        return !destroyed && requestId == this.requestId && userKey == UserUtils.getUserKey(activity)
    }

    private class ImageTarget(
        private val width: Int,
        private val height: Int,
        private val helper: ResearchHelper,
        private val requestId: Long,
        private val userKey: String,
        private val response: HomeSurveyConfig,
        private val translation: Float,
    ) : DrawableTarget<Drawable>(width, height) {

        override fun onResourceReady(resource: Drawable, next: Transition<in Drawable>?) {
            // Helper state is assigned only here, so a non-null config means an entry is on
            // screen.
            if (!helper.isCurrent(requestId, userKey) ||
                HomeCache.isDismissed(helper.activity, userKey, response.id!!)
            ) return

            helper.config = response
            helper.userKey = userKey
            helper.translation = translation
            helper.binding.research.apply {
                // The view is resized to the decoded pixel size before the drawable is set.
                val params = layoutParams
                params.width = this@ImageTarget.width
                params.height = this@ImageTarget.height
                layoutParams = params
                setImageDrawable(resource)
                contentDescription = response.title
                translationX = translation
                visibility = View.VISIBLE
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // A clear or failure of the current request hides the entry.
            if (helper.isCurrent(requestId, userKey)) helper.reset()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (helper.isCurrent(requestId, userKey)) helper.reset()
        }
    }

    private companion object {
        /**
         * Delay counted from the end of the slide-in animation until the entry collapses.
         */
        private const val AUTO_HIDE_DELAY_MS = 2500L
    }
}
