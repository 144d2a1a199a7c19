package highlight

/** Tells VocabWidget which words to show in the highlight colour. */
interface VocabHighlighter {
    fun isActive(vocabId: String): Boolean
}
