/*
 * Models a common video's id, title and cover, plus a content block holding a list of titled
 * items. Its defaults give an empty Content with no items.
 */
package com.solvilix.tp.commerce.video.data

import androidx.annotation.Keep

@Keep
data class CommonVideoInfo(
    val videoId: String? = null,
    val videoTitle: String? = null,
    val videoCoverUrl: String? = null,
    val content: Content = Content(),
) {
    @Keep
    data class Content(
        val title: String? = null,
        val description: String? = null,
        val items: List<Item> = emptyList(),
    ) {
        @Keep
        data class Item(
            val title: String? = null,
            val content: String? = null,
            val iconUrl: String? = null,
        )
    }
}
