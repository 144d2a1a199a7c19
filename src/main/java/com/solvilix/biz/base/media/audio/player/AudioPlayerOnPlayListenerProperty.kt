/*
 * Lets code read and replace the mAudioPlayerListener field of the AudioPlayer passed in as owner,
 * through a mutable property reference whose receiver stays fixed to that player.
 */
package com.solvilix.biz.base.media.audio.player

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AudioPlayerOnPlayListenerProperty(owner: AudioPlayer) : MutablePropertyReference0Impl(owner, AudioPlayer::class.java, "mAudioPlayerListener", "getMAudioPlayerListener()Lcom/solvilix/biz/base/media/audio/player/AudioPlayerListenerBuilder;", 0) {

    init {
        MethodTrace.enter(12231);
        MethodTrace.exit(12231);
    }

    override public fun get(): Any? {
        MethodTrace.enter(12232);
        val listener = (receiver as AudioPlayer).mAudioPlayerListener;
        MethodTrace.exit(12232);
        return listener
    }

    /**
     * Enter is traced before the cast, so a failing cast leaves the enter without a matching exit.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(12233);
        (receiver as AudioPlayer).mAudioPlayerListener = (value as AudioPlayerListenerBuilder);
        MethodTrace.exit(12233);
    }
}
