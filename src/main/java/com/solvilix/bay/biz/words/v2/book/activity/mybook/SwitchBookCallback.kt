package com.solvilix.bay.biz.words.v2.book.activity.mybook

/**
 * Passed wherever a (BookData) -> Unit is expected. Switches the activity to the tapped book's
 * prilevikId.
 */
internal class SwitchBookCallback(
    private val activity: MyWordBookV2Activity,
) : (BookRenderer.BookData) -> Unit {

    override fun invoke(data: BookRenderer.BookData) {
        val bookId = data.book.prilevikId
        activity.switchBook(bookId)
    }
}
