/*
 * Pairs a title with its outline text, and both must be given since neither has a default.
 */
package com.solvilix.biz.exam.plan.common.api.model

data class Outline(
    val title: String,
    val outlineContent: String
)
