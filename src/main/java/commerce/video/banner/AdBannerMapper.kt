/*
 * Converts an AdBannerConfig into an EntryDisplay, copying the visibility, title, description and
 * icon as they are. The redirect URL is kept only when the banner is visible and the URL is not
 * blank. For example, a hidden banner with a valid URL gets a null clickRedirectUrl.
 */
package commerce.video.banner

import com.solvilix.tp.commerce.video.data.AdBannerConfig

object AdBannerMapper {
    fun toDisplay(config: AdBannerConfig): EntryDisplay {
        val visible = config.isVisible
        return EntryDisplay(
            visible = visible,
            title = config.title,
            description = config.description,
            iconUrl = config.iconUrl,
            clickRedirectUrl = config.redirectUrl?.takeIf { config.isVisible && it.isNotBlank() }
        )
    }
}
