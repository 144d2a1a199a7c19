/*
 * Holds a title and content, both with defaults, so Outline() can be built with no arguments.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class Outline(
        val content: String = "",
        val title: String = ""
)
