/*
 * bindFeatures rebuilds one tab per category in the shared home binding's container, and render
 * draws only the tab at selected as chosen. A click selects and scrolls to that tab, then passes
 * its index to the listener from setOnTabClickListener.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.solvilix.kaoyan.databinding.ItemHomeTabBinding
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.api.FeatureCategory

/**
 * 首页功能分类的 tab 条，每个分类一个 tab。
 */
class HomeFeatureView(
    private val activity: Activity,
    private val binding: LayoutHomeNativeBinding
) : HomeTabView {

    private val tabs = mutableListOf<ItemHomeTabBinding>()
    /**
     * Kept across bindFeatures calls and clamped there, so a rebind keeps the earlier selection
     * while it is still in range.
     */
    private var selected = 0
    private var listener: ((Int) -> Unit)? = null

    override fun setOnTabClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun bindFeatures(categories: List<FeatureCategory>) {
        binding.homeTabContainer.removeAllViews()
        tabs.clear()
        val inflater = LayoutInflater.from(activity)
        categories.forEachIndexed { index, category ->
            val tab = ItemHomeTabBinding.inflate(inflater, binding.homeTabContainer, true)
            tab.tabTextSelected.text = category.name
            tab.tabTextUnselected.text = category.name
            tab.root.setOnClickListener {
                selectTab(index, true)
                listener?.invoke(index)
            }
            tabs.add(tab)
        }
        binding.homeTabScroll.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        // For example, selected 3 with two tabs becomes 1; with no tabs the upper bound is raised
        // to 0 so coerceIn gets a valid range.
        selected = selected.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
        render()
    }

    override fun selectTab(index: Int, animate: Boolean) {
        if (index !in tabs.indices) return
        selected = index
        render()
        // Uses the tab's position from the last layout pass.
        val left = tabs[index].root.left
        if (animate) {
            binding.homeTabScroll.smoothScrollTo(left, 0)
        } else {
            binding.homeTabScroll.scrollTo(left, 0)
        }
    }

    private fun render() {
        tabs.forEachIndexed { index, tab ->
            val isSelected = index == selected
            tab.tabTextSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            tab.tabTextUnselected.visibility = if (isSelected) View.GONE else View.VISIBLE
            tab.indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    fun release() {
        // The container views stay attached, but with the list empty and no listener their clicks
        // do nothing.
        listener = null
        tabs.clear()
    }
}
