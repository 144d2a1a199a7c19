/*
 * Suspending source of a PhonemePractice for a given phoneme id.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.data.model.PhonemePractice

interface PhonemePracticeRepository {
    suspend fun getPhonemePractice(phonemeId: String): PhonemePractice
}
