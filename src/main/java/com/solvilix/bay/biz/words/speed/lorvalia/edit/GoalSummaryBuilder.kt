/*
 * Builds the sub-goal chips shown for a goal level, plus whether an expand button appears. It
 * works from a catalog of choices and optional primary and more key groups. buildChips picks the
 * layout, and addMissingChip makes sure the selected key is shown.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

/**
 * 子目标 chip 列表的构建，纯函数 object。
 */
object GoalSummaryBuilder {

    data class Chip(val key: Int, val name: String)

    data class GoalSummary(val chips: List<Chip>, val showExpand: Boolean) {
        override fun toString(): String = "Result(chips=$chips, showExpand=$showExpand)"
    }

    /** 列表里还没有 [key] 时补在末尾，名字取自目录，找不到用 [fallbackName]；都没有就不补。 */
    private fun MutableList<Chip>.addMissingChip(key: Int?, keyToChoice: Map<Int, SubGoalChoice>, fallbackName: String?) {
        if (key == null || any { it.key == key }) return
        val name = keyToChoice[key]?.name ?: fallbackName ?: return
        add(Chip(key, name))
    }

    /**
     * 按层级给子目标 chip。
     *
     * 层级不是 1 或没有主目标：列出整个目录，不显示展开按钮。
     * 层级 1：先列主目标；[expanded] 时再接上其它目标（去掉已选的）；收起且还有其它目标时显示展开按钮。
     * 已选但不在主列表里的子目标补在主列表末尾。
     */
    fun buildChips(
        goalType: Int?,
        catalog: List<SubGoalChoice>,
        goalGroups: GoalGroups?,
        selected: Int?,
        fallbackName: String?,
        expanded: Boolean,
    ): GoalSummary {
        val keyToChoice = catalog.associateBy { it.key }
        val primary = goalGroups?.primary.orEmpty()
        val isHigh = goalType == 1
        // 非层级 1 / 无主目标：列出整个目录。
        if (!isHigh || primary.isEmpty()) {
            val chips = catalog.map { Chip(it.key, it.name) }.toMutableList().also { it.addMissingChip(selected, keyToChoice, fallbackName) }
            return GoalSummary(chips, showExpand = false)
        }
        // 层级 1：主目标按目录配名字，目录里没有的跳过。
        val full = ArrayList<Chip>()
        // Primary keys missing from the catalog are dropped, since a chip needs a name.
        for (k in primary) keyToChoice[k]?.let { full.add(Chip(it.key, it.name)) }
        full.addMissingChip(selected, keyToChoice, fallbackName)
        // Example: primary is [1], more is [2,3], selected is 3 and the list is collapsed. After
        // the selected chip is appended, full is [1,3] and others is [2], so the chips are [1,3]
        // with showExpand true. Expanded, they are [1,3,2].
        val others = goalGroups?.more.orEmpty().filter { selected == null || it != selected }
        val morePlusChips = others.mapNotNull { keyToChoice[it]?.let { c -> Chip(c.key, c.name) } }
        return GoalSummary(if (expanded) full + morePlusChips else full, showExpand = !expanded && morePlusChips.isNotEmpty())
    }
}
