/*
 * Passes each resource ID unchanged to CommonVideoApi and returns its Observable as is, with no
 * caching, scheduling or error mapping.
 */
package video.repo

import com.solvilix.tp.commerce.video.data.CommonVideoApi
import com.solvilix.tp.commerce.video.data.CommonVideoInfo
import rx.Observable

/** [CommonVideoSource] 的实现：经 [CommonVideoApi] 拉取视频资源。 */
class CommonVideoRepository(
    private val api: CommonVideoApi,
) : CommonVideoSource {

    override fun fetch(resourceId: String): Observable<CommonVideoInfo> =
        api.fetch(resourceId)
}
