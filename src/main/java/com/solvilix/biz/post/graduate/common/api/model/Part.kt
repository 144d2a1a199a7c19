/*
 * Holds id, title and jumpUrl strings plus integer jumpType and status; none have defaults.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class Part(
    val id: String,
    val jumpType: Int,
    val jumpUrl: String,
    val status: Int,
    val title: String
)
