package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

/**
 * 用户可弹出信息

exist_pop_ups : integer -- 0/1 是否解锁完形填空/光速阅读,6种标准一个标准通过就可以
 */
data class UserPopup(
    val existPopUps: Int
):Model()
