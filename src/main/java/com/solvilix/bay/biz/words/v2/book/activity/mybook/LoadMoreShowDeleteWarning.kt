/*
 * Callback that passes the book from the row data to the activity's delete warning.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

class LoadMoreShowDeleteWarning(private val activity: MyWordBookV2Activity): (BookRenderer.BookData) -> Unit {
    override fun invoke(data: BookRenderer.BookData) {
        activity.showDeleteWarning(data.book)
    }
}
