/*
 * Fills a vertical container with one inflated row per video, loading the first cover URL with
 * Glide, hiding the last row's divider and passing row taps to the listener set in the
 * builder-style init block. Each render replaces all earlier rows.
 */
package com.solvilix.biz.exam.plan.paper.video.components.videoanalysis

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvilix.biz.exam.plan.R

/**
 * 视频解析列表：每个视频一行（封面和标题，最后一行不带分隔线），点一行把它的视频 id 交给点击监听。
 */
class VideoAnalysisComponent(
    private val activity: Activity,
    private val container: LinearLayout,
    init: VideoAnalysisComponent.() -> Unit
) {

    private var onVideoClick: ((String) -> Unit)? = null

    /**
     * Runs after onVideoClick's initializer, so a listener set inside init is not reset to null.
     */
    init {
        init()
    }

    fun onVideoClick(listener: (String) -> Unit) {
        onVideoClick = listener
    }

    fun render(videos: List<VModelVideoAnalysis>) {
        container.removeAllViews()
        videos.forEach { video ->
            val row = LayoutInflater.from(activity).inflate(R.layout.biz_exam_plan_item_video_analysis, container, false)
            row.findViewById<TextView>(R.id.tv_video_title).text = video.titleLabel
            video.coverUrls.firstOrNull()?.let {
                Glide.with(activity).load(it).into(row.findViewById<ImageView>(R.id.iv_video_cover))
            }
            row.findViewById<View>(R.id.video_divider).visibility = if (video.isLastItem) View.GONE else View.VISIBLE
            // The listener is read at tap time, so setting a new one also applies to rows already
            // shown.
            row.setOnClickListener { onVideoClick?.invoke(video.videoId) }
            container.addView(row)
        }
    }
}
