package video.repo

import com.solvilix.tp.commerce.video.data.AdBannerConfig
import rx.Observable

/**
 * 广告横幅配置的数据源。
 */
interface AdBannerSource {
    /** 拉取广告横幅配置。 */
    fun fetch(): Observable<AdBannerConfig>
}
