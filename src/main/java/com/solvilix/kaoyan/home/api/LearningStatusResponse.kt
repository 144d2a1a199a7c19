/*
 * Holds one word book's learning status: paired total and finished counts, turn and time figures,
 * and whether a next turn can start.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class LearningStatusResponse(
    val aCount: Int,
    val aFinishedCount: Int,
    val cCount: Int,
    val cFinishedCount: Int,
    val canInitNextTurn: Boolean,
    val date: String,
    val isFinished: Boolean,
    val learningTime: Int,
    val remainingCount: Int,
    val timestamp: String,
    val turnCount: Int,
    val unit: String
)
