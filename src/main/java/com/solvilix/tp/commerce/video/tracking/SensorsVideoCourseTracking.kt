/*
 * Reports course-video player events to Sensors Data analytics, each as an event name plus a
 * property map. Every map holds the video id and title; views add play duration, and the three ad
 * events add A/B experiment and group ids. All public methods go through the injectable track
 * function, which by default wraps the map in a JSONObject and sends it through the SDK's shared
 * instance. Two flags limit ad-entry impression and video-finished to one report per instance, for
 * any video.
 */
package com.solvilix.tp.commerce.video.tracking

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 神策数据埋点实现
 *
 * 上报事件及字段
 * - 视频播放时长：pg_public_video_view（video_id, video_title, play_duration）
 * - 横竖屏切换：pg_public_video_orientation_change（video_id, video_title）
 * - 广告位曝光：pg_public_video_AD_entry_impression（video_id, video_title, bk_ab_experiment_id, bk_ab_group_id）
 * - 课程视频播放结束：pg_public_video_finished（video_id, video_title）
 * - 广告位点击：pg_public_video_AD_entry_click（video_id, video_title, bk_ab_experiment_id, bk_ab_group_id）
 * - 广告弹窗关闭：pg_public_video_AD_panel_close（video_id, video_title, bk_ab_experiment_id, bk_ab_group_id）
 */
class SensorsVideoCourseTracking(
    private val track: (event: String, properties: Map<String, Any?>) -> Unit = { event, props ->
        SensorsDataAPI.sharedInstance().track(event, JSONObject(props))
    }
) : VideoCourseTracking {
    // Set on the first impression and never cleared here, so later impressions on this instance
    // are dropped, even for a different video.
    private var impressionTracked = false
    // Works like impressionTracked, but for the finished event.
    private var finishedTracked = false

    override fun trackVideoView(videoId: String, videoTitle: String?, playDuration: Long) {
        // Map plus Pair returns a new map with play_duration added to the two video keys.
        track(EVENT_VIDEO_VIEW, buildVideoProperties(videoId, videoTitle) + ("play_duration" to playDuration))
    }

    override fun trackOrientationChange(videoId: String, videoTitle: String?) {
        track(EVENT_ORIENTATION_CHANGE, buildVideoProperties(videoId, videoTitle))
    }

    override fun trackAdEntryImpression(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?) {
        if (impressionTracked) {
            return
        }
        // The flag is set before track runs, so if track throws, the impression is not sent again.
        impressionTracked = true
        track(EVENT_AD_ENTRY_IMPRESSION, buildAdProperties(videoId, videoTitle, abExperimentId, abGroupId))
    }

    override fun trackVideoFinished(videoId: String, videoTitle: String?) {
        if (finishedTracked) {
            return
        }
        finishedTracked = true
        track(EVENT_VIDEO_FINISHED, buildVideoProperties(videoId, videoTitle))
    }

    override fun trackAdEntryClick(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?) {
        track(EVENT_AD_ENTRY_CLICK, buildAdProperties(videoId, videoTitle, abExperimentId, abGroupId))
    }

    override fun trackAdPanelClose(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?) {
        track(EVENT_AD_PANEL_CLOSE, buildAdProperties(videoId, videoTitle, abExperimentId, abGroupId))
    }

    // A null title is kept as a video_title entry with a null value, not left out.
    private fun buildVideoProperties(videoId: String, videoTitle: String?): Map<String, Any?> = mapOf(
        "video_id" to videoId,
        "video_title" to videoTitle
    )

    // Map plus Map merges the entries, with right-hand keys winning, but the keys never overlap.
    // For example, ("v1", "Intro", "exp1", null) gives video_id=v1, video_title=Intro,
    // bk_ab_experiment_id=exp1, bk_ab_group_id=null.
    private fun buildAdProperties(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?): Map<String, Any?> =
        buildVideoProperties(videoId, videoTitle) + mapOf(
            "bk_ab_experiment_id" to abExperimentId,
            "bk_ab_group_id" to abGroupId
        )

    // The event names are sent exactly as written, including the upper-case AD segment.
    companion object {
        private const val EVENT_VIDEO_VIEW = "pg_public_video_view"
        private const val EVENT_ORIENTATION_CHANGE = "pg_public_video_orientation_change"
        private const val EVENT_AD_ENTRY_IMPRESSION = "pg_public_video_AD_entry_impression"
        private const val EVENT_VIDEO_FINISHED = "pg_public_video_finished"
        private const val EVENT_AD_ENTRY_CLICK = "pg_public_video_AD_entry_click"
        private const val EVENT_AD_PANEL_CLOSE = "pg_public_video_AD_panel_close"
    }
}
