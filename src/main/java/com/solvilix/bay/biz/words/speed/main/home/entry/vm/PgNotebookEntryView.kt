/*
 * A home-screen entry card that switches between a loading state, a choose-book state, a retry
 * state and a book-content state. Each of the last three lives in a ViewStub that is inflated only
 * the first time it is needed. A caller drives it through the WordsEntryView methods.
 * showViewState stores the EntryUiState, then either shows the choose-book state and navigates
 * away when there is no book, or inflates the content state and binds book progress plus either
 * the after-check-in totals or the before-check-in counts. Views inside the stub layouts are
 * looked up once, at inflation, so the lateinit ones must not be touched before their show method
 * has run. Clicks are dispatched in onClick against the stored state, and the view is registered
 * on EventBus while attached to a window.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.vm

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

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.lorvalia.LorvaLiaHolder
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator
import com.solvilix.bay.biz.words.speed.main.home.entry.WordsEntryView
import com.solvilix.bay.biz.words.speed.main.home.entry.guide.NewHomeGuideManager
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.teenager.TeenagerModeHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.logging.StudyOrderPrefs
import app.prefs.UserPrefs
import app.share3.ShareLauncher
import abtest.FavoritesAbTest
import registry.ComponentRegistryImpl
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import com.bumptech.glide.request.transition.Transition
import bus.EventBus
import events.EntryEvent
import events.RefreshEvent

/**
 * Implements WordsEntryView so a presenter can set the loading, error, choose-book and content
 * states, and acts as the click listener for every clickable child it wires up.
 */
public class PgNotebookEntryView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, WordsEntryView {

    // 加载态
    private lateinit var mLoadingView: View
    /**
     * Its drawable is cast to AnimationDrawable in setLoading, so iv_loading must carry a
     * frame-animation drawable or that cast throws ClassCastException.
     */
    private lateinit var mIvLoading: ImageView

    // 加载态
    private var isLoading = false

    // 权限态
    private lateinit var mChooseBookView: View // inflate
    /**
     * These nullable fields stay null until their stub is inflated; onClick compares against them
     * by identity, so a null field never matches a click.
     */
    private var tvChooseBook: TextView? = null
    private var tvChooseBookTip: TextView? = null
    private var ivNoBook: ImageView? = null

    /**
     * Holds the last state passed to showViewState; onClick, startBookStudy and openFromFavorite
     * read it and do nothing while it is null.
     */
    private var viewModel: EntryUiState? = null

    // 报错态
    private lateinit var mRetryView: View
    private var tvRetry: TextView? = null
    private var ivRetry: ImageView? = null
    private var tvNoNetwork: TextView? = null
    private var tvStartStudyGray: TextView? = null
    private var tvStartStudyGrayTip: TextView? = null

    // 获取到书籍态
    private lateinit var mContentView: View
    private var llBookInfo: View? = null
    private lateinit var mGotoLexiconContainer: ViewGroup
    private lateinit var mTvProgressPercent: TextView
    private lateinit var mTvProgressCount: TextView
    private lateinit var tvNewCountTitle: TextView
    private lateinit var mTvNewCount: TextView
    private lateinit var mIvStatusLoading: ImageView
    /**
     * Created in showContent, it turns the status icon one full turn every 800 ms, linearly and
     * without end, until bindBeforeCheckIn cancels it.
     */
    private lateinit var mRotationAnimation: ObjectAnimator
    private lateinit var tvReviewCountTitle: TextView
    private lateinit var mTvReviewCount: TextView
    private lateinit var mPbProgress: ProgressBar

    // 按钮以及区域
    private var tvBtn: TextView? = null
    private lateinit var mTvOneMoreGroup: TextView
    private lateinit var mContainerBeforeCheckIn: View
    private lateinit var mContainerBtn: View
    private lateinit var mContainerNewWord: ViewGroup
    private lateinit var mContainerReviewWord: ViewGroup
    private lateinit var mContainerOnlyNewWord: ViewGroup
    private lateinit var mContainerOnlyReviewWord: ViewGroup
    private lateinit var mTvOnlyNewCount: TextView
    private lateinit var tvOnlyNewCountTitle: TextView
    private lateinit var mTvOnlyReviewCount: TextView
    private lateinit var tvOnlyReviewCountTitle: TextView

    // 打卡后状态
    private lateinit var mAfterCheckInContainer: ViewGroup
    private lateinit var mTvFinishNewCount: TextView
    private lateinit var mTvFinishReviewCount: TextView
    private lateinit var mTvBookName: TextView

    /**
     * Being lazy, the cast of context to WgActivity happens only on first access and throws there
     * if the view sits in any other kind of context.
     */
    private val mHomeGuideManager: NewHomeGuideManager by lazy { NewHomeGuideManager(context as WgActivity) }

    // 当前状态-非时长权限态
    private var isRestricted = false

    /**
     * Set together with bookIndex by bindBookInfo; openFavorites passes both to FavoritesActivity
     * for the new test group.
     */
    private var bookId = ""

    // 当前状态-书籍索引
    private var bookIndex = 0

    /**
     * Set to true by onEventMainThread.
     */
    private var eventReceived = false

    /**
     * Inflates the shell layout into this FrameLayout, then looks up only the loading views and
     * the three stubs; the stub layouts stay uninflated until a state needs them.
     */
    init {
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_notebook_entry_pg, this, true)
        findLoadingViews()
        findStubs()
    }

    private fun refreshContent() {
    }

    /**
     * Records the study-order flag first, then launches StudyActivity with the favorite launch
     * intent for the current bookIndex, which stays 0 until bindBookInfo has run.
     */
    private fun startStudy() {
        markGuideShown()
        StudyActivity.createFavoriteLaunchIntent(context, bookIndex).also { context.startActivity(it) }
    }

    private fun findStubs() {
        mViewStubChooseBook = findViewById(WordsViewIds.view_stub_choose_book)
        mViewStubRetry = findViewById(WordsViewIds.view_stub_retry)
        mViewStubContent = findViewById(WordsViewIds.view_stub_content)
    }

    /**
     * Returns false when teenager mode is on, or when the stored profile's identity key is 1 or 2.
     * A missing profile, or any other key such as 3, allows learning.
     */
    private fun isLearningAllowed(context: Context): Boolean {
        if (TeenagerModeHelper.isTeenagerModeEnabled(context)) {
            return false
        }
        val data = LorvaLiaHolder.getInstance().userProfileData
        if (data != null) {
            val key = data.identity.key
            if (key == 1 || key == 2) {
                return false
            }
        }
        return true
    }

    /**
     * Learned minutes come from integer division, clamped to at least 1: a learningTime of 150
     * gives 2, and 30 gives 0, which becomes 1. Tracking is skipped without a favorite status, but
     * the share launcher is opened either way with the from_favorite source.
     */
    private fun openFromFavorite() {
        viewModel?.favoriteStatus?.let {
            val learned = Math.max(it.learningTime / 60, 1)
            StudyTrackFacade.trackCheckinClick(
                learned, it.caCount, it.ccCount, UserPrefs.isSingleHandMode(context), true
            )
        }
        ComponentRegistryImpl.getInstance()[ShareLauncher::class.java].share(
            context, "from_favorite"
        )
    }

    private fun openHome() {
        LorvaLiaNavigator.openLorvaLiaFromNewUser(context)
    }

    private fun openFavorites() {
        // The test result is asserted non-null with !!, so a null answer throws here. The new
        // group opens the collection screen for the current book; the other group opens
        // FavoritesActivity with no extras.
        if (FavoritesAbTest.isNewGroup(context)!!) {
            context.startActivity(FavoritesActivity.collectionIntent(context, bookIndex, bookId))
        } else {
            // 收藏页面
            context.startActivity(Intent(context, FavoritesActivity::class.java))
        }
    }

    private fun findLoadingViews() {
        mLoadingView = findViewById(WordsViewIds.view_loading)
        mIvLoading = findViewById(WordsViewIds.iv_loading)
    }

    private fun markGuideShown() {
        // Writes the flag only once; later calls find it set and return.
        if (StudyOrderPrefs.isStudyOrderInitialized(context)) {
            return
        }
        StudyOrderPrefs.setStudyOrderInitialized(context, true)
    }

    // 权限态
    private lateinit var mViewStubChooseBook: ViewStub
    // 报错态
    private lateinit var mViewStubRetry: ViewStub
    // 获取到书籍态
    private lateinit var mViewStubContent: ViewStub

    // ViewStub inflate 后会脱离父布局
    private fun isChooseBookHidden(): Boolean {
        // True means the stub has left the hierarchy, so its layout is already inflated. The show
        // methods use this to inflate at most once, and the hide branches use it so they only
        // touch views that exist.
        return mViewStubChooseBook.parent == null
    }

    private fun isContentHidden(): Boolean {
        // Same rule for the content stub: true once showContent has inflated it.
        return mViewStubContent.parent == null
    }

    private fun isRetryHidden(): Boolean {
        return mViewStubRetry.parent == null
    }

    private fun showChooseBook() {
        // The early return matters because ViewStub.inflate throws once the stub has no parent, so
        // a second inflate attempt would crash.
        if (isChooseBookHidden()) {
            return
        }
        mViewStubChooseBook.inflate()
        mChooseBookView = findViewById(WordsViewIds.view_choose_book)
        tvChooseBook = findViewById<TextView>(WordsViewIds.tv_choose_book).also { it?.setOnClickListener(this) }
        tvChooseBookTip = findViewById(WordsViewIds.tv_choose_book_tip)
        tvStartStudyGrayTip = findViewById<TextView>(WordsViewIds.tv_start_study_gray_1).also { it?.setOnClickListener(this) }
        ivNoBook = findViewById<ImageView>(WordsViewIds.iv_no_book)
        // Picks the night or day illustration and sets it as the background, not the image source,
        // of iv_no_book. Clearing the load leaves the last background in place.
        Glide.with(this)
            .load(
                if (ThemeUtils.isNightTheme()) WordsDrawableIds.biz_words_pic_words_entry_choose_book_new_dark
                else WordsDrawableIds.biz_words_pic_words_entry_choose_book_new
            )
            .into(object : DrawableTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivNoBook?.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun showContent() {
        // When the layout already exists, refreshContent runs instead of repeating the lookups.
        if (isContentHidden()) {
            refreshContent()
            return
        }
        // Every lateinit content field is assigned below. startStatusLoading, bindBeforeCheckIn,
        // bindBookInfo and the after-check-in branch of showViewState all depend on this having
        // run.
        mViewStubContent.inflate()
        mContentView = findViewById(WordsViewIds.view_content)
        llBookInfo = findViewById(WordsViewIds.ll_book_info)
        mGotoLexiconContainer = findViewById(WordsViewIds.ll_goto_lexicon)
        mTvProgressPercent = findViewById(WordsViewIds.tv_progress_percent)
        mTvProgressCount = findViewById(WordsViewIds.tv_progress_count)
        mPbProgress = findViewById(WordsViewIds.pb_progress)
        mContainerBtn = findViewById(WordsViewIds.container_btn)
        mContainerBeforeCheckIn = findViewById(WordsViewIds.container_before_checkin)
        tvNewCountTitle = findViewById(WordsViewIds.tv_new_count_title)
        mTvNewCount = findViewById(WordsViewIds.tv_new_count)
        mIvStatusLoading = findViewById(WordsViewIds.iv_status_loading)
        mRotationAnimation = ObjectAnimator.ofFloat(mIvStatusLoading, "rotation", 0f, 360f)
        mRotationAnimation.duration = 800
        mRotationAnimation.repeatCount = ValueAnimator.INFINITE
        mRotationAnimation.interpolator = LinearInterpolator()
        tvReviewCountTitle = findViewById(WordsViewIds.tv_review_count_title)
        mTvReviewCount = findViewById(WordsViewIds.tv_review_count)
        tvBtn = findViewById(WordsViewIds.tv_btn)
        mTvOneMoreGroup = findViewById(WordsViewIds.tv_learn_more)
        // 新学区域
        mContainerNewWord = findViewById(WordsViewIds.ll_new)
        // 复习区域
        mContainerReviewWord = findViewById(WordsViewIds.ll_review)

        // 只新学布局
        mContainerOnlyNewWord = findViewById(WordsViewIds.ll_only_new)
        // 只复习布局
        mContainerOnlyReviewWord = findViewById(WordsViewIds.ll_only_review)

        mTvFinishNewCount = findViewById(WordsViewIds.tv_finish_new_count)
        mTvFinishReviewCount = findViewById(WordsViewIds.tv_finish_review_count)
        mTvBookName = findViewById(WordsViewIds.tv_book_name)

        mTvOnlyNewCount = findViewById(WordsViewIds.tv_only_new_count)
        mTvOnlyReviewCount = findViewById(WordsViewIds.tv_only_review_count)
        tvOnlyNewCountTitle = findViewById(WordsViewIds.tv_only_new_count_title)
        tvOnlyReviewCountTitle = findViewById(WordsViewIds.tv_only_review_count_title)
        mAfterCheckInContainer = findViewById(WordsViewIds.container_finish_statistics)
        // The book info, lexicon row and book name all share this view as their click listener;
        // onClick tells them apart by identity.
        llBookInfo?.setOnClickListener(this)
        mGotoLexiconContainer.setOnClickListener(this)
        tvBtn?.setOnClickListener(this)
        mTvOneMoreGroup.setOnClickListener(this)
        mTvBookName.setOnClickListener(this)
    }

    private fun showRetry() {
        if (isRetryHidden()) {
            return
        }
        // Inflated at most once, for the same reason as in showChooseBook; the night or day retry
        // picture is then set as the background of iv_retry.
        mViewStubRetry.inflate()
        mRetryView = findViewById(WordsViewIds.view_retry)
        tvRetry = findViewById<TextView>(WordsViewIds.tv_retry)
        ivRetry = findViewById<ImageView>(WordsViewIds.iv_retry)
        tvNoNetwork = findViewById(WordsViewIds.tv_no_network)
        tvStartStudyGray = findViewById(WordsViewIds.tv_start_study_gray)
        Glide.with(this)
            .load(
                if (ThemeUtils.isNightTheme())
                    WordsDrawableIds.biz_words_bg_learn_upload_retry_new_dark
                else WordsDrawableIds.biz_words_bg_learn_upload_retry_new
            )
            .into(object : DrawableTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivRetry?.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        tvRetry?.setOnClickListener(this)
    }

    private fun startBookStudy() {
        // Nothing happens without a bookVm. A book that is not collected only shows a long toast
        // saying that this type of word book cannot be studied yet.
        val bookVm = viewModel?.bookVm ?: return
        if (bookVm.collected) {
            startStudy()
        } else {
            Toast.makeText(context, "暂不支持该类型单词书的学习", Toast.LENGTH_LONG)
            .show()
        }
    }

    private fun onLearnMore() {
    }

    private fun notifyRefreshView() {
        // Retry only posts a RefreshEvent on the bus; no reload happens in this view.
        EventBus.post(RefreshEvent())
    }

    private fun bindBeforeCheckIn(header: EntryHeaderState) {
        // Stops the spinner started by startStatusLoading, then picks one of three layouts from
        // the header strings. New counts read subtitle/title and review counts read
        // iconUrl/buttonText, so subtitle "5", title "20", iconUrl "3" and buttonText "10" show
        // 5/20 and 3/10.
        mRotationAnimation.cancel()
        mIvStatusLoading.visibility = View.GONE
        // 只复习场景
        if ("0" == header.title) {
            mContainerNewWord.visibility = View.GONE
            mContainerReviewWord.visibility = View.VISIBLE

            mContainerOnlyNewWord.visibility = View.GONE
            mContainerOnlyReviewWord.visibility = View.GONE

            mTvOnlyReviewCount.visibility = View.VISIBLE
            mTvOnlyReviewCount.text = header.iconUrl + "/" + header.buttonText

            mTvReviewCount.visibility = View.VISIBLE
            mTvReviewCount.text = header.iconUrl + "/" + header.buttonText

        } else if ("0" == header.buttonText) {
            mContainerNewWord.visibility = View.VISIBLE
            mContainerReviewWord.visibility = View.GONE

            // In the new-only case the only-new container is shown with its count hidden, while
            // the shared new-word count stays visible.
            mContainerOnlyNewWord.visibility = View.VISIBLE
            mContainerOnlyReviewWord.visibility = View.GONE

            mTvOnlyNewCount.visibility = View.GONE
            mTvOnlyNewCount.text = header.subtitle + "/" + header.title

            mTvNewCount.visibility = View.VISIBLE
            mTvNewCount.text = header.subtitle + "/" + header.title
        } else {  // 学习 + 复习场景
            mContainerNewWord.visibility = View.VISIBLE
            mContainerReviewWord.visibility = View.VISIBLE

            mContainerOnlyNewWord.visibility = View.GONE
            mContainerOnlyReviewWord.visibility = View.GONE

            mRotationAnimation?.let {
                it.cancel()
            }

            mIvStatusLoading?.let {
                it.visibility = View.GONE
            }

            mTvNewCount.visibility = View.VISIBLE
            mTvNewCount.text = header.subtitle + "/" + header.title

            mTvReviewCount.visibility = View.VISIBLE
            mTvReviewCount.text = header.iconUrl + "/" + header.buttonText
        }
    }

    private fun startStatusLoading() {
        // 新学与复习区域
        mContainerNewWord.visibility = View.VISIBLE
        mContainerReviewWord.visibility = View.VISIBLE

        // 只新学/只复习区域
        mContainerOnlyNewWord.visibility = View.GONE
        mContainerOnlyReviewWord.visibility = View.GONE

        mTvNewCount.visibility = View.GONE
        mTvReviewCount.visibility = View.GONE
        mIvStatusLoading.visibility = View.VISIBLE

        mRotationAnimation?.let {
            it.start()
        }
    }

    private fun bindBookInfo(info: EntryInfo) {
        // Stores level and bookId for later launches, then fills the labels and the bar. The bar's
        // max comes from info.progress and its fill from info.total, so progress 200 with total 50
        // draws a quarter-full bar.
        bookIndex = info.level
        bookId = info.bookId

        mTvProgressPercent.text = "在学单词 " + info.total
        mTvProgressCount.text = "未学单词 " + info.status
        mPbProgress.max = info.progress
        mPbProgress.progress = info.total
    }

    override fun setLoading(loading: Boolean) {
        // A repeated start request is ignored so the animation is not restarted from frame one;
        // stop requests always go through.
        if (loading && isLoading) {
            return
        }
        if (loading) {
            mLoadingView.visibility = View.VISIBLE
            (mIvLoading.drawable as AnimationDrawable).start()
        } else {
            mLoadingView.visibility = View.GONE
            (mIvLoading.drawable as AnimationDrawable).stop()
        }
        isLoading = loading
    }

    override fun setContentVisible(visible: Boolean) {
        // Shows the choose-book layout, inflating it on first use. Hiding only acts once the
        // layout exists, because mChooseBookView is lateinit.
        if (visible) {
            showChooseBook()
            mChooseBookView.visibility = View.VISIBLE
        } else if (isChooseBookHidden()) {
            mChooseBookView.visibility = View.GONE
        }
    }

    override fun setErrorVisible(visible: Boolean) {
        // Same pattern as setContentVisible, applied to the retry layout.
        if (visible) {
            showRetry()
            mRetryView.visibility = View.VISIBLE
        } else if (isRetryHidden()) {
            mRetryView.visibility = View.GONE
        }
    }

    override fun showViewState(state: EntryUiState, loading: Boolean) {
        // Order matters here: setRefreshing(true) inflates the content layout before bindBookInfo
        // and the branches below write to its lateinit views.
        viewModel = state
        // 没有单词书时展示选书态
        if (state.bookVm == null) {
            // Besides the choose-book layout, the new-version flag is saved and the new-user
            // navigation starts; nothing after the return runs.
            setContentVisible(true)
            setErrorVisible(false)
            setRefreshing(false)
            StatusBarUtil.saveNewVersionFlag(context, true)
            LorvaLiaNavigator.navigateFromNewUser(context)
            return
        } else {
            setContentVisible(false)
            setErrorVisible(false)
            setRefreshing(true)
            bindBookInfo(state.bookVm)
        }

        // With both flags set, the card shows the finished counts from favoriteStatus and hides
        // the button area. Otherwise the button text comes from the header tag, and the counts
        // either spin or are bound from the header.
        if (state.showFavorite && state.showIcon) {
            state.favoriteStatus?.let {
                mTvFinishNewCount.text = "${it.caFinishedCount}"
                mTvFinishReviewCount.text = "${it.ccFinishedCount}"
            }
            mContainerBtn.visibility = View.GONE
            mContainerBeforeCheckIn.visibility = View.GONE
            mAfterCheckInContainer.visibility = View.VISIBLE
        } else {
            if (loading) {
                startStatusLoading()
            } else {
                bindBeforeCheckIn(state.beforeCheckInVm)
            }
            tvBtn?.text = state.beforeCheckInVm.tag
            mContainerBtn.visibility = View.VISIBLE
            mContainerBeforeCheckIn.visibility = View.VISIBLE
            mGotoLexiconContainer.visibility = View.VISIBLE
            mAfterCheckInContainer.visibility = View.GONE
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            // Inflates the content layout on first use, shows it and recomputes isRestricted from
            // isLearningAllowed.
            showContent()
            mContentView.visibility = View.VISIBLE
            isRestricted = !isLearningAllowed(context)
        } else if (isContentHidden()) {
            mContentView.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering in onDetachedFromWindow keeps this view on the bus
        // only between attach and detach.
        EventBus.register(this)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when {
            view == tvChooseBook -> openHome()
            view == tvStartStudyGrayTip -> openHome()
            view == tvRetry -> notifyRefreshView()
            view == mGotoLexiconContainer -> openFavorites()
            view == mTvBookName -> openFavorites()
            view == tvBtn -> {
                viewModel?.let {
                    if (!it.showFavorite) startBookStudy() else if (!it.showIcon) {
                        openFromFavorite()
                    }
                }
            }
            view == mTvOneMoreGroup -> onLearnMore()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    /**
     * Handles EntryEvent from the bus by setting eventReceived and calling refreshContent.
     */
    fun onEventMainThread(event: EntryEvent) {
        eventReceived = true
        refreshContent()
    }

    fun setEventListener(listener: WordsEntryView.WordsEntryViewCallback) { }
}
