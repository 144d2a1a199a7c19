/*
 * Carries title, content, button text, image URL and jump URL strings.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class DebrisInfo(
        val content: String,
        val jumpUrl: String,
        val imageUrl: String,
        val title: String,
        val button: String
)
