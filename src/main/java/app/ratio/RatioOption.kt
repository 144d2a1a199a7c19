/*
 * One ratio entry offered for selection, with its label, review-only and selectable flags, tasks
 * and default task id.
 */
package app.ratio

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi

data class RatioOption(
    val ratio: String,
    val label: String?,
    val reviewOnly: Boolean,
    val selectable: Boolean,
    val tasks: List<PrileVikInnerApi.LearnTaskData>,
    val defaultTaskId: String
)
