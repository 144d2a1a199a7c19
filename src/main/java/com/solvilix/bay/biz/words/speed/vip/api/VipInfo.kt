/*
 * Holds the three time fields of a VIP info response as raw strings, kept whole under code
 * shrinking.
 */
package com.solvilix.bay.biz.words.speed.vip.api

import androidx.annotation.Keep

@Keep
internal data class VipInfo(
    val buyTime: String,
    val createdAt: String,
    val dueDate: String
)
