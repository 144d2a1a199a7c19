package video.repo

import com.solvilix.tp.commerce.video.data.CommonVideoInfo
import rx.Observable

/** 视频资源信息的数据源。 */
interface CommonVideoSource {
    /** 按资源 ID 拉取视频信息。 */
    fun fetch(resourceId: String): Observable<CommonVideoInfo>
}
