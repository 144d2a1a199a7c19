/*
 * Holds the VIP info reply; its dates and status are raw strings.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vip.api

import androidx.annotation.Keep

@Keep
data class VipInfo(
    val buyTime: String,
    val createdAt: String,
    val dueDate: String,
    val status: String,
)
