/*
 * Shows a home tab that starts as a loading placeholder and is then replaced by either a web page
 * or a native view, depending on the exam stage the server reports for the user. Construction
 * kicks off the first load, which fetches an A/B group and the user status in parallel. Later
 * resumes and bus events switch views again, and the host activity's lifecycle callbacks are
 * forwarded only to the view that is currently shown. The host learns about swaps through the
 * listener, and the A/B result is published process-wide through the companion.
 */
package com.solvilix.kaoyan.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.event2.HomeMainSwitchEvent
import app.home.repo.HomeRepository
import com.solvilix.core.network.coroutine.asBayHttpException
import com.solvilix.core.network.coroutine.awaitResult
import com.solvilix.kaoyan.home.main.LearningStatusPrefetcher
import com.solvilix.lib.abtest.api.AbTestClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import bus.EventBus

class HomeMainTabController(
    private val activity: Activity,
    private val viewChangeListener: ViewChangeListener?,
    private val savedInstanceState: Bundle?
) {

    /**
     * Starts as the loader's root view and afterwards always holds one of the two cached views.
     * Hosts compare against it by identity.
     */
    var currentView: View
        private set

    /**
     * Both content views are built lazily on first need and then reused, so switching stages back
     * and forth never recreates them.
     */
    private var nativeView: HomeMainNativeView? = null
    private var interviewWebPage: CampWebViewHolder? = null
    private val prefetcher = LearningStatusPrefetcher(activity)

    private val loader: HomeLoadingView
    private val lifecycleOwner: LifecycleOwner
    /**
     * Shared guard for both fetch paths, so a resume-triggered check is dropped while the initial
     * load is still running, and the reverse.
     */
    private var isLoading: Boolean = false
    /**
     * The first resume is absorbed because init has already started a load. Only later resumes
     * re-check the user status.
     */
    private var hasResumed = false

    init {
        EventBus.register(this)
        // The activity must implement LifecycleOwner, otherwise this cast throws during
        // construction.
        lifecycleOwner = activity as LifecycleOwner
        loader = HomeLoadingView(activity)
        currentView = loader.rootView
        loadHomeMainTab()
    }

    /**
     * Re-fetches only the status and leaves the loader and error placeholder untouched. On failure
     * it keeps whatever view is showing.
     */
    private fun checkAndSwitchHomeView() {
        if (isLoading) {
            return
        }
        isLoading = true
        lifecycleOwner.lifecycleScope.launch {
            try {
                val response = HomeRepository.getInstance(activity).fetchUserStatus()
                switchHomeView(response.examStage)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                e.asBayHttpException()?.let { httpEx ->
                    Toast.makeText(activity, httpEx.errorMessage, Toast.LENGTH_SHORT).show()
                }
            } finally {
                isLoading = false
            }
        }
    }

    private fun loadHomeMainTab() {
        if (isLoading) {
            return
        }
        isLoading = true
        loader.hideError()
        loader.startLoading()
        lifecycleOwner.lifecycleScope.launch {
            try {
                coroutineScope {
                    // An A/B lookup failure never fails the load; it degrades to "disable".
                    val apmDeferred = async(Dispatchers.IO) {
                        try {
                            AbTestClient.getInstance(activity).fetchAbTestPlan("onage")
                                .awaitResult()
                                .userTestPlan
                        } catch (e: Exception) {
                            "disable"
                        }
                    }
                    // A status failure escapes coroutineScope, which cancels the A/B request and
                    // lands in the catch below.
                    val statusDeferred = async(Dispatchers.IO) {
                        HomeRepository.getInstance(activity).fetchUserStatus()
                    }
                    // Both requests are already running, so awaiting them in sequence still takes
                    // only as long as the slower one.
                    val apmGroup = apmDeferred.await()
                    val response = statusDeferred.await()
                    // 更新全局 APM 状态
                    Companion.apmGroup = apmGroup
                    switchHomeView(response.examStage)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                e.asBayHttpException()?.let { httpEx ->
                    Toast.makeText(activity, httpEx.errorMessage, Toast.LENGTH_SHORT).show()
                }
                // 请求失败时显示加载错误占位
                loader.showError { loadHomeMainTab() }
            } finally {
                // Runs after showError registers its retry, so by the time the user taps retry the
                // guard is clear and the retry is not ignored.
                isLoading = false
            }
        }
    }

    /**
     * Any stage other than exactly "INTERVIEW", including an empty string, selects the native
     * view. For example, "INTERVIEW" builds or reuses the web page.
     */
    private fun switchHomeView(examStage: String) {
        loader.stopLoading()
        loader.hideError()
        val latestView: View
        if (examStage == "INTERVIEW") {
            val webView = interviewWebPage ?: CampWebViewHolder(activity).apply {
                interviewWebPage = this
                container.onCreate(activity.intent, savedInstanceState)
                container.onStart()
                container.onResume()
            }
            latestView = webView.webView
        } else {
            val nativeView = nativeView ?: HomeMainNativeView(activity).apply {
                this@HomeMainTabController.nativeView = this
                onActivityResult(activity.intent, savedInstanceState)
                onScreenShown()
                onStop()
            }
            latestView = nativeView.rootView
        }
        // The listener fires only on an actual swap, so repeated checks that return the same stage
        // do not trigger it.
        if (latestView !== currentView) {
            currentView = latestView
            viewChangeListener?.onViewChanged()
        }
    }

    fun onTabHidden() {
        if (currentView === nativeView?.rootView) {
            nativeView?.onResumeRefresh()
        }
    }

    /**
     * Lifecycle calls go only to the view on screen, except destroy, which reaches every cached view.
     */
    fun onDestroy() {
        // Unregistering first stops bus events from switching views during teardown.
        EventBus.unregister(this)
        loader.stopLoading()
        nativeView?.onDestroyView()
        interviewWebPage?.container?.onDestroy()
    }

    fun onLowMemory() {
        nativeView?.reloadAll()
    }

    fun onPause() {
        if (currentView === nativeView?.rootView) {
            nativeView?.onPause()
        } else if (currentView === interviewWebPage?.webView) {
            interviewWebPage?.container?.onPause()
        }
    }

    fun onResume() {
        if (currentView === nativeView?.rootView) {
            nativeView?.onStop()
        } else if (currentView === interviewWebPage?.webView) {
            interviewWebPage?.container?.onResume()
        }
        // The prefetch runs on every resume, including the first one.
        prefetcher.prefetch(lifecycleOwner.lifecycleScope)
        if (hasResumed) {
            checkAndSwitchHomeView()
        } else {
            hasResumed = true
        }
    }

    /**
     * Kept from shrinking because the bus reaches this handler by name. It switches directly to
     * the event's state without any fetch.
     */
    @Keep
    fun onEventMainThread(event: HomeMainSwitchEvent) {
        switchHomeView(event.targetState)
    }

    fun onStart() {
        if (currentView === nativeView?.rootView) {
            nativeView?.onScreenShown()
        } else if (currentView === interviewWebPage?.webView) {
            interviewWebPage?.container?.onStart()
        }
    }

    fun onStop() {
        if (currentView === nativeView?.rootView) {
            nativeView?.onScreenHidden()
        } else if (currentView === interviewWebPage?.webView) {
            interviewWebPage?.container?.onStop()
        }
    }

    interface ViewChangeListener {

        fun onViewChanged()
    }

    companion object {

        /**
         * True only when the fetched plan equals "enable". Until the first load finishes, and
         * after any A/B failure, it is false.
         */
        @JvmStatic
        val isApmEnabled: Boolean
            get() = apmGroup == "enable"

        /**
         * Written on the lifecycle scope after the await and readable from any thread through
         * isApmEnabled, hence volatile.
         */
        @Volatile
        private var apmGroup: String = "disable"
    }
}
