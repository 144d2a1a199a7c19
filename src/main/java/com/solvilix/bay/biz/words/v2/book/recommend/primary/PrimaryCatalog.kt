/*
 * Holds the primary catalog: scenes, grades, textbook versions with their books, the vocabulary
 * and Cambridge lists, and series lists keyed by series id. getSectionsByGrade builds one section
 * per version for a grade's books and keeps the version order.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal data class PrimaryCatalog(
    val scenes: List<PrimaryScene>,
    val grades: List<PrimaryGrade>,
    val textbookVersions: List<PrimaryTextbookVersion>,
    val textbookBooksByVersionId: Map<String, List<PrimaryBookItem>>,
    val vocabulary: PrimaryBookList,
    val cambridge: PrimaryBookList,
    val series: List<PrimarySeries>,
    val seriesBookLists: Map<String, PrimaryBookList>
) {
    /**
     * Returns null when the series id has no list.
     */
    fun getSeriesBookList(seriesId: String): PrimaryBookList? = seriesBookLists[seriesId]

    fun getSectionsByGrade(gradeId: String): List<PrimaryTextbookSection> {
        return buildList {
            // A version that is missing from the books map counts as having no books. The sort
            // puts books whose term is "first" ahead. Other terms, null included, follow in their
            // original order, because sortedWith is stable.
            textbookVersions.forEach { version ->
                val books = textbookBooksByVersionId[version.id].orEmpty()
                    .filter { it.gradeId == gradeId }
                    .sortedWith(
                        compareBy(
                            { it.term != "first" },
                        )
                    )
                // A version with no books for this grade produces no section.
                if (books.isNotEmpty()) {
                    add(
                        PrimaryTextbookSection(
                            version = version,
                            books = books,
                        )
                    )
                }
            }
        }
    }

    companion object
}
