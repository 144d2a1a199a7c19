/*
 * Mutable holder: status is required, while notGraspIds is optional and defaults to null.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class ExerciseStatus(
        var status: Int,
        var notGraspIds: String? = null
)
