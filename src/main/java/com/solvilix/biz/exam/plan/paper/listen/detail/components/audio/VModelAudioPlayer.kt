/*
 * Data holder that pairs a list of audio URL strings with a name.
 */
package com.solvilix.biz.exam.plan.paper.listen.detail.components.audio

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelAudioPlayer(
    val audioUrls: List<String>,
    val audioName: String
) : Model() {
    init {
        MethodTrace.enter(6161)
        MethodTrace.exit(6161)
    }
}
