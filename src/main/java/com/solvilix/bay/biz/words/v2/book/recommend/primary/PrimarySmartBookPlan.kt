/*
 * Stores a question tree as a flat list linked by ids, starting at firstQuestionId. question finds
 * a question by id, and returns null when the id is null or unknown. leafBookIds gathers book ids
 * reachable from a choice by a breadth-first walk, so leaves nearer the choice come first.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import java.io.Serializable

internal data class PrimarySmartBookPlan(
    val firstQuestionId: String,
    val questions: List<PrimarySmartBookQuestion>,
) : Serializable {

    val firstQuestion: PrimarySmartBookQuestion?
        get() = question(firstQuestionId)

    fun question(questionId: String?): PrimarySmartBookQuestion? {
        if (questionId == null) return null
        // This is a linear scan. If two questions share an id, the first one wins.
        return questions.firstOrNull { it.id == questionId }
    }

    fun leafBookIds(choice: PrimarySmartBookChoice, maxCount: Int = 3): List<String> {
        // A choice that is already a selectable leaf returns just its own id, without walking the
        // tree.
        if (choice.isSelectableLeaf) return listOfNotNull(choice.prileVikId)

        val result = ArrayList<String>(maxCount)
        val visited = HashSet<String>()
        val queue = ArrayDeque<String>()
        choice.nextQuestionId?.let(queue::add)
        while (queue.isNotEmpty() && result.size < maxCount) {
            val questionId = queue.removeFirst()
            // The visited set skips question ids seen before, so shared or cyclic links neither
            // loop forever nor add a book twice.
            if (!visited.add(questionId)) continue
            val question = question(questionId) ?: continue
            question.choices.forEach { choice ->
                if (choice.isSelectableLeaf) {
                    choice.prileVikId?.let {
                        // The whole question is still scanned, but this check stops additions at
                        // the limit. For example, with maxCount 3 and four leaves, only the first
                        // three ids are kept.
                        if (result.size < maxCount) result.add(it)
                    }
                } else {
                    // A leaf that has no book id has a null nextQuestionId too, so it adds
                    // nothing.
                    choice.nextQuestionId?.let(queue::add)
                }
            }
        }
        // The list can come back empty when no selectable leaf is reachable.
        return result
    }
}
