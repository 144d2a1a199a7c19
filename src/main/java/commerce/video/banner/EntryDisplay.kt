/*
 * Display state for a banner entry, built by AdBannerMapper. Every text field may be null.
 */
package commerce.video.banner

data class EntryDisplay(
    val visible: Boolean,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val clickRedirectUrl: String?
)
