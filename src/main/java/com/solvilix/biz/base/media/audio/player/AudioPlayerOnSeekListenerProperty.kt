/*
 * Gives a bound mutable property reference over the mAudioPlayerListener field of one AudioPlayer,
 * with get and set each wrapped in MethodTrace enter and exit calls using the same id.
 */
package com.solvilix.biz.base.media.audio.player

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The owner becomes the fixed receiver, so every get and set acts on that one player.
 */
internal class AudioPlayerOnSeekListenerProperty(owner: AudioPlayer) : MutablePropertyReference0Impl(owner, AudioPlayer::class.java, "mAudioPlayerListener", "getMAudioPlayerListener()Lcom/solvilix/biz/base/media/audio/player/AudioPlayerListenerBuilder;", 0) {

    init {
        MethodTrace.enter(12240);
        MethodTrace.exit(12240);
    }

    override public fun get(): Any? {
        MethodTrace.enter(12241);
        val listener = (receiver as AudioPlayer).mAudioPlayerListener;
        MethodTrace.exit(12241);
        return listener
    }

    override public fun set(value: Any?) {
        MethodTrace.enter(12242);
        (receiver as AudioPlayer).mAudioPlayerListener = (value as AudioPlayerListenerBuilder);
        MethodTrace.exit(12242);
    }
}
