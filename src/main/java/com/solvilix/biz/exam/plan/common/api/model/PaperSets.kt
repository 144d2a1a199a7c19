/*
 * Describes a set of papers as a Model, with a title, level, paper count and guide video.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class PaperSets(
    val id: String = "",
    val level: Int = 1,
    val title: String = "",
    val paperAmount: Int = 0,
    val guideVideo: VideoMetaData = VideoMetaData()
) : Model() {
    init {
        MethodTrace.enter(5321)
        MethodTrace.exit(5321)
    }
}
