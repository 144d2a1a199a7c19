package com.solvilix.bay.biz.words.v2.book.recommend.ky

import kotlin.math.max

object KyGridLayout {
    // Columns of 88-wide cells, at least 16 apart, that fit into the width less an 8 inset.
    fun getColumnCount(width: Int): Int {
        return max(1, ((width - 2 * 4).coerceAtLeast(0) + 16) / (88 + 2 * 8))
    }

    /**
     * For width 320 there are 3 columns, spaced (312 - 264) / 2 = 24. One column gets no spacing.
     */
    fun computeSpacing(width: Int, columns: Int): Int {
        if (columns <= 1) return 0
        return max(16, ((width - 2 * 4).coerceAtLeast(0) - columns * 88) / (columns - 1))
    }

    fun exceeds(count: Int, limit: Int): Boolean = count > limit

    fun identity(value: Int): Int = value
}
