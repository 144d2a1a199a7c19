package study.timer;

import app.audio3.AudioSource;

/**
 * 音频播放监听器，描述音频播放各个阶段
 */
public interface PlayListener {
    // 音频开始播放
    void onStart(AudioSource owner);
    // 音频播放结束
    void onFinish(AudioSource owner);
    // 音频播放失败
    void onError(AudioSource owner, Throwable e);
    // 音频数据已准备，等待播放
    void onPrepare(AudioSource owner);
}
