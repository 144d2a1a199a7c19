/*
 * Lets generic Kotlin property-reference code read and write the mAudioData property of the single
 * AudioPlayerComponent passed in as the bound receiver. Both get and set cast that stored receiver
 * back to AudioPlayerComponent and go straight to the property, wrapping each access in a
 * MethodTrace enter/exit pair.
 */
package com.solvilix.biz.exam.plan.paper.listen.detail.components.audio

import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [AudioPlayerComponent]'s `mAudioData` property.
 */
private class AudioPlayerPropertyReference(receiver: AudioPlayerComponent) :
    MutablePropertyReference0Impl(
        receiver,
        AudioPlayerComponent::class.java,
        "mAudioData",
        "getMAudioData()Lcom/solvilix/biz/base/media/audio/player/AudioData;",
        0
    ) {
    init {
        MethodTrace.enter(6128)
        MethodTrace.exit(6128)
    }

    override fun get(): Any? {
        MethodTrace.enter(6129)
        val audioData = (this.receiver as AudioPlayerComponent).mAudioData
        MethodTrace.exit(6129)
        return audioData
    }

    /**
     * The unchecked cast to non-null AudioData throws here on null or on a value of another type,
     * before the property is touched.
     */
    override fun set(value: Any?) {
        MethodTrace.enter(6130)
        (this.receiver as AudioPlayerComponent).mAudioData = value as AudioData
        MethodTrace.exit(6130)
    }
}
