/*
 * Drives the favorites word screen. It binds views from the activity's own layout, shows four word
 * lists as pages of a ViewPager under a tab strip, and passes user actions to a
 * FavoritesViewBase.Listener that the caller sets. The constructor runs its setup steps in a fixed
 * order because later steps read fields that earlier ones fill. Changing pages goes through
 * switchModule, which makes that page's list the current module and redraws the edit bar and the
 * study bar from per-list state. The lists report whether they can be studied through position
 * listeners that set flags, and the rest of the class opens dialogs, a popup menu and web pages.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.progress.ActivityProgressIndicator
import tracking.EventTracker
import app.res.WgColorRes
import provider.CurrentBookProvider
import ui.dialog.NightModeDialog
import app.resources.ColorRes2
import app.resources.DimenRes
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds
import ui.dialog2.ConfirmDialog
import tabhelper.ViewPagerHelper as ViewPagerBinder
import tabindicator.PagerIndicator
import app.tip.DeleteAllWordsTip
import metrics.UIUtil as DisplayUtil
import tabnavigator.NavigatorAdapter
import tabnavigator.PagerTitleView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoriteActionMenuView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoritesLearnDataUploadView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.countchoose.CountChooseView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.FavoritesWordListView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.FavoritesSimpleView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.LearningView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.TodayView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.UnlearnedView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.SimplePagerTitleViewWithDesc
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexByTypeApiService
import com.solvilix.biz.common.cview.SolvilixViewPager
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout
import com.solvilix.ui.cview.tab.MagicIndicator
import com.solvilix.ui.cview.tab.navigator.CommonNavigator
import com.solvilix.ui.cview.tab.navigator.indicators.LinePagerIndicator

class FavoritesView(activity: WgActivity) : ActivityProgressIndicator(activity), FavoritesViewBase {

    /**
     * Created on first use. getCount and getPageTitle need nothing else, but instantiateItem
     * returns the list views from bindWordLists, so pages must not be built before that step has
     * run.
     */
    private val tabAdapter by lazy {
        FavoritesTabAdapter()
    }

    /**
     * Built lazily and shared with favoriteActionMenu's callbacks. The popup is created before any
     * callback can fire, so the two lazy values never wait on each other.
     */
    private val popupMenu: PopupWindow by lazy {
        val popupMenu = PopupWindow(favoriteActionMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupMenu.isOutsideTouchable = true
        // Gives the popup a non-null but empty background to go with outside-touch dismissal.
        popupMenu.setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
        popupMenu.isTouchable = true

        popupMenu
    }

    /**
     * The callbacks that close the popup and forward to the listener. All but onShelterSelected
     * dismiss the popup afterwards.
     */
    private val favoriteActionMenu by lazy {
        val favoriteActionMenu = FavoriteActionMenuView(activity)
        favoriteActionMenu.setListener(object : FavoriteActionMenuView.FavoriteActionMenuListener {
            override fun onEmptyAll() {
                listener?.onDeleteAllClick()
                popupMenu.dismiss()
            }

            // Passes the chosen collection book id on and leaves the menu open.
            override fun onShelterSelected(collectionBookId: Int) {
                listener?.onHideCountChanged(collectionBookId)
            }

            override fun onManage() {
                listener?.onEditClick()
                popupMenu.dismiss()
            }

            override fun onAdd() {
                listener?.onAddWordClick()
                popupMenu.dismiss()
            }

            // showCountChooseDialog builds a new dialog and stores it in dialog, and the next line
            // shows it. Both steps happen on every tap.
            override fun onSetTask() {
                showCountChooseDialog()
                dialog?.show()
                popupMenu.dismiss()
            }
        })
        favoriteActionMenu
    }

    /**
     * Built once on first use and reused for each delete-all request.
     */
    private val deleteAllDialog: ConfirmDialog by lazy {
        val dialog = ConfirmDialog(activity, DeleteAllWordsTip.inflateDeleteAllTip(activity), "取消", "移除")
        dialog.setListener(object : ConfirmDialog.Listener {
            // The dialog is dismissed before the listener is told to delete, so the confirmation
            // is closed even if the listener starts further UI.
            override fun onRightClick() {
                dialog.dismiss()
                listener?.onConfirmDeleteAllWords()
                EventTracker.trackFavoriteEvent("全部移除")
            }

            override fun onLeftClick() {
                dialog.dismiss()
            }
        })
        dialog
    }

    /**
     * Backed by the lateinit currentModuleView. The constructor's switchModule(0) assigns it, so
     * it is set once construction finishes.
     */
    override val currentModule: FavoritesWordListView
        get() = currentModuleView

    override lateinit var simpleView: FavoritesSimpleView
        private set
    private lateinit var currentModuleView: FavoritesWordListView

    /**
     * Only gates ivTip in the layout helpers. hideImportTip hides the tip and clears this flag.
     */
    private var tipShowing = false
    /**
     * Index of the selected page, 0 to 3. onPageSelected updates it after switchModule, so code
     * inside switchModule must use its position argument.
     */
    private var currentTab: Int = 0
    /**
     * Set by the list position listeners when a list reports state 0. All three start true, so the
     * study layout shows until a list reports otherwise.
     */
    private var canStudyToday = true
    private var canStudyLearning = true
    private var canStudyUnlearned = true
    /**
     * Holds the choice in the speed-words dialog. Each time the dialog opens it is reset to true,
     * and it is read when the action button is pressed.
     */
    private var speedContinueChosen: Boolean = true

    /**
     * Null until the first showCountChooseDialog call. After that it is the most recently built
     * dialog.
     */
    val countChooseDialog: Dialog?
        get() = dialog

    private lateinit var ivMenuOptions: ImageView
    private lateinit var tvManageCancel: TextView
    private lateinit var emptyView: View
    private lateinit var rootPage: View
    private lateinit var tabIndicator: MagicIndicator
    private lateinit var viewPager: SolvilixViewPager
    private lateinit var tvRemove: TextView
    private lateinit var removeWrapper: View
    private lateinit var cancelWrapper: View
    private lateinit var bottomContainer: View
    private lateinit var startStudyWrapper: ViewGroup
    private lateinit var tvStartStudy: TextView
    private lateinit var jumpImportWords: ViewGroup
    private lateinit var viewSplit: View
    private lateinit var jumpShort: ViewGroup
    private lateinit var viewSplit2: View
    private lateinit var jumpSpeedWords: ViewGroup
    private lateinit var viewSplit3: View
    /**
     * Replaced on each showCountChooseDialog call. release frees only the latest one.
     */
    private var countChooseView: CountChooseView? = null
    private lateinit var tvQa: TextView
    private var bottomDialog: WgBottomDialog? = null
    private var dialog: Dialog? = null
    /**
     * Every call goes through ?., so any event before setListener is dropped without error.
     */
    private var listener: FavoritesViewBase.Listener? = null
    private lateinit var uploadView: FavoritesLearnDataUploadView
    override lateinit var todayView: TodayView
        private set
    override lateinit var learningView: LearningView
        private set
    override lateinit var unlearnedView: UnlearnedView
        private set
    private lateinit var ivTip: AppCompatImageView
    private var glideManager: RequestManager?
    init {
        glideManager = Glide.with(activity)
        // Order matters: views first, then the list wrappers, then the pager and tabs that serve
        // those wrappers, then the click handlers. Page 0 is selected last and edit mode is turned
        // off last.
        bindViews()
        bindWordLists()
        setupTabAndPager()
        bindListeners()
        // currentTab already starts at 0, so this call and the field agree.
        switchModule(0)
        // Goes through exitEditMode, which calls listener?.onRefreshClick(). At this point
        // listener is still null, so no refresh is asked for.
        setEditMode(false)
    }

    /**
     * Chooses the bottom study bar for a page. Page 0 uses the import layout when it cannot be
     * studied, and pages 1 and 2 use the variant with the tip. Page 3 always gets the study
     * layout, and positions outside 0 to 3 change nothing.
     */
    private fun updateStartStudyState(position: Int) {
        when (position) {
            0 -> if (canStudyToday) showStudyLayout() else showImportLayout()
            1 -> if (canStudyLearning) showStudyLayout() else showImportLayoutWithTip()
            2 -> if (canStudyUnlearned) showStudyLayout() else showImportLayoutWithTip()
            3 -> showStudyLayout()
        }
    }

    /**
     * Shows the study entry together with the import entry and its divider. It hides the
     * short-text and speed-words entries.
     */
    private fun showImportLayout() {
        startStudyWrapper.visibility = View.VISIBLE
        viewSplit.visibility = View.VISIBLE
        jumpImportWords.visibility = View.VISIBLE
        jumpShort.visibility = View.GONE
        viewSplit2.visibility = View.GONE
        viewSplit3.visibility = View.GONE
        jumpSpeedWords.visibility = View.GONE
        // Shows the import tip only while tipShowing is set.
        if (tipShowing) {
            // show tip
            ivTip.visibility = View.VISIBLE
        }
    }

    /**
     * Leaves only the study entry. The tip is hidden here only if it was flagged as showing.
     */
    private fun showStudyLayout() {
        startStudyWrapper.visibility = View.VISIBLE
        viewSplit.visibility = View.GONE
        jumpImportWords.visibility = View.GONE
        jumpShort.visibility = View.GONE
        viewSplit2.visibility = View.GONE
        viewSplit3.visibility = View.GONE
        jumpSpeedWords.visibility = View.GONE
        viewSplit3.visibility = View.GONE
        if (tipShowing) {
            ivTip.visibility = View.GONE
        }
    }

    private fun showImportLayoutWithTip() {
        startStudyWrapper.visibility = View.VISIBLE
        viewSplit.visibility = View.VISIBLE
        jumpImportWords.visibility = View.VISIBLE
        jumpShort.visibility = View.GONE
        viewSplit2.visibility = View.GONE
        viewSplit3.visibility = View.GONE
        jumpSpeedWords.visibility = View.GONE
        if (tipShowing) {
            ivTip.visibility = View.VISIBLE
        }
    }

    /**
     * Places the popup with TOP|RIGHT gravity, so the x offset is measured from the right edge of
     * the screen. For example, with a screen 1080 px wide and an anchor whose left edge is at 980
     * px and whose width is 80 px, x is 1080 - (980 + 80) = 20. The popup's right edge then lines
     * up with the anchor's right edge. The y offset puts the popup's top just below the anchor.
     */
    private fun showActionMenuAt(anchor: View) {
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        popupMenu.showAtLocation(
            anchor,
            Gravity.TOP or Gravity.RIGHT,
            activity.resources.displayMetrics.widthPixels - (loc[0] + anchor.measuredWidth),  // x offset
            loc[1] + anchor.measuredHeight // y offset
        )
    }
    /**
     * Builds a new bottom dialog on each call, and its custom view holds the continue and restart
     * options.
     */
    private fun showSpeedWordsDialog() {
        // Continue is the default each time, and it matches the state that updateSpeedChoice would
        // draw for true.
        speedContinueChosen = true

        val view = LayoutInflater.from(activity)
            .inflate(
                LexiconLayoutIds.biz_words_lexicon_dialog_speed_words_content,
                null
            )

        val continueLayout = view.findViewById<BorderLayout>(ViewIds.bl_speed_continue)
        val restartLayout = view.findViewById<BorderLayout>(ViewIds.bl_speed_restart)
        val continueIcon = view.findViewById<View>(ViewIds.iv_speed_continue_selected)
        val restartIcon = view.findViewById<View>(ViewIds.iv_speed_restart_selected)

        continueLayout.setOnClickListener {
            updateSpeedChoice(continueLayout, restartLayout, continueIcon, restartIcon, true)
        }
        restartLayout.setOnClickListener {
            updateSpeedChoice(continueLayout, restartLayout, continueIcon, restartIcon, false)
        }

        // The dialog can be cancelled only when CurrentBookProvider reports a pad.
        bottomDialog = WgBottomDialog.BottomDialogBuilder(activity)
            .setTitle("选择刷词方式")
            .setCancelable(CurrentBookProvider.isPad(activity))
            .setCustomView(view)
            .setNormalMode()
            .setActionButton(
                "开始极速刷词",
                -1, Color.parseColor("#28BEA0"),
                null, null
            ) {
                bottomDialog?.dismiss()
                // The flag is inverted into openSpeedWordPage's argument. If continue is chosen,
                // the argument is false and is_sync_learned=true. If restart is chosen, the
                // argument is true and is_sync_learned=false.
                openSpeedWordPage(!speedContinueChosen)
            }
            .setCancelButton("取消") {
                bottomDialog?.dismiss()
            }
            .build()

        bottomDialog?.show()
    }
    /**
     * Shows the cancel text in place of the menu icon. isManageCancelShown reads this to report
     * edit mode.
     */
    fun showManageCancelButton() {
        tvManageCancel.visibility = View.VISIBLE
        ivMenuOptions.visibility = View.GONE
    }

    /**
     * Puts the upload view back into its retry state. Its retry click calls
     * listener?.onUpdateLearnItems().
     */
    override fun resetUploadView() {
        uploadView.showRetry()
    }

    fun showMenuOptionsButton() {
        tvManageCancel.visibility = View.GONE
        ivMenuOptions.visibility = View.VISIBLE
    }

    override fun showDeleteAllDialog() {
        deleteAllDialog.show()
    }

    /**
     * Swaps the remove button's background to the enabled drawable. setRemoveDisabled and
     * setEditMode(true) set the disabled one.
     */
    override fun showRemoveEnabled() {
        tvRemove.background =
            ContextCompat.getDrawable(activity, LexiconDrawableIds.biz_words_lexicon_bg_round_28bea0_32)
    }

    /**
     * If this changes the item, the pager's page listener runs switchModule and updates
     * currentTab.
     */
    override fun setCurrentTab(currentTab: Int) {
        this.viewPager.currentItem = currentTab
    }

    /**
     * Reads the book type from the activity intent, using 0 when the extra is absent, and puts it
     * into the query string.
     */
    private fun openArticleCloze() {
        val bookId = activity.intent.getIntExtra("key_book_type", 0)
        val intent = WebIntentBuilder(activity)
            .withListener(DefaultWebViewListener::class.java)
            .url("https://web.example/word-next/ai-study/article-cloze-test?book_type=$bookId&solvilix_immersive_mode=true&bay_is_oinwv=true&from=生词本")
            .build()
        activity.startActivity(intent)
    }

    /**
     * Builds the speed-words page address from intent extras. is_sync_learned is always the
     * opposite of mIsContinueReview.
     */
    private fun openSpeedWordPage(mIsContinueReview: Boolean) {
        val bookId = activity.intent.getIntExtra("key_book_type", 0)
        // If the collection id extra is missing, collection_book_id is sent with an empty value.
        val collectionId = activity.intent.getStringExtra("key_collection_book_id") ?: ""
        val url = "https://web.example/word-next/speed-word?solvilix_immersive_mode=true" +
                "&is_sync_learned=${!mIsContinueReview}&detail_from=newwords_wordslist" +
                "&book_type=$bookId&collection_book_id=${collectionId}&from=newwords_wordslist"
        val intent = WebIntentBuilder(activity)
            .withListener(DefaultWebViewListener::class.java)
            .url(url)
            .build()
        activity.startActivity(intent)
    }

    /**
     * Shows a progress dialog, then asks the API for the current book of this book type. Both the
     * success path and the error path close the progress dialog before moving on.
     */
    private fun requestSpeedWords() {
        activity.showProgressDialog()
        val bookType = activity.intent.getIntExtra("key_book_type", 0)
        WelvoVexByTypeApiService.obtain(activity)
            .fetchCurrentBook(bookType)
            .subscribeKt(activity, {
                activity.dismissProgressDialog()
                openSpeedWordPage(false)
            }, {
                dismissProgressDialog()
                // no current book (404) lets the user choose how to start
                if (it is RespException && it.httpCode == 404 || canStudyLearning) {
                    showSpeedWordsDialog()
                } else {
                    openSpeedWordPage(false)
                }
            })
    }

    /**
     * Every view is looked up in the activity's content. This must run before bindListeners and
     * switchModule, which use these lateinit fields.
     */
    private fun bindViews() {
        ivMenuOptions = activity.findViewById(ViewIds.iv_menu_options)
        tvManageCancel = activity.findViewById(ViewIds.tv_manage_cancel)
        emptyView = activity.findViewById(ViewIds.root_empty)
        rootPage = activity.findViewById(ViewIds.root_page)
        tabIndicator = activity.findViewById(ViewIds.tab_favorites)
        viewPager = activity.findViewById(ViewIds.vp_favorites)
        tvRemove = activity.findViewById(ViewIds.tv_remove)
        removeWrapper = activity.findViewById(ViewIds.container_remove)
        cancelWrapper = activity.findViewById(ViewIds.container_cancel)
        bottomContainer = activity.findViewById(ViewIds.container_bottom)
        startStudyWrapper = activity.findViewById(ViewIds.start_study)
        jumpImportWords = activity.findViewById(ViewIds.go_to_import_words)
        jumpShort = activity.findViewById(ViewIds.go_to_short)
        jumpSpeedWords = activity.findViewById(ViewIds.go_to_speed_words)
        tvStartStudy = activity.findViewById(ViewIds.tv_start_study)
        viewSplit = activity.findViewById(ViewIds.view_split)
        viewSplit2 = activity.findViewById(ViewIds.view_split_2)
        viewSplit3 = activity.findViewById(ViewIds.view_split_3)
        tvQa = activity.findViewById(ViewIds.tv_qa)
        uploadView = activity.findViewById(ViewIds.layout_upload)
        ivTip = activity.findViewById(ViewIds.iv_import_word_tip)

        // The speed-words entry and its divider start hidden. Each layout helper above also keeps
        // them hidden.
        viewSplit3.visibility = View.GONE
        jumpSpeedWords.visibility = View.GONE
    }

    /**
     * Clears check boxes only on the current list, then asks the listener to refresh.
     */
    private fun exitEditMode() {
        currentModuleView.setShowCheck(false)
        listener?.onRefreshClick()
    }

    override fun setRemoveDisabled() {
        tvRemove.background =
            ContextCompat.getDrawable(activity, LexiconDrawableIds.biz_words_lexicon_bg_round_cccccc)
    }

    /**
     * Serves as the edit-mode test for callers, because the cancel text is visible exactly while
     * manage mode is shown.
     */
    override fun isManageCancelShown(): Boolean {
        return tvManageCancel.visibility == View.VISIBLE
    }

    /**
     * Builds a new night-mode dialog with the count chooser each time. It does not show the
     * dialog: the caller does that through dialog or countChooseDialog.
     */
    fun showCountChooseDialog() {
        val dialog = NightModeDialog(activity)
        val view = LayoutInflater.from(activity)
            .inflate(LexiconLayoutIds.biz_words_lexicon_dialog_favorites_count_choose, null)
        countChooseView = view.findViewById(ViewIds.count_choose_view)
        // countChooseView was just assigned. Its completion callback closes this dialog and shows
        // a toast.
        countChooseView!!.setUp(activity) {
            dialog.dismiss()
            showToast("修改成功")
        }

        dialog.setContentView(view)

        //代码设置宽度为屏幕宽度
        val layoutParams = view.layoutParams
        // This runs after setContentView because a view inflated with a null parent has no layout
        // params until it is added to the dialog's window.
        layoutParams.width = activity.resources.displayMetrics.widthPixels
        view.layoutParams = layoutParams

        // Pins the dialog to the bottom of the screen, so together with the full width it acts as
        // a bottom sheet.
        dialog.window?.setGravity(Gravity.BOTTOM)
        // Overwrites any earlier dialog reference, so only the newest dialog can be reached
        // through countChooseDialog.
        this.dialog = dialog
    }

    /**
     * Refreshes all four lists, not just the current one.
     */
    override fun refreshAllLists() {
        todayView.refresh()
        learningView.refresh()
        unlearnedView.refresh()
        simpleView.refresh()
    }

    override fun hideUploadProgress() {
        uploadView.showUploading()
    }

    /**
     * Hides the tip and clears tipShowing, so later layout changes leave the tip alone.
     */
    override fun hideImportTip(s: String?) {
        ivTip.visibility = View.GONE
        tipShowing = false
    }

    /**
     * Draws one option as selected and the other as plain, and records the choice in
     * speedContinueChosen. Both branches set all four views, so the visuals never disagree with
     * the flag.
     */
    private fun updateSpeedChoice(
        continueLayout: BorderLayout,
        restartLayout: BorderLayout,
        continueIcon: View,
        restartIcon: View,
        continueSelected: Boolean
    ) {
        speedContinueChosen = continueSelected
        if (continueSelected) {
            continueLayout.setBorderColor(Color.parseColor("#28BEA0"))
            continueLayout.setBackgroundColor(Color.parseColor("#1A6FFCDF"))
            restartLayout.setBorderColor(Color.parseColor("#EEEEEE"))
            restartLayout.setBackgroundColor(
                ContextCompat.getColor(activity, WgColorRes.biz_wg_color_ffffff_1e1e1e)
            )
            continueIcon.visibility = View.VISIBLE
            restartIcon.visibility = View.GONE
        } else {
            continueLayout.setBorderColor(Color.parseColor("#EEEEEE"))
            continueLayout.setBackgroundColor(
                ContextCompat.getColor(activity, WgColorRes.biz_wg_color_ffffff_1e1e1e)
            )
            restartLayout.setBorderColor(Color.parseColor("#28BEA0"))
            restartLayout.setBackgroundColor(Color.parseColor("#1A6FFCDF"))
            continueIcon.visibility = View.GONE
            restartIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Wraps each WordListView from the layout in its module type. The position listeners feed the
     * canStudy flags that updateStartStudyState reads.
     */
    private fun bindWordLists() {
        val todayListView = activity.findViewById<WordListView>(ViewIds.view_today_word_list)
        todayView = TodayView(todayListView)

        val learningListView = activity.findViewById<WordListView>(ViewIds.view_learning_word_list)
        learningView = LearningView(learningListView)

        val unlearnedListView = activity.findViewById<WordListView>(ViewIds.view_unlearned_word_list)
        unlearnedView = UnlearnedView(unlearnedListView)

        val simpleListView = activity.findViewById<WordListView>(ViewIds.view_simple_word_list)
        simpleView = FavoritesSimpleView(simpleListView)

        todayView.setPositionListener(object : FavoritesWordListView.PositionListener {
            override fun onItemClick(state: Int) {
                // State 0 means the list can be studied, and any other value switches the bar to
                // the import entry. Unlike the other two lists, this listener redraws the bar
                // immediately, for whichever tab is current.
                canStudyToday = (state == 0)
                updateStartStudyState(currentTab)
            }
        })
        // Only stores the flag. The bar for pages 1 and 2 picks it up the next time switchModule
        // runs for that page.
        learningView.setPositionListener(object : FavoritesWordListView.PositionListener {
            override fun onItemClick(state: Int) {
                canStudyLearning = (state == 0)
            }
        })
        unlearnedView.setPositionListener(object : FavoritesWordListView.PositionListener {
            override fun onItemClick(state: Int) {
                canStudyUnlearned = (state == 0)
            }
        })
    }

    /**
     * The binder is attached only after both the navigator and the adapter exist, so it links a
     * tab strip and pager that are fully set up.
     */
    private fun setupTabAndPager() {
        initTab()
        initViewPager()
        ViewPagerBinder.bind(tabIndicator, viewPager)
    }

    /**
     * Builds the tab strip from the same adapter as the pager, so the tab count and titles match
     * the four pages.
     */
    private fun initTab() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : NavigatorAdapter() {
            override fun getCount(): Int {
                return tabAdapter.getCount()
            }

            override fun getIndicator(context: Context): PagerIndicator<*>? {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    setColors(ContextCompat.getColor(activity, ColorRes2.color_2ba_green_186_green))
                    // The indicator's height and width are given in dp and converted to pixels: 4
                    // dp and 22 dp.
                    lineHeight = DisplayUtil.dip2px(activity, 4.0).toFloat()
                    lineWidth = DisplayUtil.dip2px(activity, 22.0).toFloat()
                    roundRadius = 10f
                }
            }

            override fun getTitleView(context: Context, index: Int): PagerTitleView {
                return object : SimplePagerTitleViewWithDesc(context) {

                }.apply {
                    setText(tabAdapter.getPageTitle(index))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimenRes.textsize14))
                    minScale = 1f
                    setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                    normalColor = ContextCompat.getColor(activity, WgColorRes.biz_wg_color_aaaaaa)
                    selectedColor = ContextCompat.getColor(activity, WgColorRes.biz_wg_color_333333)
                    // Tapping a title sets the pager item, which then runs the page change
                    // listener.
                    setOnClickListener {
                        viewPager.currentItem = index
                    }
                }
            }
        }
        tabIndicator.navigator = commonNavigator
    }

    /**
     * Attaches the adapter and the page change listener that keeps currentModuleView and
     * currentTab in step with the visible page.
     */
    private fun initViewPager() {
        viewPager.adapter = tabAdapter
        // With four pages and a limit of 3, every page is within range of any other, so none is
        // ever destroyed while the pager lives.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // switchModule runs before currentTab is updated, so it works from position rather
            // than the field.
            override fun onPageSelected(position: Int) {
                switchModule(position)
                currentTab = position
            }
        })
    }

    private fun openTutorial() {
        WebIntentBuilder(activity).url("https://web.example/words/app/collection/tutorial")
            .withListener(DefaultWebViewListener::class.java)
            .build()
            .let { activity.startActivity(it) }
    }

    /**
     * Maps a page index to its list module, makes it current, then redraws the edit bar and the
     * study bar for that page.
     */
    private fun switchModule(position: Int) {
        val module: FavoritesWordListView = when (position) {
            0 -> todayView
            1 -> learningView
            2 -> unlearnedView
            3 -> simpleView
            else -> null!!
        }
        currentModuleView = module
        updateModuleActions()
        updateStartStudyState(position)
    }

    /**
     * Each module keeps its own check state, so a page left in edit mode comes back with the
     * remove and cancel bar and the cancel text.
     */
    private fun updateModuleActions() {
        if (currentModuleView.isShowCheck()) {
            removeWrapper.visibility = View.VISIBLE
            cancelWrapper.visibility = View.VISIBLE
            bottomContainer.visibility = View.GONE
            showManageCancelButton()
        } else {
            removeWrapper.visibility = View.GONE
            cancelWrapper.visibility = View.GONE
            bottomContainer.visibility = View.VISIBLE
            showMenuOptionsButton()
        }
    }

    /**
     * Wires each control to the listener, to a web page or to a local dialog. Several taps also
     * send a tracking event.
     */
    private fun bindListeners() {
        ivMenuOptions.setOnClickListener {
            showActionMenuAt(ivMenuOptions)
        }
        startStudyWrapper.setOnClickListener {
            listener?.onStudyClick()
            EventTracker.trackFavoriteEvent("开始学习")
        }
        jumpImportWords.setOnClickListener {
            // Passes the current page so the listener knows which list the words table is for.
            listener?.onWordsTableClick(currentTab)
            EventTracker.trackFavoriteEvent("导出词表")
        }
        jumpShort.setOnClickListener {
            openArticleCloze()
            EventTracker.trackFavoriteEvent("短文填词")
        }
        jumpSpeedWords.setOnClickListener {
            requestSpeedWords()
            EventTracker.trackFavoriteEvent("极速刷词")
        }
        tvRemove.setOnClickListener {
            listener?.onActionClick()
        }
        tvQa.setOnClickListener {
            openTutorial()
        }
        // The cancel text and the cancel container both leave edit mode the same way.
        tvManageCancel.setOnClickListener {
            setEditMode(false)
        }
        cancelWrapper.setOnClickListener {
            setEditMode(false)
        }
        uploadView.setOnRetryClickListener {
            listener?.onUpdateLearnItems()
        }
    }

    override fun setListener(listener: FavoritesViewBase.Listener) {
        this.listener = listener
    }

    /**
     * Slides each bar down by twice its measured height. For example, a bar 120 px tall moves down
     * by 240 px. resetBottomTranslation moves them back to 0.
     */
    override fun animateBottomOut() {
        removeWrapper.animate().translationY(removeWrapper.measuredHeight * 2f)
        cancelWrapper.animate().translationY(cancelWrapper.measuredHeight * 2f)
        bottomContainer.animate().translationY(bottomContainer.measuredHeight * 2f)
    }

    /**
     * The empty view and the main page are always set to opposite visibility.
     */
    override fun setEmptyVisible(empty: Boolean) {
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        rootPage.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * Moves the bottom bars out of the way before the upload view appears in their place.
     */
    override fun showUploadView() {
        animateBottomOut()
        uploadView.visibility = View.VISIBLE
    }

    override fun setStartStudyText(status: String) {
        tvStartStudy.text = status
    }

    /**
     * Sends the same count to all four lists and records it with the current page index.
     */
    override fun updateCount(count: Int) {
        EventTracker.trackShelterMode(count, currentTab)
        todayView.updateList(count)
        learningView.updateList(count)
        unlearnedView.updateList(count)
        simpleView.updateList(count)
    }

    /**
     * Accessing popupMenu here builds the popup and its menu view if they were never used.
     */
    override fun release() {
        popupMenu.dismiss()
        countChooseView?.release()
    }

    /**
     * Reloads only the current list, which drops whatever it had checked.
     */
    override fun clearSelection() {
        currentModuleView.reload()
    }

    /**
     * Entering edit mode marks the current list for checks and hides the study bar. Leaving edit
     * mode clears the checks, asks for a refresh and brings the study bar back.
     */
    override fun setEditMode(enabled: Boolean) {
        if (enabled) {
            currentModuleView.setShowCheck(true)
            removeWrapper.visibility = View.VISIBLE
            // The remove button starts with the disabled background. showRemoveEnabled switches it
            // once there is something to remove.
            tvRemove.background =
                ContextCompat.getDrawable(activity, LexiconDrawableIds.biz_words_lexicon_bg_round_cccccc)
            cancelWrapper.visibility = View.VISIBLE
            bottomContainer.visibility = View.GONE
            showManageCancelButton()
        } else {
            exitEditMode()
            showMenuOptionsButton()
            removeWrapper.visibility = View.GONE
            cancelWrapper.visibility = View.GONE
            bottomContainer.visibility = View.VISIBLE
        }
    }

    override fun showTodayTaskTip() {
        val message = SpannableStringBuilder("今日任务已经安排、无法移除。\n请选择在学单词、未学单词、简单词列表，再移除生词")
        // The bold span is counted back from the end of the message, covering characters from
        // length - 21 up to length - 8. Changing the text shifts which characters are bold.
        message.setSpan(
            StyleSpan(Typeface.BOLD),
            message.length - 21,
            message.length - 8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        AlertDialog.Builder(activity).setMessage(message).setPositiveButton("我知道了", null).show()
    }

    override fun isEmptyShown(): Boolean {
        return emptyView.visibility == View.VISIBLE
    }

    override fun hideUploadView() {
        resetBottomTranslation()
        uploadView.visibility = View.GONE
    }

    /**
     * Also resets tvRemove, which animateBottomOut does not move directly.
     */
    override fun resetBottomTranslation() {
        tvRemove.animate().translationY(0f)
        bottomContainer.animate().translationY(0f)
        removeWrapper.animate().translationY(0f)
        cancelWrapper.animate().translationY(0f)
    }

    /**
     * Serves the four existing list views as pages in a fixed order that matches switchModule and
     * updateStartStudyState. The titles array sets the page count.
     */
    private inner class FavoritesTabAdapter : PagerAdapter() {
        private val titles = arrayOf("今日任务", "在学单词", "未学单词", "简单词")

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Returns the view already bound by bindWordLists instead of inflating a new one.
         * isViewFromObject then matches that same view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return when (position) {
                0 -> todayView.getWordListView()
                1 -> learningView.getWordListView()
                2 -> unlearnedView.getWordListView()
                3 -> simpleView.getWordListView()
                else -> null!!
            }
        }

        /**
         * With offscreenPageLimit 3 and four pages, the pager has no page to drop during normal
         * paging.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * A page matches only the exact view returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }

}
