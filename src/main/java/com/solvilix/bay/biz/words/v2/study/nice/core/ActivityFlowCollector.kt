/*
 * Forwards each ViewState emitted by a collected flow to NewStudyActivity.handleStateChanged for
 * the held activity.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFlowCollector<T>(
    private val activity: NewStudyActivity
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        NewStudyActivity.handleStateChanged(activity, value)
    }
}
