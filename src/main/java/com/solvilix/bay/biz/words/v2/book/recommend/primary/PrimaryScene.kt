/*
 * Describes a scene card by its route and its cover book ids.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal data class PrimaryScene(
    val id: String,
    val title: String,
    val subtitle: String,
    val route: PrimaryRoute,
    val coverBookIds: List<String>
)
