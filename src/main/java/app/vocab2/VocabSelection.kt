/*
 * Holds one process-wide vocab id and score; setVocab overwrites both and getVocab returns them
 * together.
 */
package app.vocab2

object VocabSelection {

    private var vocabId: String = ""
    private var vocabScore: Float = 0f

    fun getVocab(): Pair<String, Float> {
        return Pair(vocabId, vocabScore)
    }

    fun setVocab(vocabId: String, vocabScore: Float) {
        this.vocabId = vocabId
        this.vocabScore = vocabScore
    }
}
