package com.solvilix.biz.common.utils;

import android.text.TextUtils;

import com.solvilix.biz.common.constant.AudioType;

import java.util.Locale;

/**
 * Names a word's audio file by its audio name and pronunciation, so the British and the American
 * recording of one word are kept apart: "uk_hello.mp3", "us_hello.mp3".
 */
public final class AudioUrls {

    private AudioUrls() {
    }

    public static String buildFileName(String audioName, AudioType audioType) {
        if (TextUtils.isEmpty(audioName)) return "";
        String prefix = audioType == null ? AudioType.UK.name() : audioType.name();
        return prefix.toLowerCase(Locale.US) + "_" + audioName;
    }

    public static String getAudioFileName(String audioName, AudioType audioType) {
        return buildFileName(audioName, audioType);
    }

    public static String buildUrl(String audioName, AudioType audioType) {
        return buildFileName(audioName, audioType);
    }
}
