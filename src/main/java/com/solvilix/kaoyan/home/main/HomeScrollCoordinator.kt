/*
 * Keeps the home list and the category tab bar in step in both directions. Scrolling the list
 * selects the tab for the section that holds the first visible item. Tapping a tab first collapses
 * the app bar if it is not already collapsed, then smooth-scrolls that section's first item to the
 * top of the list. The app bar's current offset is shared through scrolledOffset, and all
 * listeners are registered as soon as the object is constructed.
 */
package com.solvilix.kaoyan.home.main

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import kotlin.math.abs

/**
 * 管理首页滚动联动和分类定位
 */
internal class HomeScrollCoordinator(
    private val binding: LayoutHomeNativeBinding,
    private val homeListAdapter: HomeListAdapter,
    private val homeTabView: HomeTabView
) {

    // AppBar 当前偏移量
    private var scrolledOffset = 0

    init {
        setupAppBarListener()
        setupScrollListener()
        setupTabClickListener()
    }

    private fun setupAppBarListener() {
        // The offset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, down to minus totalScrollRange, which is why readers use abs().
        binding.appbar.addOnOffsetChangedListener { _, verticalOffset ->
            scrolledOffset = verticalOffset
        }
    }

    private fun setupScrollListener() {
        binding.homeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateSelectedTab()
            }
        })
    }

    private fun setupTabClickListener() {
        homeTabView.setOnTabClickListener { position ->
            scrollToSection(position)
        }
    }

    /**
     * Selects the tab without animation right away, then once more after the next layout pass, so
     * the choice is based on the laid-out list.
     */
    fun resumeScrollSync() {
        updateSelectedTab(false)
        val recyclerView = binding.homeRecycler
        recyclerView.post {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateSelectedTab(false)
                    // The listener removes itself, so it corrects the tab only once for each
                    // resume.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * The tab index is the number of category positions at or before the first visible item. For
     * example, with positions [3, 10, 20], item 2 gives tab 0, item 3 or 5 gives tab 1, item 12
     * gives tab 2, and item 25 finds no larger position (-1), so it gives tab 3.
     */
    private fun updateSelectedTab(animate: Boolean = true) {
        val layoutManager = binding.homeRecycler.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

        val categoryPositions = homeListAdapter.getCategoryPositions()
        val index = when {
            categoryPositions.isEmpty() || firstVisibleItemPosition < categoryPositions[0] -> 0
            else -> categoryPositions.indexOfFirst { position ->
                position > firstVisibleItemPosition
            }.let { index ->
                if (index == -1) categoryPositions.size else index
            }
        }
        homeTabView.selectTab(index, animate)
    }

    private fun scrollToSection(index: Int) {
        val topOfItemOffset = getSectionOffset(index) ?: return
        val appBar = binding.appbar
        val totalScrollRange = appBar.totalScrollRange
        // A scroll range of 0 means the app bar cannot collapse, and an offset at or beyond the
        // range means it is already collapsed, so the list can scroll at once.
        if (totalScrollRange == 0 || abs(scrolledOffset) >= totalScrollRange) {
            smoothScrollToItem(topOfItemOffset)
            return
        }

        // Offset callbacks keep arriving until the posted removal runs, so this flag makes sure
        // the scroll is started only once.
        var didScrollAfterCollapse = false
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val isCollapsed = abs(verticalOffset) >= totalScrollRange
                if (isCollapsed && !didScrollAfterCollapse) {
                    didScrollAfterCollapse = true
                    val listener = this
                    // Removing the listener and scrolling are posted rather than done inside the
                    // offset callback itself.
                    appBarLayout.post {
                        appBarLayout.removeOnOffsetChangedListener(listener)
                        smoothScrollToItem(topOfItemOffset)
                    }
                }
            }
        })
        // The animated collapse produces the offset changes that the listener above waits for.
        appBar.setExpanded(false, true)
    }

    // 平滑滚动，使目标项对齐到列表顶部
    private fun smoothScrollToItem(position: Int) {
        val recyclerView = binding.homeRecycler
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * This is the reverse of updateSelectedTab's mapping. Tab 0 maps to item 0, and tab i maps to
     * the (i-1)th category position; with [3, 10, 20], tab 2 gives item 10. Any index above the
     * number of positions gives null, and the tab tap is then ignored.
     */
    private fun getSectionOffset(index: Int): Int? {
        return when {
            index == 0 -> 0
            index <= homeListAdapter.getCategoryPositions().size -> {
                homeListAdapter.getCategoryPositions()[index - 1]
            }

            else -> null
        }
    }

}
