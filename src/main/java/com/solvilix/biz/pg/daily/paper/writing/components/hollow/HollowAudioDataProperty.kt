/*
 * Lets code read and replace the AudioData held in one ComponentHollowAnswer's mAudioData through
 * a bound mutable property reference. The receiver, owner class, field name and getter signature
 * go to MutablePropertyReference0Impl; get and set cast receiver back to ComponentHollowAnswer and
 * touch mAudioData directly.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentHollowAnswer]'s mAudioData.
 */
internal class HollowAudioDataProperty(receiver: ComponentHollowAnswer) : MutablePropertyReference0Impl(
    receiver, ComponentHollowAnswer::class.java, "mAudioData", "getMAudioData()Lcom/solvilix/biz/base/media/audio/player/AudioData;", 0
) {
    init {
        MethodTrace.enter(7241)
        MethodTrace.exit(7241)
    }
    override fun get(): Any? {
        MethodTrace.enter(7242)
        val audioData = (receiver as ComponentHollowAnswer).mAudioData
        MethodTrace.exit(7242)
        return audioData
    }

    override fun set(value: Any?) {
        // Only an AudioData passes the cast; null or another type throws before assignment.
        MethodTrace.enter(7243)
        (receiver as ComponentHollowAnswer).mAudioData = value as AudioData
        MethodTrace.exit(7243)
    }
}
