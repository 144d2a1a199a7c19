/*
 * Runs a book-store screen. It takes its views from the activity, builds a scrollable tab strip
 * over a ViewPager of book lists, and adds a tag panel that slides down over a fading shadow.
 * Callers register lambdas through the setOn… methods, and page binds, taps and tag picks are
 * passed on to them. The list in tagGroups sets the tab count, the tab titles, the page tag ids
 * and every index lookup, so the tabs, pages and lookups stay empty until showTags fills it. The
 * expanded flag changes only when an expand or collapse animation ends; expand, collapse and the
 * touch interceptor all read it.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import bookstore.BookStorePagerAdapter
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreContentItemView
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreTagsView
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.ui.cview.tab.MagicIndicator
import com.solvilix.ui.cview.tab.navigator.CommonNavigator
import com.solvilix.ui.cview.tab.navigator.indicators.LinePagerIndicator
import com.solvilix.ui.cview.tab.navigator.indicators.ScaleTransitionPagerTitleView
import bookstore.dialog.BookBackDialog
import app.progress.ActivityProgressIndicator
import app.res.WgColorRes
import rx.Observable
import tabhelper.ViewPagerHelper
import tabindicator.PagerIndicator
import tabnavigator.NavigatorAdapter
import tabnavigator.PagerTitleView
import metrics.UIUtil
import density.DensityUtil

/**
 * Every view is looked up in the init block, so the activity's layout must already be inflated
 * when this view is constructed.
 */
class BookStoreView(activity: WgActivity): ActivityProgressIndicator(activity), BookStoreView2 {
    private lateinit var mToolbarContainer: View
    private lateinit var mTabView: MagicIndicator
    private lateinit var mNavigator: CommonNavigator

    private lateinit var mHotspotMore: View
    private lateinit var mIvMore: ImageView

    private lateinit var mContainerContent: InterceptTouchLayout

    private lateinit var mShadowView: View

    private lateinit var mTagsView: BookStoreTagsView

    private lateinit var mBooksViewPager: ViewPager
    private lateinit var mPagerAdapter: BookStorePagerAdapter

    private lateinit var mCardNoBook: View
    private lateinit var mIvClose: View
    private lateinit var mNoBook: View

    /**
     * Index i here is tab i and pager page i; showTags replaces the whole list, and the adapter
     * gets the group ids in the same order.
     */
    private val tagGroups = mutableListOf<BookStoreTagsView.TagGroup>()

    /**
     * The two sets and the shadow fades are created once; postSetupAnimators rebuilds the two
     * translation animators on each call because their distance comes from the panel's measured
     * height.
     */
    private var expandAnimator: AnimatorSet? = null
    private var collapseAnimator: AnimatorSet? = null
    private var tagsInAnimator: ObjectAnimator? = null
    private var shadowInAnimator: ObjectAnimator? = null
    private var tagsOutAnimator: ObjectAnimator? = null
    private var shadowOutAnimator: ObjectAnimator? = null

    /**
     * This stays at its old value while an animation runs and flips only in onAnimationEnd, so a
     * cancelled animation leaves it unchanged.
     */
    private var expanded = false

    private var refreshAction: (() -> Unit)? = null
    private var onCategoryClick: ((String) -> Unit)? = null
    private var onBookItemClick: ((String, BookStoreContentItemView) -> Unit)? = null
    private var loadMoreAction: ((Int, Int, String) -> Observable<PrileVikInnerApi.GetAllMaterialBooksData>)? = null
    private var loadBooksAction: ((Int, Int, String, String) -> Observable<PrileVikInnerApi.GetAllMaterialBooksData>)? = null
    private var bookAddedAction: ((String, PrileVikApi.PrileVikData) -> Unit)? = null
    private var onBookItemLongClick: ((String) -> Unit)? = null

    /**
     * Holds the tab title views by position so that updateTabDescriptions can set their
     * accessibility text; getTitleView fills it again after each clear.
     */
    private val tabViews = mutableListOf<View>()

    /**
     * Calls refreshAll on the pager adapter and drops the held tab title views.
     */
    override fun release() {
        mPagerAdapter.refreshAll()
        tabViews.clear()
    }

    /**
     * initViews must run first because the later steps read its lateinit fields, and initContent
     * must set the pager adapter before ViewPagerHelper.bind links the indicator to the pager.
     */
    init {
        initViews()
        initToolbar()

        initTab()
        initTagsAndMore()
        initContent()

        ViewPagerHelper.bind(mTabView, mBooksViewPager)
    }

    private fun initViews() {
        mToolbarContainer = activity.findViewById(WordBookViewIds.book_store_toolbar_container)
        mTabView = activity.findViewById(WordBookViewIds.tab)
        mHotspotMore = activity.findViewById(WordBookViewIds.hotspot_more)
        mIvMore = activity.findViewById(WordBookViewIds.iv_more)
        mContainerContent = activity.findViewById(WordBookViewIds.container_content)
        mShadowView = activity.findViewById(WordBookViewIds.shadow)
        mTagsView = activity.findViewById(WordBookViewIds.view_tags)
        mBooksViewPager = activity.findViewById(WordBookViewIds.vp_books)

        mCardNoBook = activity.findViewById(WordBookViewIds.card_no_book)
        mIvClose = activity.findViewById(WordBookViewIds.iv_close)
        mNoBook = activity.findViewById(WordBookViewIds.bl_no_book)
        // Closing the card hides it and marks the back dialog as shown; tapping the card body
        // below does the same and then opens the dialog.
        mIvClose.setOnClickListener {
            mCardNoBook.visibility = View.GONE
            BookBackDialog.markShown(activity)
        }

        mNoBook.setOnClickListener {
            mCardNoBook.visibility = View.GONE
            BookBackDialog.markShown(activity)
            BookBackDialog(activity, false).show()
        }
    }

    private fun postSetupAnimators() {
        // Posted so the panel is laid out first, after showTags may have moved it; its
        // measuredHeight is the slide distance, e.g. a height of 240 px makes the in-animation run
        // translationY from -240 to 0.
        mTagsView.post {
            if (shadowInAnimator == null) {
                shadowInAnimator = ObjectAnimator.ofFloat(mShadowView, View.ALPHA, 0f, 1f)
            }

            if (shadowOutAnimator == null) {
                shadowOutAnimator = ObjectAnimator.ofFloat(mShadowView, View.ALPHA, 1f, 0f)
            }

            // On start the panel and shadow become visible; on end expanded flips to true.
            if (expandAnimator == null) {
                expandAnimator = AnimatorSet().apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            expanded = !expanded
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                            mTagsView.visibility = View.VISIBLE
                            mShadowView.visibility = View.VISIBLE
                        }
                    })
                }
            }

            if (collapseAnimator == null) {
                collapseAnimator = AnimatorSet().apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        // The panel becomes INVISIBLE and keeps its layout space, while the shadow
                        // becomes GONE; after that expanded flips back to false.
                        override fun onAnimationEnd(animation: Animator) {
                            mTagsView.visibility = View.INVISIBLE
                            mShadowView.visibility = View.GONE
                            expanded = !expanded
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }
            }
            tagsInAnimator = ObjectAnimator.ofFloat(mTagsView, View.TRANSLATION_Y, -mTagsView.measuredHeight.toFloat(), 0f)
            tagsOutAnimator =
                ObjectAnimator.ofFloat(mTagsView, View.TRANSLATION_Y, 0f, -mTagsView.measuredHeight.toFloat())

            expandAnimator?.playTogether(tagsInAnimator, shadowInAnimator)
            collapseAnimator?.playTogether(tagsOutAnimator, shadowOutAnimator)
        }
    }

    override fun setOnRefresh(action: () -> Unit) {
        refreshAction = action
    }

    private fun initToolbar() {
        // A tap anywhere on the toolbar container calls the refresh callback if one is set.
        mToolbarContainer.setOnClickListener {
            refreshAction?.invoke()
        }
    }

    override fun setOnCategoryClick(action: (String) -> Unit) {
        onCategoryClick = action
    }

    override fun setOnBookItemClick(action: (String, BookStoreContentItemView) -> Unit) {
        onBookItemClick = action
    }

    override fun showBookItem(itemView: BookStoreContentItemView) {
        itemView.hideNotification()
    }

    override fun setOnBookItemLongClick(action: (String) -> Unit) {
        onBookItemLongClick = action
    }

    /**
     * The order matters: set the groups, place the panel, fill it, prepare the animators, rebuild
     * the tabs, select a tag, then key the pager pages.
     */
    override fun showTags(vmList: List<BookStoreTagsView.TagGroup>) {
        this.tagGroups.clear()
        tagGroups.addAll(vmList)

        (mTagsView.parent as ViewGroup).let {
            val contentView = activity.findViewById<LinearLayout>(WordBookViewIds.container_vp)
            if (it != contentView) {
                it.removeView(mTagsView)
                contentView.addView(mTagsView, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        // With an empty list the panel shows nothing and no tag is selected, but the tabs and
        // pager are still reset to zero groups.
        if (tagGroups.isNotEmpty()) {
            mTagsView.showTags(tagGroups[0])
        }
        postSetupAnimators()

        // The list is cleared before the navigator rebuilds, because getTitleView inserts each
        // view at its position; old entries would otherwise shift the new ones.
        tabViews.clear()
        mNavigator.notifyDataSetChanged()

        if (tagGroups.isNotEmpty()) {
            mTagsView.selectTag(tagGroups[0].selectedTagId)
        }

        // Pages are keyed by group id in tagGroups order, which keeps page index equal to group
        // index for findTagIndex and onPageSelected.
        mPagerAdapter.setTagIds(vmList.map { it.groupId })

        // Once tags exist, the expand hotspot and its shadow are hidden and the panel is left
        // visible.
        mHotspotMore.visibility = View.GONE
        activity.findViewById<View>(WordBookViewIds.hotspot_more_shadow).visibility = View.GONE
        mTagsView.visibility = View.VISIBLE
    }

    private fun initContent() {
        mPagerAdapter = BookStorePagerAdapter(activity).apply {
            // Called for each bound page with that page's group id; the listeners look the group
            // up again on every event, so they use the group's current selectedTagId, and tag!!
            // throws if that group id is no longer in tagGroups.
            setBindListener { tagId, itemView ->
                itemView.setEventListener(object : BookStoreContentItemView.BookEventListener {
                    override fun onBookClicked(bookData: PrileVikApi.PrileVikData) {
                        val tag = tagGroups.firstOrNull { it.groupId == tagId }
                        // The callback gets the group's selected inner tag id, not the group id.
                        bookAddedAction?.invoke(tag!!.selectedTagId, bookData)
                    }

                    override fun loadBooks(
                        pageNo: Int,
                        pageSize: Int
                    ): Observable<PrileVikInnerApi.GetAllMaterialBooksData>? {
                        val tag = tagGroups.firstOrNull { it.groupId == tagId }
                        itemView.setCurrentTagId(tag!!.selectedTagId)
                        // Gives the loader both the group id and the selected tag id; returns null
                        // when no loader is registered.
                        return loadBooksAction?.invoke(pageNo, pageSize, tagId, tag.selectedTagId)
                    }

                })

                // Stops any running refresh on the item, then reports the bind through the
                // item-click callback.
                itemView.stopBooksRefresh()
                onBookItemClick?.invoke(tagId, itemView)
            }
        }
        mBooksViewPager.adapter = mPagerAdapter
        mBooksViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Assumes the page count matches tagGroups; a position past its end would throw here.
            override fun onPageSelected(position: Int) {
                updateTabDescriptions(position)

                val tag = tagGroups[position]

                // Shows the new page's tag group in the panel and marks its selected tag, passing
                // true to updateSelection.
                mTagsView.showTags(tagGroups[position])
                mTagsView.updateSelection(tag.selectedTagId, true)
            }
        })

        /**
         * 禁止talkback朗读viewpager
         */
        mBooksViewPager.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = ""
            }
        }
    }

    /**
     * A linear scan by groupId that returns the first match or -1; with an empty list num is -1,
     * the range 0..-1 is empty and the result is -1.
     */
    private fun findTagIndex(tagId: String): Int {
        val num = tagGroups.size - 1
        for (i in 0..num)  {
            if (tagGroups[i].groupId == tagId) {
                return i
            }
        }
        return -1
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTagsAndMore() {
        // While the panel is open, a touch on the content collapses it and is consumed (true), so
        // the content below never receives it; when closed, touches pass through.
        mContainerContent.setInterceptTouchListener { _, _ ->
            if (expanded) {
                collapse()
                true
            } else {
                false
            }
        }
        mHotspotMore.contentDescription = "点击展开可查看更多单词书分类"
        mHotspotMore.setOnClickListener {
            if (expanded) {
                collapse()
            } else {
                expand()
            }
        }
        // Picking a tag moves to its group's page, refreshes the tab descriptions, closes the
        // panel and calls pauseItem for that page; a group that is not found is ignored.
        mTagsView.setOnTagSelectListener { tagId, vm ->
            val tagIndex = findTagIndex(vm.groupId)
            if (tagIndex != -1) {
                mBooksViewPager.currentItem = tagIndex
                updateTabDescriptions(tagIndex)
                collapse()

                mPagerAdapter.pauseItem(tagIndex)
            }
        }
    }

    /**
     * The selected tab's description adds a prefix to the group name, and the others get the bare
     * name; it indexes tagGroups by tab index, so tabViews must not outgrow that list.
     */
    private fun updateTabDescriptions(selectedPosition: Int) {
        tabViews.forEachIndexed { index, view ->
            view.setContentDescription(if (index == selectedPosition) "当前分类${tagGroups[index].groupName}" else tagGroups[index].groupName)
        }
    }

    /**
     * With adjust mode off, the tabs keep their own widths and can scroll; padding is 11 dp on the
     * left and 21 dp on the right.
     */
    private fun initTab() {
        mNavigator = CommonNavigator(activity).apply {
            leftPadding = DensityUtil.dpToPx(activity, 11)
            rightPadding = DensityUtil.dpToPx(activity, 21)
            isAdjustMode = false
            adapter = object : NavigatorAdapter() {
                // Read again on each notifyDataSetChanged, so the tab count always follows
                // tagGroups.
                override fun getCount(): Int {
                    return tagGroups.size
                }

                override fun getIndicator(context: Context): PagerIndicator<*> {
                    return LinePagerIndicator(context).apply {
                        mode = 2
                        setColors(ContextCompat.getColor(activity, WgColorRes.biz_wg_color_28bea0))
                        setLineHeight(UIUtil.dip2px(activity, 4.0).toFloat())
                        setLineWidth(UIUtil.dip2px(activity, 22.0).toFloat())
                        roundRadius = 10f
                    }
                }

                override fun getTitleView(context: Context, position: Int): PagerTitleView {
                    return object : ScaleTransitionPagerTitleView(context) {
                    }.apply {
                        setPadding(DensityUtil.dpToPx(activity, 11), 0, DensityUtil.dpToPx(activity, 11), 0)
                        text = tagGroups[position].groupName
                        textSize = 14f
                        minScale = 1f
                        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                        setNormalColor(ContextCompat.getColor(activity, WgColorRes.biz_wg_color_333333))
                        setSelectedColor(ContextCompat.getColor(activity, WgColorRes.biz_wg_color_28bea0))
                        // A tab tap sets the page and updates the descriptions right away, without
                        // waiting for onPageSelected.
                        setOnClickListener {
                            mBooksViewPager.setCurrentItem(position)
                            updateTabDescriptions(position)
                        }
                        id = WordBookViewIds.tab
                        // Inserting at position needs the views built in ascending order after
                        // tabViews was cleared; a position past the current size would throw.
                        tabViews.add(position, this)
                    }
                }
            }
        }
        mTabView.navigator = mNavigator
    }

    /**
     * An unknown group id does nothing.
     */
    override fun showCategory(tagId: String) {
        val tagIndex = findTagIndex(tagId)
        if (tagIndex != -1) {
            mBooksViewPager.currentItem = tagIndex
            updateTabDescriptions(tagIndex)
        }
    }

    override fun showTagNotifications(itemView: BookStoreContentItemView, notifications: PrileVikInnerApi.GetTagNotifications) {
        // Uses only the first notification object, so the objects list must not be empty.
        itemView.hideNotificationContainer(notifications.objects[0].content)
    }

    override fun setOnLoadBooks(action: (Int, Int, String, String) -> Observable<PrileVikInnerApi.GetAllMaterialBooksData>) {
        loadBooksAction = action
    }

    /**
     * Before postSetupAnimators has run, expandAnimator is null: the icon and description still
     * change, but nothing animates and expanded stays false.
     */
    fun expand() {
        if (!expanded) {
            expandAnimator?.start()
            mIvMore.setImageResource(BookDrawables.biz_words_book_icon_store_more_expand)
            mHotspotMore.contentDescription = "收起单词书分类"
        }
    }

    /**
     * Does nothing unless expanded is true; the icon and description switch back at once, while
     * expanded flips only when the animation ends.
     */
    fun collapse() {
        if (expanded) {
            collapseAnimator?.start()
            mIvMore.setImageResource(BookDrawables.biz_words_book_icon_store_more_unexpand)
            mHotspotMore.contentDescription = "点击展开可查看更多单词书分类"
        }
    }

    /**
     * Groups are scanned in order, and within each group a tag-id match is checked before a title
     * match. For example, with groups A named "News" and then B holding tag t1, showNotice("t1",
     * "news") stops at A through the title and never reaches B.
     */
    override fun showNotice(tagId: String, title: String?) {
        tagGroups.forEachIndexed { index, tag ->
            val book = tag.tags.firstOrNull { tagId == it.id }
            if (book != null) {
                mBooksViewPager.currentItem = index
                updateTabDescriptions(index)
                // The tag is selected in the panel one second after the page switch.
                mTagsView.postDelayed({
                    mTagsView.selectTag(tagId)
                }, 1000)
                return
            }
            if (title != null && title.equals(tag.groupName, ignoreCase = true)) {
                mBooksViewPager.currentItem = index
                updateTabDescriptions(index)
                return
            }
        }
    }

    /**
     * Finds the group whose id equals tag, switches to its page and selects tagId one second
     * later; if no group matches, nothing happens.
     */
    override fun showDialog(tagId: String, tag: String?) {
        tagGroups.forEachIndexed { index, groupTag ->
            if (groupTag.groupId == tag) {
                mBooksViewPager.currentItem = index
                updateTabDescriptions(index)
                mTagsView.postDelayed({
                    mTagsView.selectTag(tagId)
                }, 1000)
                return
            }
        }
    }

    /**
     * The card stays visible until one of its two click listeners hides it.
     */
    override fun showEmptyState() {
        mCardNoBook.visibility = View.VISIBLE
    }

    override fun setOnLoadMore(action: (Int, Int, String) -> Observable<PrileVikInnerApi.GetAllMaterialBooksData>) {
        loadMoreAction = action
    }

    /**
     * The status map is passed straight to the pager adapter, keyed as the caller supplies it.
     */
    override fun updateBookStatuses(statuses: Map<String, BookLibraryStatus>) {
        mPagerAdapter.setStatuses(statuses)
    }

    override fun setOnBookAdded(action: (String, PrileVikApi.PrileVikData) -> Unit) {
        bookAddedAction = action
    }
}
