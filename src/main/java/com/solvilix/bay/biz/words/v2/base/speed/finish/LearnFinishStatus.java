/*
 * Serializable snapshot of a day's study progress: time spent, plus how many new and review words
 * are planned and how many are finished.
 */
package com.solvilix.bay.biz.words.v2.base.speed.finish;

import java.io.Serializable;

public class LearnFinishStatus implements Serializable {
    /**
     * 学习用时
     */
    public int learningTime;
    /**
     * 今日新学单词数
     */
    public int aCount;
    /**
     * 已完成新学单词数
     */
    public int aFinishedCount;
    /**
     * 今日复习单词数
     */
    public int cCount;
    /**
     * 已完成复习单词数
     */
    public int cFinishedCount;
}
