/*
 * Builds cache keys per user. For example, user 42 and bizKey "progress" give
 * "tp_words_42_progress".
 */
package app.cache

import android.content.Context
import com.solvilix.biz.common.UserUtils

object CacheKeys {
    fun buildKey(context: Context, bizKey: String): String {
        val uid = UserUtils.getUserId(context)
        return "tp_words_${uid}_${bizKey}"
    }
}
