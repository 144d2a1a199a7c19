/*
 * Immutable value holder for one account rebind's data; avatar and phone may be null.
 */
package com.solvilix.biz.account.user.single

data class RebindParams(
    val providerUserId: String,
    val nickname: String,
    val avatarUrl: String?,
    val checkinDaysNum: Int,
    val phone: String?,
    val supportSkip: Boolean,
    val trackType: String,
)
