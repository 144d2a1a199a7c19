/*
 * Groups ISpan spans, translation, checked ids and textCn; as a data class, equality compares all
 * four.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.ISpan

data class VModelHollowAnswer(
    val spans: List<ISpan>,
    val translation: String,
    val checkedIds: List<Int>,
    val textCn: String
)
