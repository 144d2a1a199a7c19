/*
 * Immutable record of one user's tie to a PrileVik: the nested object and its id, several progress
 * counters and a status.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

/**
 * Timestamps stay raw strings, and no counts are checked here.
 */
@Keep
data class CurrentUserPrileVikResponse(
    val available: Int,
    val createdAt: String,
    val finishCount: Int,
    val finishedCount: Int,
    val id: String,
    val learningTaskId: String,
    val prilevik: PrileVik,
    val prilevikId: String,
    val newCount: Int,
    val reviewCount: Int,
    val sharedCount: Int,
    val status: Int,
    val totalCount: Int,
    val updatedAt: String,
    val userId: String
)
