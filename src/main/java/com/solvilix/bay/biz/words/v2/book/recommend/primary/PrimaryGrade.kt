/*
 * Describes a grade by its id, its display title and its numeric grade.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

data class PrimaryGrade(
    val id: String,
    val title: String,
    val grade: Int
)
