/*
 * A one-listener PlayListener list used by AudioPlaybackCallbackAdapter sessions. Its prepare,
 * start and finish callbacks do nothing, and onError builds a text from the error's class name and
 * message before it throws.
 */
package com.solvilix.bay.biz.words.v2.media.audio.player.plugins;

import java.util.ArrayList;

import app.audio3.AudioSource;
import study.timer.PlayListener;

class AudioPlayFailListeners extends ArrayList<PlayListener> {
    AudioPlayFailListeners(AudioPlaybackCallbackAdapter adapter) {
        add(new PlayListener() {
            @Override
            public void onPrepare(AudioSource audio) {

            }

            @Override
            public void onStart(AudioSource audio) {

            }

            @Override
            public void onFinish(AudioSource audio) {

            }

            @Override
            public void onError(AudioSource audio, Throwable err) {
                // err may be null here; the text is built only when it is not null.
                if (err != null) {
                    String msg = err.getClass().getSimpleName() + " - " + err.getMessage();
                }
                // 总是抛出 NullPointerException
                throw null;
            }
        });
    }
}
