/*
 * Maps content type codes 1–7 to display labels; unknown codes give an empty string. A non-empty
 * specific name overrides the label.
 */
package com.solvilix.bay.biz.words.v2.study.ai

fun labelOf(type: Int) = when (type) {
    1 -> "例句"
    2 -> "真题例句"
    3 -> "派生联想"
    4 -> "智慧词根"
    5 -> "关联短语"
    6 -> "近义词"
    7 -> "释义"
    else -> ""
}

internal fun orDefaultLabel(specificName: String?, type: Int) = when {
    specificName.isNullOrEmpty() -> labelOf(type)
    else -> specificName
}
