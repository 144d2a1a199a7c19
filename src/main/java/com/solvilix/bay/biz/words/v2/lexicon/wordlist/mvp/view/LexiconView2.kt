package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view

import app.progress.ProgressIndicator
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LearningView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconSimpleView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconTodayView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconUnlearnedView

/**
 * Screen contract: one sub-view per word category plus list actions shared by all of them.
 * Progress display comes from ProgressIndicator.
 */
interface LexiconView2 : ProgressIndicator {

    fun init()

    //设置控制栏的显隐
    fun setControllerBarEnabled(enable: Boolean)

    //今日单词
    fun getTodayView(): LexiconTodayView

    //简单词
    fun getSimpleView(): LexiconSimpleView

    //正在学习
    fun getLearningView(): LearningView

    //未学单词
    fun getUnlearnedView(): LexiconUnlearnedView

    //重新加载列表
    fun reload()

    //刷新列表
    fun refresh()

    //排序的监听
    fun setOrderChangeListener(orderChange: () -> Unit)

    //方案设置的监听
    fun setShelterSettingListener(listener: ShelterSettingMenu.OnItemSelectedListener)

    //显示toast
    fun showToast(log: String?)

    //移除item
    fun removeItem(position: Int)

    //更新面板的数值
    fun updateCount(count: Int)

    //释放
    fun destroy()

    //清除控制栏
    fun clearControllerBar()
}
