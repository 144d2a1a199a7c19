package ui.grid

import util.MathUtils

/**
 * 纯 Kotlin 数学/逻辑工具类。不依赖任何 Android API。
 */
object LayoutMath {
    /**
     * 将偏移量限制在 [-(total - visible) / 2, +(total - visible) / 2] 范围内。
     * 当 total <= visible 时返回 0。
     */
    fun clampOffset(total: Int, visible: Int, offset: Float): Float {
        // Halving is done in float, so total 11 and visible 4 give a limit of 3.5, not 3.
        val half = (total - visible) / 2f
        return if (half <= 0f) 0f else MathUtils.coerceIn(offset, -half, half)
    }

    /**
     * 返回 total - visible，结果至少为 1。
     */
    fun coerceSpan(total: Int, visible: Int): Int = MathUtils.coerceAtLeast(total - visible, 1)
}
