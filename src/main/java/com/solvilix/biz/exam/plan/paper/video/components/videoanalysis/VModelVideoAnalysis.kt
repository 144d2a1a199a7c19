/*
 * Holds one video-analysis item: cover image URLs, a title label, a video id and whether it is the
 * last item.
 */
package com.solvilix.biz.exam.plan.paper.video.components.videoanalysis

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelVideoAnalysis(
    val coverUrls: List<String>,
    val titleLabel: String,
    val videoId: String,
    val isLastItem: Boolean
) : Model() {
    init {
        MethodTrace.enter(6378)
        MethodTrace.exit(6378)
    }
}
