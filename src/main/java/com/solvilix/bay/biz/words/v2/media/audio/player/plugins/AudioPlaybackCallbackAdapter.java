/*
 * Session whose open does nothing and whose getListeners returns a new AudioPlayFailListeners list
 * on each call, passing this adapter in.
 */
package com.solvilix.bay.biz.words.v2.media.audio.player.plugins;

import java.util.List;

import study.timer.PlayHook;
import study.timer.PlayListener;

/**
 * {@link AudioPlaybackCallbackAdapter}用于适配会话回调
 */
class AudioPlaybackCallbackAdapter implements PlayHook.HookSession {

    @Override
    public List<PlayListener> getListeners() {
        return new AudioPlayFailListeners(this);
    }

    @Override
    public void open() {

    }
}
