/*
 * Answers PreferenceFlags lookups and counts from a set of vocabulary IDs filled through add.
 */
package app.study.data

// 在内存中记录已学单词 ID 的集合，不做持久化。
class LearnedVocabStore : PreferenceFlags {
    private val vocabIds: MutableSet<String> = LinkedHashSet()

    override fun hasFlag(
        flag: String?
    ): Boolean {
        return vocabIds.contains(flag)
    }

    override fun getCount(): Int {
        return vocabIds.size
    }

    /**
     * Adding an ID already present leaves getCount unchanged.
     */
    fun add(vocabId: String, word: String) {
        vocabIds.add(vocabId)
    }
}
