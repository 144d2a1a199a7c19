/*
 * Turns numeric status codes on WalkmanApi objects into booleans: status 1 means active, order
 * status 2 means paid and trialStatus 2 means trial. A null user walkman counts as inactive.
 */
package com.solvilix.bay.biz.words.v2.walkman.api

internal fun WalkmanApi.WalkmanItems.findTrialItemId(): String? =
    objects.firstOrNull { it.isTrialItem }?.id

internal fun WalkmanApi.UserWalkman?.isUserWalkmanActive() = this != null && this.status == 1

internal fun WalkmanApi.WalkmanItem.isItemActive() = this.status == 1

internal fun WalkmanApi.WalkmanOrderStatus.isOrderPaid() = this.status == 2

internal val WalkmanApi.WalkmanItem.isTrialItem: Boolean get() = trialStatus == 2
