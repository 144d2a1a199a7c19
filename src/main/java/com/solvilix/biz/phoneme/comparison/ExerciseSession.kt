/*
 * Suspending source of a lesson's exercises, whose result is allowed to be null.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.Exercises

interface ExerciseSession {
    suspend fun getExercises(lessonId: String): Exercises?
}
