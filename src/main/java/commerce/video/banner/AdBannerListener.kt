/*
 * Contract for a view that binds an AdBannerConfig and takes an optional String click callback.
 */
package commerce.video.banner

import com.solvilix.tp.commerce.video.data.AdBannerConfig

interface AdBannerListener {
    fun bind(config: AdBannerConfig)
    fun setOnClick(onClick: ((String) -> Unit)?)
}
