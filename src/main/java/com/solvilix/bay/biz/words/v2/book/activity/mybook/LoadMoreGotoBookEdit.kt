/*
 * Callback that takes a book row's data and opens the activity's edit detail using the book's
 * prilevikId and prilevik name.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

class LoadMoreGotoBookEdit(private val activity: MyWordBookV2Activity): (BookRenderer.BookData) -> Unit {
    override fun invoke(data: BookRenderer.BookData) {
        activity.gotoBookEditDetail(data.book.prilevikId, data.book.prilevik.name)
    }
}
