/*
 * Lets extensions add PlayListeners to each play; the player opens one session per hook per play
 * and adds that session's listeners.
 */
package study.timer;

import androidx.annotation.NonNull;

import app.audio3.AudioSource;

import java.util.List;

/**
 * 音频播放钩子。
 * 播放时，播放器通过beginSession方法为本次播放打开会话，会话提供的监听者会加入到本次播放的听众名单中，
 * 之后播放器分发事件时，这些监听者也能收到状态变化。
 */
public interface PlayHook {

    @NonNull HookSession beginSession(AudioSource owner);

    interface HookSession {
        void open();
        List<PlayListener> getListeners();
    }
}
