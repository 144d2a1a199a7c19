/*
 * Answers snapshot action URLs from the bound web view. It checks the session and request ids, and
 * "close" drops the session. Other methods evaluate a page bridge function whose JSON reply must
 * echo the request and owner ids. "read" then returns the snapshot result, adding the JPEG as
 * base64 once the file is read on an IO thread. Other actions pass a receipt to the session store
 * and acknowledge it. After every asynchronous step, document and owned() are checked again, so
 * replies meant for a replaced page or session are dropped.
 */
package com.solvilix.kaoyan.feedback

import android.net.Uri
import android.util.Base64
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.activity.lifecycle.ActivityHost
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

@Keep
@RequiresApi(34)
class ScreenshotSnapshotListener(host: ActivityHost) : BoundScreenshotListener(host) {
    /**
     * Native calls are accepted only for snapshot actions while the listener is advertised.
     */
    override fun checkNativeCall(call: String?): Boolean {
        val method = FeedbackValidator.parseSnapshotAction(call)
        return method != null && advertised
    }

    /**
     * Only non-snapshot URLs return false. Every snapshot URL is consumed, even when it is
     * rejected or ignored.
     */
    override fun onUrlLoading(url: String?): Boolean {
        val method = FeedbackValidator.parseSnapshotAction(url) ?: return false
        val web = web ?: return true
        val runtime = ScreenshotFeedbackSettings.runtime ?: return true
        val uri = Uri.parse(url)
        val sid = uri.getQueryParameter("session_id")
        val reqId = uri.getQueryParameter("request_id")
        if (!FeedbackValidator.isUuid(sid)) return true
        val current = owned() ?: return true
        // The URL's session_id must name the session this listener currently owns.
        val session = current.takeIf { it.id == sid } ?: return true
        if (method == "close") {
            runtime.snapshots.removeSession(session.id)
            advertised = false
            return true
        }
        if (!FeedbackValidator.isUuid(reqId)) return true
        // The document revision is captured so the callback can tell that the page changed
        // meanwhile.
        val revision = document
        val fn = if (method == "read") "getFeedbackFormIdentity" else "getFeedbackSnapshotReceipt"
        try {
            web.evaluateJavascript("window.nativeBridge&&typeof window.nativeBridge.$fn==='function'?window.nativeBridge.$fn():null") { value ->
                if (revision == document && owned() === session) {
                    // Receipt replies may be larger than identity replies: 16384 versus 2048
                    // characters.
                    val maxLength = if (method == "read") 2048 else 16384
                    val payload = value as? String
                    val json = FeedbackValidator.parseJsonObject(payload, maxLength)
                    // The reply must echo this request and belong to the session's owner. Anything
                    // else is ignored silently.
                    if (json != null && json.getStringOrNull("request_id") == reqId && json.getStringOrNull("owner_id") == session.owner) {
                        if (method == "read") {
                            // Identity replies must also name the same session.
                            if (json.getStringOrNull("session_id") == sid) read(session, reqId!!, revision)
                        } else {
                            val receipt = json.get("receipt")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return@evaluateJavascript
                            // An acknowledgement is sent only when applyReceipt returns a status
                            // ("accepted" or "stale"). Malformed receipts get no reply.
                            runtime.snapshots.applyReceipt(session, receipt)?.let { status ->
                                send("onFeedbackSnapshotAck", JsonObject().apply {
                                    addProperty("request_id", reqId)
                                    addProperty("session_id", sid)
                                    addProperty("status", status)
                                })
                            }
                        }
                    }
                }
            }
        } catch (error: Throwable) {
        }
        // Reached even when evaluateJavascript threw, so the URL is still consumed.
        return true
    }

    /**
     * The result is built first without an image. The file is read only when a screenshot could
     * still be shown.
     */
    private fun read(session: SnapshotSessions.Session, reqId: String, revision: Long) {
        val runtime = ScreenshotFeedbackSettings.runtime ?: return
        val result = runtime.snapshots.buildSnapshotResult(session, reqId)
        val status = result.getStringOrNull("status")
        val receipt = session.receipt?.getStringOrNull("state")
        // A session that is pending or missing, or whose receipt is uploaded or removed, is
        // answered at once with no image.
        if (status != "ready" || receipt in listOf("uploaded", "removed")) {
            send("onFeedbackSnapshotResult", result)
            return
        }
        val file = session.file
        // The file is read on Schedulers.io() and the result is handled on the main thread.
        Observable.fromCallable {
            // Only files of 1 byte up to 2 MiB are attached.
            file?.takeIf { it.length() in 1..2_097_152 }?.readBytes()
        }.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe({ bytes ->
            if (revision == document && owned() === session) {
                // The result is rebuilt because a receipt may have arrived while the file was
                // being read.
                val latest = runtime.snapshots.buildSnapshotResult(session, reqId)
                val latestState = session.receipt?.getStringOrNull("state")
                // An unreadable or out-of-range file yields null bytes, so the result is sent
                // without an image.
                if (latestState !in listOf("uploaded", "removed") && bytes != null) {
                    latest.add("image", JsonObject().apply {
                        addProperty("mime", "image/jpeg")
                        addProperty("base64", Base64.encodeToString(bytes, Base64.NO_WRAP))
                    })
                }
                send("onFeedbackSnapshotResult", latest)
            }
        }, {
            // A read error is reported as "missing", still with a copy of the session context.
            if (revision == document && owned() === session) send("onFeedbackSnapshotResult", JsonObject().apply {
                addProperty("request_id", reqId)
                addProperty("session_id", session.id)
                addProperty("status", "missing")
                add("context", deepCopy(session.context))
            })
        })
    }
}
