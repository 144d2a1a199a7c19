/*
 * Handles the server's reply to the request that adds the pending words to the custom word book. A
 * success with no update task id ends at once: the progress bar is filled, a toast is shown and
 * the activity finishes with a result. A success with a task id hands polling to the activity. A
 * failure puts the screen back so the user can try again.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.widget.Toast
import androidx.core.view.isVisible
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi

/**
 * 单词加入生词本结果处理
 * [com.solvilix.bay.biz.words.v2.book.activity.AddCustomWordBookActivity.addWords]
 */
class AddWordsResultHandler(
    private val activity: AddCustomWordBookActivity
) : SBRespHandler<Any?>() {
    override fun onSuccess(o: Any?) {
        // The cast assumes the collected value is a CustomBook; any other type throws here instead
        // of reaching either branch.
        val book = o as BookFissionApi.CustomBook
        if (book.updateTaskId == null) {
            activity.getProgressAnimatorOf().cancel()
            activity.getBindingOf().tcProgress.progress = 100
            Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show()
            activity.setResult(10001)
            activity.finish()
        } else {
            activity.pollUpdateStatusFor(book.updateTaskId)
        }
    }

    /**
     * The error body's message is shown only for RespException. The UI reset then runs for any
     * error: the save button comes back and the progress is hidden and zeroed.
     */
    override fun onFailure(e: Throwable?) {
        if (e is RespException) {
            Toast.makeText(activity, e.errorBody?.message ?: "添加失败", Toast.LENGTH_SHORT).show()
        }
        activity.getProgressAnimatorOf().cancel()
        activity.getBindingOf().apply {
            llSave.isVisible = true
            tcProgress.isVisible = false
            tcProgress.progress = 0
        }
        activity.dismissProgressDialog()
    }

    override fun on401(e: RespException?): Boolean {
        return false
    }

    override fun on427(e: RespException?): Boolean {
        return false
    }
}
