/*
 * Once the filter task succeeds, hands the returned model's taskId to dialog.showTitle. No other
 * field of the model is used.
 */
package com.solvilix.bay.biz.words.v2.book.view

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi

/**
 * 执行筛词任务成功时的执行器。
 *
 * @property dialog 选词弹窗。
 */
internal class ExecuteFilterTaskSuccessHandler(
    private val dialog: WordBookActionDialog
) : (PrileVikInnerApi.AsyncTaskModel) -> Unit {

    override fun invoke(model: PrileVikInnerApi.AsyncTaskModel) {
        dialog.showTitle(model.taskId)
    }

}
