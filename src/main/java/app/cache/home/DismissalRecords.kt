/*
 * Keeps dismissal times in milliseconds per user and survey version and treats each dismissal as
 * active for 24 hours. record drops expired entries before it inserts, and toMap returns a copy
 * for storing.
 */
package app.cache.home

internal class DismissalRecords(timestamps: Map<String, Long>) {

    private val timestamps = timestamps.toMutableMap()

    fun record(user: String, surveyVersion: Long, now: Long) {
        if (user.isBlank() || surveyVersion <= 0) return
        val iterator = timestamps.entries.iterator()
        while (iterator.hasNext()) {
            if (!isRecent(iterator.next().value, now)) {
                iterator.remove()
            }
        }
        timestamps[buildKey(user, surveyVersion)] = now
    }

    fun isDismissed(user: String, surveyVersion: Long, now: Long): Boolean {
        if (user.isBlank() || surveyVersion <= 0) return false
        val timestamp = timestamps[buildKey(user, surveyVersion)] ?: return false
        return isRecent(timestamp, now)
    }

    fun toMap(): Map<String, Long> = timestamps.toMap()

    private fun isRecent(timestamp: Long, now: Long): Boolean {
        // Future or negative timestamps never count as recent, e.g. a stored 1000 stays recent
        // only while now is below 86_401_000.
        return timestamp >= 0 && now >= timestamp && now - timestamp < DISMISSAL_TTL_MS
    }

    private fun buildKey(user: String, surveyVersion: Long): String {
        // The length prefix keeps keys distinct when the user contains colons: "a:b" with version
        // 3 gives "3:a:b:3".
        return "${user.length}:$user:$surveyVersion"
    }

    companion object {
        private const val DISMISSAL_TTL_MS = 24 * 60 * 60 * 1000L
    }
}
