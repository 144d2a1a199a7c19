/*
 * Opens the tapped book's edit screen by passing its prilevikId and prilevik name to the activity.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

internal class GotoBookEditCallback(
    private val activity: MyWordBookV2Activity,
) : (BookRenderer.BookData) -> Unit {

    override fun invoke(data: BookRenderer.BookData) {
        val bookId = data.book.prilevikId
        val bookTitle = data.book.prilevik.name
        activity.gotoBookEditDetail(bookId, bookTitle)
    }
}
