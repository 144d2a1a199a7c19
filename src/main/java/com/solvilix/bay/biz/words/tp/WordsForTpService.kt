package com.solvilix.bay.biz.words.tp

import android.app.Activity
import android.content.Context
import page.ListenHost

interface WordsForTpService {
    /**
     * 开始今日学习
     */
    fun startStudyActivity(context: Context)

    /**
     * 进入单词列表
     */
    fun startLexiconActivity(activityPage: ListenHost)

    fun goToLearn(context: Context, from: String, url: String)

    /**
     * 跳转到学习设置
     */
    fun openLearningSettings(context: Context)

    /**
     * 进入收藏
     */
    fun openFavorites(context: Context)

    /**
     * Deletes cached data and reports the outcome on listener.
     */
    fun prepareEnvironment(context: Context, listener: ResultListener)

    /**
     * 我的单词本
     */
    fun openMyWordBook(context: Context)

    /**
     * A study round has finished (a test-prepare round, or a words page's study-finish link): opens the finish page.
     */
    fun onStudyFinished(activity: Activity)

    /**
     * Exactly one of these is called per prepareEnvironment call.
     */
    interface ResultListener {
        fun onSuccess()
        fun onFailure()
    }
}
