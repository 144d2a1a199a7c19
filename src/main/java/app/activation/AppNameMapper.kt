/*
 * Maps a fixed set of known application ids to display names; any other id, including null, comes
 * back unchanged.
 */
package app.activation

import androidx.annotation.RestrictTo
import kotlin.jvm.JvmStatic

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AppNameMapper {
    @JvmStatic
    fun getAppName(appId: String?): String? {
        // Ids not listed fall to the else branch and are returned as given, so the result is null
        // only for a null input.
        return when (appId) {
            "com.solvilix.sentence" -> "蓝鲸词汇国际版"
            "com.solvilix.listen" -> "蓝鲸听说"
            "com.solvilix.speak" -> "蓝鲸会话"
            "com.solvilix.kaoyan" -> "蓝鲸升学"
            "com.solvilix.news" -> "蓝鲸读报"
            "com.treasureisland.goods" -> "林鹿集"
            "com.solvilix.school" -> "蓝鲸陪读"
            else -> appId
        }
    }
}
