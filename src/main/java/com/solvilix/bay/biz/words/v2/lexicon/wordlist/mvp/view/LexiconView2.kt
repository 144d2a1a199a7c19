/*
 * Contract for the lexicon screen's view. It hands out the four list sub-views (today, simple,
 * learning, unlearned) and exposes list refresh, shelter-setting and go-to-listen callbacks, tab
 * and page switching, and the no-book and error states. Because it extends ProgressIndicator,
 * implementers also supply progress display.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view

import app.progress.ProgressIndicator
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LearningView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconSimpleView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconTodayView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconUnlearnedView

interface LexiconView2 : ProgressIndicator {

    fun init()

    //今日单词
    fun getTodayView(): LexiconTodayView

    //简单词
    fun getSimpleView(): LexiconSimpleView

    //正在学习
    fun getLearningView(): LearningView

    //未学单词
    fun getUnlearnedView(): LexiconUnlearnedView

    //刷新列表
    fun refresh()

    //方案设置的监听
    fun setShelterSettingListener(listener: ShelterSettingMenu.OnItemSelectedListener)

    //去听词的监听
    fun setGoToListenListener(listener: () -> Unit)

    //按保存的方案刷新遮挡设置
    fun refreshShelter()

    //显示列表
    fun showLists()

    /**
     * statusText is nullable, so implementations must accept null.
     */
    fun onStatusText(statusText: String?)

    fun onTabChanged(index: Int)

    fun setCurrentPage(index: Int)

    //没有词书
    fun showNoBook()

    fun onStateChanged(error: Boolean)

    //释放
    fun destroy()
}
