package com.solvilix.kaoyan.home.main

/**
 * 首页分类 tab 条：点击 tab 回调其下标，列表滚动时选中对应 tab。
 */
interface HomeTabView {

    fun setOnTabClickListener(listener: (Int) -> Unit)

    fun selectTab(index: Int, animate: Boolean)
}
