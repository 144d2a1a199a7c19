/*
 * Wraps a single choice string in a value type that compares by its content.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class WritingChoice(
    val choice: String
)
