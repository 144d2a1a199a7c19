/*
 * Holds one carousel card's text, background resource and click callback.
 */
package com.solvilix.bay.biz.words.v2.walkman.nice

data class NiceCardData(
    val id: Int,
    val title: String,
    val des: String,
    val type: Int,
    val bgRes: Int?,
    val onClick: ((Int) -> Unit)?
)
