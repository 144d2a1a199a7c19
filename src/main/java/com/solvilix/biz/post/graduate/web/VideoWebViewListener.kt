/*
 * Lets a video page hand two fixed URL prefixes, a progress request and a progress reset, to
 * optional callbacks supplied by the host. Any other URL is passed on to DefaultWebViewListener.
 * onUrlLoading always consumes the two prefixes, even when no callback is set. checkNativeCall
 * reports them as native only when the matching callback exists.
 */
package com.solvilix.biz.post.graduate.web

import android.net.Uri
import app.activity.lifecycle.ActivityHost
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 视频专用web
 */
class VideoWebViewListener(
    host: ActivityHost,
    private val progressRequestAction: ((String) -> Unit)? = null,
    private val videoResetAction: ((String, String?) -> Unit)? = null
) : DefaultWebViewListener(host) {

    /**
     * With no callbacks, the two video URLs are still swallowed by onUrlLoading, but
     * checkNativeCall returns false for them.
     */
    constructor(host: ActivityHost) : this(host, null, null)

    companion object {
        // 获取视频播放进度
        const val PROGRESS_REQUEST_URL = "https://web.learning.example/tp/video_course/get_play_progress"
        // 重置当前视频的播放进度
        const val VIDEO_RESET_URL = "https://web.learning.example/tp/video_course/reset"
    }

    /**
     * The match is by prefix, so query strings are allowed. For example,
     * "…/reset?video_id=42&url=p" calls videoResetAction("42", "p"). A missing video_id becomes ""
     * and a missing url becomes null.
     */
    override fun onUrlLoading(url: String?): Boolean {
        MethodTrace.enter(10550)
        if (url?.startsWith(PROGRESS_REQUEST_URL) == true) {
            // 获取视频播放进度
            progressRequestAction?.invoke("onVideoProgressGet")
            MethodTrace.exit(10550)
            return true
        } else if (url?.startsWith(VIDEO_RESET_URL) == true) {
            // 重置当前视频的播放进度
            val videoId = Uri.parse(url).getQueryParameter("video_id") ?: ""
            val videoPath = Uri.parse(url).getQueryParameter("url")
            videoResetAction?.invoke(videoId, videoPath)
            MethodTrace.exit(10550)
            return true
        }
        val result = super.onUrlLoading(url)
        MethodTrace.exit(10550)
        return result
    }

    /**
     * A matched prefix is reported as native only when the corresponding callback was supplied.
     */
    override fun checkNativeCall(url: String?): Boolean {
        MethodTrace.enter(10551)
        if (url?.startsWith(PROGRESS_REQUEST_URL) == true) {
            val result = progressRequestAction != null
            MethodTrace.exit(10551)
            return result
        } else if (url?.startsWith(VIDEO_RESET_URL) == true) {
            val result = videoResetAction != null
            MethodTrace.exit(10551)
            return result
        }
        val result = super.checkNativeCall(url)
        MethodTrace.exit(10551)
        return result
    }
}
