/*
 * Fills the share dialog's two instruction lines once the invitation code response arrives,
 * putting the returned code and the dialog's title into the second line.
 */
package com.solvilix.bay.biz.words.v2.book.view

import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import subscriber.ResultCallback

class InvitationCodeResultCallback(
    private val dialog: WordBookShareDialog
) : ResultCallback<BookFissionApi.CustomBookInvitationCodeResponse> {

    override fun invoke(
        result: BookFissionApi.CustomBookInvitationCodeResponse
    ) {
        dialog.binding.tvContentOne.text = "1. 打开“示例学习”APP首页"
        dialog.binding.tvContentTwo.text = "2. 顶部搜索「${result.code}」，即可获得《${dialog.title}》"
    }

}
