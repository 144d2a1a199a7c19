/*
 * Immutable record of a target college and major, with a badge URL and aiPickingId.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class TargetCollegeMajorResponse(
    val aiPickingId : String,
    val badgeUrl: String,
    val collegeName : String,
    val majorName : String
)
