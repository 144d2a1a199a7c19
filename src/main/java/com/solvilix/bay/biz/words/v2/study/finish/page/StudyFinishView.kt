package com.solvilix.bay.biz.words.v2.study.finish.page

import com.solvilix.bay.biz.words.v2.study.finish.StudyFinishActivityV2

/**
 * 本页面的 view
 */
interface StudyFinishView {
    /**
     * 初始化 view
     */
    fun initView(activity: StudyFinishActivityV2)

    /**
     * 显示学习用时
     */
    fun showUsedTime(usedTime: Int)

    /**
     * 显示学习新词进度
     */
    fun showNewWordsProgress(count: Int, unknownCount: Int)

    /**
     * 显示学习复习词进度
     */
    fun showReviewWordsProgress(count: Int, unknownCount: Int)

    /**
     * 显示打卡按钮文案
     */
    fun showCheckinText(checkinStr: String)

    /**
     * 打卡按钮是否可点击状态
     */
    fun setCheckinEnabled(enabled: Boolean)

    /**
     * 设置打卡按钮响应事件
     */
    fun setCheckinClickListener(callBack: () -> Unit)

    /**
     * 加载页面数据，默认空实现
     */
    fun loadData(context: StudyFinishActivityV2) {
    }

}
