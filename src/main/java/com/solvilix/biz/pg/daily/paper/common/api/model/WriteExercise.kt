/*
 * Holds one writing exercise's data in read-only properties, and the generated equals, hashCode
 * and copy cover all nine fields.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class WriteExercise(
    val answers: List<String>,
    val audioUrl: String,
    val importantExpression: String,
    val templateSentences: List<TemplateSentence>,
    val npcPic: String,
    val npcText: String,
    val queryText: String,
    val textCn: String,
    val textEn: String
)
