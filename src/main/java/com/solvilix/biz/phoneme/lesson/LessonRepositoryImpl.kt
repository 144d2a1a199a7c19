/*
 * Implements LessonRepository by passing each lesson ID straight to the API service and returning
 * its LessonDetail unchanged.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.LessonDetail

class LessonRepositoryImpl(private val api: PhonemeApiService) : LessonRepository {

    override suspend fun getLesson(id: String): LessonDetail {
        return api.getLesson(id)
    }
}
