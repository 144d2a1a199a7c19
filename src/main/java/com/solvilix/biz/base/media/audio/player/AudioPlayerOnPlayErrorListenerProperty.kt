/*
 * Provides a mutable property reference bound to one AudioPlayer that reads and writes its
 * mAudioPlayerListener field; the OnPause, OnPlay, OnPlayCompleted and OnSeek property classes
 * target the same field and differ only in their trace ids.
 */
package com.solvilix.biz.base.media.audio.player

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AudioPlayerOnPlayErrorListenerProperty(owner: AudioPlayer) : MutablePropertyReference0Impl(owner, AudioPlayer::class.java, "mAudioPlayerListener", "getMAudioPlayerListener()Lcom/solvilix/biz/base/media/audio/player/AudioPlayerListenerBuilder;", 0) {

    init {
        MethodTrace.enter(12237);
        MethodTrace.exit(12237);
    }

    /**
     * The field comes back typed as Any?, so callers cast it to AudioPlayerListenerBuilder.
     */
    override public fun get(): Any? {
        MethodTrace.enter(12238);
        val listener = (receiver as AudioPlayer).mAudioPlayerListener;
        MethodTrace.exit(12238);
        return listener
    }

    override public fun set(value: Any?) {
        MethodTrace.enter(12239);
        (receiver as AudioPlayer).mAudioPlayerListener = (value as AudioPlayerListenerBuilder);
        MethodTrace.exit(12239);
    }
}
