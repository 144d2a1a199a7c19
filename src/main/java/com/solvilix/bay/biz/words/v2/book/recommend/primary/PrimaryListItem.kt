/*
 * Sealed set of list items: Version carries a grade id, BookList wraps a book list, and three
 * singletons carry no data.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

/**
 * 列表 items 类型，其中 BookList 内部持 [PrimaryBookList]。
 */
sealed interface PrimaryListItem {
    data class Version(val gradeId: String) : PrimaryListItem
    data class BookList(val list: PrimaryBookList) : PrimaryListItem
    object Separator : PrimaryListItem
    object Footer : PrimaryListItem
    object Placeholder : PrimaryListItem
}
