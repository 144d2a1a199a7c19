package com.solvilix.bay.biz.words.v2.widget.uploadresult

/**
 * Matches recognised terms against the dictionary's candidates: a term whose headword is found (in any
 * letter case) is corrected to that headword, a term with only other candidates gets the first of them
 * as a suggestion, and a term with none stays uncorrected.
 */
class WordCorrectionEngine(private val provider: CandidateProvider) {

    sealed class CorrectionKind {
        class AUTO_CORRECTION(val corrected: String) : CorrectionKind()
        class SUGGESTION(val suggested: String) : CorrectionKind()
        object NO_CORRECTION : CorrectionKind()
    }

    class CorrectionResult(val original: String, val kind: CorrectionKind)

    /** Null when no dictionary is available, so the caller can show every term as failed. */
    fun correctTerms(terms: List<String>): List<CorrectionResult>? {
        if (!provider.isAvailable()) return null
        return terms.map { correctTerm(it) }
    }

    fun correctTerm(term: String): CorrectionResult {
        val candidates = provider.search(term.trim())
        if (candidates.isEmpty()) {
            return CorrectionResult(term, CorrectionKind.NO_CORRECTION)
        }
        val exact = candidates.firstOrNull { it.headword.equals(term.trim(), ignoreCase = true) }
        val kind = if (exact != null) {
            CorrectionKind.AUTO_CORRECTION(exact.headword)
        } else {
            CorrectionKind.SUGGESTION(candidates.first().headword)
        }
        return CorrectionResult(term, kind)
    }
}
