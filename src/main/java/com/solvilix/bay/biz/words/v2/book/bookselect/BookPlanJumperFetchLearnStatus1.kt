/*
 * Wraps a success callback as a function object. Invoking it only passes the learn-status data
 * straight to the wrapped lambda.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect

import com.solvilix.bay.biz.words.speed.api.LearnApi

/** Success callback of `fetchLearnStatus`. */
private class BookPlanJumperFetchLearnStatus1(
    private val onCallbackSuccess: ((data: LearnApi.LearnStatusData) -> Unit),
) : ((LearnApi.LearnStatusData) -> Unit) {
    override fun invoke(data: LearnApi.LearnStatusData) {
        return onCallbackSuccess(data)
    }
}
