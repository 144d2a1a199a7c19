/*
 * Tracks the last loaded user field and the load status for a home entry view. loadData sets
 * LOADING and then calls the injected request. Its success callback stores the field before
 * marking SUCCESS, so a reader that sees SUCCESS also sees the new field. Its failure callback
 * only marks FAIL.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import com.solvilix.bay.biz.words.speed.main.home.entry.api.EntryApi

/**
 * @Desc 首页SenseEntryView Hub
 */
class SenseEntryViewServiceHub(
    // 发起数据请求，结果通过成功/失败回调返回
    private val loadRequest: (onSuccess: (EntryApi.UserField) -> Unit, onFailure: (Throwable?) -> Unit) -> Unit
) {
    enum class ViewStatus {
        FAIL, LOADING, SUCCESS
    }

    /**
     * Keeps the last successful value, so a later failure leaves the old field in place.
     */
    var userField: EntryApi.UserField? = null
        private set

    /**
     * Stays null until loadData first runs.
     */
    var viewStatus: ViewStatus? = null
        private set

    fun loadData() {
        //设置加载中状态
        updateViewStatus(ViewStatus.LOADING)
        loadRequest(
            { field ->
                applyUserField(field)
                //设置成功状态
                updateViewStatus(ViewStatus.SUCCESS)
            },
            {
                //设置失败状态
                updateViewStatus(ViewStatus.FAIL)
            }
        )
    }

    private fun applyUserField(userField: EntryApi.UserField) {
        this.userField = userField
    }

    private fun updateViewStatus(status: ViewStatus) {
        viewStatus = status
    }
}
