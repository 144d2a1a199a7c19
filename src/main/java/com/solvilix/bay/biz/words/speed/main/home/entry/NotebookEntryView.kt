/*
 * Drives the word-notebook card on the home screen. A fixed layout is inflated up front, and three
 * ViewStubs (choose-book, retry and content) are inflated only when setContentVisible,
 * setErrorVisible or setRefreshing first asks for them. showViewState is the main entry point.
 * With no book it shows the choose-book panel and starts the new-user flow; otherwise it shows the
 * content panel, binds book progress and picks either the check-in panel with a tip image or the
 * new/review counts. Clicks go through onClick to navigation helpers, and two EventBus events
 * together gate a one-off entrance guide.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import abtest.FavoritesAbTest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import bus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.lorvalia.LorvaLiaHolder
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator
import com.solvilix.bay.biz.words.speed.main.home.entry.guide.NewHomeGuideManager
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryHeaderState
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryInfo
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryUiState
import com.solvilix.bay.biz.words.speed.setting.LearningSettingActivity
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.lexicon.favorites.MyFavoriteBookActivity
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.teenager.TeenagerModeHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import registry.ComponentRegistryImpl
import events.ActionEvent
import events.BookEvent
import events.RefreshEvent
import app.ui.text.FontHelper
import app.homeguide.HomeGuideStore
import app.logging.StudyOrderPrefs
import app.logging.WordsEventLogger
import app.prefs.UserPrefs
import app.share3.ShareLauncher
import tracking.analytics.Tracker

/**
 * Both the constructor's view lookups and the later ones depend on IDs inside the inflated layout
 * and its stubs. Most lateinit fields are only assigned when their stub is inflated, so they must
 * not be touched before the matching inflate call.
 */
class NotebookEntryView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, WordsEntryView {

    /**
     * Root of the inflated content stub. It is assigned in inflateContent and read by
     * setRefreshing.
     */
    private lateinit var contentView: View
    private var tvChooseBook: TextView? = null
    private lateinit var chooseBookView: View
    private var tvStartStudyGrayOne: TextView? = null
    private var ivNoBook: ImageView? = null
    private lateinit var loadingView: View
    private lateinit var viewStubChooseBook: ViewStub
    private lateinit var viewStubContent: ViewStub
    private lateinit var ivLoading: ImageView
    private var containerBook: View? = null
    private lateinit var tvBookName: TextView
    private lateinit var tvGoToLexicon: TextView
    private lateinit var containerBtn: View
    private lateinit var containerBeforeCheckIn: View
    private lateinit var containerAfterCheckIn: View
    private lateinit var ivStatusLoading: ImageView

    private lateinit var tvNewCount: TextView
    private lateinit var tvReviewCount: TextView

    /**
     * The lazy block casts the host context to WgActivity on first use, so this view must sit
     * inside a WgActivity before the guide is shown.
     */
    private val mHomeGuideManager: NewHomeGuideManager by lazy {
        NewHomeGuideManager(context as WgActivity)
    }

    /**
     * Last state passed to showViewState. Click handlers read it, so clicks before the first bind
     * see null.
     */
    private var viewModel: EntryUiState? = null

    private lateinit var viewStubRetry: ViewStub
    private lateinit var retryView: View
    private var tvRetry: TextView? = null
    private var ivRetry: ImageView? = null

    private lateinit var tvDeskmate: TextView
    private lateinit var containerDeskmate: View
    /**
     * True when isLearningAllowed returned false at the last setRefreshing(true). openPhrase then
     * skips its click log.
     */
    private var teenagerRestricted: Boolean = false

    /**
     * Mirrors whether the full-card loading overlay is on, so setLoading(true) can ignore repeats.
     */
    private var mLoading = false
    private lateinit var containerRead: View
    private lateinit var containerListen: View
    private var layoutSetting: View? = null
    private var tvNoNetwork: TextView? = null
    /**
     * Set by BookEvent and cleared by tryShowGuide. The guide needs this flag and hasActionEvent
     * both set.
     */
    private var hasBookEvent: Boolean = false
    private var hasActionEvent: Boolean = false

    private lateinit var gotoLexiconContainer: ViewGroup

    private lateinit var gotoLexiconWithTipContainer: ViewGroup
    private lateinit var ivGotoLexiconTip: AppCompatImageView

    /**
     * Image URL of the key-4 icon object from the last bind with favourites and icons. It is
     * passed on to the favourites screen.
     */
    private var tipImageUrl: String? = null

    private var glideRequestManager: RequestManager? = null

    /**
     * Taken from EntryInfo.level in bindBook. It is passed to the study and favourites intents and
     * to the study tracking event.
     */
    private var sourceType = 0

    private var layoutData: View? = null
    private lateinit var containerNewWord: ViewGroup
    private lateinit var containerReviewWord: ViewGroup
    private lateinit var containerOnlyNewWord: ViewGroup
    private lateinit var containerOnlyReviewWord: ViewGroup
    private lateinit var tvOnlyNewCount: TextView
    private lateinit var tvOnlyReviewCount: TextView
    private lateinit var tvNewCountTitle: TextView
    private lateinit var tvReviewCountTitle: TextView
    private lateinit var tvProgressPercent: TextView
    private lateinit var tvProgressCount: TextView
    private lateinit var pbProgress: ProgressBar
    private lateinit var tvOnlyNewCountTitle: TextView
    private lateinit var tvOnlyReviewCountTitle: TextView
    private var tvChooseBookTip: TextView? = null
    private var tvStartStudyGray: TextView? = null
    private lateinit var tvLearnMore: TextView
    private var tvButton: TextView? = null
    private lateinit var rotationAnimation: ObjectAnimator
    /**
     * Taken from EntryInfo.example in bindBook and passed to the favourites intents. It stays
     * empty until a book is bound.
     */
    private var sourceId: String = ""

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(
            WordsLayoutIds.biz_words_view_notebook_entry,
            this, true
        )

        glideRequestManager = Glide.with(context)

        // Only the loading overlay and the stubs are looked up here. Everything inside a stub
        // exists only after that stub is inflated.
        initLoadingViews()
        initViewStubs()
    }

    // A ViewStub loses its parent once it has been inflated.
    private fun isRetryViewDetached() = viewStubRetry.parent == null


    /**
     * Opens the installed app for pkName if the package manager returns a launch intent. Otherwise
     * it opens url in the in-app web page. The source argument is not used here.
     */
    private fun launchAppOrWeb(pkName: String, url: String, source: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(pkName)
        if (intent != null) {
            context.startActivity(intent)
        } else {
            val browserIntent = WebIntentBuilder(context)
                .setUrl(url)
                .setListener(DefaultWebViewListener::class.java)
                .build()
            context.startActivity(browserIntent)
        }
    }



    /**
     * Returns early once the stub has been inflated, so the views are looked up and the listeners
     * set only on the first call.
     */
    private fun inflateChooseBook() {
        if (isChooseBookDetached())
            return
        viewStubChooseBook.inflate()

        chooseBookView = findViewById(WordsViewIds.view_choose_book)
        tvChooseBook = findViewById(WordsViewIds.tv_choose_book)
        tvChooseBook?.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvChooseBook?.setOnClickListener(this)
        tvChooseBookTip = findViewById(WordsViewIds.tv_choose_book_tip)
        tvChooseBookTip?.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        tvStartStudyGrayOne = findViewById(WordsViewIds.tv_start_study_gray_1)
        tvStartStudyGrayOne?.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvStartStudyGrayOne?.setOnClickListener(this)

        ivNoBook = findViewById(WordsViewIds.iv_no_book)

        // The illustration is chosen by dark mode at inflation time and set as the image view's
        // background when Glide delivers it.
        Glide.with(this).load(if (ThemeUtils.isDarkMode()) WordsDrawableIds.biz_words_pic_words_entry_choose_book_new_dark else WordsDrawableIds.biz_words_pic_words_entry_choose_book_new)
            .into(object : CustomTarget<Drawable>() {

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivNoBook?.background = resource
                }
            })
    }

    private fun isChooseBookDetached() = viewStubChooseBook.parent == null

    /**
     * When content is already inflated, this still retries the guide, so each setRefreshing(true)
     * gives a pending guide another chance.
     */
    private fun inflateContent() {
        if (isContentDetached()) {
            tryShowGuide()
            return
        }

        // Inflating replaces the stub with its layout, and the stub's parent becomes null. From
        // then on isContentDetached returns true.
        viewStubContent.inflate()

        contentView = findViewById(WordsViewIds.view_content)

        containerBook = findViewById(WordsViewIds.container_book)
        tvBookName = findViewById(WordsViewIds.tv_book_name)
        tvBookName.setOnClickListener(this)
        tvBookName.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD)
        tvGoToLexicon = findViewById(WordsViewIds.tv_goto_lexicon)

        gotoLexiconContainer = findViewById(WordsViewIds.ll_goto_lexicon)
        gotoLexiconWithTipContainer = findViewById(WordsViewIds.ll_goto_lexicon_with_tip)
        ivGotoLexiconTip = findViewById(WordsViewIds.iv_goto_lexicon_tip)

        tvGoToLexicon.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)

        tvProgressPercent = findViewById(WordsViewIds.tv_progress_percent)
        tvProgressPercent.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvProgressCount = findViewById(WordsViewIds.tv_progress_count)
        tvProgressCount.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        pbProgress = findViewById(WordsViewIds.pb_progress)

        containerBtn = findViewById(WordsViewIds.container_btn)
        containerBeforeCheckIn = findViewById(WordsViewIds.container_before_checkin)

        tvNewCountTitle = findViewById(WordsViewIds.tv_new_count_title)
        tvNewCountTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvNewCount = findViewById(WordsViewIds.tv_new_count)

        ivStatusLoading = findViewById(WordsViewIds.iv_status_loading)
        // One linear turn every 800 ms, repeated until cancelled, so the spinner turns at a
        // constant speed. It is started in showLoadingState and cancelled on each bind in
        // showViewState.
        rotationAnimation = ObjectAnimator.ofFloat(ivStatusLoading, "rotation", 0f, 360f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        tvReviewCountTitle = findViewById(WordsViewIds.tv_review_count_title)
        tvReviewCountTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvReviewCount = findViewById(WordsViewIds.tv_review_count)
        tvButton = findViewById(WordsViewIds.btn)

        containerAfterCheckIn = findViewById(WordsViewIds.container_after_checkin)

        layoutSetting = findViewById<View>(WordsViewIds.layout_setting)

        tvLearnMore = findViewById(WordsViewIds.tv_learn_more)
        tvLearnMore.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        layoutData = findViewById(WordsViewIds.layout_data)

        containerRead = findViewById(WordsViewIds.layout_goto_read)
        containerRead.setOnClickListener(this)

        containerListen = findViewById(WordsViewIds.layout_goto_listen)
        containerListen.setOnClickListener(this)

        containerDeskmate = findViewById(WordsViewIds.layout_goto_deskmate)
        tvDeskmate = findViewById(WordsViewIds.tv_goto_deskmate)
        containerDeskmate.setOnClickListener(this)

        containerNewWord = findViewById(WordsViewIds.ll_new)
        containerReviewWord = findViewById(WordsViewIds.ll_review)

        containerOnlyNewWord = findViewById(WordsViewIds.ll_only_new)
        containerOnlyReviewWord = findViewById(WordsViewIds.ll_only_review)

        tvOnlyNewCount = findViewById(WordsViewIds.tv_only_new_count)
        tvOnlyReviewCount = findViewById(WordsViewIds.tv_only_review_count)

        tvOnlyNewCountTitle = findViewById(WordsViewIds.tv_only_new_count_title)
        tvOnlyNewCountTitle.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM))
        tvOnlyReviewCountTitle = findViewById(WordsViewIds.tv_only_review_count_title)
        tvOnlyReviewCountTitle.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM))


        containerBook?.setOnClickListener(this)
        tvGoToLexicon.setOnClickListener(this)
        gotoLexiconWithTipContainer.setOnClickListener(this)
        tvButton?.setOnClickListener(this)
        layoutSetting?.setOnClickListener(this)
        tvLearnMore.setOnClickListener(this)
        layoutData?.setOnClickListener(this)

        // containerBook now exists, so a guide whose two events arrived before the content was
        // inflated can be shown here.
        tryShowGuide()

    }

    private fun isContentDetached() = viewStubContent.parent == null

    /**
     * Follows the same one-time pattern as inflateChooseBook: views are looked up, the
     * dark-mode-aware background is loaded and the retry click is wired only on the first call.
     */
    private fun inflateRetry() {
        if (isRetryViewDetached())
            return

        viewStubRetry.inflate()

        retryView = findViewById(WordsViewIds.view_retry)

        tvRetry = findViewById(WordsViewIds.tv_retry)
        tvRetry?.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        ivRetry = findViewById(WordsViewIds.iv_retry)

        tvNoNetwork = findViewById(WordsViewIds.tv_no_network)
        tvNoNetwork?.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)

        tvStartStudyGray = findViewById(WordsViewIds.tv_start_study_gray)
        tvStartStudyGray?.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)

        val glide = Glide.with(this)

        glide.load(if (ThemeUtils.isDarkMode()) WordsDrawableIds.biz_words_bg_learn_upload_retry_new_dark else WordsDrawableIds.biz_words_bg_learn_upload_retry_new)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivRetry?.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        tvRetry?.setOnClickListener(this)

    }


    /**
     * Dispatches by identity on the clicked view. Every path except the early return for tvButton
     * ends in trackViewOnClick, so each click is recorded exactly once.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v == tvChooseBook) {
            openHomeEntry()
        } else if (v == tvStartStudyGrayOne) {
            openHomeEntry()

        } else if (v == tvRetry) {
            requestRefresh()
        } else if (v == tvBookName) {
            openFavoriteBooks()
        } else if (v == tvGoToLexicon) {
            openFavorites()
        } else if (v == gotoLexiconWithTipContainer) {
            openLexiconWithTip()
        } else if (v == tvButton) {
            // The main button's action depends on the bound state. With no favourite it starts
            // study; with a favourite and no icon it shares the check-in. With both flags set,
            // nothing happens.
            val vm = viewModel

            if (vm == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            if (!vm.showFavorite) {
                startStudy()
            } else if (vm.showFavorite && !vm.showIcon) {
                openFavoriteTrack()
            }
        } else if (v == layoutSetting) {
            openSettings()
        } else if (v == tvLearnMore) {
            onLearnMoreClick()
        } else if (v == layoutData) {
            openMelbeMex()
        } else if (v == containerRead) {
            openNews()
        } else if (v == containerListen) {
            openListen()
        } else if (v == containerDeskmate) {
            openPhrase()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onLearnMoreClick() {
    }

    /**
     * Only posts a RefreshEvent. Whatever listens to it reloads the data and calls showViewState
     * again.
     */
    private fun requestRefresh() {
        EventBus.post(RefreshEvent())
    }

    /**
     * Starts study only when a book is bound and marked collected. Otherwise it shows a long toast
     * with the fixed message.
     */
    private fun startStudy() {
        val vm = viewModel ?: return

        val entryInfo = vm.entryInfo ?: return
        if (entryInfo.collected) {
            startStudyActivity()
        } else {
            Toast.makeText(context, "暂不支持该类型单词书的学习", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows only one column when one side's value is "0". If header.title is "0", only the review
     * column shows "iconUrl/buttonText". If buttonText is "0", only the new column shows
     * "subtitle/title". For example, title "5", subtitle "2", iconUrl "3" and buttonText "8" give
     * "2/5" and "3/8" in both columns.
     */
    private fun bindBeforeCheckIn(header: EntryHeaderState) {

        if ("0" == header.title) {
            containerNewWord.setVisibility(View.GONE)
            containerReviewWord.setVisibility(View.GONE)
            containerOnlyNewWord.setVisibility(View.GONE)
            containerOnlyReviewWord.setVisibility(View.VISIBLE)
            tvOnlyReviewCount.setVisibility(View.VISIBLE)
            tvOnlyReviewCount.setText(header.iconUrl + "/" + header.buttonText)
        } else if ("0" == header.buttonText) {
            containerNewWord.setVisibility(View.GONE)
            containerReviewWord.setVisibility(View.GONE)
            containerOnlyNewWord.setVisibility(View.VISIBLE)
            containerOnlyReviewWord.setVisibility(View.GONE)
            tvOnlyNewCount.setVisibility(View.VISIBLE)
            tvOnlyNewCount.setText(header.subtitle + "/" + header.title)
        } else {
            containerNewWord.setVisibility(View.VISIBLE)
            containerReviewWord.setVisibility(View.VISIBLE)
            containerOnlyNewWord.setVisibility(View.GONE)
            containerOnlyReviewWord.setVisibility(View.GONE)
            // The full two-column case is the one that replaces the spinner from showLoadingState.
            // It stops the animation and swaps the spinner for the count texts.
            rotationAnimation.cancel()
            ivStatusLoading.visibility = (View.GONE)
            tvNewCount.visibility = (View.VISIBLE)
            tvNewCount.text = (header.subtitle + "/" + header.title)
            tvReviewCount.visibility = (View.VISIBLE)
            tvReviewCount.text = (header.iconUrl + "/" + header.buttonText)
        }
    }

    /**
     * Shows both columns with the spinner in place of the counts. The rotation was created in
     * inflateContent, so content must be inflated before this runs.
     */
    private fun showLoadingState() {
        containerNewWord.setVisibility(View.VISIBLE)
        containerReviewWord.setVisibility(View.VISIBLE)
        containerOnlyNewWord.setVisibility(View.GONE)
        containerOnlyReviewWord.setVisibility(View.GONE)

        tvNewCount.visibility = (View.GONE)
        tvReviewCount.visibility = (View.GONE)
        ivStatusLoading.visibility = (View.VISIBLE)
        rotationAnimation.start()
    }

    /**
     * The bar's max comes from progress and its value from total. With progress 100 and total 40,
     * the bar is 40% full. ProgressBar clamps the value to max.
     */
    private fun bindBook(entryInfo: EntryInfo) {
        sourceType = entryInfo.level
        sourceId = entryInfo.example
        tvBookName.text = entryInfo.word

        tvProgressPercent.text = "在学单词 ".plus(entryInfo.total)
        tvProgressCount.text = "未学单词 ".plus(entryInfo.status)
        pbProgress.max = entryInfo.progress
        pbProgress.progress = entryInfo.total
    }

    /**
     * Runs only when both event flags are set and the content stub has supplied containerBook as
     * the anchor. If either is missing, the flags stay set for a later attempt.
     */
    private fun tryShowGuide() {
        if (!hasBookEvent || !hasActionEvent)
            return

        val r = containerBook ?: return

        // Cleared once the anchor exists, so a later guide needs a fresh pair of events.
        hasBookEvent = false
        hasActionEvent = false

        // The guide is posted to the anchor's message queue and shown 200 ms later, not
        // immediately.
        r.postDelayed({
            mHomeGuideManager.showEntranceGuide(r, WordsLayoutIds.biz_words_layout_entrance_guide)
        }, 200L)
    }

    /**
     * The order of panel calls matters. setRefreshing(true) inflates content and creates
     * rotationAnimation, so it must run before bindBook and cancel. Otherwise the lateinit fields
     * would still be unassigned.
     */
    override fun showViewState(vm: EntryUiState, loading: Boolean) {
        viewModel = vm

        val entryInfo = vm.entryInfo
        // No book bound: the choose-book panel is shown, the error and content panels are hidden,
        // and the new-user navigation starts.
        if (entryInfo == null) {

            setContentVisible(true)

            setErrorVisible(false)

            setRefreshing(false)
            StatusBarUtil.saveNewVersionFlag(context, true)
            LorvaLiaNavigator.navigateFromNewUser(context)
            return
        }
        setContentVisible(false)
        setErrorVisible(false)
        setRefreshing(true)
        bindBook(entryInfo)
        rotationAnimation.cancel()

        // With both favourite and icon set, the check-in panel and the tip-enabled lexicon entry
        // replace the button and the counts.
        if (vm.showFavorite && vm.showIcon) {
            containerBtn.visibility = (View.GONE)
            containerBeforeCheckIn.visibility = (View.GONE)
            containerAfterCheckIn.visibility = (View.VISIBLE)
            gotoLexiconContainer.visibility = (View.GONE)
            gotoLexiconWithTipContainer.visibility = (View.VISIBLE)

            // Each early return keeps the tip visibility and tipImageUrl from the previous bind.
            val iconList = vm.iconList ?: return
            val objects = iconList.objects ?: return
            if (objects.isEmpty()) {
                return
            }

            // Key 3 supplies the inline tip image and key 4 supplies the URL passed on when the
            // lexicon entry is opened.
            val tip = objects.filter {
                it.key == 3
            }

            val tipImage = objects.firstOrNull {
                it.key == 4
            }

            tipImageUrl = tipImage?.imageUrl

            // The tip shows only until HomeGuideStore records the guide as shown.
            // openLexiconWithTip sets that mark, so the tip is hidden on the next bind.
            if (HomeGuideStore.isHomeGuideShown(context).not()
                && tip.isNotEmpty()
            ) {
                ivGotoLexiconTip.visibility = View.VISIBLE
                val imageUrl = tip[0].imageUrl
                // The first load only learns the image's intrinsic size. The second load is
                // overridden to that size and goes into the ImageView, so the tip is drawn at its
                // natural pixel size.
                glideRequestManager?.load(imageUrl)?.into(
                    object : CustomTarget<Drawable>() {

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(resource: Drawable,
                                                     transition: Transition<in Drawable>?) {
                            glideRequestManager?.load(imageUrl)?.override(resource.intrinsicWidth, resource.intrinsicHeight)
                                ?.into(ivGotoLexiconTip)

                        }
                    }

                )
            } else {
                ivGotoLexiconTip.visibility = View.GONE
            }

        } else {
            // loading chooses between the spinner and the count columns. The button label always
            // comes from header.tag.
            if (loading) {
                showLoadingState()
            } else {
                bindBeforeCheckIn(vm.header)
            }

            tvButton?.text = vm.header.tag

            containerBtn.visibility = View.VISIBLE

            containerBeforeCheckIn.visibility = View.VISIBLE
            containerAfterCheckIn.visibility = View.GONE

            gotoLexiconContainer.visibility = (View.VISIBLE)
            gotoLexiconWithTipContainer.visibility = (View.GONE)

        }

    }

    private fun bindPhraseEntry() {
        tvDeskmate.text = "短语"

        val drawable = ContextCompat.getDrawable(context, WordsDrawableIds.biz_words_v2_icon_home_phrase)
        tvDeskmate.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

    }

    /**
     * Marks the study order as set up before launching. It then sends a tracking event carrying
     * the same sourceType passed to the intent.
     */
    private fun startStudyActivity() {
        markEntryShown()
        context.startActivity(StudyActivity.createFavoriteLaunchIntent(context, sourceType))
        val tracker = Tracker.getDefault().newEvent("wordsapp_NewWordsNotebookStudy").put("dynamic_type", sourceType)
        tracker.send()
    }

    private fun initViewStubs() {
        viewStubChooseBook = findViewById(WordsViewIds.view_stub_choose_book)
        viewStubRetry = findViewById(WordsViewIds.view_stub_retry)
        viewStubContent = findViewById(WordsViewIds.view_stub_content)
    }

    /**
     * Teenager mode blocks learning. With a profile, identity keys 1 and 2 also block it. With no
     * profile, learning is allowed.
     */
    private fun isLearningAllowed(context: Context): Boolean {
        if (TeenagerModeHelper.isTeenagerModeEnabled(context)) {
            return false
        }
        val profileData = LorvaLiaHolder.getInstance().userProfileData
        if (profileData != null) {
            val identity = profileData.identity
            return identity.key != 1 && identity.key != 2
        }
        return true
    }

    private fun openFavoriteTrack() {
        val vm = viewModel
        if (vm != null) {
            val stats = vm.favoriteStatus
            if (stats != null) {
                // Whole minutes, at least 1. A learningTime of 30 gives 0, raised to 1, and 150
                // gives 2. The share is launched whether or not stats exist.
                val duration = (stats.learningTime / 60).coerceAtLeast(1)
                StudyTrackFacade.trackCheckinClick(
                    duration,
                    stats.caCount,
                    stats.ccCount,
                    UserPrefs.isSingleHandMode(context),
                    true
                )
            }
        }
        ComponentRegistryImpl.getInstance().get(ShareLauncher::class.java).share(context, "from_favorite")
    }

    private fun openHomeEntry() {
        LorvaLiaNavigator.openChooseBook(context)
    }

    private fun openMelbeMex() {//记忆曲线页
        val browserIntent = WebIntentBuilder(context)
            .setUrl("https://web.app.example/words/app/memory-curve")
            .setListener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(browserIntent)
    }

    /**
     * With the new A/B group, the intent carries the bound book's sourceType and sourceId.
     * Otherwise the plain favourites screen is opened.
     */
    private fun openFavorites() {
        val canNavigateToNew = FavoritesAbTest.isNewGroup(context)!!
        if (canNavigateToNew) {
            val intent = FavoritesActivity.collectionIntent(context, sourceType, sourceId)
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(context, FavoritesActivity::class.java))
        }
    }

    /**
     * Opens favourites with the tip image URL from the last bind. It then records the home guide
     * as shown, which stops the tip from showing again.
     */
    private fun openLexiconWithTip() {
        val canNavigateToNew = FavoritesAbTest.isNewGroup(context)!!

        context.startActivity(
            FavoritesIntentFactory.createFavoritesIntent(
                context, canNavigateToNew, sourceType, sourceId, tipImageUrl
            )
        )

        HomeGuideStore.markHomeGuideShown(context)
    }

    private fun openListen() {
        launchAppOrWeb("com.solvilix.listen",
            "https://web.app.example/words/app/listen?utm_source=demo_app&utm_medium=APP&utm_term=%E5%8D%95%E8%AF%8D%E6%96%B0%E9%A6%96%E9%A1%B5%E5%AF%BC%E6%B5%81%E6%8C%89%E9%92%AE&utm_content=%E5%90%AC%E5%8A%9B%E4%BB%8B%E7%BB%8D%E9%A1%B5&_channel_track_key=oZyBjtwf",
            "listening")
    }

    private fun openNews() {

        launchAppOrWeb("com.solvilix.news",
            "https://web.app.example/reading/news/news-list?utm_source=demo_app&utm_medium=APP&utm_term=%E5%8D%95%E8%AF%8D%E6%96%B0%E9%A6%96%E9%A1%B5%E5%AF%BC%E6%B5%81%E6%8C%89%E9%92%AE&utm_content=%E7%9F%AD%E6%96%87%E5%88%97%E8%A1%A8%E9%A1%B5&utm_campaign=%E5%8D%95%E8%AF%8D%E5%AF%BC%E6%B5%81%E9%98%85%E8%AF%BB&_channel_track_key=ChNVmjlX",
            "reading")
    }

    private fun openSettings() {
        val intent = Intent(context, LearningSettingActivity::class.java)
        context.startActivity(intent)
    }

    private fun openFavoriteBooks() {
        val intent = Intent(context, MyFavoriteBookActivity::class.java)
        context.startActivity(intent)
    }

    private fun openPhrase() {
        val browserIntent = WebIntentBuilder(context)
            .setUrl("https://web.app.example/words/app/phrase?utm_source=app&utm_medium=homepage_icon&utm_term=phrase&utm_content=phrase&utm_campaign=phrase&_channel_track_key=uPciKqRA&solvilix_immersive_mode=true")
            .setListener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(browserIntent)

        if (!teenagerRestricted) {
            WordsEventLogger.logIndexDiversionDesClick("new")
        }
    }

    /**
     * Registration is paired with the unregister in onDetachedFromWindow, so guide events are only
     * received while this view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.register(this)
    }

    /**
     * Sets one half of the guide condition; the guide waits until ActionEvent has also arrived.
     */
    fun onEventMainThread(event: BookEvent) {
        hasBookEvent = true
        tryShowGuide()
    }

    fun onEventMainThread(event: ActionEvent) {
        hasActionEvent = true
        tryShowGuide()
    }

    fun setEventListener(listener: WordsEntryView.WordsEntryViewCallback) {

    }

    /**
     * Hides the panel only once it has been inflated, because chooseBookView is unassigned before
     * then and reading it would throw.
     */
    override fun setContentVisible(visible: Boolean) {
        if (visible) {
            inflateChooseBook()
            chooseBookView.visibility = View.VISIBLE

        } else {
            if (isChooseBookDetached())
                chooseBookView.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    private fun initLoadingViews() {
        loadingView = findViewById(WordsViewIds.view_loading)
        ivLoading = findViewById(WordsViewIds.iv_loading)
    }

    /**
     * A repeated true is ignored so the frame animation is not restarted. A false is always
     * applied. The image's drawable must be an AnimationDrawable, or the cast throws.
     */
    override fun setLoading(loading: Boolean) {
        if (loading && mLoading) {
            return
        }

        if (loading) {
            loadingView.visibility = View.VISIBLE
            (ivLoading.drawable as AnimationDrawable).start()
        } else {
            loadingView.visibility = View.GONE
            (ivLoading.drawable as AnimationDrawable).stop()
        }

        mLoading = loading
    }

    /**
     * Sets the study-order flag once and leaves it untouched after that.
     */
    private fun markEntryShown() {
        if (StudyOrderPrefs.isStudyOrderInitialized(context)) {
            return
        }
        StudyOrderPrefs.setStudyOrderInitialized(context, true)
    }

    /**
     * Inflates the retry panel on demand. When hiding, it touches retryView only after inflation,
     * because the field is lateinit.
     */
    override fun setErrorVisible(visible: Boolean) {
        if (visible) {
            inflateRetry()
            retryView.visibility = View.VISIBLE
        } else {
            if (isRetryViewDetached())
                retryView.visibility = View.GONE
        }
    }

    /**
     * Showing content also refreshes the teenager restriction and rebinds the phrase entry each
     * time. Hiding touches contentView only after inflation.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            inflateContent()
            contentView.visibility = View.VISIBLE
            containerDeskmate.visibility = View.VISIBLE
            teenagerRestricted = !isLearningAllowed(context)
            bindPhraseEntry()
        } else {
            if (isContentDetached())
                contentView.visibility = View.GONE
        }
    }


}
