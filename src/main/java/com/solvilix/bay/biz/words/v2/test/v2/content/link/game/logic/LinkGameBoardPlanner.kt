/*
 * Lays out a pairing board in which every pair id fills two cells, one word and one definition.
 * splitIntoSegments or singleSegment divides the pair ids into index ranges. buildCells then
 * places each segment into one shared slot array and attaches a random jitter to every cell. All
 * random draws come from a single seeded Random in a fixed order, so the same seed, segments and
 * column count give the same board.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic

import kotlin.math.abs
import kotlin.random.Random

/**
 * 动效版的棋盘构造纯逻辑,无 Android 依赖。
 * 随机性都来自 [buildCells] 的 seed Random(同一 seed 得到同一棋盘)。
 *
 * 同一对的词与义尽量摆在曼哈顿距离 1~2 格内,每个格子另带随机摇摆偏移。
 */
object LinkGameBoardPlanner {

    enum class Kind { WORD, DEF }

    /** 一个格子待填充的卡(词或义)。 */
    data class Slot(val kind: Kind, val pairId: String)

    /** 一个格子:待填充内容 + 该格的随机摇摆偏移(dp/度,均匀分布)。 */
    data class Cell(
        val index: Int,
        val slot: Slot,
        val jitterXDp: Float,
        val jitterYDp: Float,
        val jitterRotationDeg: Float,
    )

    /** 一页/一段的格子下标 + 该段的 pairIds。 */
    data class Segment(val cells: List<Int>, val pairIds: List<String>)

    /** 距离偏离 [1, 2] 区间的程度,兜底时用来挑最接近的格子。 */
    private fun distancePenalty(distance: Int): Int =
        if (distance < 1) 1 - distance else if (distance > 2) distance - 2 else 0

    /**
     * 就地填充:把 [segment] 的格子写进 [slots]。
     * 先严格要求每对落在 1~2 格内并随机重试,全部失败后走放宽距离的兜底。
     */
    private fun fillSegment(
        slots: Array<Slot?>,
        segment: Segment,
        random: Random,
        cols: Int,
    ) {
        // A null grid means no strict placement has succeeded yet.
        var grid: Map<Int, Slot>? = null
        // Each strict attempt reshuffles using the shared Random, so how many attempts fail
        // changes every later draw, including the jitter.
        val maxTopTries = 300
        var t = 0
        while (t < maxTopTries && grid == null) {
            grid = assignPairs(segment, random, cols, strict = true)
            t++
        }
        if (grid == null) {
            // 兜底:找不到 1~2 格内的位置时取最接近的格子
            grid = assignPairs(segment, random, cols, strict = false)
        }
        val finalGrid = grid ?: error(
            "兜底摆位仍失败，segment=${segment.cells.size} 格"
        )
        // Writes into the shared array at absolute cell indices; later segments overwrite any
        // index they share with earlier ones.
        for ((idx, slot) in finalGrid) slots[idx] = slot
    }

    /**
     * Uniform in [from, to), because nextFloat returns a value in [0, 1).
     */
    private fun randomIn(random: Random, from: Float, to: Float): Float =
        from + random.nextFloat() * (to - from)

    /**
     * 把 [segment] 的 pairIds 两两放进 [Segment.cells],每对的词/义随机分配。
     *
     * @param strict true 时某对在 1~2 格内找不到位置就返回 null;
     *               false 时退而取距离最接近的格子
     */
    private fun assignPairs(
        segment: Segment,
        random: Random,
        cols: Int,
        strict: Boolean,
    ): Map<Int, Slot>? {
        // Shuffling and then popping from the end picks a random free cell for each pair's first
        // card.
        val free = segment.cells.shuffled(random).toMutableList()
        val grid = HashMap<Int, Slot>(segment.cells.size)
        for (pairId in segment.pairIds.shuffled(random)) {
            // The list never runs out here, because buildCells requires exactly two cells per
            // pair.
            val first = free.removeAt(free.lastIndex)
            // With cols = 4, cells 0 and 5 are at distance 1 + 1 = 2 and count as near, while
            // cells 0 and 3 are at distance 3 and do not.
            val near = free.filter { distance(first, it, cols) in 1..2 }
            val second = if (near.isNotEmpty()) {
                near.random(random)
            } else {
                // In strict mode, one pair without a near cell discards the whole attempt.
                if (strict) return null
                // The penalty counts how far a distance falls outside 1..2 (3 gives 1, 4 gives 2).
                // On ties, the first cell in shuffled order wins.
                free.minByOrNull { distancePenalty(distance(first, it, cols)) }!!
            }
            free.remove(second)
            // A coin flip decides which of the two cells gets the word.
            val wordFirst = random.nextBoolean()
            grid[first] = Slot(if (wordFirst) Kind.WORD else Kind.DEF, pairId)
            grid[second] = Slot(if (wordFirst) Kind.DEF else Kind.WORD, pairId)
        }
        return grid
    }

    /** 把 [n] 向上取整到 [step] 的倍数。 */
    fun roundUpToMultiple(n: Int, step: Int): Int = (n + step - 1) / step * step

    /** 两个格子下标在 [cols] 列网格中的曼哈顿距离。 */
    fun distance(a: Int, b: Int, cols: Int): Int =
        abs(a / cols - b / cols) + abs(a % cols - b % cols)

    /**
     * 把一关 pairIds 切成 1~2 段:
     * - 词数 ≤ pageCells / 2:单段
     * - 否则首段占满 pageCells 格,其余词全部进第二段
     */
    fun splitIntoSegments(pairIds: List<String>, pageCells: Int): List<Segment> {
        // With pageCells = 12 and 10 pairs, the first segment gets cells 0..11 with 6 pairs and
        // the second gets cells 12..19 with 4 pairs. pageCells must be even to pass the
        // two-cells-per-pair check in buildCells.
        val firstPagePairs = pageCells / 2
        if (pairIds.size <= firstPagePairs) {
            return singleSegment(pairIds)
        }
        val totalCells = pairIds.size * 2
        return listOf(
            Segment((0 until pageCells).toList(), pairIds.take(firstPagePairs)),
            Segment((pageCells until totalCells).toList(), pairIds.drop(firstPagePairs)),
        )
    }

    /** 按 [seed] 填满所有 [segments] 的格子,返回完整 cells 列表(含摇摆偏移)。 */
    fun buildCells(segments: List<Segment>, seed: Long, cols: Int): List<Cell> {
        // One Random serves placement for every segment and then the jitter, in that order.
        val random = Random(seed)
        // Slot indices run from 0 until total, so segment cells must together cover exactly that
        // range.
        val total = segments.sumOf { it.cells.size }
        val slots = arrayOfNulls<Slot>(total)
        for (segment in segments) {
            require(segment.cells.size == segment.pairIds.size * 2) {
                "段内格子数(${segment.cells.size}) 必须是词数(${segment.pairIds.size}) 的两倍"
            }
            fillSegment(slots, segment, random, cols)
        }
        // Jitter is drawn only after all placement is done, one triple per cell in index order: x
        // within ±11dp, y within ±10dp and rotation within ±3.4°.
        return slots.mapIndexed { index, slot ->
            val filled = checkNotNull(slot) { "格子 $index 未被任何 segment 覆盖" }
            Cell(
                index,
                filled,
                randomIn(random, -11f, 11f),
                randomIn(random, -10f, 10f),
                randomIn(random, -3.4f, 3.4f),
            )
        }
    }

    /** 整关单段:格子 0 until 2N。 */
    fun singleSegment(pairIds: List<String>): List<Segment> =
        listOf(Segment((0 until pairIds.size * 2).toList(), pairIds))
}
