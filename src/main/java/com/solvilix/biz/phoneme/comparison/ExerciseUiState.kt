/*
 * Exercise screen states: loading, an error message, or the current exercise with its index, total
 * count, selections map and answer flag.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.ExerciseObject

sealed class ExerciseUiState {
    object ExercisesLoading : ExerciseUiState()

    data class ExerciseLoaded(
        val exercise: ExerciseObject,
        val currentIndex: Int,
        val total: Int,
        val selections: Map<String, Boolean>,
        val hasAnswer: Boolean
    ) : ExerciseUiState()

    data class ExerciseError(val message: String) : ExerciseUiState()
}
