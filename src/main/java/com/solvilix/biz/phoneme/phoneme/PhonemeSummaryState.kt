/*
 * Summary screen state set by PhonemeSummaryViewModel: Loading at first, then Success or Error
 * once load() finishes.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.data.model.PhonemeSummary

/**
 * PhonemeSummaryState
 */

sealed class PhonemeSummaryState {
    object Loading : PhonemeSummaryState()

    data class Success(val summary: PhonemeSummary) : PhonemeSummaryState()

    data class Error(val message: String) : PhonemeSummaryState()

}
