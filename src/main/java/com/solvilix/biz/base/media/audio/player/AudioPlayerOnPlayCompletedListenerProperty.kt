/*
 * Binds the mAudioPlayerListener field of the given AudioPlayer as a mutable property reference
 * whose get and set read and replace that field, with each body bracketed by MethodTrace calls
 * sharing one id.
 */
package com.solvilix.biz.base.media.audio.player

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AudioPlayerOnPlayCompletedListenerProperty(owner: AudioPlayer) : MutablePropertyReference0Impl(owner, AudioPlayer::class.java, "mAudioPlayerListener", "getMAudioPlayerListener()Lcom/solvilix/biz/base/media/audio/player/AudioPlayerListenerBuilder;", 0) {

    init {
        MethodTrace.enter(12234);
        MethodTrace.exit(12234);
    }

    override public fun get(): Any? {
        MethodTrace.enter(12235);
        val listener = (receiver as AudioPlayer).mAudioPlayerListener;
        MethodTrace.exit(12235);
        return listener
    }

    /**
     * A value that is null or not an AudioPlayerListenerBuilder fails the cast before the
     * assignment runs.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(12236);
        (receiver as AudioPlayer).mAudioPlayerListener = (value as AudioPlayerListenerBuilder);
        MethodTrace.exit(12236);
    }
}
