/*
 * Implements ReviewRepository by passing each review ID straight to the API service and returning
 * its Review unchanged.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.Review

class ReviewRepositoryImpl(private val api: PhonemeApiService) : ReviewRepository {

    override suspend fun getReview(id: String) : Review {
        return api.getReview(id)
    }
}
