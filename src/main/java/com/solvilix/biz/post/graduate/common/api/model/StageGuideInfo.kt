/*
 * Holds a stage guide's title, subtitle, slogan image URL and popupId; all four are required
 * non-null strings.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class StageGuideInfo(
        val subtitle: String,
        val title: String,
        val sloganImageUrl: String,
        val popupId: String){
    init {
        MethodTrace.enter(9893)
        MethodTrace.exit(9893)
    }
}
