/*
 * Given a share code, builds a title with the book name and a text that embeds the code. It then
 * tries to render a share image for the book, shares through the activity's share utility and
 * dismisses the dialog it was given.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.book.BookDrawables

internal class ShareCodeCallback(
    private val bookData: PrileVikApi.UserPrileVikData,
    private val activity: MyWordBookV2Activity,
    private val dialog: CustomBookShareCodeDialog,
) : (String) -> Unit {

    override fun invoke(code: String) {
        val title = "我创建了《${bookData.prilevik.name}》"
        val content =
            "复制👉「$code」👈，打开晨光英语，首页顶部黏贴，领取单词书！和我一起打卡学习吧~"

        // The image is built from the book name, the code and the book's totalCount; success and
        // filePath report the outcome.
        val bitmapUtil = MyWordBookV2Activity.createShareBitmap(
            activity,
            bookData.prilevik.name,
            code,
            bookData.prilevik.totalCount
        )
        // If the image could not be created, the bundled cover drawable is shared instead with the
        // same title and text, so sharing goes ahead either way.
        if (bitmapUtil.success) {
            MyWordBookV2Activity.getShareUtilOf(activity).shareImage(
                bitmapUtil.filePath,
                title,
                content
            )
        } else {
            MyWordBookV2Activity.getShareUtilOf(activity).shareImageRes(
                BookDrawables.biz_words_book_share_cover,
                title,
                content
            )
        }
        // The dialog is dismissed after either branch.
        dialog.dismiss()
    }
}
