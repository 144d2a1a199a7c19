/*
 * Turns each navigation event into a screen change: it resets the shared AudioPlayer first, then
 * lets the activity open the target part.
 */
package com.solvilix.biz.conch.parts

import kotlinx.coroutines.flow.FlowCollector
import media.AudioPlayer

internal class PartEventCollector(private val activity: PartIndexActivity) : FlowCollector<PartNavigation> {
    override suspend fun emit(value: PartNavigation) {
        collectPartEvent(value)
    }

    private fun collectPartEvent(nav: PartNavigation) {
        AudioPlayer.reset()
        activity.navigateToPart(nav)
    }
}
