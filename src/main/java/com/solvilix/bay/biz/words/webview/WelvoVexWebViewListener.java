/*
 * Plays the study correct-answer sound when a page sends the speed-word flash next URL. It uses
 * the WordsAudioPlayer obtained from getInstance when the listener is constructed.
 */
package com.solvilix.bay.biz.words.webview;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import study.timer.WordsAudioPlayer;

import words.study.audio.StudyCorrectSound;

import app.activity.lifecycle.ActivityHost;

public class WelvoVexWebViewListener extends WebViewListenerAdapter {
    private final WordsAudioPlayer audioPlayer;

    protected WelvoVexWebViewListener(ActivityHost activity) {
        super(activity);
        this.audioPlayer = WordsAudioPlayer.getInstance(activity.getActivity());
    }

    @Override
    public boolean checkNativeCall(String url) {
        return url != null && url.startsWith("solvilix.native.app://words/speed-word/flash/next");
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        // A matching URL starts the sound and returns true to mark it consumed. Any other URL,
        // including null, returns false.
        if (this.checkNativeCall(url)) {
            this.audioPlayer.play("WelvoVexWebViewListener", new StudyCorrectSound("WelvoVexWebViewListener"));
            return true;
        } else {
            return false;
        }
    }
}
