/*
 * Holds the current phoneme list and selection state in one shared singleton with plain getters
 * and setters. The lookup helpers always search the list that was stored most recently.
 */
package app.phoneme2

import com.solvilix.biz.phoneme.data.model.Phoneme

object PhonemeState {

    private var phonemes: List<Phoneme> = emptyList()
    private var selectedId: String? = null
    private var position: Int = 0
    private var totalCount: Int = 0
    private var loaded: Boolean = false

    fun getPhonemes(): List<Phoneme> = phonemes
    fun setPhonemes(list: List<Phoneme>) { phonemes = list }

    fun getSelectedId(): String? = selectedId
    fun setSelectedId(id: String?) { selectedId = id }

    fun getPosition(): Int = position
    fun setPosition(pos: Int) { position = pos }

    fun getTotalCount(): Int = totalCount
    fun setTotalCount(count: Int) { totalCount = count }

    fun isLoaded(): Boolean = loaded
    fun setLoaded(v: Boolean) { loaded = v }

    /** 根据音标 id 在当前列表中查找索引，找不到返回 0 */
    fun indexOfPhoneme(id: String): Int = phonemes.indexOfFirst { it.id == id }.coerceAtLeast(0)

    /** 根据方向查找下一个/上一个音标 id */
    fun findNeighborId(fromId: String, next: Boolean): String? {
        val ids = phonemes.map { it.id }
        val idx = ids.indexOf(fromId)
        // With ids [a, b, c], next from b gives c and next from c gives null, previous from a
        // gives null, and an unknown id gives null in both directions.
        if (next && idx >= 0 && idx < ids.lastIndex) return ids[idx + 1]
        if (!next && idx > 0) return ids[idx - 1]
        return null
    }

    /**
     * Clears the list, the selection, the position and the loaded flag; totalCount keeps its last
     * value.
     */
    fun reset() {
        phonemes = emptyList()
        selectedId = null
        position = 0
        loaded = false
    }
}
