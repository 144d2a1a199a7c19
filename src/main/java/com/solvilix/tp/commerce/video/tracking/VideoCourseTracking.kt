/*
 * Lists the six events a course-video page reports. Each takes a required video id and a nullable
 * title; the view event adds a play duration, and the ad events add nullable A/B ids.
 */
package com.solvilix.tp.commerce.video.tracking

/**
 * 课程视频播放页埋点接口
 */
interface VideoCourseTracking {
    fun trackVideoView(videoId: String, videoTitle: String?, playDuration: Long)
    fun trackOrientationChange(videoId: String, videoTitle: String?)
    fun trackAdEntryImpression(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?)
    fun trackVideoFinished(videoId: String, videoTitle: String?)
    fun trackAdEntryClick(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?)
    fun trackAdPanelClose(videoId: String, videoTitle: String?, abExperimentId: String?, abGroupId: String?)
}
