package app.vocabtest

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi

/**
 * Holds the words of the link test now running and the ones answered wrong, for the summary page and
 * the result upload. Setting a new word list starts a new test and forgets the old errors.
 */
object VocabErrorCache {

    @JvmStatic
    val instance: VocabErrorCache
        get() = this

    private val vocabs = ArrayList<VocabApi.VocabData>()

    private val errors = ArrayList<VocabApi.VocabData>()

    val vocabList: List<VocabApi.VocabData>
        @JvmName("vocabList") get() = ArrayList(vocabs)

    val errorData: List<VocabApi.VocabData>
        @JvmName("errorData") get() = ArrayList(errors)

    @JvmStatic
    fun getVocabList(): List<VocabApi.VocabData> = vocabList

    @JvmStatic
    fun getErrorData(): List<VocabApi.VocabData> = errorData

    @JvmStatic
    fun setVocabList(list: List<VocabApi.VocabData>?) {
        vocabs.clear()
        errors.clear()
        list?.let { vocabs.addAll(it) }
    }

    /** A word answered wrong more than once is kept once. */
    @JvmStatic
    fun recordError(vocab: VocabApi.VocabData) {
        if (errors.none { it.id == vocab.id }) {
            errors.add(vocab)
        }
    }

    /** One result per word of the test: score 1 when it was never answered wrong, else 0. */
    @JvmStatic
    fun buildTestResults(): List<WordTestApi.SingleTestResult> =
        generateResults(vocabs.map { it.id }.toCollection(LinkedHashSet()))

    /** One result per given word id: score 1 when it was never answered wrong, else 0. */
    @JvmStatic
    fun generateResults(vocabIds: Set<String>): List<WordTestApi.SingleTestResult> {
        val wrongIds = errors.map { it.id }.toSet()
        return vocabIds.map { id ->
            WordTestApi.SingleTestResult().apply {
                vocabId = id
                score = if (id in wrongIds) 0 else 1
            }
        }
    }
}
