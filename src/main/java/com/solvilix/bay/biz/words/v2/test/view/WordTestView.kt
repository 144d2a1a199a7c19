/*
 * Contract for a word test card: it supplies its View, takes one vocab entry, resets and accepts a
 * flipped state.
 */
package com.solvilix.bay.biz.words.v2.test.view

import android.view.View
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

/**
 * 测试页面基类
 */
interface WordTestView {

    /**
     * 返回卡片对应的 View
     */
    fun getView(): View

    /**
     * 设置数据的方法
     */
    fun setData(data: VocabApi.VocabData)

    /**
     * 重置状态
     */
    fun reset()

    fun setFlipped(flipped: Boolean)

    /**
     * Empty by default, so implementers may skip overriding it.
     */
    fun showResult(){}
}
