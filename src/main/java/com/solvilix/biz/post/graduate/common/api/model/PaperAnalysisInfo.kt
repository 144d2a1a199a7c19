/*
 * Holds title, content and jumpUrl strings; all three are required, with no defaults.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class PaperAnalysisInfo(
        val content: String,
        val jumpUrl: String,
        val title: String
)
