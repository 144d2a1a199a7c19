/*
 * Passes a fixed failure text to dialog.showAction on any error, ignoring the throwable.
 */
package com.solvilix.bay.biz.words.v2.book.view

/**
 * 执行获取可筛词数任务失败时的执行器。
 *
 * @property dialog 选词弹窗。
 */
internal class ExecuteGetFilterableCountTaskErrorHandler(
    private val dialog: WordBookActionDialog
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        dialog.showAction("OOPS！扫描失败")
    }

}
