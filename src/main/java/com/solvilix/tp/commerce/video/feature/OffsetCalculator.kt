/*
 * Hidden yields 0f; otherwise stackedExtra, bounded by MathUtils.atLeast against 0, as a Float.
 */
package com.solvilix.tp.commerce.video.feature

import util.MathUtils

object OffsetCalculator {

    fun computeOffset(hidden: Boolean, stackedExtra: Int): Float =
        if (hidden) 0f else MathUtils.atLeast(stackedExtra, 0).toFloat()
}
