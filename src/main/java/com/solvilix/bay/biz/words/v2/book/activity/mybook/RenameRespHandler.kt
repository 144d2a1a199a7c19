/*
 * Handles the rename response for the word book activity. On failure or success it hides the
 * progress dialog and shows a toast. On success it also reruns the activity's plan mode setup.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi

/**
 * Rename 处理结果
 */
class RenameRespHandler(private val activity: MyWordBookV2Activity, activity1: MyWordBookV2Activity) : SBRespHandler<Any?>() {
    /**
     * Dismisses the progress dialog before showing the toast, so the spinner is gone whatever the
     * error is.
     */
    override fun onFailure(e: Throwable?) {
        activity.dismissProgressDialog()
        activity.showToast("重命名失败，请重试")
    }

    /**
     * The cast runs first, so a body of any other type throws before the dialog is dismissed.
     */
    override fun onSuccess(any: Any?) {
        val renamedBook = any as BookFissionApi.CustomBook
        activity.dismissProgressDialog()
        activity.showToast("重命名成功")
        activity.setupPlanMode()
    }

    /**
     * Returns false for 401 responses and, below, for 427 responses; SBRespHandler decides what
     * that return value means.
     */
    override fun on401(e: RespException?) = false

    override fun on427(e: RespException?) = false
}
