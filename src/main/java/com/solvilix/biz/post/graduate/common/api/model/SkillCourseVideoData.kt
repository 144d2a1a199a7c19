/*
 * Carries a course video's URLs, title, outline and status; only outline and status have no
 * defaults.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class SkillCourseVideoData (
        val coverImageUrl: String = "",
        val outline: List<Outline>,
        val title: String = "",
        val videoId: String? = null,
        val videoName: String = "",
        val videoUrl: String = "",
        val status: Int,
        var nextPart: NextPartInfo? = null
       ){
    /**
     * nextPart is a constructor var, so reassigning it changes equals and hashCode results.
     */
    init {
        MethodTrace.enter(9857)
        MethodTrace.exit(9857)
    }
}
