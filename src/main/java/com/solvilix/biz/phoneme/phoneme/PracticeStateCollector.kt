/*
 * Turns each PracticeState from the view model into screen changes. Loading shows the overlay and
 * every other state hides it. Success hands the word to showWord, and Error shows a toast. It is
 * collected on the main thread from bindViewModel.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.widget.LoadingOverlay
import kotlinx.coroutines.flow.FlowCollector

/** UI 态路由。 */
internal class PracticeStateCollector(
    private val activity: PhonemePracticeActivity
) : FlowCollector<PracticeState> {
    override suspend fun emit(value: PracticeState) {
        when (value) {
            is PracticeState.Loading -> LoadingOverlay.showOverlay(activity)
            is PracticeState.Success -> {
                LoadingOverlay.hideOverlay(activity)
                activity.showWord(value)
            }
            is PracticeState.Error -> {
                LoadingOverlay.hideOverlay(activity)
                ToastHelper.showToast(activity)
            }
            else -> LoadingOverlay.hideOverlay(activity)
        }
    }
}
