/*
 * Gives feedback page listeners shared state for one snapshot session, tied to the activity's
 * opening intent. onCreate looks up that session from the intent extras and sets bound and
 * advertised. Each page start or finish then recomputes advertised from the new URL. Navigating to
 * a non-ticket page, or destroying the view, releases the session and clears both flags. document
 * is bumped on every page start and on destroy, so subclasses can drop results of async work
 * started on an earlier page. Before acting, they call owned() to recheck the runtime, URL,
 * activity and ownership.
 */
package com.solvilix.kaoyan.feedback

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.google.gson.JsonObject
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import app.activity.lifecycle.ActivityHost
import webview.WebPageView

/**
 * Shared lifecycle handling for screenshot callbacks bound to one opening intent.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
abstract class BoundScreenshotListener(
    protected val host: ActivityHost,
) : WebViewListenerAdapter(host) {

    /**
     * Read once at construction, so the same session extra is used for the whole life of the
     * listener.
     */
    private val id = host.intent?.getStringExtra("kaoyan_feedback_session")

    private var bound = false

    /**
     * True only while bound and the most recent started or finished URL passes the ticket check;
     * subclasses gate native calls on it.
     */
    @Volatile
    protected var advertised = false

    /**
     * Incremented on each page start and on destroy; a value captured before async work differs
     * afterwards if the page changed in between.
     */
    protected var document = 0L

    protected var web: WebPageView? = null

    /**
     * Calls the page's `window.[callback]` with [payload], ignoring any failure.
     */
    protected fun send(callback: String, payload: JsonObject) {
        try {
            web?.evaluateJavascript("window.$callback&&window.$callback($payload)")
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns the session only if every check passes; a null at any step yields null.
     */
    protected fun owned(): SnapshotSessions.Session? {
        val runtime = ScreenshotFeedbackSettings.runtime ?: return null
        val page = web ?: return null
        if (!FeedbackValidator.isFeedbackTicketUrl(page.url)) {
            return null
        }
        if (host.activity.isDestroyed) {
            return null
        }
        val session = runtime.snapshots.getSession(id, runtime.owner) ?: return null
        if (!runtime.snapshots.isOwnedBy(session, runtime.owner, page)) {
            return null
        }
        return session
    }

    override fun onCreate(webView: WebPageView, bundle: Bundle?) {
        web = webView
        val runtime = ScreenshotFeedbackSettings.runtime ?: return
        val url = host.intent?.getStringExtra("url")
        if (!FeedbackValidator.isFeedbackTicketUrl(url)) {
            return
        }
        val hasSession = runtime.snapshots.findSession(
            id,
            host.intent?.getStringExtra("kaoyan_feedback_binding"),
            runtime.owner,
            webView,
        ) != null
        bound = hasSession
        advertised = hasSession
    }

    override fun onDestroy() {
        document++
        release()
        web = null
    }

    override fun onPageFinished(url: String?) {
        advertised = bound && FeedbackValidator.isFeedbackTicketUrl(url)
    }

    override fun onPageStarted(url: String?) {
        document++
        advertised = bound && FeedbackValidator.isFeedbackTicketUrl(url)
        // Null and about:blank are excluded, so a blank load keeps the binding.
        if (
            url != null &&
            url != "about:blank" &&
            !FeedbackValidator.isFeedbackTicketUrl(url)
        ) {
            release()
        }
    }

    private fun release() {
        advertised = false
        bound = false
        val runtime = ScreenshotFeedbackSettings.runtime ?: return
        val session = runtime.snapshots.getSession(id, runtime.owner) ?: return
        // Removes the session only when it belongs to this view, so a session held by another page
        // is left alone.
        if (session.ownerRef.get() !== web) {
            return
        }
        runtime.snapshots.removeSession(session.id)
    }
}
