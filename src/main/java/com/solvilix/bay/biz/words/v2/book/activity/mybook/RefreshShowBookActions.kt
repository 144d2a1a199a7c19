package com.solvilix.bay.biz.words.v2.book.activity.mybook

/**
 * Callback that hands the whole book row data to the activity's book actions display.
 */
class RefreshShowBookActions(private val activity: MyWordBookV2Activity): (BookRenderer.BookData) -> Unit {
    override fun invoke(data: BookRenderer.BookData) {
        activity.showBookActions(data)
    }
}
