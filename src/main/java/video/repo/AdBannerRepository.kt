/*
 * Delegates ad banner config fetching straight to BusinessConfigApi, adding no caching, threading
 * or error handling.
 */
package video.repo

import com.solvilix.tp.commerce.video.data.AdBannerConfig
import com.solvilix.tp.commerce.video.data.BusinessConfigApi
import rx.Observable

/**
 * [AdBannerSource] 的实现：经 [BusinessConfigApi] 取广告配置。
 */
class AdBannerRepository(private val api: BusinessConfigApi) : AdBannerSource {

    override fun fetch(): Observable<AdBannerConfig> =
        api.fetch()
}
