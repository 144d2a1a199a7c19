/*
 * Implements ExerciseSession by delegating to the API; the override narrows the interface's
 * nullable Exercises to a non-null result.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.Exercises

class ComparisonRepository(private val api: PhonemeApiService) : ExerciseSession {

    override suspend fun getExercises(lessonId: String): Exercises =
        api.getExercises(lessonId)
}
