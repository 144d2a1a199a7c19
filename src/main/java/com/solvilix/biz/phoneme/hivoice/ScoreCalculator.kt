/*
 * Maps a rounded score to stars by checking thresholds from highest to lowest.
 */
package com.solvilix.biz.phoneme.hivoice

object ScoreCalculator {
    private val DEFAULT_RULES = listOf(
            ScoreRule(70, 5),
            ScoreRule(50, 4),
            ScoreRule(30, 3),
            ScoreRule(10, 2),
            ScoreRule(1, 1),
            ScoreRule(0, 0),
        )

    fun starsFor(score: Int, rules: List<ScoreRule> = DEFAULT_RULES): Int {
        if (rules.isEmpty()) {
            return 0
        }
        // Sorting on every call lets custom rules come in any order. A score of 55 matches 50
        // first and gets 4 stars, while a negative score matches nothing and gets 0.
        val rule = rules.sortedWith(ScoreDescendingComparator()).firstOrNull { score >= it.score }
        return rule?.star ?: 0
    }

    class ScoreDescendingComparator : Comparator<ScoreRule> {
        override fun compare(o1: ScoreRule, o2: ScoreRule): Int {
            return compareValues(o2.score, o1.score)
        }
    }
}
