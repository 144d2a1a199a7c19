package progress

import android.content.Context
import com.solvilix.base.android.AppContextHolder

/**
 * The last play position of each video, by video id, kept in the app's preferences so that a video
 * resumes where it was left.
 */
object ProgressRepository {
    private const val PREFS_NAME = "video_play_progress"

    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun save(videoId: String, position: Long) {
        prefs.edit().putLong(videoId, position).apply()
    }

    /** 0 for a video that has no saved position. */
    fun load(videoId: String): Long = prefs.getLong(videoId, 0L)
}
