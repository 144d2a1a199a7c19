/*
 * Keeps one selected choice per question of a config screen, seeded from each item's default, and
 * answers visibility, toggle and summary queries from that single map. selectChoice validates and
 * stores a choice, then resolveDependencies resets hidden items to their defaults. All queries
 * read the same map, so they reflect the latest accepted selection.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

class KySmartBookChoiceState(
    private val screen: KySmartBookConfigScreen
) {
    /**
     * If two items share a questionId, the later item wins both here and in the seeded choices.
     */
    private val itemsById = screen.items.associateBy { it.questionId }
    private val choices: MutableMap<String, String> = screen.items.associate { item ->
        item.questionId to item.defaultChoiceId
    }.toMutableMap()

    fun getChoice(questionId: String): String? = choices[questionId]

    /**
     * Returns false and changes nothing for an unknown question, a choice the item does not offer,
     * or a repeat of the current choice.
     */
    fun selectChoice(questionId: String, choiceId: String): Boolean {
        val item = itemsById[questionId] ?: return false
        if (!item.hasChoice(choiceId)) return false
        if (choices[questionId] == choiceId) return false

        choices[questionId] = choiceId
        resolveDependencies()
        return true
    }

    fun isVisible(item: KySmartBookConfigItem): Boolean {
        val condition = item.showIf ?: return true
        return choices[condition.questionId] == condition.choiceId
    }

    fun isToggleOn(item: KySmartBookConfigItem): Boolean {
        // Non-toggle items count as off, so summarizeRemoved skips them.
        val toggle = item.control as? KySmartBookConfigItem.Control.Toggle ?: return false
        return choices[item.questionId] == toggle.onChoiceId
    }

    fun getVisibleItems(): List<KySmartBookConfigItem> {
        return screen.items.filter(::isVisible)
    }

    fun getVisibleChoicePairs(): List<Pair<String, String>> {
        return getVisibleItems().map { item ->
            item.questionId to choices.getValue(item.questionId)
        }
    }

    /**
     * Example: visible toggles titled "去掉A" and "去掉B" that are both on give "已去A、B"; with none on
     * the result is null.
     */
    fun summarizeRemoved(): String? {
        val names = getVisibleItems()
            .filter(::isToggleOn)
            .map { item -> item.title.removePrefix("去掉") }
        if (names.isEmpty()) return null
        return "已去" + names.joinToString("、")
    }

    fun getSelectedSegmentOptionName(): String? {
        // Only the first visible segmented item is used; the result is null if there is none or if
        // its stored id matches no option.
        val item = getVisibleItems()
            .firstOrNull { item -> item.control is KySmartBookConfigItem.Control.Segmented }
            ?: return null
        val segmented = item.control as KySmartBookConfigItem.Control.Segmented
        val selectedId = choices.getValue(item.questionId)
        return segmented.options.firstOrNull { option ->
            option.choiceId == selectedId
        }?.name
    }

    // Hidden items fall back to their defaults until nothing changes any more.
    private fun resolveDependencies() {
        var changed = true
        // Resetting one item can hide another whose condition pointed at it, so passes repeat.
        // Each change only moves a value to its default and never away, so the loop stops after at
        // most one change per item plus a final quiet pass.
        while (changed) {
            changed = false
            screen.items.forEach { item ->
                if (!isVisible(item) && choices[item.questionId] != item.defaultChoiceId) {
                    choices[item.questionId] = item.defaultChoiceId
                    changed = true
                }
            }
        }
    }

    companion object
}
