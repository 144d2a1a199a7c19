/*
 * Suspending source of a PhonemeSummary for a given phoneme id.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.data.model.PhonemeSummary

interface PhonemeSummaryRepository {
    suspend fun getPhonemeSummary(phonemeId: String): PhonemeSummary
}
