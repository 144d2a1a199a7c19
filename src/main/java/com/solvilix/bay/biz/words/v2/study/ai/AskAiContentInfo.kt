/*
 * Describes one piece of content to ask the AI about: its type code, optional id and text, and
 * source.
 */
package com.solvilix.bay.biz.words.v2.study.ai

data class AskAiContentInfo(
    val contentType: Int,
    val bizContentId: String?,
    val text: String?,
    val source: String,
)
