package com.solvilix.biz.phoneme.phoneme

/**
 * GoPhonemeSummary opens the summary for its id. Close carries no target.
 */
sealed class SummaryNavigation {
    data class GoPhonemeSummary(val phonemeId: String) : SummaryNavigation()

    object Close : SummaryNavigation()
}
