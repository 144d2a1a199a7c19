/*
 * Pairs a date string with the source that decided it.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

/** 一个待选日期；[source] 标记它是怎么定下来的。 */
data class DeadlineInfo(val date: String, val source: DeadlineSource) {
    override fun toString(): String = "DeadlineDraft(value=$date, source=$source)"
}
