package com.solvilix.biz.conch.hivoice

/**
 * Maps scores to star levels by score thresholds.
 */
object StarCalculator {

    private val DEFAULT_RULES = listOf(
        ScoreRule(90, 5),
        ScoreRule(70, 4),
        ScoreRule(50, 3),
        ScoreRule(30, 2),
        ScoreRule(1, 1),
        ScoreRule(0, 0),
    )

    /** Returns the star of the highest rule whose score does not exceed [score], or 0. */
    fun starsForScore(score: Int, rules: List<ScoreRule> = DEFAULT_RULES): Int {
        if (rules.isEmpty()) {
            return 0
        }
        // Sorting first makes rule order irrelevant: score 75 skips 90, matches 70, giving 4
        // stars. Negative scores give 0.
        return rules
            .sortedByDescending { it.score }
            .firstOrNull { score >= it.score }
            ?.star
            ?: 0
    }
}
