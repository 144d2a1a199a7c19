/*
 * Maps cell values to grid slots after dropping cleared cells, optionally pushing a banner to the
 * start of a new row. buildLayout is the only public method, and it checks that columns is
 * positive before either rounding helper runs.
 */
package ui.grid

/**
 * 纯 Kotlin 布局计算器。
 * 根据 cell 列表和被消除的 cell 集合，计算每个 cell 的视觉索引映射。
 * 不依赖任何 Android API。
 */
object CellLayoutCalculator {

    /**
     * Keys of visualIndexByCell are cell values; bannerVisualIndex is null when no banner is
     * given.
     */
    data class Layout(
        val visualIndexByCell: Map<Int, Int>,
        val bannerVisualIndex: Int?,
        val rowCount: Int,
    )

    private fun roundUpToMultiple(count: Int, multiple: Int): Int {
        if (count <= 0) return 0
        return ((count + multiple - 1) / multiple) * multiple
    }

    private fun ceilDivide(count: Int, divisor: Int): Int {
        if (count <= 0) return 0
        return (count + divisor - 1) / divisor
    }

    fun buildLayout(
        cellIndices: List<Int>,
        clearedCellIndices: Set<Int>,
        bannerCell: Int?,
        columns: Int,
    ): Layout {
        if (columns <= 0) return Layout(emptyMap(), null, 0)

        // This keeps the input order, and visual slots follow that order.
        val filtered = cellIndices.filter { it !in clearedCellIndices }

        if (bannerCell == null) {
            val visualIndexByCell = filtered.mapIndexed { index, cell -> cell to index }.toMap()
            return Layout(
                visualIndexByCell = visualIndexByCell,
                bannerVisualIndex = null,
                rowCount = ceilDivide(filtered.size, columns),
            )
        }

        // Cells are split by value rather than by position, and the banner cell itself falls in
        // afterBanner. For example, with cells 0–6, cleared {1}, banner 3 and 3 columns, cells 0
        // and 2 take slots 0–1. Slot 2 stays empty, cells 3–6 take slots 3–6, and rowCount is
        // ceil(7/3)=3.
        val beforeBanner = filtered.filter { it < bannerCell }
        val afterBanner = filtered.filter { it >= bannerCell }
        // banner 从新的一行开始，之后的 cell 排在 banner 位置之后
        val bannerVisualStart = roundUpToMultiple(beforeBanner.size, columns)

        // If a cell value appears twice, the later assignment wins.
        val visualIndexByCell = buildMap<Int, Int> {
            beforeBanner.forEachIndexed { index, cell ->
                this[cell] = index
            }
            afterBanner.forEachIndexed { index, cell ->
                this[cell] = bannerVisualStart + index
            }
        }

        return Layout(
            visualIndexByCell = visualIndexByCell,
            bannerVisualIndex = bannerVisualStart,
            rowCount = ceilDivide(bannerVisualStart + afterBanner.size, columns),
        )
    }
}
