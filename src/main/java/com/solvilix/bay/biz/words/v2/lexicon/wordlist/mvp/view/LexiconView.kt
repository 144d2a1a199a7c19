/*
 * Drives the word-library screen: init binds the activity's views, builds four list modules and
 * links a tab strip to a non-swipeable pager whose pages are those modules' list views. Each page
 * selection goes through updateForTab, which records selectedTab, shows the import entry only on
 * page 0 while the today module's controller bar is open, and may start a two-step highlight
 * guide. Header buttons open web pages or batch activities, and the dictation entry first checks a
 * remote switch. The LexiconView2 methods pass reload, refresh and filter changes to all four
 * modules, and EventBus delivers LexiconSimpleHolder events between init and destroy.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import tabnavigator.NavigatorAdapter as CommonNavigatorAdapter
import tabnavigator.PagerTitleView as IPagerTitleView
import tracking.analytics.Tracker
import tabhelper.ViewPagerHelper
import app.resources.ColorRes2
import dimens.DimensionHelper
import bus.EventBus
import app.model2.HighlightGuideOptions
import app.model2.Outcome
import app.model2.Padding
import tabindicator.PagerIndicator as IPagerIndicator
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds
import app.prilevik.cache.PrileVikCache
import metrics.UIUtil
import app.progress.ActivityProgressIndicator
import prefs.PrefsHelper
import app.res.WgColorRes
import tracking.EventTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.lexicon.abtest.LexiconAbTestSwitch
import com.solvilix.bay.biz.words.v2.lexicon.common.SenseHideSettings
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchAddSimpleWordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchMarkSimpleWordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchRemoveSimpleV2WordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.simple.LexiconSimpleHolder
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconListView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconSimpleView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconTodayView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconUnlearnedView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LearningView
import com.solvilix.biz.common.cview.SolvilixViewPager
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.hightlight.HighlightGuide
import com.solvilix.ui.cview.tab.MagicIndicator
import com.solvilix.ui.cview.tab.navigator.CommonNavigator
import com.solvilix.ui.cview.tab.navigator.indicators.LinePagerIndicator

/**
 * 词库页：
 * - Tab 切换与 ViewPager 管理
 * - 简单词引导层编排
 * - CAS 开关联动及不可用提示
 */
class LexiconView(activity: WgActivity) : ActivityProgressIndicator(activity), LexiconView2 {

    private lateinit var settingView: View
    private lateinit var simpleEntryView: View
    private lateinit var goToListenView: View
    private lateinit var todayListModule: LexiconTodayView
    private lateinit var learningListModule: LearningView
    private lateinit var unlearnedListModule: LexiconUnlearnedView
    private lateinit var simpleListView: LexiconSimpleView
    private lateinit var tabIndicator: MagicIndicator
    private lateinit var lexiconPager: SolvilixViewPager
    /**
     * Pager index of the current page (0 today, 1 learning, 2 unlearned, 3 simple). It is assigned
     * only after updateForTab has run, and it is sent as the word-table type and to
     * BatchAddSimpleWordsActivity.
     */
    private var currentTab = 0
    private lateinit var shelterSettingMenu: ShelterSettingMenu
    private lateinit var highlightGuide: HighlightGuide
    /**
     * Read once in init. Later calls to startBatchAction use this cached value, so a change to the
     * switch takes effect only after init runs again.
     */
    private var abTestEnabled = false
    private lateinit var goToImportWords: ViewGroup
    private lateinit var goToFilter: ViewGroup
    private lateinit var filterIcon: AppCompatImageView
    private lateinit var filterText: TextView
    private var goToListenListener: (() -> Unit)? = null
    private var glideManager: RequestManager? = null
    /**
     * When true, the next refreshShelter reveals and reloads the lists and then clears the flag.
     */
    private var pendingInit = false
    /**
     * Stays -1 until the pager reports a selection. The batch handlers send -1 and 0 to their
     * "learning" branch, so a click made before any selection counts as the learning tab.
     */
    private var selectedTab = -1
    /**
     * Each flag holds true while its module's controller bar is closed (the listener got open =
     * false). Only isTodayTab affects the UI, through the import entry.
     */
    private var isTodayTab = true
    private var isLearningTab = true
    private var isUnlearnedTab = true

    // 绑定视图与入口点击事件
    private fun bindViews() {
        // Every lateinit view field is filled here, so this must run before any other method in
        // this file that touches them. init calls it first.
        settingView = activity.findViewById(ViewIds.iv_setting)
        simpleEntryView = activity.findViewById(ViewIds.iv_simple)
        tabIndicator = activity.findViewById(ViewIds.tab_lexicon)
        lexiconPager = activity.findViewById(ViewIds.vp_lexicon)
        // Swiping is turned off, so pages change only when currentItem is assigned, from a tab
        // title click or from setCurrentPage.
        lexiconPager.setScrollable(false)

        goToImportWords = activity.findViewById(ViewIds.go_to_import_words)
        goToFilter = activity.findViewById(ViewIds.go_to_filter)
        filterIcon = activity.findViewById(ViewIds.filter_icon)
        filterText = activity.findViewById(ViewIds.tv_filter)

        goToListenView = activity.findViewById<View>(ViewIds.go_to_listen)
        // Method references are used as View click listeners. The view argument is ignored.
        goToListenView.setOnClickListener(::onGoToListenClick)
        goToImportWords.setOnClickListener(::onImportWordsClick)

        filterIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_dictation)
        // The filter slot is reused as the dictation entry: its icon and label are set here and
        // its click runs onFilterClick.
        filterText.text = "逐词默写"
        goToFilter.setOnClickListener(::onFilterClick)
    }

    private fun onGoToListenClick(view: View) {
        goToListenListener?.invoke()
        EventTracker.trackLexiconEvent("去听词")
    }

    private fun onImportWordsClick(view: View) {
        // The current pager index 0–3 becomes the word_type sent to the web word table.
        openWordTable(currentTab)
        EventTracker.trackLexiconEvent("导出词表")
    }

    private fun onFilterClick(view: View) {
        // The dictation page opens only if the draft switch check succeeds.
        checkDraftUgcAndRun { openDictationPage() }
    }

    private fun checkDraftUgcAndRun(onAllowed: () -> Unit) {
        // The switch is fetched asynchronously and tied to the activity. onAllowed runs only when
        // the response has status 0. A non-zero status shows a maintenance toast, and a request
        // error shows a network toast. In both of those cases onAllowed is skipped.
        val draftSwitch = CasManager.getInstance(activity).getDraftSwitch()
        draftSwitch.subscribeKt(activity, {
            if (it.status != 0) {
                Toast.makeText(activity, "该功能升级维护中，暂不支持使用", Toast.LENGTH_SHORT).show()
            } else {
                onAllowed.invoke()
            }
        }, {
            Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
        })
    }

    // PagerAdapter
    private val pagerAdapter: LexiconPagerAdapter by lazy { LexiconPagerAdapter() }
    /**
     * Pages are the modules' existing list views. instantiateItem returns the view itself as the
     * page key, and isViewFromObject matches by identity. The four titles set both the page count
     * and the index order that the index checks elsewhere rely on.
     */
    private inner class LexiconPagerAdapter : PagerAdapter() {
        private val titles = arrayOf("今日任务", "在学单词", "未学单词", "简单词")
        // 提供页面对应的视图
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return when (position) {
                0 -> todayListModule.getListView()
                1 -> learningListModule.getListView()
                2 -> unlearnedListModule.getListView()
                3 -> simpleListView.getListView()
                else -> null!!
            }
        }
        // 移除对应位置的视图。
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
        // 返回可用页数
        override fun getCount(): Int = titles.size
        // 判断视图是否相关
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
        // 返回标题
        override fun getPageTitle(position: Int): CharSequence? = titles[position]
    }
    /**
     * Both the navigator adapter and the pager read this one lazy instance, so the tab titles and
     * the pages stay in step.
     */
    private val lexiconPagerAdapter: LexiconPagerAdapter get() = pagerAdapter

    // 跳转逐词默写页面（WebView）
    private fun openDictationPage() {
        val url = "https://web.wordbook.example/word-next/word-table.dictation?solvilix_immersive_mode=true&bay_is_oinwv=true&source=word_table"
        // The page opens in a web view through DefaultWebViewListener, with the query flags fixed
        // in the URL.
        val intent: Intent = WebIntentBuilder(activity)
            .listener(DefaultWebViewListener::class.java)
            .url(url)
            .build()
        activity.startActivity(intent)
    }

    // 统一打开词表：按不同页签类型跳转
    private fun openWordTable(type: Int) {
        var url = "https://web.wordbook.example/words/app/words-table?solvilix_immersive_mode=true&source=0&word_type="
        // The tab index is appended as the value of the last parameter. For example, tab 2 gives a
        // URL ending in word_type=2.
        url += type
        val intent: Intent = WebIntentBuilder(activity)
            .url(url)
            .listener(DefaultWebViewListener::class.java)
            .build()
        activity.startActivity(intent)
    }

    // 启动批量移除简单词页面
    private fun startBatchRemoveActivity() {
        activity.startActivity(BatchRemoveSimpleV2WordsActivity.Launcher.createIntent(activity))
    }

    // 启动批量加入/放入简单词页面
    private fun startBatchAction(fromUnlearned: Boolean) {
        // 优先按课程模块放入简单（仅未学）
        val mb = PrileVikCache.getUserPrileVik(activity)
        // The course-module page (BatchMarkSimpleWordsActivity) is chosen only when all of these
        // hold: the action comes from the unlearned tab, the A/B switch is on, the cached data
        // exists and it has more than one unit. Example: unitCount 1 falls through to
        // BatchAddSimpleWordsActivity.
        if (fromUnlearned && abTestEnabled && mb != null) {
            val prilevik: PrileVikData? = mb.prilevik
            if (prilevik != null && prilevik.unitCount > 1) {
                val mbId = prilevik.id
                activity.startActivity(BatchMarkSimpleWordsActivity.createIntent(activity, mbId))
                return
            }
        }
        // onPageSelected updates currentTab only after updateForTab, and both run before any
        // click. So currentTab here equals the selected page, except before any page change.
        activity.startActivity(BatchAddSimpleWordsActivity.createIntent(activity, currentTab))
    }

    // 简单词模块：批量操作按钮
    private fun onSimpleBatchButtonClick(view: View) {
        // Selection 3 opens batch removal. Selection 2 runs the batch action as unlearned. Any
        // other value (0, 1 or -1) runs it as learning. The "批量简单词" event is logged only on the
        // non-removal path.
        if (selectedTab == 3) {
            startBatchRemoveActivity()
        } else {
            startBatchAction(selectedTab == 2)
            EventTracker.trackLexiconEvent("批量简单词")
        }

        // The tab name follows the same mapping as the branch above, so selection 0 is reported as
        // "在学".
        val tabName = when {
            selectedTab == 3 -> "简单"
            selectedTab == 2 -> "未学"
            else -> "在学"
        }
        EventTracker.trackLexiconEvent(tabName)

        Tracker.getDefault()
            .newEvent("wordsapp_TooEasyBatchOperationBtn_Click")
            .addProperty("tab_name", tabName)
            .send()
    }

    // 打开遮挡设置菜单
    private fun onShelterSettingClick(view: View) {
        shelterSettingMenu.show(view)
    }

    // 简单词模块：批量操作（同 "批量简单词" 按钮）
    private fun onSimpleBatchGoClick(view: View) {
        // Same branching and tracking as onSimpleBatchButtonClick. init installs this as the final
        // click listener of simpleEntryView.
        if (selectedTab == 3) {
            startBatchRemoveActivity()
        } else {
            startBatchAction(selectedTab == 2)
            EventTracker.trackLexiconEvent("批量简单词")
        }

        val tabName = when {
            selectedTab == 3 -> "简单"
            selectedTab == 2 -> "未学"
            else -> "在学"
        }
        EventTracker.trackLexiconEvent(tabName)

        Tracker.getDefault()
            .newEvent("wordsapp_TooEasyBatchOperationBtn_Click")
            .addProperty("tab_name", tabName)
            .send()
    }

    // Wire up individual list modules and their state callbacks
    private fun initWordLists() {
        // Each module wraps its container from the activity layout. This must run before
        // initTabsAndPager, because the pager adapter reads these modules when it builds pages.
        todayListModule = LexiconTodayView(activity.findViewById(ViewIds.view_today_word_list))
        learningListModule = LearningView(activity.findViewById(ViewIds.view_learning_word_list))
        unlearnedListModule = LexiconUnlearnedView(activity.findViewById(ViewIds.view_unlearned_word_list))
        simpleListView = LexiconSimpleView(activity.findViewById(ViewIds.view_simple_word_list))

        // 挂载并初始化视图
        learningListModule.enableSwipe(activity, true)
        unlearnedListModule.enableSwipe(activity, true)
        simpleListView.enableSwipe(activity, true)

        // 监听列表状态变化，更新对应状态标志和 UI
        todayListModule.setControllerBarChangeListener { open ->
                val state = if (open) 1 else 0
                // open = true gives state 1, so isTodayTab becomes false. While page 0 is showing,
                // the import entry then appears at once, without waiting for a page change.
                isTodayTab = state == 0
                if (currentTab == 0) { if (isTodayTab) hideImportWords() else showImportWords() }
            }
        learningListModule.setControllerBarChangeListener { open ->
                val state = if (open) 1 else 0
                // The learning and unlearned listeners only record their flag. They change no
                // view.
                isLearningTab = state == 0
            }
        unlearnedListModule.setControllerBarChangeListener { open ->
                val state = if (open) 1 else 0
                isUnlearnedTab = state == 0
        }
    }

    // Setup tabs (MagicIndicator + ViewPager)
    private fun initTabsAndPager() {
        initTabNavigator()
        initViewPager()
        // The indicator and the pager are linked after both are set up, so tab clicks and page
        // changes stay in sync.
        ViewPagerHelper.bind(tabIndicator, lexiconPager)
    }

    // 初始化 MagicIndicator 标题与指示器
    private fun initTabNavigator() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The count comes from the pager adapter, so four titles are created, one for each
            // page.
            override fun getCount(): Int = lexiconPagerAdapter.count

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : SimplePagerTitleViewWithDesc(context) {}.apply {
                    text = lexiconPagerAdapter.getPageTitle(index)
                    textSize = 14f
                    setMinScale(1.0f)
                    setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                    normalColor = ContextCompat.getColor(activity, WgColorRes.biz_wg_color_aaaaaa)
                    contentDescription
                    setSelectedColor(ContextCompat.getColor(activity, WgColorRes.biz_wg_color_333333))
                    // Setting currentItem on a title click fires onPageSelected, which updates the
                    // rest of the UI.
                    setOnClickListener { onTitleClick(index, it) }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator<*>? {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    setColors(ContextCompat.getColor(activity, ColorRes2.color_2ba_green_186_green))
                    // Density-independent sizes are converted to pixels here: a 4 dp line height
                    // and a 22 dp line width.
                    lineHeight = UIUtil.dip2px(activity, 4.0).toFloat()
                    lineWidth = UIUtil.dip2px(activity, 22.0).toFloat()
                    roundRadius = 10f
                }
            }

            private fun onTitleClick(index: Int, view: View) {
                lexiconPager.currentItem = index
            }
        }
        tabIndicator.navigator = commonNavigator
    }

    // 初始化 ViewPager 与监听
    private fun initViewPager() {
        lexiconPager.adapter = lexiconPagerAdapter
        // With four pages and a limit of 3, every page stays within range of any selected page.
        // Once created, pages are kept rather than destroyed.
        lexiconPager.offscreenPageLimit = 3
        lexiconPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // updateForTab reads only position and selectedTab. currentTab still holds the
                // previous page until the next line runs.
                updateForTab(position)
                currentTab = position
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    // 根据 Tab 更新导入/简单词入口等 UI
    private fun updateForTab(position: Int) {
        selectedTab = position
        if (position == 0) {
            // Example: the today bar is open, so isTodayTab is false and the import entry shows on
            // page 0. Every other page hides it.
            if (!isTodayTab) showImportWords() else hideImportWords()
        } else {
            hideImportWords()
        }

        // The simple-word entry shows only on pages 1–3. Each time one of them is selected, step 1
        // of the guide runs again until the store marks it as done.
        if (position == 1 || position == 2 || position == 3) {
            simpleEntryView.visibility = View.VISIBLE
            if (isSimpleGuideShown(activity)) {
                showSimpleGuideStep1(highlightGuide, lexiconPager, LexiconLayoutIds.biz_words_lexicon_layout_simple_guide_step_1)
            }
        } else {
            simpleEntryView.visibility = View.GONE
        }
    }

    // 显示导入入口
    private fun showImportWords() {
        goToImportWords.visibility = View.VISIBLE
    }

    private fun hideImportWords() {
        goToImportWords.visibility = View.GONE
    }

    // 简单词引导第一步：高亮列表区域，结束后展示第二步
    private fun showSimpleGuideStep1(highlight: HighlightGuide, anchor: View, tipLayoutId: Int) {
        // Step 1 highlights the pager with 16 dp of top padding and cannot be cancelled.
        val constraints = listOf(Outcome.Paused.instance)
        highlight.setOptionsProvider {
            HighlightGuideOptions.Builder()
                .targetView(anchor)
                .tipViewId(tipLayoutId)
                .constraints(constraints)
                .padding(Padding(top = DimensionHelper.dp(16)))
                .build()
        }
        highlight.setCancelable(false)
            .setMaskColor(Color.parseColor("#99000000"))
            .setOnNext {
                // The guide is marked as done before step 2 starts, so later page selections skip
                // step 1 even if step 2 never finishes.
                setSimpleGuideShown(activity)
                // Step 2 uses a new HighlightGuide anchored on the simple-word entry. It is posted
                // 300 ms later on that view's message queue.
                simpleEntryView.postDelayed({ showSimpleGuideStep2(HighlightGuide.create(activity), simpleEntryView, LexiconLayoutIds.biz_words_lexicon_layout_simple_guide_step_2) }, 300)
            }
            .show()
    }

    private fun showSimpleGuideStep2(highlight: HighlightGuide, anchor: View, tipLayoutId: Int) {
        // Step 2 has no onNext handler and writes nothing to the store. It ends the sequence.
        val constraints = listOf(Outcome.Paused.instance, Outcome.Cancelled.instance)
        highlight.setOptionsProvider {
            HighlightGuideOptions.Builder()
                .targetView(anchor)
                .tipViewId(tipLayoutId)
                .constraints(constraints)
                .build()
        }
        highlight.setCancelable(false)
            .setMaskColor(Color.parseColor("#99000000"))
            .show()
    }

    /**
     * Makes the tab strip and pager visible and reloads all four modules. This is the same work as
     * showLists.
     */
    private fun revealLists() {
        tabIndicator.visibility = View.VISIBLE
        lexiconPager.visibility = View.VISIBLE
        todayListModule.reload()
        learningListModule.reload()
        unlearnedListModule.reload()
        simpleListView.reload()
    }

    // LexiconView2 实现
    override fun setGoToListenListener(listener: () -> Unit) {
        goToListenListener = listener
    }

    override fun refreshShelter() {
        // The menu selection is synced with the stored sense-hide type before any pending reveal.
        shelterSettingMenu.updateSelection(SenseHideSettings.getSenseHideType(activity))
        if (pendingInit) {
            revealLists()
            pendingInit = false
        }
    }

    override fun showLists() {
        tabIndicator.visibility = View.VISIBLE
        lexiconPager.visibility = View.VISIBLE
        todayListModule.reload()
        learningListModule.reload()
        unlearnedListModule.reload()
        simpleListView.reload()
    }

    override fun onStatusText(statusText: String?) {
    }


    override fun onTabChanged(index: Int) {
        // This index comes from the shelter menu, not the pager. Index 0 passes false and any
        // other value passes true. The same pair goes to all four modules, and tracking gets both
        // this index and the current pager page.
        val hasUnlearned = index != 0
        EventTracker.trackShelterMode(index, currentTab)
        todayListModule.updateDataList(hasUnlearned, index)
        learningListModule.updateDataList(hasUnlearned, index)
        unlearnedListModule.updateDataList(hasUnlearned, index)
        simpleListView.updateDataList(hasUnlearned, index)
    }


    override fun getTodayView(): LexiconTodayView {
        return todayListModule
    }

    override fun getLearningView(): LearningView {
        return learningListModule
    }

    override fun getUnlearnedView(): LexiconUnlearnedView {
        return unlearnedListModule
    }

    override fun getSimpleView(): LexiconSimpleView {
        return simpleListView
    }

    override fun refresh() {
        todayListModule.refresh()
        learningListModule.refresh()
        unlearnedListModule.refresh()
        simpleListView.refresh()
    }

    override fun setCurrentPage(index: Int) {
        lexiconPager.currentItem = index
    }

    override fun showNoBook() {
        // The no-book view is shown in place of the import entry, the tab strip and the pager.
        // showLists makes the tab strip and pager visible again, but it does not hide no_book.
        goToImportWords.visibility = View.GONE
        tabIndicator.visibility = View.GONE
        lexiconPager.visibility = View.GONE
        activity.findViewById<View>(ViewIds.no_book).visibility = View.VISIBLE
    }

    override fun onStateChanged(error: Boolean) {
    }

    override fun setShelterSettingListener(listener: ShelterSettingMenu.OnItemSelectedListener) {
        // shelterSettingMenu is created in init, so this call and refreshShelter must come after
        // init.
        shelterSettingMenu.setOnItemSelectedListener(listener)
    }

    override fun init() {
        // Registration is paired with the unregister call in destroy, and it enables
        // onEventMainThread delivery.
        EventBus.register(this)
        glideManager = Glide.with(activity)
        highlightGuide = HighlightGuide.create(activity)
        abTestEnabled = LexiconAbTestSwitch.isEnabled(activity)

        // Order matters: views are bound first, then the modules are built, then the pager adapter
        // pulls their list views, and the menu is created last.
        bindViews()
        initWordLists()
        initTabsAndPager()
        shelterSettingMenu = ShelterSettingMenu(activity)

        simpleEntryView.setOnClickListener(::onSimpleBatchButtonClick)
        settingView.setOnClickListener(::onShelterSettingClick)
        // setOnClickListener replaces the listener set two lines above, so a click on
        // simpleEntryView runs onSimpleBatchGoClick.
        simpleEntryView.setOnClickListener(::onSimpleBatchGoClick)
    }

    companion object SimpleGuideStore {
        private const val KEY_SIMPLE_GUIDE = "simple_guide_key"
        // 返回 true 表示简单词引导尚未展示过
        fun isSimpleGuideShown(context: Context): Boolean = PrefsHelper.getBoolean(context, KEY_SIMPLE_GUIDE, true)
        fun setSimpleGuideShown(context: Context) { PrefsHelper.putBoolean(context, KEY_SIMPLE_GUIDE, false) }
    }

    override fun destroy() {
        EventBus.unregister(this)
    }

    // 收到简单词事件后刷新当前页列表
    fun onEventMainThread(holder: LexiconSimpleHolder) {
        // Only the learning or unlearned list is reloaded, depending on the current page. On the
        // today or simple page the event changes nothing.
        if (currentTab == 2) {
            unlearnedListModule.reload()
        } else if (currentTab == 1) {
            learningListModule.reload()
        }
    }
}
