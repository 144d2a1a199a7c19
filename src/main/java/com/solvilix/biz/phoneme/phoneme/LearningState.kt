/*
 * Sealed UI state for phoneme learning: Loading, Success carrying a PhonemeLearning, or Error with
 * a message.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.data.model.PhonemeLearning

/**
 * PhonemeLearningState
 */

sealed class LearningState {

    object Loading : LearningState()

    data class Success(val learning: PhonemeLearning) : LearningState()

    data class Error(val message: String) : LearningState()
}
