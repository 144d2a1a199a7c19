package com.solvilix.tp.commerce.video.feature.controlbar

/**
 * Tells whether a touch falls into one of the areas that the player gestures leave alone.
 */
object ExclusionHitTester {

    /** An area in the gesture view's coordinates; right and bottom are exclusive. */
    data class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
        fun contains(x: Float, y: Float): Boolean = x >= left && x < right && y >= top && y < bottom
    }

    fun isExcluded(x: Float, y: Float, areas: List<Bounds>): Boolean = areas.any { it.contains(x, y) }
}
