/*
 * Pairs a required title with a url; as a data class it compares by value.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class PaperDownloadItem(
    val title: String,
    val url: String
)
