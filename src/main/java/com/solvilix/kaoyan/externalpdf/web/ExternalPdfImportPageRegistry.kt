/*
 * Routes external PDF import ids to per-activity page sessions, delivering each one either as a JS
 * notification through the page's WebView or through the fallback the page supplied. register
 * hooks the object into the activity lifecycle, so resumes track the foreground activity and
 * destroys detach its page. Pages call attachPage, then onPageLoaded with their URL and readiness.
 * perform queues an id while the foreground page is not ready and flushes it later. All shared
 * state is guarded by one lock, and deliveries are collected under it but run after it is
 * released.
 */
package com.solvilix.kaoyan.externalpdf.web

import android.app.Activity
import android.app.Application
import android.os.Bundle
import webview.WebPageView
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.WeakHashMap

/**
 * 维护可接收外部 PDF 导入事件的页面会话。
 *
 * 按 importId 去重，并以页面当前 URL、是否为前台页和 pageReady 决定通过 JS 投递，
 * 还是交给页面注册的 fallback。
 */
object ExternalPdfImportPageRegistry : Application.ActivityLifecycleCallbacks {
  private sealed interface PendingDelivery {
    val importId: UUID

    data class Fallback(
        override val importId: UUID,
        val action: (UUID) -> Unit,
    ) : PendingDelivery

    data class Js(
        override val importId: UUID,
        val webView: WebPageView,
        val fallback: (UUID) -> Unit,
    ) : PendingDelivery
  }

  /**
   * The WebView is held weakly, so a cleared reference marks a stale session. The LinkedHashSet
   * ignores repeated ids and flushes queued ids in arrival order.
   */
  private data class PageSession(
      val webView: WeakReference<WebPageView>,
      val fallback: (UUID) -> Unit,
      var url: String? = null,
      var pageReady: Boolean = false,
      val pendingImportIds: LinkedHashSet<UUID> = LinkedHashSet(),
  )

  private val lock = Any()
  private var application: WeakReference<Application?> = WeakReference(null)
  private var currentActivity: WeakReference<Activity?> = WeakReference(null)
  /**
   * Weak keys let an entry disappear once its activity is unreachable, even if detachPage is never
   * called.
   */
  private val sessions = WeakHashMap<Activity, PageSession>()
  /**
   * An id recorded here is never delivered again, and perform returns true for it at once.
   */
  private val deliveredImportIds = HashSet<UUID>()

  fun register(application: Application) {
    synchronized(lock) {
      // Registering the same application again does nothing. A different application has this
      // object moved onto it, so callbacks are not registered twice on one application.
      if (this.application.get() === application) return
      this.application.get()?.let { runCatching { it.unregisterActivityLifecycleCallbacks(this) } }
      application.registerActivityLifecycleCallbacks(this)
      this.application = WeakReference(application)
    }
  }

  /**
   * Returns true when the id was already delivered, is queued, or is dispatched now. Returns false
   * when there is no foreground session, the URL is ineligible, or the WebView is gone.
   */
  fun perform(importId: UUID): Boolean {
    val stale: List<PendingDelivery>
    val delivery: PendingDelivery?
    synchronized(lock) {
      // 同一个 importId 只派发一次。
      if (importId in deliveredImportIds) return true
      val activity = currentActivity.get() ?: return false
      val session = sessions[activity] ?: return false
      // 页面 URL 不符合时不投递。
      if (!MajorReciteUrlChecker.isMajorReciteUrl(session.url)) return false
      // The WebView was collected, so the stale session is dropped; its queued ids go to its
      // fallback and the call reports false.
      val webView = session.webView.get()
      if (webView == null) {
        sessions.remove(activity)
        stale = session.takePendingFallbacks()
        delivery = null
        return@synchronized
      }
      // A queued id is not yet marked as delivered. A second perform with the same id before the
      // page is ready only re-adds it to the set.
      if (!session.pageReady) {
        session.pendingImportIds.add(importId)
        return true
      }
      // The id is marked before dispatch, so a concurrent perform with the same id returns true
      // without sending it a second time.
      deliveredImportIds.add(importId)
      stale = emptyList()
      delivery = PendingDelivery.Js(importId, webView, session.fallback)
    }
    stale.forEach(::deliver)
    delivery ?: return false
    deliver(delivery)
    return true
  }

  @JvmOverloads
  fun attachPage(activity: Activity, webView: WebPageView, fallback: (UUID) -> Unit = {}) {
    val pending: List<PendingDelivery>
    synchronized(lock) {
      // The new session starts with a null URL and is not ready. Anything queued on the replaced
      // session goes to the old fallback.
      val previous = sessions.put(activity, PageSession(WeakReference(webView), fallback))
      pending = previous?.takePendingFallbacks().orEmpty()
    }
    pending.forEach(::deliver)
  }

  fun detachPage(activity: Activity) {
    val pending: List<PendingDelivery>
    synchronized(lock) {
      val session = sessions.remove(activity)
      pending = session?.takePendingFallbacks().orEmpty()
      // Clearing this makes a later perform return false until another activity resumes.
      if (currentActivity.get() === activity) currentActivity.clear()
    }
    pending.forEach(::deliver)
  }

  fun onPageLoaded(activity: Activity, url: String?, pageReady: Boolean) {
    val pending: List<PendingDelivery>
    synchronized(lock) {
      val session = sessions[activity] ?: return
      session.url = url
      val eligible = MajorReciteUrlChecker.isMajorReciteUrl(url)
      // A page counts as ready only while its URL is eligible.
      session.pageReady = pageReady && eligible
      if (!eligible) {
        // URL 不符合时按 importId 投递 fallback，避免 pending 数据跨页面积压。
        pending = session.takePendingFallbacks()
        return@synchronized
      }
      if (!session.pageReady) return
      // 前台页直接补投 JS；非前台页的 pending 交给 fallback。
      pending =
          if (currentActivity.get() !== activity) {
            session.takePendingFallbacks()
          } else {
            session.takePendingJsDeliveries()
          }
    }
    pending.forEach(::deliver)
  }

  override fun onActivityResumed(activity: Activity) {
    // Resuming the import entry activity leaves currentActivity pointing at the activity that was
    // current before.
    if (activity::class.java.name == DEFAULT_IMPORT_ACTIVITY) return
    val pending: List<PendingDelivery>
    synchronized(lock) {
      val previous = currentActivity.get()
      currentActivity = WeakReference(activity)
      pending =
          if (previous != null && previous !== activity) {
            sessions[previous]?.takePendingFallbacks().orEmpty()
          } else {
            emptyList()
          }
    }
    pending.forEach(::deliver)
  }

  override fun onActivityDestroyed(activity: Activity) = detachPage(activity)

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

  override fun onActivityStarted(activity: Activity) = Unit

  override fun onActivityPaused(activity: Activity) = Unit

  override fun onActivityStopped(activity: Activity) = Unit

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

  private fun PageSession.takePendingJsDeliveries(): List<PendingDelivery> {
    // If the WebView has been collected, queued ids fall back instead of being lost.
    val webView = webView.get() ?: return takePendingFallbacks()
    return takePendingDeliveries { PendingDelivery.Js(it, webView, fallback) }
  }

  private fun PageSession.takePendingFallbacks(): List<PendingDelivery> =
      takePendingDeliveries { PendingDelivery.Fallback(it, fallback) }

  private fun PageSession.takePendingDeliveries(
      factory: (UUID) -> PendingDelivery,
  ): List<PendingDelivery> {
    // 取出尚未派发的 pending importId，并记为已派发。
    val ids = pendingImportIds.filterNot(deliveredImportIds::contains).also(deliveredImportIds::addAll)
    pendingImportIds.clear()
    return ids.map(factory)
  }

  /** 派发在锁外执行，异常被忽略；JS 投递失败时改走 fallback。 */
  private fun deliver(delivery: PendingDelivery) {
    when (delivery) {
      is PendingDelivery.Fallback -> runCatching { delivery.action(delivery.importId) }
      is PendingDelivery.Js -> {
        // Any exception during JS dispatch switches to the fallback. An exception thrown by the
        // fallback is swallowed.
        runCatching {
          NativeBridgeDispatcher(delivery.webView::evaluateJs).notifyExternalFileImport(delivery.importId)
        }.onFailure { runCatching { delivery.fallback(delivery.importId) } }
      }
    }
  }

  private const val DEFAULT_IMPORT_ACTIVITY =
      "com.solvilix.kaoyan.externalpdf.entry.ExternalPdfImportActivity"
}
