/*
 * Wraps one AudioData as a span of a fill-in component. The two init blocks bracket construction
 * in a trace, and the getter traces each read.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow.model

import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 音频类型
 */
class HollowAudioSpan(audioData: AudioData) : ISpan {
    init {
        MethodTrace.enter(7354)
    }

    val audioData: AudioData = audioData
        get() {
            MethodTrace.enter(7353)
            val value = field
            MethodTrace.exit(7353)
            return value
        }

    init {
        MethodTrace.exit(7354)
    }
}
