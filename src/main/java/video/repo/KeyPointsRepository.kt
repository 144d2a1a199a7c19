/*
 * Forwards a video ID to TpVideoCenterApi.fetchVideoKeyPoints and returns that Observable
 * directly, leaving subscription, threading and errors to the caller.
 */
package video.repo

import com.solvilix.tp.base.tpfoundation.api.TpVideoCenterApi
import com.solvilix.tp.base.tpfoundation.api.model.VideoKeyPoints
import rx.Observable

/** [KeyPointsSource] 的实现：经 [TpVideoCenterApi.fetchVideoKeyPoints] 拉取。 */
class KeyPointsRepository(
    private val api: TpVideoCenterApi,
) : KeyPointsSource {

    override fun fetch(videoId: String): Observable<VideoKeyPoints> =
        api.fetchVideoKeyPoints(videoId)
}
