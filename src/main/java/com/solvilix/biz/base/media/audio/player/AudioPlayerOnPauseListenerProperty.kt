/*
 * Wraps an AudioPlayer's mAudioPlayerListener field in a bound mutable property reference: get
 * returns the field from the constructor's owner and set stores a new AudioPlayerListenerBuilder
 * there.
 */
package com.solvilix.biz.base.media.audio.player

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Passing the owner makes this a bound reference, so get and set take no receiver argument and
 * always act on that one player.
 */
internal class AudioPlayerOnPauseListenerProperty(owner: AudioPlayer) : MutablePropertyReference0Impl(owner, AudioPlayer::class.java, "mAudioPlayerListener", "getMAudioPlayerListener()Lcom/solvilix/biz/base/media/audio/player/AudioPlayerListenerBuilder;", 0) {

    init {
        MethodTrace.enter(12228);
        MethodTrace.exit(12228);
    }

    override public fun get(): Any? {
        MethodTrace.enter(12229);
        val listener = (receiver as AudioPlayer).mAudioPlayerListener;
        MethodTrace.exit(12229);
        return listener
    }

    override public fun set(value: Any?) {
        MethodTrace.enter(12230);
        (receiver as AudioPlayer).mAudioPlayerListener = (value as AudioPlayerListenerBuilder);
        MethodTrace.exit(12230);
    }
}
