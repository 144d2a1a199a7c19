/*
 * Pairs a question string with its answer string, and equality compares both values.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class WritingThinking(
    val question: String,
    val answer: String
)
