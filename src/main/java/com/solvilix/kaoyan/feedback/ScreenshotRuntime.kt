/*
 * Tracks the resumed activity through lifecycle callbacks and registers a screen-capture callback
 * on each allowed started activity. When the user takes a screenshot, it builds a feedback session
 * holding page context and an image of the activity, then shows a popup that opens a feedback
 * form. A server capability flag, fetched at most once per ten minutes for each owner, decides
 * whether a full session is built; without it the popup opens a generic feedback list. A serial
 * counter, bumped by invalidatePrompt, ties each popup to the capture that started it, so pauses,
 * page changes, login and logout discard stale popups. Login and logout reset all state, and a
 * repeating task prunes sessions of other owners every minute.
 */
package com.solvilix.kaoyan.feedback

import android.app.Activity
import android.app.Activity.ScreenCaptureCallback
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvilix.base.http.SBClient
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import tracking.cookie.CookieListener
import tracking.cookie.CookieRegistry
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Screen capture callbacks exist only from API 34, so the class must not be built on older
 * devices.
 */
@RequiresApi(34)
class ScreenshotRuntime internal constructor(
    private val application: Application,
    private val identity: () -> String? = {
        if (UserUtils.isLoggedIn(application)) UserUtils.getUserId(application) else null
    },
    private val capabilities: () -> Observable<JsonObject> = {
        SBClient.getInstanceV3(application).client
            .create(ScreenshotCapabilitiesApi::class.java)
            .fetch()
    }
) : Application.ActivityLifecycleCallbacks {

    // Main-looper handler used for the periodic prune, the login and logout resets, and the 300 ms
    // pending timeout.
    internal val handler = Handler(Looper.getMainLooper())
    internal val snapshots = SnapshotSessions(
        File(application.cacheDir, "feedback-snapshots")
    )
    private var prompt: FeedbackPopup? = null
    // Incremented by every invalidatePrompt; a capture records it, and its popup only appears if
    // the value is still unchanged.
    private var serial = 0L
    // Server-granted flag; it stays false until a refresh succeeds for the current owner, and
    // while false a screenshot only gets the generic prompt.
    private var captureEnabled = false
    // Elapsed-realtime value at the last refresh attempt; null lets the next call fetch at once.
    private var lastRefreshMillis: Long? = null
    private var refreshing = false
    private var refreshSubscription: Subscription? = null
    // Set on resume and cleared on pause, so only the activity the user sees can react to a
    // capture.
    private var foregroundRef = WeakReference<Activity?>(null)
    // Keys are weakly held, and each callback keeps only a WeakReference, so the map itself does
    // not keep finished activities alive.
    private val captureCallbacks = WeakHashMap<Activity, ScreenCaptureCallback>()
    // Owner seen at the last reset; refreshCapability compares it with getOwner to detect a user
    // switch.
    internal var owner = getOwner()

    init {
        File(application.cacheDir, "screenshot-feedback-logs").deleteRecursively()
        application.registerActivityLifecycleCallbacks(this)
        // Both events are posted to the handler, so resetState runs on the main thread after the
        // session change.
        CookieRegistry.addListener(object : CookieListener {
            override fun onLogin(context: Context, sessionId: String?) {
                handler.post { resetState() }
            }

            override fun onLogout(context: Context, sessionId: String?) {
                handler.post { resetState() }
            }
        })
        refreshCapability()
        // Periodically drop sessions that no longer belong to the current owner
        handler.postDelayed(object : Runnable {
            override fun run() {
                snapshots.pruneSessions(getOwner())
                // Reschedules itself every 60 seconds for as long as the process lives.
                handler.postDelayed(this, 60_000)
            }
        }, 60_000)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Registering again in onActivityResumed is harmless, because registerCaptureCallback
        // returns early for activities already in the map.
        registerCaptureCallback(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        foregroundRef = WeakReference(activity)
        refreshCapability()
        registerCaptureCallback(activity)
    }

    // An activity that is not the foreground one leaves the prompt and reference untouched.
    override fun onActivityPaused(activity: Activity) {
        if (foregroundRef.get() === activity) {
            foregroundRef.clear()
            invalidatePrompt()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Stopped and destroyed activities both unregister; the second call finds nothing in the
        // map and returns.
        unregisterCaptureCallback(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        unregisterCaptureCallback(activity)
    }

    fun getHandler(): Handler = handler

    fun getSnapshots(): SnapshotSessions = snapshots

    // Blank ids count as logged out, which blocks capture and session creation.
    fun getOwner(): String? = identity()?.takeIf { it.isNotBlank() }

    // Re-checks an activity whose content changed, dismissing its prompt and adding or removing
    // its callback to match isCaptureAllowed.
    fun onActivityChanged(activity: Activity) {
        if (foregroundRef.get() === activity) {
            invalidatePrompt()
        }
        if (!isCaptureAllowed(activity)) {
            unregisterCaptureCallback(activity)
        } else {
            registerCaptureCallback(activity)
        }
    }

    fun refreshRegistrations() {
        if (!ScreenshotFeedbackSettings.isEnabled(application)) {
            invalidatePrompt()
            // The keys are copied first, because unregisterCaptureCallback removes entries from
            // the map being iterated.
            captureCallbacks.keys.toList().forEach(::unregisterCaptureCallback)
        } else {
            // Only the foreground activity is re-registered here; others register on their next
            // start or resume.
            foregroundRef.get()?.let(::registerCaptureCallback)
        }
    }

    private fun registerCaptureCallback(activity: Activity) {
        if (captureCallbacks.containsKey(activity) || !isCaptureAllowed(activity)) return
        val reference = WeakReference(activity)
        val callback = ScreenCaptureCallback { onPageCaptured(reference.get() ?: return@ScreenCaptureCallback) }
        // On failure the activity is not recorded, so a later start or resume tries again.
        try {
            activity.registerScreenCaptureCallback(application.mainExecutor, callback)
        } catch (error: Throwable) {
            Log.w("ScreenshotFeedback", "Screen capture registration unavailable", error)
            return
        }
        captureCallbacks[activity] = callback
    }

    private fun unregisterCaptureCallback(activity: Activity) {
        val callback = captureCallbacks.remove(activity) ?: return
        // Errors from unregistering are ignored.
        runCatching { activity.unregisterScreenCaptureCallback(callback) }
    }

    private fun onPageCaptured(activity: Activity) {
        if (foregroundRef.get() !== activity || !isCaptureAllowed(activity)) return
        // The serial is bumped before capturedSerial is read, so any older popup is dismissed and
        // this capture owns the new value.
        refreshCapability()
        invalidatePrompt()
        val capturedSerial = serial
        val currentOwner = getOwner() ?: return
        val page = WebPageRegistry.findActivePage(activity)
        // Without the capability no session is built; the popup gets a null session id and opens
        // the generic list.
        if (!captureEnabled) {
            showPrompt(activity, capturedSerial, null)
            return
        }
        val now = System.currentTimeMillis()
        // ISO-8601 UTC time with milliseconds, e.g. 2024-03-01T08:15:30.250Z.
        val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).run {
            timeZone = TimeZone.getTimeZone("UTC")
            format(Date(now))
        }
        // Fallback context marked partial with its missing business context; completeSession may
        // replace it with the page's own receipt.
        val fallback = JsonObject().apply {
            addProperty("version", "2")
            addProperty("source", "screenshot")
            addProperty("captured_at", timestamp)
            add("page", JsonObject().apply {
                addProperty("title", page?.web?.rawWebView?.title ?: activity.title?.toString().orEmpty())
                addProperty("url", page?.url.orEmpty())
                addProperty("path", page?.url?.let(Uri::parse)?.path.orEmpty())
                addProperty("native_page_id", activity.javaClass.name)
                addProperty("information_state", "partial")
            })
            add("objects", JsonArray())
            add("missing_fields", JsonArray().apply { add("page.business_context") })
        }
        val session = snapshots.createSession(currentOwner, fallback)
        // If no session could be made, the user still gets the generic prompt.
        if (session == null) {
            showPrompt(activity, capturedSerial, null)
            return
        }
        // Ask the web page for its own feedback context; the answer only counts within 300 ms
        if (page != null && Uri.parse(page.url).host == "portal.learning.example") {
            session.pending = true
            // Example: started at elapsed time 10_000, the deadline is 10_300, and a reply at
            // 10_350 is ignored but still clears pending.
            val deadline = SystemClock.elapsedRealtime() + 300
            runCatching {
                page.web.evaluateJavascript(
                    "JSON.stringify({context:window.nativeBridge&&typeof window.nativeBridge.getFeedbackContextV2==='function'?window.nativeBridge.getFeedbackContextV2():null,url:location.href,title:document.title})"
                ) { result ->
                    completeSession(
                        session,
                        deadline,
                        page,
                        now,
                        fallback,
                        activity,
                        result
                    )
                }
            }.onFailure { session.pending = false }
            // Clears pending after 300 ms even if the script callback never fires.
            handler.postDelayed({ session.pending = false }, 300)
        }
        // Shows the popup only if nothing invalidated it since the capture, the activity is still
        // in front, and the captured web page is still current.
        val announce = {
            if (capturedSerial == serial && foregroundRef.get() === activity && (page == null || WebPageRegistry.isCurrent(page))) {
                showPrompt(activity, capturedSerial, session.id)
            }
        }
        if (session.ready) {
            ScreenshotCapture.captureActivity(activity, snapshots.getSessionFile(session), handler, announce) { file ->
                if (snapshots.isOwnedBy(session, getOwner()) && (page == null || WebPageRegistry.isCurrent(page))) {
                    snapshots.attachFile(session, file)
                } else {
                    file?.delete()
                    snapshots.attachFile(session, null)
                }
            }
        } else {
            announce()
        }
    }

    private fun showPrompt(activity: Activity, capturedSerial: Long, sessionId: String?) {
        // Re-checked at show time, because the capability flow may call this after the state
        // changed.
        if (capturedSerial != serial || foregroundRef.get() !== activity || !isCaptureAllowed(activity)) return
        // The first action opens a feedback form, and the second turns the screenshot feature off.
        val popup = FeedbackPopup(
            activity,
            handler,
            {
                // Looked up at click time with the current owner, so a user switch or a removed
                // session falls back to the generic list.
                val session = snapshots.getSession(sessionId, getOwner())
                invalidatePrompt()
                val intent = WebIntentBuilder(activity)
                if (session != null) {
                    intent.url(
                        Uri.parse("https://portal.learning.example/feedback_ticket").buildUpon()
                            .appendQueryParameter("biz", "kaoyan")
                            .appendQueryParameter("bay_is_oinwv", "true")
                            .appendQueryParameter("solvilix_immersive_mode", "true")
                            .appendQueryParameter("feedback_source", "screenshot")
                            .appendQueryParameter("feedback_session_id", session.id)
                            .build()
                            .toString()
                    ).webViewListener(ScreenshotFormListener::class.java)
                    // Session id and token travel as extras besides the query parameter.
                    val webIntent = intent.build()
                        .putExtra("kaoyan_feedback_session", session.id)
                        .putExtra("kaoyan_feedback_binding", session.token)
                    // A failed launch is swallowed so the click cannot crash the app.
                    runCatching { activity.startActivity(webIntent) }
                } else {
                    runCatching {
                        activity.startActivity(
                            intent
                                .url("https://portal.learning.example/postgraduate/camp/pg-app/feedbacks?solvilix_immersive_mode=true")
                                .webViewListener(DefaultWebViewListener::class.java)
                                .build()
                        )
                    }
                }
            },
            { ScreenshotFeedbackSettings.setEnabled(application, false) }
        )
        popup.show()
        prompt = popup
    }

    private fun completeSession(
        session: SnapshotSessions.Session,
        deadline: Long,
        page: WebPageRegistry.Page,
        now: Long,
        fallback: JsonObject,
        activity: Activity,
        result: Any?
    ) {
        if (snapshots.isOwnedBy(session, getOwner()) && SystemClock.elapsedRealtime() <= deadline && WebPageRegistry.isCurrent(page)) {
            // A non-string result becomes null; when parseReceipt returns null the fallback
            // context stays.
            FeedbackValidator.parseReceipt(result as? String, page.url, now)?.apply {
                addProperty("source", "screenshot")
                addProperty("session_id", session.id)
                // Copied from the fallback, so the time marks the capture rather than the reply.
                add("captured_at", fallback["captured_at"])
                // The receipt's page object is kept, but url, path and native id are overwritten
                // from native values, and the title is filled only when absent.
                val pageObject = get("page")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: JsonObject()
                pageObject.addProperty("url", page.url)
                pageObject.addProperty("path", Uri.parse(page.url).path)
                pageObject.addProperty("native_page_id", activity.javaClass.name)
                if (!pageObject.has("title")) pageObject.addProperty("title", page.web.rawWebView.title.orEmpty())
                add("page", pageObject)
            }?.let { receipt ->
                // Replace the fallback context with the page's receipt
                session.context.entrySet().map(Map.Entry<String, *>::key).forEach(session.context::remove)
                receipt.entrySet().forEach { session.context.add(it.key, it.value) }
            }
        }
        // Pending is cleared whether or not the receipt was accepted.
        session.pending = false
    }

    private fun invalidatePrompt() {
        serial += 1
        prompt?.dismiss()
        prompt = null
    }

    private fun isCaptureAllowed(activity: Activity): Boolean {
        if (
            !ScreenshotFeedbackSettings.isEnabled(application) ||
            getOwner() == null ||
            activity.isFinishing ||
            activity.isDestroyed
        ) return false
        // Windows marked FLAG_SECURE are never captured.
        if (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) return false
        // Activities whose class name matches this case-insensitive pattern are excluded.
        if (Regex("login|signup|privacy|splash|InitActivity|camera|chooser|WXEntry|WXPay|RalreVio", RegexOption.IGNORE_CASE).containsMatchIn(activity.javaClass.name)) return false
        // The URL comes from the active web page, else from the intent's url extra; no URL means
        // capture is allowed.
        val url = WebPageRegistry.findActivePage(activity)?.url ?: activity.intent?.getStringExtra("url")
        // Feedback pages themselves are excluded; an unparseable URL is treated as one
        return url == null || !runCatching {
            val uri = Uri.parse(url)
            val path = uri.path.orEmpty()
            uri.host == "portal.learning.example" && (path.contains("/feedback_ticket") || path.contains("/postgraduate/camp/pg-app/feedbacks") || path == "/postgraduate/camp/user/feedback")
        }.getOrDefault(true)
    }

    private fun refreshCapability() {
        // A changed owner triggers resetState, which adopts the new owner before calling back
        // here, so the calls do not loop.
        if (owner != getOwner()) {
            resetState()
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Throttles to once per 600_000 ms; last at 1_000_000 and now 1_500_000 gives 500_000, so
        // the call is skipped.
        if (refreshing || (lastRefreshMillis != null && now - lastRefreshMillis!! < 600_000)) return
        // Stamped before the owner check, so a logged-out call also uses up the ten-minute window.
        lastRefreshMillis = now
        val requestedOwner = getOwner() ?: return
        refreshing = true
        // Fetched on the io scheduler with a 3-second timeout; results and timeouts arrive on the
        // main thread.
        refreshSubscription = Observable.defer { capabilities() }
            .subscribeOn(Schedulers.io())
            .timeout(3, TimeUnit.SECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { response ->
                    refreshing = false
                    if (requestedOwner == getOwner()) {
                        // Accepts either a data wrapper or a bare object; a missing or non-boolean
                        // enabled value gives false.
                        val data = response.get("data")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: response
                        captureEnabled = runCatching { data.get("enabled")?.asBoolean ?: false }.getOrDefault(false)
                    }
                },
                { error -> onRefreshFailed(requestedOwner, error) }
            )

    }

    private fun onRefreshFailed(requestedOwner: String, error: Throwable) {
        refreshing = false
        // A failure, timeout included, disables capture for the owner who asked.
        if (getOwner() == requestedOwner) captureEnabled = false
    }

    private fun resetState() {
        // Any popup is dismissed and every session dropped before the new owner is adopted.
        invalidatePrompt()
        snapshots.removeAllSessions()
        owner = getOwner()
        captureEnabled = false
        lastRefreshMillis = null
        // The pending request is cancelled before refreshing is cleared, so the next
        // refreshCapability can fetch again at once.
        refreshSubscription?.unsubscribe()
        refreshing = false
        refreshCapability()
        refreshRegistrations()
    }

    companion object
}
