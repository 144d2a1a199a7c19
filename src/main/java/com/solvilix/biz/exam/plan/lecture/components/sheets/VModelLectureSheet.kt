/*
 * Holds one lecture sheet for display: a title, its URLs and an icon; title and URLs default to
 * empty, but the icon is required.
 */
package com.solvilix.biz.exam.plan.lecture.components.sheets

import android.graphics.drawable.Drawable
import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelLectureSheet(
        val title: String = "",
        val urls: List<String> = listOf(),
        val titleIcon: Drawable) : Model(){
    init {
        MethodTrace.enter(5946)
        MethodTrace.exit(5946)
    }
}
