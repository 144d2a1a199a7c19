package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.ExerciseObject

sealed class ExerciseUiState {
    object ExercisesLoading : ExerciseUiState()

    /**
     * A null value in answerStatus marks an entry with no result yet; answered is a separate flag.
     */
    data class Success(
        val currentExercise: ExerciseObject,
        val currentIndex: Int,
        val total: Int,
        val answerStatus: Map<String, Boolean?>,
        val answered: Boolean
    ) : ExerciseUiState()

    data class Error(val message: String) : ExerciseUiState()
}
