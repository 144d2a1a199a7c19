/*
 * Holds screenshot sessions in memory, keyed by random UUIDs, and keeps their JPEG files in a
 * directory that is wiped on construction. createSession admits a session for an owner, within a
 * cap of 12 sessions and 3 ready ones. findSession binds it to a web object by token through a
 * weak reference. attachFile stores the captured file, and applyReceipt moves it through pending,
 * uploaded and removed. Most lookups prune first, so sessions of other owners, or ones two hours
 * old, disappear as a side effect.
 */
package com.solvilix.kaoyan.feedback

import com.google.gson.JsonObject
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

class SnapshotSessions(
    private val directory: File,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /**
     * Files left by an earlier instance are discarded.
     */
    init { directory.deleteRecursively() }

    /**
     * Insertion order makes firstOrNull eviction pick the oldest matching session.
     */
    private val sessions = linkedMapOf<String, Session>()

    class Session(
        val owner: String,
        val createdAt: Long,
        val context: JsonObject,
    ) {
        // The token is a second secret apart from the id. findSession needs both.
        val token: String = UUID.randomUUID().toString()
        val id: String = UUID.randomUUID().toString()

        var file: File? = null
        var ready = false
        var finished = false
        var pending = false
        var receipt: JsonObject? = null
        var ownerRef: WeakReference<Any?> = WeakReference(null)

        // A session that starts ready reports pending until attachFile clears finished.
        val isPending: Boolean
            get() = finished || pending
    }

    // Keeps only the given owner's sessions that are younger than two hours.
    fun pruneSessions(owner: String?) {
        // A negative age also evicts. For example, createdAt 1000 with the clock now at 500 gives
        // -500, which is outside 0 until 7_200_000.
        sessions.values
            .filter { it.owner != owner || clock.invoke() - it.createdAt !in 0 until 7_200_000 }
            .map(Session::id)
            .forEach(::removeSession)
    }

    fun removeAllSessions() {
        // Keys are copied because removeSession mutates the map while iterating.
        sessions.keys.toList().forEach(::removeSession)
    }

    fun createSession(owner: String, context: JsonObject): Session? {
        pruneSessions(owner)
        // With 12 sessions, one whose web view is gone must make room.
        if (sessions.size >= 12) {
            val evictable = sessions.values.firstOrNull { it.ownerRef.get() == null }
            if (evictable != null) removeSession(evictable.id) else return null
        }

        // With three ready sessions, the oldest ready one whose web object is gone is dropped. If
        // none can go, the new session below starts not ready.
        if (sessions.values.count(Session::ready) >= 3) {
            sessions.values.firstOrNull { it.ready && it.ownerRef.get() == null }?.let { removeSession(it.id) }
        }

        val session = Session(owner, clock.invoke(), deepCopy(context))
        session.context.addProperty("session_id", session.id)
        // For example, with 3 ready sessions still present, both ready and finished are false, so
        // the session never waits for a file.
        session.ready = sessions.values.count(Session::ready) < 3
        session.finished = session.ready
        sessions[session.id] = session
        return session
    }

    fun attachFile(session: Session, file: File?) {
        // The session was removed or replaced, so the file has no owner and is deleted.
        if (sessions[session.id] !== session) {
            file?.delete()
            return
        }

        // The pending state ends whether or not the file is kept.
        session.finished = false
        if (session.receipt?.getStringOrNull("state") == "removed") {
            file?.delete()
            session.ready = false
            return
        }

        // The same 1 byte to 2 MiB bound is applied again when the file is read.
        val valid = file != null && file.isFile && file.length() in 1..2_097_152
        if (valid) session.file = file else {
            file?.delete()
            session.ready = false
        }
    }

    fun findSession(sessionId: String?, token: String?, owner: String?, web: Any): Session? {
        val session = getSession(sessionId, owner)
            ?.takeIf { it.token == token && (it.ownerRef.get() == null || it.ownerRef.get() === web) }
            ?: return null
        session.ownerRef = WeakReference(web)
        return session
    }

    fun getSession(sessionId: String?, owner: String?): Session? {
        // Even a plain lookup prunes, removing every session of other owners.
        pruneSessions(owner)
        return sessions[sessionId]?.takeIf { it.owner == owner }
    }

    fun getSessionFile(session: Session): File {
        // Only the path is built. Nothing is created on disk.
        return File(directory, "${session.id}.jpg")
    }

    fun isOwnedBy(session: Session, owner: String?, web: Any? = null): Boolean {
        // Passing no web object skips the binding check.
        return getSession(session.id, owner) === session && (web == null || session.ownerRef.get() === web)
    }

    fun removeSession(sessionId: String?) {
        val session = sessions.remove(sessionId) ?: return
        session.file?.delete()
    }

    fun applyReceipt(session: Session, receipt: JsonObject): String? {
        // The receipt must name this session and the attachment id "<session id>:screenshot".
        if (receipt.getStringOrNull("session_id") != session.id ||
            receipt.getStringOrNull("attachment_id") != "${session.id}:screenshot") return null
        val state = receipt.getStringOrNull("state") ?: return null
        if (state !in listOf("pending", "uploaded", "removed")) return null
        val current = session.receipt?.getStringOrNull("state")
        // Removed is final, and uploaded cannot revert to pending. For example, current "uploaded"
        // with new "pending" returns "stale" and stores nothing.
        if (current == "removed" && state != "removed" || current == "uploaded" && state == "pending") {
            return "stale"
        }
        if (state == "uploaded" && !FeedbackValidator.isValidReceipt(receipt)) return null
        session.receipt = deepCopy(receipt)
        // Removal discards the file and leaves the session no longer ready.
        if (state == "removed") {
            session.file?.delete()
            session.file = null
            session.ready = false
        }
        return "accepted"
    }

    fun buildSnapshotResult(session: Session, reqId: String): JsonObject {
        val state = session.receipt?.getStringOrNull("state")
        // Pending wins first, then a final receipt state, then an existing file. Otherwise the
        // status is "missing".
        val status = when {
            session.isPending -> "pending"
            state in listOf("uploaded", "removed") -> "ready"
            session.file?.isFile == true -> "ready"
            else -> "missing"
        }

        return JsonObject().also {
            it.addProperty("request_id", reqId)
            it.addProperty("session_id", session.id)
            it.add("context", deepCopy(session.context))
            session.receipt?.let { receipt -> it.add("attachment_receipt", deepCopy(receipt)) }
            it.addProperty("status", status)
        }
    }
}
