/*
 * Holds one grade and, when invoked, passes it to the grade-click callback.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal class GradeClick(
    private val onGradeClick: (PrimaryGrade) -> Unit,
    private val grade: PrimaryGrade,
) : () -> Unit {
    override fun invoke() {
        onGradeClick(grade)
    }
}
