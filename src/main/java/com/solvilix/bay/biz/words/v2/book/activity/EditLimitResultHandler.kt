/*
 * Compares today's edit count with the daily limit and shows the limit dialog once the count
 * reaches the limit. Any failure shows the error's message, or a fallback text when there is none,
 * and closes the activity.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.widget.Toast
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi

/**
 * 请求可编辑情况结果判断
 * [AddCustomWordBookActivity.fetchEnableEditLimit]
 */
class EditLimitResultHandler(
    private val activity: AddCustomWordBookActivity
) : SBRespHandler<Any?>() {
    override fun onSuccess(result: Any?) {
        val info = result as BookFissionApi.EditLimitInfo
        // 今日编辑次数已达每日上限
        if (info.todayEditCount >= info.todayEditLimit) {
            activity.showEditLimitDialog()
        }
    }

    override fun onFailure(e: Throwable?) {
        Toast.makeText(activity, e?.message ?: "无法编辑，请重新尝试", Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    override fun on401(e: RespException?): Boolean {
        return false
    }

    override fun on427(e: RespException?): Boolean {
        return false
    }
}
