/*
 * Declares suspending calls that fetch a user's status and a lesson's Review by id.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.data.model.Review
import userprofile.UserInfo

interface ReviewDataSource {

    suspend fun loadStatus(): UserInfo

    suspend fun getReview(lessonId: String): Review
}
