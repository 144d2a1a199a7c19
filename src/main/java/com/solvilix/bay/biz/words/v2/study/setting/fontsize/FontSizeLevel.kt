/*
 * Converts a stored font-size level (-1 to 2) into a list position (0 to 3), a text scale factor
 * or a label. Each conversion normalizes first, so any out-of-range value behaves as level 0.
 */
package com.solvilix.bay.biz.words.v2.study.setting.fontsize

import kotlin.jvm.JvmStatic

object FontSizeLevel {
    const val DEFAULT_VALUE: Int = 0

    // Stored values range from -1 (small) to 2 (xlarge); anything else falls back to the default
    @JvmStatic
    fun normalize(fontSize: Int): Int {
        return if (fontSize in -1..2) fontSize else DEFAULT_VALUE
    }

    @JvmStatic
    fun toIndex(value: Int): Int {
        // A position is the stored value plus one. For example, stored 2 gives index 3, and 0
        // gives 1.
        return when (normalize(value)) {
            -1 -> 0
            1 -> 2
            2 -> 3
            else -> 1
        }
    }

    @JvmStatic
    fun toStoredValue(index: Int): Int {
        // This reverses toIndex. An unknown position, such as 4, falls back to level 0 rather than
        // failing.
        return when (index) {
            0 -> -1
            1 -> 0
            2 -> 1
            3 -> 2
            else -> DEFAULT_VALUE
        }
    }

    @JvmStatic
    fun toScale(value: Int): Float {
        // Small (-1) keeps the same 1.0 scale as standard, so only the two larger levels enlarge
        // text.
        return when (normalize(value)) {
            1 -> 1.05f
            2 -> 1.1f
            else -> 1.0f
        }
    }

    @JvmStatic
    fun toLabel(value: Int): String {
        return when (normalize(value)) {
            -1 -> "small"
            1 -> "large"
            2 -> "xlarge"
            else -> "standard"
        }
    }
}
