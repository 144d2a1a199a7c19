/*
 * Renders the word-study home entry card and routes its taps to study, review, lexicon, web pages
 * and companion apps. Three ViewStubs (book chooser, retry, main content) are inflated on first
 * need. A stub whose parent is null has been inflated, and the lateinit fields it fills may only
 * be touched after that. showViewState stores the EntryUiState in vm, picks the stub to show,
 * binds book and header, and switches between the pre- and post-check-in layouts. onClick later
 * reads vm and the current label text to choose actions, while EventBus events and layout changes
 * drive an entrance guide and deduplicated A/B exposure reports.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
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
import app.base.AppNavigator
import app.base.BookNavigator
import app.homeguide.HomeGuideStore
import app.logging.StudyOrderPrefs
import app.logging.WordsEventLogger
import app.prilevik.cache.PrileVikCache
import app.prefs.UserPrefs
import app.quota.DurationStats
import app.share3.ShareLauncher
import app.tag.NewTagPrefs
import app.tags.TagCheckerAlt
import app.ui.text.FontHelper
import bus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.speed.easyreview.launchEasyReview
import com.solvilix.bay.biz.words.speed.lorvalia.LorvaLiaHolder
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator
import com.solvilix.bay.biz.words.speed.main.home.abtest.BroxhzAbTest
import com.solvilix.bay.biz.words.speed.main.home.abtest.BtciiaAbTest
import com.solvilix.bay.biz.words.speed.main.home.abtest.BvpdwpAbTest
import com.solvilix.bay.biz.words.speed.main.home.abtest.CrossLearningEntryResolver
import com.solvilix.bay.biz.words.speed.main.home.abtest.ShowCountStore
import com.solvilix.bay.biz.words.speed.main.home.entry.guide.NewHomeGuideManager
import com.solvilix.bay.biz.words.speed.main.home.entry.review.TotalReviewProgressView
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryHeaderState
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryInfo
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryUiState
import com.solvilix.bay.biz.words.speed.secondround.SecondRoundReviewPopup
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.book.LearningDashboardLauncher
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivityV2
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconActivity
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.young.YoungHomeActivity
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.teenager.TeenagerModeHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import events.BookEvent
import events.OtherEvent
import events.RefreshEvent
import kotlin.math.max
import registry.ComponentRegistryImpl
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import tracking.analytics.Tracker
import com.bumptech.glide.request.transition.Transition
import ui.YoungModeHelper
import words.dialog2.DisableYoungDialog
import words.dialog2.EnterYoungDialog

/**
 * Implements View.OnClickListener so every child registered in the inflate methods shares onClick,
 * and WordsEntryView so the host can push loading, error and state updates. The view's context
 * must be a WgActivity for the guide, book-page and easy-review paths, which cast it.
 */
class NewWordsEntryView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    WordsEntryView {

    companion object {
        /**
         * Used when hiding the ivGoToPgNew badge and the deskmate hot badge; GONE means they take
         * no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
    }

    /**
     * Found once in init. After inflate() each stub is removed from its parent, which the
     * is…StubDetached checks rely on.
     */
    private lateinit var viewStubChooseBook: ViewStub
    private lateinit var viewStubRetry: ViewStub
    private lateinit var viewStubContent: ViewStub

    /**
     * Latest state from showViewState. It stays null until the first call, and while null the
     * study button only records the click.
     */
    private var vm: EntryUiState? = null

    /**
     * Bound in init rather than from a stub, so setLoading works before any stub is inflated.
     */
    private lateinit var loadingViewLocal: View
    private lateinit var ivLoading: ImageView
    private lateinit var chooseBookView: View
    private var tvChooseBook: TextView? = null
    private var tvChooseBookTip: TextView? = null
    private var ivNoBook: ImageView? = null
    private var tvStartStudyGray1: TextView? = null
    private lateinit var retryView: View
    private var layoutTest: View? = null
    private lateinit var contentView: View
    private var containerBook: View? = null
    private lateinit var tvBookName: TextView
    private lateinit var tvGoToLexicon: TextView
    private lateinit var gotoLexiconContainer: ViewGroup
    private lateinit var gotoLexiconWithTipContainer: ViewGroup
    private lateinit var ivGotoLexiconTip: AppCompatImageView
    private lateinit var ivGoToPgNew: ImageView
    private lateinit var containerPG: View
    private var tvRetry: TextView? = null
    private var ivRetry: ImageView? = null
    private lateinit var tvOffline: TextView
    private lateinit var tvNewCountTitle: TextView
    private lateinit var tvNewCount: TextView
    private lateinit var ivStatusLoading: ImageView
    private lateinit var rotationAnimation: ObjectAnimator
    private lateinit var tvReviewCountTitle: TextView
    private lateinit var tvReviewCount: TextView
    private var btn: TextView? = null
    private var tvNoNetwork: TextView? = null
    private var tvStartStudyGray: TextView? = null

    private lateinit var containerBtn: View
    private lateinit var loadingView: View
    private lateinit var containerAfterCheckIn: View
    private lateinit var tvOneMoreGroup: TextView

    private var layoutEasyReview: View? = null
    private var tvEasyReview: TextView? = null
    private lateinit var containerRead: View
    private lateinit var containerListen: View
    private lateinit var containerDeskmate: View
    private lateinit var tvDeskmate: TextView
    private lateinit var ivDeskmateKaoyanHot: ImageView
    /**
     * Set by showEssayCritiqueEntry or showPhraseEntry; decides which page the shared deskmate
     * slot opens on click.
     */
    private var isDeskmateEssay = false
    /**
     * Recomputed on every setRefreshing(true). When true, opening the phrase page skips the
     * diversion log.
     */
    private var isTeenagerRestricted = false

    private lateinit var tvProgressPercent: TextView
    private lateinit var tvProgressCount: TextView
    private lateinit var pbProgress: ProgressBar
    private lateinit var reviewProgress: TotalReviewProgressView

    /**
     * Two count layouts: the paired new/review columns and the single-column only variants.
     * showLoadingState and bindBeforeCheckInHeader each leave exactly one set visible.
     */
    private lateinit var containerNewWord: ViewGroup
    private lateinit var containerReviewWord: ViewGroup
    private lateinit var containerOnlyNewWord: ViewGroup
    private lateinit var containerOnlyReviewWord: ViewGroup
    private lateinit var tvOnlyNewCount: TextView
    private lateinit var tvOnlyNewCountTitle: TextView
    private lateinit var tvOnlyReviewCount: TextView
    private lateinit var tvOnlyReviewCountTitle: TextView
    private var containerStatistics: View? = null
    private var ivTaskAmountHint: ImageView? = null
    private var ivTaskAmountHintReviewOnly: ImageView? = null
    /**
     * Mirrors whether the loading overlay is showing, so a repeated setLoading(true) does not
     * restart the frame animation.
     */
    private var loadingShown = false
    /**
     * URL of the icon with key 6, passed to the lexicon page from the after-check-in entry. It
     * keeps its previous value when a later state carries no icons.
     */
    private var iconImageUrl: String? = null

    /**
     * Both flags must be true before tryShowGuide acts. They arrive independently on the main
     * thread and are cleared together.
     */
    private var isBookEventReceived = false
    private var isOtherEventReceived = false

    /**
     * Created on first use, so no popup object exists until a task-amount hint icon is tapped.
     */
    private val taskAmountHintPopup by lazy { TaskAmountHintPopup(context) }
    /**
     * Casts context to WgActivity when first accessed, which happens only when a guide is actually
     * posted.
     */
    private val homeGuideManager by lazy { NewHomeGuideManager(context as WgActivity) }
    /**
     * Request manager tied to the view's context, used for the tip images in showViewState.
     */
    private var glideManager: RequestManager? = null
    /**
     * Read once at construction. When true, the easy-review slot gets a fixed label and opens the
     * book page instead of easy review.
     */
    private var isSecondRoundAbtest = false

    // Track which abtest groups have been reported
    private val reportedAbtestKeys = mutableSetOf<String>()

    /**
     * Inflates the base layout attached to this view, then binds the always-present loading views
     * and the three stubs. All other view fields stay unset until their stub is inflated.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.biz_words_view_words_entry_new, this, true)
        glideManager = Glide.with(context)
        isSecondRoundAbtest = BroxhzAbTest.isWalkmanGroup(context)
        bindLoadingViews()
        findStubs()
    }

    /**
     * Branches compare the clicked view with the fields in order, and the first match wins. A view
     * matching nothing is only tracked. Every path reaches the tracking call at the end except a
     * null vm on the study button, which tracks before returning, so each click is tracked once.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvChooseBook, tvStartStudyGray1 -> openBookWelcome()
            tvRetry -> postEventRefresh()
            tvBookName -> {
                // Tapping the book name opens the word-book list and logs the entry with the
                // home-page source.
                context.startActivity(Intent(context, MyWordBookV2Activity::class.java))
                Tracker.getDefault().newEvent("wordsapp_DeskPageEnter").put("from", "首页").send()
            }
            tvGoToLexicon -> openLexiconUnfinished()
            gotoLexiconWithTipContainer -> openLexiconFinished()
            // With vm loaded, the button starts study while showFavorite is off, and runs the
            // check-in tracking and share flow when showFavorite is on but showIcon is off. It
            // does nothing when both are on, a state in which showViewState hides containerBtn.
            btn -> {
                val vm = vm
                if (vm == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (!vm.showFavorite) {
                    onStudyButtonClicked()
                } else if (!vm.showIcon) {
                    openStudyFromMain()
                }
            }
            layoutTest -> openNativeStudy()
            tvOneMoreGroup -> onMoreGroupClick()
            // The action follows the label applyAbtestText last wrote. The word-text label resets
            // its show counter and opens cross learning, and the AI cloze label opens the cloze
            // page. In the second-round group the label matches neither, so the group flag routes
            // to the book page. Every other label starts easy review.
            layoutEasyReview -> {
                val text = tvEasyReview?.text?.toString()
                when {
                    "词文串学" == text -> {
                        ShowCountStore.resetShowCount(context)
                        openCrossLearning()
                    }
                    "AI 短文填词" == text -> {
                        openAiClozeTest()
                    }
                    isSecondRoundAbtest -> openNewIndexPage()
                    else -> startEasyReview()
                }
            }
            containerRead -> openReadingNews()
            containerListen -> openListenPage()
            containerDeskmate -> {
                if (isDeskmateEssay) openEssayCritique() else openPhrasePage()
            }
            containerPG -> openKaoyanApp()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Registration pairs with the unregister in onDetachedFromWindow, so events arrive only while
     * attached. The exposure check is posted because it needs the view laid out and shown, which
     * is not yet true at attach time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { refreshAbtestExposure() }
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    /**
     * Delivered by EventBus on the main thread; marks one half of the guide precondition.
     */
    fun onEventMainThread(bookEvent: BookEvent) {
        isBookEventReceived = true
        tryShowGuide()
    }

    fun onEventMainThread(otherEvent: OtherEvent) {
        isOtherEventReceived = true
        tryShowGuide()
    }

    /**
     * Re-checks exposure after every layout pass, since size or position changes can bring
     * containerBook on screen for the first time. Repeats are filtered by reportedAbtestKeys.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        refreshAbtestExposure()
    }

    /**
     * Only becoming visible can newly satisfy the isShown check, so hiding triggers nothing. The
     * post defers the check until the change has settled.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            post { refreshAbtestExposure() }
        }
    }

    /**
     * Both flags are reset before the delayed post, so the next guide needs a fresh pair of
     * events. This holds even when containerBook is still null and nothing gets posted. The 200 ms
     * delay gives the content time to lay out before the guide anchors to containerBook.
     */
    private fun tryShowGuide() {
        if (isBookEventReceived && isOtherEventReceived) {
            isBookEventReceived = false
            isOtherEventReceived = false
            containerBook?.postDelayed({
                homeGuideManager.showEntranceGuide(
                    containerBook!!,
                    R.layout.biz_words_layout_entrance_guide
                )
            }, 200L)
        }
    }

    /**
     * The listener is ignored; taps are handled by onClick inside this view.
     */
    override fun setEventListener(listener: WordsEntryView.WordsEntryViewCallback) {
    }

    /**
     * The early return makes showing idempotent, while hiding always runs so the animation stops.
     * The iv_loading drawable must be an AnimationDrawable, or the cast throws.
     */
    override fun setLoading(loading: Boolean) {
        if (loading && loadingShown) return

        if (loading) {
            loadingViewLocal.visibility = View.VISIBLE
            (ivLoading.drawable as AnimationDrawable).start()
        } else {
            loadingViewLocal.visibility = View.GONE
            (ivLoading.drawable as AnimationDrawable).stop()
        }
        loadingShown = loading
    }

    /**
     * Showing inflates the chooser stub on first use. Hiding touches chooseBookView only if the
     * stub was inflated, because the lateinit field is unset before that.
     */
    override fun setContentVisible(visible: Boolean) {
        if (visible) {
            inflateChooseBook()
            chooseBookView.visibility = View.VISIBLE
        } else {
            if (isChooseBookStubDetached()) {
                chooseBookView.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the same pattern as setContentVisible, applied to the retry stub.
     */
    override fun setErrorVisible(visible: Boolean) {
        if (visible) {
            inflateRetry()
            retryView.visibility = View.VISIBLE
        } else {
            if (isRetryStubDetached()) {
                retryView.visibility = View.GONE
            }
        }
    }

    /**
     * With no book the user is treated as new: the chooser is shown and the user is sent to the
     * new-user flow without touching the content views. Otherwise the content stub is inflated and
     * bound, and the second-round popup gets its chance. The card then picks the after-check-in
     * layout (showFavorite and showIcon both set) or the before-check-in layout.
     */
    override fun showViewState(vmOrigin: EntryUiState, isBeforeCheckIn: Boolean) {
        vm = vmOrigin
        val bookVm = vmOrigin.bookVm

        if (bookVm == null) {
            setContentVisible(true)
            setErrorVisible(false)
            setRefreshing(false)
            StatusBarUtil.saveNewVersionFlag(context, true)
            LorvaLiaNavigator.navigateFromNewUser(context)
            // Returning here matters, because everything below uses content-stub views that this
            // path never inflates.
            return
        } else {
            setContentVisible(false)
            setErrorVisible(false)
            setRefreshing(true)
            // setRefreshing(true) just above inflates the content stub, which bindBookVm needs.
            bindBookVm(bookVm)
        }
        SecondRoundReviewPopup.showIfNeed(context)

        // Hides the study button and counters and swaps the plain lexicon link for the one with a
        // tip. It then relabels the easy-review slot with fromBind=true, which also logs entry and
        // may count a showing.
        if (vmOrigin.showFavorite && vmOrigin.showIcon) {
            containerBtn.visibility = View.GONE
            loadingView.visibility = View.GONE
            gotoLexiconContainer.visibility = View.GONE
            gotoLexiconWithTipContainer.visibility = View.VISIBLE
            containerAfterCheckIn.visibility = View.VISIBLE
            applyAbtestText(true)
            val iconList = vmOrigin.iconList
            if (!iconList?.objects.isNullOrEmpty()) {
                // Icon key 5 carries the lexicon tip image, key 6 the image handed to the lexicon page
                val entryLeft = iconList?.objects?.filter { it.key == 5 }
                iconImageUrl = iconList?.objects?.firstOrNull { it.key == 6 }?.imageUrl
                // The tip image shows only while the home guide is not yet marked shown
                // (openLexiconFinished marks it) and a key-5 icon exists.
                if (!HomeGuideStore.isHomeGuideShown(context) && !entryLeft.isNullOrEmpty()) {
                    ivGotoLexiconTip.visibility = View.VISIBLE
                    val imgUrl = entryLeft[0].imageUrl
                    // Loads in two steps. The first request only learns the image's intrinsic
                    // size, and the second loads the same URL into the view with that size as
                    // override. A 120×48 image is therefore requested at 120×48 rather than at the
                    // view's size.
                    glideManager?.load(imgUrl)?.into(object: DrawableTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            glideManager?.load(imgUrl)?.override(resource.intrinsicWidth, resource.intrinsicHeight)?.into(ivGotoLexiconTip)
                        }
                    })
                } else {
                    // Hiding here stops a tip from an earlier bind from staying visible.
                    ivGotoLexiconTip.visibility = View.GONE
                }
            }
        } else {
            // isBeforeCheckIn=true shows spinner placeholders, and false binds the real counts
            // from beforeCheckInVm. Either way the button text comes from beforeCheckInVm.tag and
            // the before-check-in containers are shown.
            if (isBeforeCheckIn) {
                showLoadingState()
            } else {
                bindBeforeCheckInHeader(vmOrigin.beforeCheckInVm)
            }
            btn?.text = vmOrigin.beforeCheckInVm.tag
            containerBtn.visibility = View.VISIBLE
            loadingView.visibility = View.VISIBLE
            gotoLexiconContainer.visibility = View.VISIBLE
            gotoLexiconWithTipContainer.visibility = View.GONE
            containerAfterCheckIn.visibility = View.GONE
        }
    }

    /**
     * Showing inflates the content stub if needed and refreshes the deskmate slot each time. It
     * uses the essay-critique entry when BtciiaAbTest places the user in its new group and the
     * profile has an alt tag, and the phrase entry otherwise. Hiding touches contentView only if
     * the stub was inflated.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            inflateContent()
            contentView.visibility = View.VISIBLE
            containerDeskmate.visibility = View.VISIBLE
            isTeenagerRestricted = !canShowWordsEntry(context)
            if (BtciiaAbTest.isNewGroup(context) && hasTagIds()) {
                showEssayCritiqueEntry()
            } else {
                showPhraseEntry()
            }
            containerListen.visibility = View.VISIBLE
        } else {
            if (isContentStubDetached()) {
                contentView.visibility = View.GONE
            }
        }
    }

    /**
     * Applies progress fetched separately. The identity check drops results for an EntryInfo that
     * a newer showViewState has replaced. The stub check avoids binding into views that do not
     * exist yet. The value is written into bookVm, so later rebinds of the same object keep it.
     */
    fun updateBookProgress(bookVm: EntryInfo, progress: DurationStats?) {
        if (vm?.bookVm !== bookVm) return
        if (!isContentStubDetached()) return
        bookVm.learnedWord = progress
        bindBookVm(bookVm)
    }

    private fun bindLoadingViews() {
        loadingViewLocal = findViewById(R.id.view_loading)
        ivLoading = findViewById(R.id.iv_loading)
    }

    /**
     * Guarded so repeated setContentVisible(true) calls inflate only once. Both tap targets in the
     * chooser open the new-user welcome flow.
     */
    private fun inflateChooseBook() {
        if (isChooseBookStubDetached()) return
        viewStubChooseBook.inflate()

        chooseBookView = findViewById(R.id.view_choose_book)
        tvChooseBook = findViewById(R.id.tv_choose_book)
        tvChooseBook?.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM))
        tvChooseBook?.setOnClickListener(this)
        tvChooseBookTip = findViewById(R.id.tv_choose_book_tip)
        tvChooseBookTip?.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR))
        tvStartStudyGray1 = findViewById(R.id.tv_start_study_gray_1)
        tvStartStudyGray1?.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM))
        tvStartStudyGray1?.setOnClickListener(this)
        ivNoBook = findViewById(R.id.iv_no_book)
        // The illustration is set as the background, not the image content, through a custom
        // target. The dark or light drawable is chosen once here at inflation.
        Glide.with(this).load(if (ThemeUtils.isDarkMode()) {R.drawable.biz_words_pic_words_entry_choose_book_new_dark} else {R.drawable.biz_words_pic_words_entry_choose_book_new}).into(object: DrawableTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                ivNoBook?.background = resource
            }
        })
    }

    /**
     * Inflates the retry layout once. Only tvRetry gets a click listener, and it posts a
     * RefreshEvent.
     */
    private fun inflateRetry() {
        if (isRetryStubDetached()) return
        viewStubRetry.inflate()
        retryView = findViewById(R.id.view_retry)
        tvRetry = findViewById(R.id.tv_retry)
        tvRetry?.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR))
        ivRetry = findViewById(R.id.iv_retry)
        tvNoNetwork = findViewById(R.id.tv_no_network)
        tvNoNetwork?.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM))
        tvStartStudyGray = findViewById(R.id.tv_start_study_gray)
        tvStartStudyGray?.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM))
        Glide.with(this).load(if (ThemeUtils.isDarkMode()) {R.drawable.biz_words_bg_learn_upload_retry_new_dark} else {R.drawable.biz_words_bg_learn_upload_retry_new}).into(object: DrawableTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                ivRetry?.background = resource
            }
        })
        tvRetry?.setOnClickListener(this)
    }

    /**
     * If the stub was already inflated, only tryShowGuide runs. Otherwise the stub is inflated,
     * every content field is bound, the click listeners are attached, and tryShowGuide runs at the
     * end.
     */
    private fun inflateContent() {
        if (isContentStubDetached()) {
            tryShowGuide()
            return
        }
        viewStubContent.inflate()
        contentView = findViewById(R.id.view_content)
        containerBook = findViewById(R.id.container_book)
        tvBookName = findViewById(R.id.tv_book_name)
        tvBookName.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD)
        tvBookName.setOnClickListener(this)
        tvGoToLexicon = findViewById(R.id.tv_goto_lexicon)
        gotoLexiconContainer = findViewById(R.id.ll_goto_lexicon)
        gotoLexiconWithTipContainer = findViewById(R.id.ll_goto_lexicon_with_tip)
        ivGotoLexiconTip = findViewById(R.id.iv_goto_lexicon_tip)
        tvGoToLexicon.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvProgressPercent = findViewById(R.id.tv_progress_percent)
        tvProgressPercent.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvProgressCount = findViewById(R.id.tv_progress_count)
        tvProgressCount.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        pbProgress = findViewById(R.id.pb_progress)
        reviewProgress = findViewById(R.id.biz_words_total_review_progress)
        reviewProgress.setOnClickListener {
            LearningDashboardLauncher.openDashboard(context, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        containerBtn = findViewById(R.id.container_btn)
        loadingView = findViewById(R.id.container_before_checkin)
        tvOffline = findViewById(R.id.tv_offline)
        tvOffline.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        tvNewCountTitle = findViewById(R.id.tv_new_count_title)
        tvNewCountTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvNewCount = findViewById(R.id.tv_new_count)
        ivStatusLoading = findViewById(R.id.iv_status_loading)
        // One full turn every 800 ms, repeated indefinitely at constant speed. showLoadingState
        // starts it, and it is cancelled once real counts are bound.
        rotationAnimation = ObjectAnimator.ofFloat(ivStatusLoading, "rotation", 0f, 360f).apply {
            duration = 800L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        tvReviewCountTitle = findViewById(R.id.tv_review_count_title)
        tvReviewCountTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvReviewCount = findViewById(R.id.tv_review_count)
        btn = findViewById(R.id.btn)
        containerAfterCheckIn = findViewById(R.id.container_after_checkin)
        layoutTest = findViewById(R.id.layout_test)
        tvOneMoreGroup = findViewById(R.id.tv_learn_more)
        tvOneMoreGroup.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)

        layoutEasyReview = findViewById(R.id.layout_easy_review)
        tvEasyReview = findViewById(R.id.tv_easy_review)

        // fromBind=false sets the initial label without logging entry or changing the show count.
        applyAbtestText(false)

        containerRead = findViewById(R.id.layout_goto_read)
        containerRead.setOnClickListener(this)
        containerListen = findViewById(R.id.layout_goto_listen)
        containerListen.setOnClickListener(this)
        containerDeskmate = findViewById(R.id.layout_goto_deskmate)
        tvDeskmate = findViewById(R.id.tv_goto_deskmate)
        ivDeskmateKaoyanHot = findViewById(R.id.iv_deskmate_kaoyan_hot)
        containerDeskmate.setOnClickListener(this)
        containerPG = findViewById(R.id.layout_goto_pg)
        containerPG.setOnClickListener(this)
        ivGoToPgNew = findViewById(R.id.iv_goto_pg_new)

        containerNewWord = findViewById(R.id.ll_new)
        containerReviewWord = findViewById(R.id.ll_review)
        containerOnlyNewWord = findViewById(R.id.ll_only_new)
        containerOnlyReviewWord = findViewById(R.id.ll_only_review)
        tvOnlyNewCount = findViewById(R.id.tv_only_new_count)
        tvOnlyReviewCount = findViewById(R.id.tv_only_review_count)
        tvOnlyNewCountTitle = findViewById(R.id.tv_only_new_count_title)
        tvOnlyNewCountTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)
        tvOnlyReviewCountTitle = findViewById(R.id.tv_only_review_count_title)
        tvOnlyReviewCountTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM)

        containerStatistics = findViewById(R.id.container_statistics)
        ivTaskAmountHint = findViewById(R.id.iv_task_amount_hint)
        // Both hint icons open the same popup, and showTaskAmountHint picks the message from the
        // live counts.
        ivTaskAmountHint?.setOnClickListener {
            showTaskAmountHint()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivTaskAmountHintReviewOnly = findViewById(R.id.iv_task_amount_hint_review_only)
        ivTaskAmountHintReviewOnly?.setOnClickListener {
            showTaskAmountHint()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        containerBook?.setOnClickListener(this)
        tvGoToLexicon.setOnClickListener(this)
        gotoLexiconWithTipContainer.setOnClickListener(this)
        btn?.setOnClickListener(this)
        layoutTest?.setOnClickListener(this)
        tvOneMoreGroup.setOnClickListener(this)

        layoutEasyReview?.setOnClickListener(this)

        tryShowGuide()
    }

    private fun openKaoyanApp() {
        WordsEventLogger.logIndexDiversionBtnClick("kaoyan")
        NewTagPrefs.saveNewTagTapped(context, false)
        ivGoToPgNew.visibility = HIDDEN_VISIBILITY
        val kaoyanPackageName = "com.solvilix.kaoyan"
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(kaoyanPackageName)
        if (intent != null) {
            context.startActivity(intent)
            return
        }
        try {
            val uri = Uri.parse("market://details?id=${kaoyanPackageName}")
            val it = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(it)
        } catch (exception: Exception) {
            Toast.makeText(context.applicationContext, "请在应用市场中下载", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Goes through openAppOrWeb with the tracking name "listening". The new-tag call matches
     * openKaoyanApp, but no badge view is hidden here.
     */
    private fun openListenPage() {
        NewTagPrefs.saveNewTagTapped(context, false)
        openAppOrWeb("com.solvilix.listen", "https://web.vocab.example/words/app/listen?utm_source=%E6%89%87%E8%B4%9D%E5%8D%95%E8%AF%8D&utm_medium=APP&utm_term=%E5%8D%95%E8%AF%8D%E6%96%B0%E9%A6%96%E9%A1%B5%E5%AF%BC%E6%B5%81%E6%8C%89%E9%92%AE&utm_content=%E5%90%AC%E5%8A%9B%E4%BB%8B%E7%BB%8D%E9%A1%B5&_channel_track_key=oZyBjtwf", "listening")
    }

    private fun openBookWelcome() {
        LorvaLiaNavigator.openLorvaLiaFromNewUser(context)
    }

    /**
     * Used by the before-check-in link; the 0 and the source string are passed through unchanged.
     */
    private fun openLexiconUnfinished() {
        val intent =
            LexiconActivity.createIntentFrom(context, 0, "index_chekin_unfinished")
        context.startActivity(intent)
    }

    /**
     * Marking the guide shown means later after-check-in binds hide the key-5 tip image.
     */
    private fun openLexiconFinished() {
        val intent =
            LexiconActivity.createIntentWithTipImage(context, 0, "index_chekin_finished", iconImageUrl)
        context.startActivity(intent)
        HomeGuideStore.markHomeGuideShown(context)
    }

    /**
     * Opens the news app if it is installed, otherwise the reading web page.
     */
    private fun openReadingNews() {
        openAppOrWeb("com.solvilix.news", "https://web.vocab.example/reading/news/news-list?utm_source=%E6%89%87%E8%B4%9D%E5%8D%95%E8%AF%8D&utm_medium=APP&utm_term=%E5%8D%95%E8%AF%8D%E6%96%B0%E9%A6%96%E9%A1%B5%E5%AF%BC%E6%B5%81%E6%8C%89%E9%92%AE&utm_content=%E7%9F%AD%E6%96%87%E5%88%97%E8%A1%A8%E9%A1%B5&utm_campaign=%E5%8D%95%E8%AF%8D%E5%AF%BC%E6%B5%81%E9%98%85%E8%AF%BB&_channel_track_key=ChNVmjlX", "reading")
    }

    /**
     * Always opens the web page. The event records the btciia group as "new", matching the
     * condition under which setRefreshing shows this entry.
     */
    private fun openEssayCritique() {
        val intent = WebIntentBuilder(context)
            .url("https://web.vocab.example/postgraduate/camp/intelligent-writing-critique/entry?utm_source=WordsApp&utm_medium=product&utm_term=HomePage&utm_content=WritingCorrect&utm_campaign=%E8%80%83%E7%A0%94%E4%BD%9C%E6%96%87%E6%89%B9%E6%94%B9&_channel_track_key=eV7tr0nv&solvilix_immersive_mode=true")
            .listener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(intent)
        Tracker.getDefault().newEvent("wordsapp_EssayCritiqueEnter").put("from", "新版首页").put("abtest_id", "btciia").put("abtest_group", "new").send()
    }

    /**
     * The diversion log is skipped for users whom canShowWordsEntry restricts, that is teenager
     * mode or identity key 1 or 2.
     */
    private fun openPhrasePage() {
        val intent = WebIntentBuilder(context)
            .url("https://web.vocab.example/words/app/phrase?utm_source=app&utm_medium=homepage_icon&utm_term=phrase&utm_content=phrase&utm_campaign=phrase&_channel_track_key=uPciKqRA&solvilix_immersive_mode=true")
            .listener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(intent)
        Tracker.getDefault().newEvent("wordsapp_PhraseLearningEnter").put("from", "新版首页").send()
        if (!isTeenagerRestricted) {
            WordsEventLogger.logIndexDiversionDesClick("new")
        }
    }


    private fun openAiClozeTest() {
        val intent = WebIntentBuilder(context)
            .url("https://web.vocab.example/word-next/ai-study/article-cloze-test?from=AI%E5%AD%A6&bay_is_oinwv=true&solvilix_immersive_mode=true")
            .listener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(intent)
    }

    /**
     * The one-time study-order log runs first; StudyActivity then receives the cached profile as
     * launch data.
     */
    private fun startStudy() {
        showOnboardingIfNeeded()
        val data = PrileVikCache.getUserPrileVik(context)
        val intent = StudyActivity.createNewIndexIntent(context, data)
        context.startActivity(intent)
    }

    /**
     * Logs the current study order once only. The flag is set after the first log, so later calls
     * return at the top.
     */
    private fun showOnboardingIfNeeded() {
        val initialized = StudyOrderPrefs.isStudyOrderInitialized(context)
        if (initialized) return

        val studyOrder = UserPrefs.getStudyOrder(context)
        WordsEventLogger.logLearningOrderSet(studyOrder)
        StudyOrderPrefs.setStudyOrderInitialized(context, true)
    }

    private fun openCrossLearning() {
        val intent = WebIntentBuilder(context)
            .url("https://web.vocab.example/words/cross-learning?solvilix_immersive_mode=true")
            .listener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(intent)
    }

    /**
     * Requires the view's context to be a WgActivity; the book page opens with the "new_index"
     * source.
     */
    private fun openNewIndexPage() {
        val navigator = ComponentRegistryImpl.getInstance().get(BookNavigator::class.java)
        navigator.openBookPage(context as WgActivity, "new_index")
    }

    /**
     * Launches easy review with the cached profile, a fixed 1 and the home-page source label; the
     * context must be a WgActivity.
     */
    private fun startEasyReview() {
        val activity = context as WgActivity
        val userPrileVik = PrileVikCache.getUserPrileVik(context)
        launchEasyReview(activity, userPrileVik, 1, "首页")
    }

    /**
     * Must run before any is…StubDetached check, since those dereference these lateinit stubs.
     */
    private fun findStubs() {
        viewStubChooseBook = findViewById(R.id.view_stub_choose_book)
        viewStubRetry = findViewById(R.id.view_stub_retry)
        viewStubContent = findViewById(R.id.view_stub_content)
    }

    /**
     * ViewStub.inflate() replaces the stub in its parent and leaves its parent null, so true means
     * the chooser layout exists.
     */
    private fun isChooseBookStubDetached(): Boolean {
        return viewStubChooseBook.parent == null
    }

    private fun isRetryStubDetached(): Boolean {
        return viewStubRetry.parent == null
    }

    private fun isContentStubDetached(): Boolean {
        return viewStubContent.parent == null
    }

    /**
     * Placeholder for counts not yet known: the two-column layout stays visible with the numbers
     * hidden and the spinner running in their place.
     */
    private fun showLoadingState() {
        tvOffline.visibility = View.INVISIBLE
        containerNewWord.visibility = View.VISIBLE
        containerReviewWord.visibility = View.VISIBLE
        containerOnlyNewWord.visibility = View.GONE
        containerOnlyReviewWord.visibility = View.GONE
        tvNewCount.visibility = View.GONE
        tvReviewCount.visibility = View.GONE
        ivStatusLoading.visibility = View.VISIBLE
        rotationAnimation.start()
    }

    /**
     * Only a new count of exactly the string "0" switches to the review-only column. Any other
     * value, including "00", uses the two-column layout. Counts are rendered as
     * "subtitle/newCount" and "iconUrl/reviewCount", so subtitle "5" with newCount "20" shows
     * "5/20".
     */
    private fun bindBeforeCheckInHeader(header: EntryHeaderState) {
        tvOffline.visibility = if (header.enabled) View.VISIBLE else View.INVISIBLE
        if ("0" == header.newCount) {
            containerNewWord.visibility = View.GONE
            containerReviewWord.visibility = View.GONE
            containerOnlyNewWord.visibility = View.GONE
            containerOnlyReviewWord.visibility = View.VISIBLE
            tvOnlyReviewCount.visibility = View.VISIBLE
            tvOnlyReviewCount.text = "${header.iconUrl}/${header.reviewCount}"
            rotationAnimation.cancel()
            ivStatusLoading.visibility = View.GONE
            // This path returns before updateTaskHintVisibility, so the hint icon keeps whatever
            // visibility it had.
            return
        }
        containerNewWord.visibility = View.VISIBLE
        containerReviewWord.visibility = View.VISIBLE
        containerOnlyNewWord.visibility = View.GONE
        containerOnlyReviewWord.visibility = View.GONE
        rotationAnimation.cancel()
        ivStatusLoading.visibility = View.GONE
        tvNewCount.visibility = View.VISIBLE
        tvNewCount.text = "${header.subtitle}/${header.newCount}"
        // The accessibility text repeats both numbers so screen readers announce the counts with
        // their meaning.
        containerNewWord.contentDescription = "新学词${header.newCount} 已学${header.subtitle}"
        tvReviewCount.visibility = View.VISIBLE
        tvReviewCount.text = "${header.iconUrl}/${header.reviewCount}"
        containerReviewWord.contentDescription = "复习词${header.reviewCount} 已学${header.iconUrl}"
        updateTaskHintVisibility(header)
    }

    /**
     * Counts that do not parse as integers are treated as 0. With a plan of 20 new and 100 review
     * words, a header of 20 and 35 gives 20 == 20 and 35 < 100, so the icon shows. A header of 15
     * and 35 hides it.
     */
    private fun updateTaskHintVisibility(header: EntryHeaderState) {
        val userPrileVik = PrileVikCache.getUserPrileVik(context)
        val intNewCount = header.newCount.toIntOrNull() ?: 0
        val intReviewCount = header.reviewCount.toIntOrNull() ?: 0
        // Show the hint when the new-word count matches the plan but the review count falls short of it
        val showTaskAmountHint = (userPrileVik != null)
            && intNewCount == userPrileVik!!.newCount
            && intReviewCount < userPrileVik!!.reviewCount
        ivTaskAmountHint?.visibility = if (showTaskAmountHint) View.VISIBLE else View.GONE
    }

    /**
     * Broadcasts a RefreshEvent on the EventBus; this is the retry button's only action.
     */
    private fun postEventRefresh() {
        EventBus.post(RefreshEvent())
    }

    /**
     * The bar's max is bookVm.progress and its value bookVm.total, for example 120 of 3000. When
     * learnedWord is set, the review-progress view replaces the percent, count and bar, and the
     * card's accessibility text shrinks to the book name.
     */
    private fun bindBookVm(bookVm: EntryInfo) {
        val countDescription = "已学" + bookVm.total + "个词 共" + bookVm.progress + "个词"
        tvBookName.text = bookVm.word
        tvProgressPercent.text = bookVm.progressPercent.replace("完成", "学", false)
        tvProgressCount.text = bookVm.progressCount
        tvProgressCount.contentDescription = countDescription
        pbProgress.max = bookVm.progress
        pbProgress.progress = bookVm.total
        // Binding can make containerBook visible, so exposure is re-checked after the next frame.
        post { refreshAbtestExposure() }
        val book = bookVm.learnedWord
        reviewProgress.visibility = if (book != null) View.VISIBLE else View.GONE
        tvProgressPercent.visibility = if (book != null) View.GONE else View.VISIBLE
        tvProgressCount.visibility = if (book != null) View.GONE else View.VISIBLE
        pbProgress.visibility = if (book != null) View.GONE else View.VISIBLE
        if (book != null) reviewProgress.updateProgress(book, bookVm.progressCount)
        containerBook?.contentDescription = if (book != null) bookVm.word else (bookVm.word + bookVm.progressPercent + countDescription)
    }

    /**
     * Reports the bcemxe exposure at most once per audioUrl:tag pair for this view instance. It
     * reports only when the card is attached, shown, inflated and at least partly on screen.
     * Attach, layout, visibility and bind all call it, so the guards below filter repeated calls.
     */
    fun refreshAbtestExposure() {
        val vmValue = vm ?: return
        val bookVm = vmValue.bookVm ?: return
        // A missing vm, book or tag means there is nothing to report.
        val tag = bookVm.tag ?: return

        if (!isAttachedToWindow || !isShown || !isContentStubDetached() || containerBook?.isShown != true) {
            return
        }

        // For the "Bar" group, the card also needs non-zero learned progress before exposure
        // counts.
        if ("Bar" == tag) {
            val words = bookVm.learnedWord
            if (words == null || words.isZero) {
                return
            }
        }

        containerBook?.let {
            // getGlobalVisibleRect returns false when the card is clipped entirely off screen, for
            // example scrolled away.
            if (!it.getGlobalVisibleRect(Rect())) return
        }

        val key = bookVm.audioUrl + ":" + tag
        // Set.add returns false for a key already present, which stops repeat reports. The key is
        // recorded before the event is sent.
        if (!reportedAbtestKeys.add(key)) {
            return
        }
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
            .put("abtest_id", "bcemxe")
            .put("abtest_group", tag)
            .send()
    }

    /**
     * Shared by every popup branch, so each open is logged with the plan counts and a status
     * label.
     */
    private fun reportTaskQuestionClick(newCount: Int, reviewCount: Int, status: String) {
        Tracker.getDefault().newEvent("wordsapp_TaskQuestionClick")
            .put("new_count", newCount)
            .put("review_count", reviewCount)
            .put("status", status)
            .send()
    }

    /**
     * Needs the statistics anchor and a cached profile. With aCount 0: status 1 shows the
     * unlimited-review text linking to the word books. Otherwise cCount below the review plan
     * shows the short-review text, and anything else the review-only text, both linking to the
     * plan page. With aCount above 0, the choice depends on finishedCount against newCount.
     */
    private fun showTaskAmountHint() {
        val anchor = containerStatistics ?: return
        val userPrileVik = PrileVikCache.getUserPrileVik(context)
        if (userPrileVik == null) return
        // A missing vm or learnStatus gives 0, which takes the first branch.
        val aCount = vm?.learnStatus?.aCount ?: 0
        if (aCount == 0) {
            if (userPrileVik!!.status == 1) {
                // 总复习阶段
                val popupContent = "总复习阶段是无限的，将根据熟悉度和复习间隔实时计算，抽查不熟单词。"

                reportTaskQuestionClick(userPrileVik!!.newCount, userPrileVik!!.reviewCount, "总复习模式")
                taskAmountHintPopup.showPopup(anchor, popupContent, true) {
                    context.startActivity(Intent(context, MyWordBookV2Activity::class.java))
                    Tracker.getDefault().newEvent("wordsapp_DeskPageEnter").put("from", "首页任务量提示").send()
                }
            } else if ((vm?.learnStatus?.cCount ?: 0) < userPrileVik!!.reviewCount) {
                // 复习词少于任务量阶段
                val popupContent = "因为需要复习的单词较少，当前复习词小于任务量（简单词永不复习、认识的新词次日不复习）"
                reportTaskQuestionClick(userPrileVik!!.newCount, userPrileVik!!.reviewCount, "复习词不足")
                taskAmountHintPopup.showPopup(anchor, popupContent, true) {
                    context.startActivity(BookPlanActivityV2.createIntent(context, userPrileVik!!.prilevik, false, "首页任务量提示"))
                }
            } else {
                // 仅复习
                val popupContent = "当前设置为只复习模式，将不学新词，只安排复习。"
                reportTaskQuestionClick(userPrileVik!!.newCount, userPrileVik!!.reviewCount, "只复习模式")
                taskAmountHintPopup.showPopup(anchor, popupContent, true) {
                    context.startActivity(BookPlanActivityV2.createIntent(context, userPrileVik!!.prilevik, false, "首页任务量提示"))
                }
            }
        } else {
            // With newCount 20 the threshold is 80. finishedCount 100 shows the short-review text,
            // and finishedCount 60 shows the new-start text.
            if (userPrileVik!!.finishedCount > userPrileVik!!.newCount * 4) {
                // 复习词少于任务量阶段
                val popupContent = "因为需要复习的单词较少，当前复习词小于任务量（简单词永不复习、认识的新词次日不复习）"
                reportTaskQuestionClick(userPrileVik!!.newCount, userPrileVik!!.reviewCount, "复习词不足")
                // This is the only branch passing false and no action; the others pass true with a
                // navigation lambda.
                taskAmountHintPopup.showPopup(anchor, popupContent, false, null)
            } else {
                // 新开始阶段
                val popupContent = "刚开始学习需复习的单词较少，系统会根据学习进度逐渐提高，最多每日复习${userPrileVik!!.reviewCount}词。"
                reportTaskQuestionClick(userPrileVik!!.newCount, userPrileVik!!.reviewCount, "新开始")
                taskAmountHintPopup.showPopup(anchor, popupContent, true) {
                    context.startActivity(BookPlanActivityV2.createIntent(context, userPrileVik!!.prilevik, false, "首页任务量提示"))
                }
            }
        }

    }

    /**
     * fromBind is true only from the after-check-in bind, which logs BvpdwpAbTest entry and counts
     * a showing for the word-text state; the inflate call passes false. The second-round group
     * bypasses the resolver entirely.
     */
    private fun applyAbtestText(fromBind: Boolean) {
        if (fromBind) {
            BvpdwpAbTest.logEnter(context)
        }
        if (isSecondRoundAbtest) {
            tvEasyReview?.text = "随身听"
            return
        }
        when (CrossLearningEntryResolver.resolve(context)) {
            CrossLearningEntryResolver.EntryState.WordTextStudy -> {
                tvEasyReview?.text = "词文串学"
                if (fromBind) {
                    ShowCountStore.incrementShowCount(context)
                }
            }
            CrossLearningEntryResolver.EntryState.AiClozeTest -> {
                tvEasyReview?.text = "AI 短文填词"
            }
            CrossLearningEntryResolver.EntryState.ContextReview -> {
                tvEasyReview?.text = "语境回顾"
            }
        }
    }

    /**
     * Books not marked collected cannot be studied and get a toast. A learned entry, with young
     * mode off but available, shows EnterYoungDialog. An unlearned entry with young mode on shows
     * DisableYoungDialog. Every other combination starts study.
     */
    private fun onStudyButtonClicked() {
        val entry = vm?.bookVm ?: return
        if (!entry.collected) {
            Toast.makeText(context, "暂不支持该类型单词书的学习", Toast.LENGTH_LONG).show()
            return
        }
        when {
            entry.learned && !YoungModeHelper.isYoungModeEnabled(context) && YoungModeHelper.isYoungModeAvailable(context) -> {
                showTeenagerDialog()
            }
            !entry.learned && YoungModeHelper.isYoungModeEnabled(context) -> {
                showYoungDialog()
            }
            else -> {
                startStudy()
            }
        }
    }

    /**
     * The confirm listener dismisses the dialog first, then opens the young-mode home.
     */
    private fun showYoungDialog() {
        val dialog = DisableYoungDialog(context)
        dialog.setListener {
            dialog.dismiss()
            context.startActivity(Intent(context, YoungHomeActivity::class.java))
        }
        dialog.show()
    }

    private fun showTeenagerDialog() {
        val dialog = EnterYoungDialog(context)
        dialog.setListener {
            context.startActivity(Intent(context, YoungHomeActivity::class.java))
        }
        dialog.show()
    }

    /**
     * Tapping tvOneMoreGroup does nothing beyond the click tracking in onClick.
     */
    private fun onMoreGroupClick() = Unit

    /**
     * Returns false in teenager mode or for profiles whose identity key is 1 or 2. A missing
     * profile counts as allowed.
     */
    private fun canShowWordsEntry(context: Context): Boolean {
        if (TeenagerModeHelper.isTeenagerModeEnabled(context)) {
            return false
        }
        val userProfileData = LorvaLiaHolder.getInstance().userProfileData
        return userProfileData == null ||
            userProfileData.identity.key !in arrayOf(1, 2)
    }

    /**
     * The hot badge shows only inside BtciiaAbTest's window.
     */
    private fun showEssayCritiqueEntry() {
        isDeskmateEssay = true
        tvDeskmate.text = "作文批改"
        val iconDrawable = ContextCompat.getDrawable(context, R.drawable.biz_words_v2_icon_home_essay_critique)
        tvDeskmate.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null)
        ivDeskmateKaoyanHot.visibility = if (BtciiaAbTest.isInWindow()) View.VISIBLE else View.GONE
    }

    private fun showPhraseEntry() {
        isDeskmateEssay = false
        tvDeskmate.text = "短语"
        val iconDrawable = ContextCompat.getDrawable(context, R.drawable.biz_words_v2_icon_home_phrase)
        tvDeskmate.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null)
        ivDeskmateKaoyanHot.visibility = HIDDEN_VISIBILITY
    }

    /**
     * No profile, plan or tag list gives false; otherwise TagCheckerAlt decides.
     */
    private fun hasTagIds(): Boolean {
        val userPrileVik = PrileVikCache.getUserPrileVik(context)
        val tagIds = userPrileVik?.prilevik?.tagIds
        return if (tagIds == null) false else TagCheckerAlt.containsAltTag(tagIds)
    }

    /**
     * Logs the diversion tap, then prefers the installed app's launch intent. Without one, the URL
     * opens in the in-app web view with the default listener.
     */
    private fun openAppOrWeb(packageName: String, url: String, trackName: String) {
        WordsEventLogger.logIndexDiversionBtnClick(trackName)
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            context.startActivity(intent)
            return
        }
        val webIntent = WebIntentBuilder(context)
            .url(url)
            .listener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(webIntent)
    }

    /**
     * Learning time is integer-divided by 60 and floored at 1, so 45 gives 1 and 150 gives 2. The
     * click is tracked only when learnStatus exists, but the share flow starts either way.
     */
    private fun openStudyFromMain() {
        vm?.learnStatus?.let { status ->
            val durationMinute = max(status.learningTime / 60, 1)
            StudyTrackFacade.trackCheckinClick(
                durationMinute,
                status.aCount,
                status.cCount,
                UserPrefs.isSingleHandMode(context),
                true
            )
        }
        val shareLauncher = ComponentRegistryImpl.getInstance().get(ShareLauncher::class.java)
        shareLauncher.share(context, "from_main")
    }

    /**
     * Builds the test intent from the cached profile's id, dictionary id and example settings.
     */
    private fun openNativeStudy() {
        WordsEventLogger.logWordsTestPageEnter("native", "newindex")
        val data = PrileVikCache.getUserPrileVik(context)
        val intent =
            ComponentRegistryImpl.getInstance().get(AppNavigator::class.java).createShareIntent(
                context,
                data.prilevikId,
                data.prilevik.dictionaryId,
                data.prilevik.useExtExample,
                data.prilevik.useOriginalExample
            )
        context.startActivity(intent)
    }
}
