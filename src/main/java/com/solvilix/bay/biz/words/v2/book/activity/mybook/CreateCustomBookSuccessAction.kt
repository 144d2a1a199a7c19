/*
 * Builds and shares a post about a newly created custom word book, then closes the tip dialog. The
 * title embeds the book name and the message embeds the given code. It first tries to render a
 * share image from a layout. If that fails, it shares a fixed cover drawable instead.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.v2.book.BookDrawables

/**
 * 创建自定义单词本成功
 */
class CreateCustomBookSuccessAction(private val bookName: String, private val activity: MyWordBookV2Activity, private val totalCount: Int, private val dialog: CustomBookTipDialog):
    (Boolean, String) -> Unit {
    override fun invoke(enableLanvoVia: Boolean, code: String) {
        val title = "我创建了《$bookName》"
        // The flag only picks the message wording; both versions embed the same code, so the title
        // stays the same whichever branch runs.
        val msg = if (enableLanvoVia) {
            "复制\uD83D\uDC49「$code」\uD83D\uDC48，打开示例应用，首页顶部黏贴\uD83D\uDD0D，进战队一起背单词！"
        } else {
            "复制\uD83D\uDC49「$code」\uD83D\uDC48，打开示例应用，首页顶部黏贴，领取单词书！和我一起打卡学习吧~"
        }

        //Layout to Bitmap.
        val createResult = activity.createShareBitmap(bookName, code, totalCount)

        // Fallback order: the rendered file is used first, and the cover drawable is shared only
        // when bitmap creation reports failure.
        if (createResult.isSuccess) {
            activity.shareUtil.shareImage(createResult.filePath, title, msg)
        } else {
            activity.shareUtil.shareImageResource(BookDrawables.biz_words_book_share_cover, title, msg)
        }

        // Runs after either share branch, so the dialog closes whether or not the image was
        // rendered.
        dialog.dismiss()
    }
}
