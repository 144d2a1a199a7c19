/*
 * Defines a keyword search source that reports whether it can be used and returns Candidate
 * matches. Candidate equality and hashing both use the headword and score.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

interface CandidateProvider {
    fun isAvailable() : Boolean
    fun search(keyword: String): List<Candidate>

    class Candidate(val headword: String, private val score: Double) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Candidate) return false

            if (headword != other.headword) return false
            // Scores are compared with compareTo, not ==, and hashCode mixes in the same score, so
            // equal candidates hash alike.
            if (score.compareTo(other.score) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = headword.hashCode()
            result = 31 * result + score.hashCode()
            return result
        }

        override fun toString(): String {
            return "Candidate(headword=$headword, score=$score)"
        }
    }
}
