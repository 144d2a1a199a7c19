/*
 * Sends analytics events for the Kaoyan mode screen: each method builds one named event on the
 * default Tracker, attaches one string property from its argument and sends it at once.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.v2

import tracking.analytics.Tracker

/**
 * 考研模式埋点统计
 */
object KaoyanModeTracker {

    /**
     * 点击事件
     *
     * @param btnName 按钮名称
     */
    fun trackButtonClick(
        btnName: String,
    ) {
        Tracker.getDefault().newEvent("wordsapp_kaoyanMode_Click").put("btn_Click", btnName)
            .send()
    }

    /**
     * 鼓励挂件关闭按钮点击
     *
     * @param node 关闭时所处的节点
     */
    fun trackCloseClick(node: String) {
        Tracker.getDefault()
            .newEvent("wordsapp_kaoyanMode_EncouragementGuajian_Close")
            .put("node", node)
            .send()
    }
}
