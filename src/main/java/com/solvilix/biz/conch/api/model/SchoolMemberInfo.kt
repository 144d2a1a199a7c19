/*
 * Gson model of a school member's profile and totals, where every field has a default so it can be
 * constructed empty.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SchoolMemberInfo(
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("expire_at")
    val expireAt: String? = null,
    @SerializedName("member_status")
    val memberStatus: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("total_price")
    val totalPrice: Double = 0.0,
    @SerializedName("course_quantity")
    val courseQuantity: Int = 0,
    @SerializedName("checkin_days")
    val checkinDays: Int = 0
) {
    /**
     * True only for the exact, case-sensitive status ACTIVE, so a null, lowercase or any other
     * status gives false.
     */
    val isActive: Boolean
        get() = memberStatus == "ACTIVE"
}
