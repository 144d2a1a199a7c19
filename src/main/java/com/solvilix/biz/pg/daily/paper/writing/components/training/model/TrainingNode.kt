/*
 * Node holding an ordered list of learning pages; isVisited is mutable and starts false.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

data class TrainingNode(
    val id: String,
    val learningPages: List<ILearningPage>,
    var isVisited: Boolean = false,
) : ILearningNode
