/*
 * Mutable record for one word entry on the home entry page: the word, its meaning and phonetic,
 * optional audio, example and image, progress counts, learning stats and learned or collected
 * flags.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.vm;

import app.quota.DurationStats;

/**
 * 词条信息
 */
public class EntryInfo {

    public String word;

    public int level;

    public String meaning;

    public String phonetic;

    /**
     * Starts false, so an entry whose data never sets it is treated as having no audio; hasExample
     * below works the same way.
     */
    public boolean hasAudio = false;

    public String audioUrl;

    public boolean hasExample = false;

    public String example;

    public String imageUrl;

    public int total;

    public int progress;

    public DurationStats learnedWord;

    public int status;

    public boolean learned;

    public boolean collected;
}
