/*
 * Drives the home-page card that opens a web page when tapped and shows either an invite red dot
 * with invite text or a default prompt. refresh() first renders from cached JSON, then launches a
 * coroutine on the activity's lifecycle scope. That coroutine fetches the status and, only when
 * the status is 0, the applications list, saves both to the cache and updates the card. If the
 * network step fails, whatever the cache rendered stays; if there was no cache, the default text
 * is shown. The single job field lets a new refresh or cancelRefresh stop the previous fetch.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solvilix.base.http.Model
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.KaoyanAnalytics
import com.solvilix.kaoyan.home.SectionTracker
import com.solvilix.kaoyan.home.api.DeskmateApplicationsResponse
import com.solvilix.kaoyan.home.api.DeskmateStatusResponse
import app.cache.home.HomeCache
import app.home.repo.HomeRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * 考研同桌
 */
class DeskMateView(
    private val activity: Activity,
    private val binding: LayoutHomeNativeBinding,
    private val sectionTracker: SectionTracker
) {
    /**
     * Throws ClassCastException at construction if the activity is not a LifecycleOwner.
     */
    private val lifecycleOwner = activity as LifecycleOwner
    private val repository = HomeRepository.getInstance(activity)
    /**
     * The one in-flight refresh coroutine; null until the first refresh.
     */
    private var job: Job? = null


    init {
        // 点击事件
        binding.layoutDeskmate.setOnClickListener {
            val url = "https://web.deskmate.example/opp/deskmate-v2?" +
                    "solvilix_immersive_mode=true&bay_is_oinwv=true"
            val intent = WebIntentBuilder(activity)
                .url(url)
                .listener(DefaultWebViewListener::class.java)
                .build()
            activity.startActivity(intent)
            KaoyanAnalytics.trackIndexItemClick("考研同桌")
        }

        sectionTracker.onSectionEnd("deskmate")

        // Posting defers onSectionStart until after the current layout pass, so it runs after the
        // onSectionEnd call above.
        binding.root.post {
            sectionTracker.onSectionStart("deskmate")
        }
    }

    /**
     * GONE removes the red dot from layout entirely rather than only hiding it.
     */
    private fun updateDescription(hasInvite: Boolean) {
        if (hasInvite) {
            binding.vDeskmateRedDot.visibility = View.VISIBLE
            binding.tvDeskmateDescription.text = "收到同桌邀请"
        } else {
            binding.vDeskmateRedDot.visibility = View.GONE
            binding.tvDeskmateDescription.text = "找个搭子一起坚持"
        }
    }

    fun cancelRefresh() {
        job?.cancel()
    }

    fun refresh() {
        // Stops a previous fetch so two coroutines never race to write the cache and the card.
        job?.cancel()

        sectionTracker.onSectionClick("deskmate")

        // 第一步：先加载缓存
        val cacheStatusJson = HomeCache.getDeskmateStatus(activity)
        val cacheApplicationJson = HomeCache.getDeskmateApplications(activity)
        // The second argument is true only when a cached status exists.
        sectionTracker.onSectionFailed("deskmate", cacheStatusJson != null)
        if (cacheStatusJson != null) {
            try {
                val status = Model.fromJson(cacheStatusJson, DeskmateStatusResponse::class.java)
                var hasInvite = false
                // Example: cached status 0 with two cached application objects gives hasInvite
                // true. Any other status gives false even when applications are cached. Status 0
                // with no cached applications also gives false.
                if (status.deskmateStatus == 0 && cacheApplicationJson != null) {
                    // 仅在 deskmateStatus == 0 时查看是否有申请
                    val application = Model.fromJson(
                        cacheApplicationJson,
                        DeskmateApplicationsResponse::class.java
                    )
                    hasInvite = application.objects.isNotEmpty()
                }
                updateDescription(hasInvite)
            } catch (e: Exception) {
                // Malformed cached JSON is only logged; the card keeps its current text and the
                // network step below still runs.
                Logger.error("DeskMateView", "loadDeskMateStatus failed", e)
            }
        }

        // 第二步：从网络加载最新数据，成功则覆盖缓存和 UI，失败则保留缓存（或默认值）
        job = lifecycleOwner.lifecycleScope.launch {
            try {
                sectionTracker.onSectionExpose("deskmate")
                // 1. 请求同桌状态
                val status = withContext(Dispatchers.IO) {
                    repository.fetchDeskmateStatus()
                }

                // 2. 仅在 deskmateStatus == 0 时请求申请列表
                val hasInvite = if (status.deskmateStatus == 0) {
                    val applications = withContext(Dispatchers.IO) {
                        repository.fetchDeskmateApplications(1, 10)
                    }
                    HomeCache.saveDeskmateApplications(activity, Model.toJson(applications))
                    applications.objects.isNotEmpty()
                } else {
                    false
                }
                sectionTracker.onSectionCached("deskmate", true)
                // Status is cached only after both requests succeed, so a failed applications
                // request leaves the previous cached status in place.
                HomeCache.saveDeskmateStatus(activity, Model.toJson(status))
                sectionTracker.onSectionRetry("deskmate")

                updateDescription(hasInvite)
                binding.root.post {
                    sectionTracker.onSectionReady("deskmate", true)
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation from refresh, cancelRefresh or lifecycle
                // destruction from being handled as a network failure below.
                throw e
            } catch (e: Exception) {
                Logger.error("DeskMateView", "loadDeskMateStatus failed", e)
                sectionTracker.onSectionCached("deskmate", false)

                // Uses the cache snapshot taken at the start of refresh: with no cache the default
                // prompt is shown, otherwise the cached rendering is kept.
                if (cacheStatusJson == null) {
                    sectionTracker.onSectionRetry("deskmate")
                    updateDescription(false)
                    binding.root.post {
                        sectionTracker.onSectionReady("deskmate", false)
                    }
                } else {
                    sectionTracker.onSectionRetry("deskmate")
                    binding.root.post {
                        sectionTracker.onSectionReady("deskmate", false)
                    }
                }
            }
        }
    }
}
