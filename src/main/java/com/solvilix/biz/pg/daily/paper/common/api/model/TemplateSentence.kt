/*
 * Three required non-null string fields: cn, en and label.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class TemplateSentence(
    val cn: String,
    val en: String,
    val label: String
) {
}
