/*
 * Groups a list of trainings with an optional cache that starts null and can be set later; because
 * it is a var, setting it changes equals and hashCode.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

import com.solvilix.biz.pg.daily.paper.writing.components.training.model.LearningCache

data class WritingSection(
    val trains: List<WritingTraining>,
    var learningCache: LearningCache? = null
)
