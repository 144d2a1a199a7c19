/*
 * Ties an accent type to its phonetic symbol and audio, all stored and returned as given.
 */
package com.solvilix.bay.biz.words.model;

/** One accent's pronunciation of a word: its type, phonetic symbol and audio. */
public class Pronunciation {
    private Type type;
    private String phoneticSymbol;
    private Audio audio;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public void setPhoneticSymbol(String phoneticSymbol) {
        this.phoneticSymbol = phoneticSymbol;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    /**
     * UK or US; a null type means the accent was never set.
     */
    public enum Type {
        UK,
        US
    }
}
