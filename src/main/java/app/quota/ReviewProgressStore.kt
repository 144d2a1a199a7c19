/*
 * Persists four Long values per user and book pair in private SharedPreferences, stored as a JSON
 * array string and read back into DurationStats.
 */
package app.quota

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

class ReviewProgressStore(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )

    /**
     * A JSON array key keeps pairs apart, e.g. user "a_b" with book "c" and user "a" with book
     * "b_c" give different keys.
     */
    private fun buildKey(user: String, book: String) =
        JSONArray(listOf(user, book)).toString()

    fun loadCounts(user: String, book: String): DurationStats? =
        runCatching {
            // Yields null for a missing key, a length other than 4, or any parse error caught by
            // runCatching; the inline return null exits loadCounts directly.
            val json = prefs.getString(buildKey(user, book), null)?.let(::JSONArray) ?: return null
            if (json.length() != 4) return null
            DurationStats(
                json.getLong(0),
                json.getLong(1),
                json.getLong(2),
                json.getLong(3)
            )
        }.getOrNull()

    fun saveCounts(user: String, book: String, stats: DurationStats?) {
        prefs.edit().apply {
            // Passing null deletes the entry; apply() writes asynchronously.
            if (stats == null) {
                remove(buildKey(user, book))
            } else {
                val key = buildKey(user, book)
                putString(key, JSONArray(stats.toArray().toList()).toString())
            }
        }.apply()
    }

    companion object {
        private const val PREF_NAME = "total_review_progress_v1"
    }
}
