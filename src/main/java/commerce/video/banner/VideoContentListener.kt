/*
 * Contract for a view that binds one CommonVideoInfo.Content item.
 */
package commerce.video.banner

import com.solvilix.tp.commerce.video.data.CommonVideoInfo

interface VideoContentListener {
    fun bindContent(content: CommonVideoInfo.Content)
}
