/*
 * When the filterable-count task succeeds, passes the model's taskId to dialog.showContent. Other
 * model fields are not read.
 */
package com.solvilix.bay.biz.words.v2.book.view

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi

/**
 * 执行获取可筛词数任务成功时的执行器。
 *
 * @property dialog 选词弹窗。
 */
internal class ExecuteGetFilterableCountTaskSuccessHandler(
    private val dialog: WordBookActionDialog
) : (PrileVikInnerApi.AsyncTaskModel) -> Unit {

    override fun invoke(model: PrileVikInnerApi.AsyncTaskModel) {
        dialog.showContent(model.taskId)
    }

}
