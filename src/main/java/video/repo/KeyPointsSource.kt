package video.repo

import com.solvilix.tp.base.tpfoundation.api.model.VideoKeyPoints
import rx.Observable

/** 视频关键信息（重点摘要）的数据源。 */
interface KeyPointsSource {
    /**
     * 拉取指定视频的关键信息。
     */
    fun fetch(videoId: String): Observable<VideoKeyPoints>
}
