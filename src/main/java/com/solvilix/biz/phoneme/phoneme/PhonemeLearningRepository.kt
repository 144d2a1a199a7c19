/*
 * Suspending source of a PhonemeLearning for a given phoneme id.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.data.model.PhonemeLearning

interface PhonemeLearningRepository {
    suspend fun getPhonemeLearning(phonemeId: String): PhonemeLearning
}
