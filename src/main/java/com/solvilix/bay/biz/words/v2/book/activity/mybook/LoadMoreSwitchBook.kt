/*
 * Callback that switches the activity to the row's book, chosen by its prilevikId.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

class LoadMoreSwitchBook(private val activity: MyWordBookV2Activity): (BookRenderer.BookData) -> Unit {
    override fun invoke(data: BookRenderer.BookData) {
        activity.switchBook(data.book.prilevikId)
    }
}
