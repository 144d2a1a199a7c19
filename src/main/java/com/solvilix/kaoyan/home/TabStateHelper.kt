/*
 * Each stage method calls exactly one method of the wrapped tracker with its arguments, and the
 * class also implements SectionTracker by delegating every member to that same tracker. Only
 * create builds an instance, from whatever SectionTracker.create returns for usePlaceholder.
 */
package com.solvilix.kaoyan.home

import androidx.lifecycle.LifecycleOwner

/**
 * 首页 tab 的加载阶段上报：把 tab 的各个阶段交给 [SectionTracker] 记录。
 *
 * 阶段顺序：创建 → 初始化完成 → 首次布局 → 读缓存 → 请求 → 绑定数据 → 渲染完成。
 */
class TabStateHelper private constructor(private val tracker: SectionTracker) : SectionTracker by tracker {

    /**
     * Attaches the lifecycle owner to the wrapped tracker; none of the stage methods call this
     * themselves.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) = tracker.attachLifecycle(lifecycleOwner)

    /** 开始首次渲染 */
    fun onTabCreated(tab: String) = tracker.onSectionExpose(tab)

    /** 容器初始化完成 */
    fun onInitFinished() = tracker.onPageRefresh()

    /** 首次渲染完成 */
    fun onTabLaidOut(tab: String) = tracker.onSectionStart(tab)

    /** 开始读缓存 */
    fun onLoadStart(tab: String) = tracker.onSectionCached(tab, false)

    /** 缓存读取结束，[hit] 为是否有缓存 */
    fun onCacheRead(tab: String, hit: Boolean) = tracker.onSectionFailed(tab, hit)

    /** 开始请求 */
    fun onRequestStart(tab: String) = tracker.onSectionClick(tab)

    /** 请求结束 */
    fun onRequestEnd(tab: String, success: Boolean) = tracker.onSectionCachedResult(tab, success)

    /** 开始最终渲染 */
    fun onDataBound(tab: String) = tracker.onSectionRetry(tab)

    /** 最终渲染结束 */
    fun onRendered(tab: String, success: Boolean) = tracker.onSectionReady(tab, success)

    companion object {
        // JvmStatic lets Java call TabStateHelper.create without going through Companion.
        @JvmStatic
        fun create(usePlaceholder: Boolean): TabStateHelper = TabStateHelper(SectionTracker.create(usePlaceholder))
    }
}
