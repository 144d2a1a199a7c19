/*
 * Shows the study-finish screen. It first uploads pending study data through a presenter chosen
 * from the launching intent, then fetches the day's study numbers and renders them into the page
 * view. The checkin button starts an Rx chain that zips the cross-learning status with the checkin
 * status and checks in when needed. It then either opens a web achievement page or re-enables the
 * button. One CheckinFlowGuard is shared by the click handler, the result callback, the error path
 * and onActivityResult, and its Boolean results decide when the button is enabled again.
 */
package com.solvilix.bay.biz.words.v2.study.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.study.finish.api.FourSixReviewService
import com.solvilix.bay.biz.words.v2.study.finish.page.StudyFinishView
import com.solvilix.bay.biz.words.v2.study.finish.page.StudyFinishViewImpl
import com.solvilix.bay.biz.words.v2.study.study.api.StudyFinishApiService
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.ProgressDialog
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.study.presenter.LocalStudyPresenter
import app.study.presenter.MainStudyPresenter
import app.study.presenter.StudyPresenter
import app.rating.RatingPrompt
import registry.ComponentRegistryImpl
import rx.Observable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import scheduler.MainThreadScheduler
import settings.AppSettings
import app.res5.ViewIds
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import words.widget.res.WordsWidgetDrawables

class StudyFinishActivityV2 : WgActivity() {

    /**
     * Read from key_date in onCreate; when null or empty, the checkin uses the request that takes
     * no date.
     */
    private var date: String? = null
    /**
     * Comes from the creating intent and adds learning time to the fetched data; it is also the
     * fallback source when that fetch fails.
     */
    private var learnFinishStatus: LearnFinishStatus? = null
    /**
     * Stays null until study data is rendered; checkin clicks are tracked only after it is set.
     */
    private var viewModel: StudyFinishActivity.ViewModel? = null
    /**
     * Assigned first in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPage: StudyFinishView


    private val blockView: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    /**
     * Chosen once, on first use. A key_from of "main" picks MainStudyPresenter; anything else,
     * including a missing extra, picks LocalStudyPresenter with key_book_type, which defaults to
     * 0.
     */
    private val uploadController: StudyPresenter by lazy {
        if (isFromMain(intent)) MainStudyPresenter(this) else
            LocalStudyPresenter(this, intent.getIntExtra("key_book_type", 0))
    }
    /**
     * Holds the checkin flow's state; every caller acts on the Boolean it returns rather than
     * keeping its own flags.
     */
    private val checkinGuard = CheckinFlowGuard()
    /**
     * Collects the checkin chains so onDestroy can unsubscribe them together.
     */
    private val subscriptions = CompositeSubscription()

    private fun openAchievementPage() {
        // Request code 18945 is matched in onActivityResult, which is how the guard learns the
        // page has closed.
        startActivityForResult(
            WebIntentBuilder(this)
                .handler(DefaultWebViewListener::class.java)
                .url("https://web.wordsapp.example/words/app/today-achievement?app_immersive_mode=true")
                .build(), 18945
        )
    }

    private fun showRetryButton() {
        // The button is re-enabled only when the guard accepts the cancel.
        if (checkinGuard.cancelRequest()) {
            mPage.setCheckinEnabled(true)
        }
    }

    private fun renderViewModel(viewModel: StudyFinishActivity.ViewModel) {
        renderTime(viewModel.timeM)
        renderNewCounts(viewModel.newCount, viewModel.newUnknownCount)
        renderReviewCounts(viewModel.reviewCount, viewModel.reviewUnknownCount)
    }

    private fun requestMarketRating() {
        // Returns early when RatingPrompt declines, so no checkin fetch is made.
        if (!RatingPrompt.shouldPromptRating(this)) return
        val checkinService = ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
        // The returned observable is not used.
        checkinService.fetchCheckin(this)
        checkinService.fetchCheckin(context)
            .bindLifecycle(context as WgActivity)
            .subscribeWithCallbacks(
                context, { checkinResult ->
                    if (checkinResult != null) {
                        val checkinDays = checkinResult.checkinDaysIndex
                        // For example, day 14, 50 or 100 prompts, while day 28 or 60 does not.
                        if (checkinDays == 14 || checkinDays % 50 == 0) {
                            RatingPrompt.promptRating(this, "用户打卡14天以及50整数倍天数下的场景")
                        }
                    }
                }
            )
    }

    private fun renderNewCounts(newCount: Int, newUnknownCount: Int) {
        mPage.showNewWordsProgress(newCount, newUnknownCount)
    }

    private fun renderReviewCounts(reviewCount: Int, reviewUnknownCount: Int) {
        mPage.showReviewWordsProgress(reviewCount, reviewUnknownCount)
    }

    private fun renderTime(timeM: Int) {
        mPage.showUsedTime(timeM)
    }

    private fun loadBackground() {
        val wrapper = findViewById<ViewGroup>(ViewIds.ll_wrapper)
        // The dark or light drawable is picked once, at load time, from the current theme.
        Glide.with(this)
            .load(
                if (ThemeUtils.isDarkTheme()) WordsWidgetDrawables.biz_words_widget_bg_study_finish_dark
                else WordsWidgetDrawables.biz_words_widget_bg_study_finish
            )
            .into(BackgroundTarget(wrapper))
    }

    private fun initUploadController() {
        // If the upload fails, the dialog is dismissed and the screen closes without loading
        // anything. If it succeeds, the dialog is dismissed and both data loads start.
        uploadController.setListener(object : StudyPresenter.StudyListener {

            override fun onError() {
                blockView.dismissIfSafe()
                finish()
            }

            override fun onUploadNeeded() {
                blockView.showWithMessage("学习数据上传中...")
            }

            override fun onSuccess() {
                blockView.dismissIfSafe()
                loadStudyData()
                mPage.loadData(this@StudyFinishActivityV2)
            }
        })
        // The listener is set before start, so the presenter has it for every callback.
        uploadController.start()
    }

    private fun doCheckin(): Boolean {
        // A false here means the guard refused a new request; returning false also skips click
        // tracking.
        if (!checkinGuard.startRequest()) return false
        mPage.setCheckinEnabled(false)
        LearnBehaviorTracker.reportAndReset()
        // Catches exceptions thrown while building or subscribing the chain; errors raised inside
        // the chain go through doOnError instead.
        try {
            subscribeCheckin()
        } catch (e: RuntimeException) {
            showRetryButton()
            Log.e("StudyFinishActivityV2", "Unable to start checkin", e)
            showToast("打卡失败，请重试")
        }
        // Returns true even when starting failed, so the click is still tracked.
        return true
    }

    private fun subscribeCheckin() {
        val checkinService =
            ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
        // A non-empty date asks for that day's status; otherwise the request without a date is
        // used.
        val checkinStatusObservable = if (!TextUtils.isEmpty(date)) checkinService.fetchCheckinStatus(
            applicationContext,
            date
        ) else
            checkinService.fetchCheckinStatus(applicationContext)
        // A failing cross-learning request becomes null instead of failing the zip.
        val checkinFirst = Observable.zip(
            FourSixReviewService.getInstance(this)
                .fetchCrossLearningStatus()
                .onErrorResumeNext(Observable.just(null)),
            checkinStatusObservable,
            { crossLearningStatus, checkinStatus -> Pair(crossLearningStatus, checkinStatus) }
        )
            .take(1)
            .flatMap { (crossLearningStatus, checkinStatus) ->
                val canEnterCrossLearn =
                    crossLearningStatus == null || crossLearningStatus.status != 1
                // canEnterCrossLearn is true when the cross-learning status is null or differs
                // from 1. Code 1 means either already checked in or a checkin call that emitted;
                // any other status string gives code 2.
                when {
                    TextUtils.equals(checkinStatus.status, "HAVE_CHECKIN") -> Observable.just(Pair(1, canEnterCrossLearn))
                    TextUtils.equals(checkinStatus.status, "NOT_YET_CHECKIN") ->
                        checkinService.checkin(applicationContext)
                            .map { Pair(1, canEnterCrossLearn) }
                    else -> Observable.just(Pair(2, canEnterCrossLearn))
                }
            }
            .take(1)
            .switchIfEmpty(Observable.error(IllegalStateException("Empty checkin result")))
        // The work runs on io and the result arrives on the main thread. take(1) plus
        // switchIfEmpty turn an empty stream into an error, and doOnError re-offers the button.
        val subscription = checkinFirst
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .doOnError { showRetryButton() }
            .subscribe(
                SubscriberFactory.createSubscriber(
                    applicationContext,
                    object :
                        ResultCallback<Pair<Int, Boolean>>() {
                        // For example, (1, true) shows the checked-in text and opens the
                        // achievement page, (1, false) shows the text and re-enables the button,
                        // and (2, anything) re-enables the button and shows a failure toast.
                        override fun onSuccess(t: Pair<Int, Boolean>) {
                            when (t.first) {
                                1 -> {
                                    // When the guard rejects the finish, the result is dropped
                                    // without touching the page.
                                    if (!checkinGuard.finishRequest(t.second)) return
                                    mPage.showCheckinText("已打卡")
                                    if (t.second) {
                                        try {
                                            openAchievementPage()
                                        } catch (e: RuntimeException) {
                                            // If the page cannot open, the guard is told the page
                                            // closed, so the button can be enabled again.
                                            if (checkinGuard.closePage())
                                                mPage.setCheckinEnabled(true)
                                            Log.e("StudyFinishActivityV2", "Unable to open achievement", e)
                                            showToast("页面打开失败，请重试")
                                        }
                                    } else {
                                        mPage.setCheckinEnabled(true)
                                    }
                                }
                                2 -> {
                                    showRetryButton()
                                    Toast.makeText(
                                        applicationContext,
                                        "打卡失败",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                else -> {
                                    // Any other code is handled as a failure and re-offers the
                                    // button.
                                    showRetryButton()
                                    showToast("error checkin result: $t")
                                }
                            }
                        }

                        override fun handlesError(): Boolean {
                            return true
                        }
                    })
            )
        // Added so that onDestroy unsubscribes it and late results are not delivered.
        subscriptions.add(subscription)
    }

    /**
     * A missing key_from extra gives null, which does not equal "main", so the result is false.
     */
    private fun isFromMain(intent: Intent): Boolean =
        "main" == intent.getStringExtra("key_from")


    private fun createPage(): StudyFinishView {
        return StudyFinishViewImpl()
    }

    private fun loadStudyData() {
        // Bound to this activity through bindLifecycle.
        StudyFinishApiService.getInstance(this).getDailyStudyData(date)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                {
                    // Combines the server data with the learning time from learnFinishStatus.
                    viewModel = it.toViewModel().withLearningTime(learnFinishStatus)
                    renderViewModel(viewModel!!)
                },
                {
                    // On failure, the intent's status supplies a view model. Without it nothing is
                    // rendered and viewModel stays null.
                    learnFinishStatus?.let {
                        viewModel = it.createViewModelOrDefault()
                        renderViewModel(viewModel!!)
                    }
                }
            )
    }

    companion object {

        /**
         * The extras set here are read back in onCreate and by the presenter choice.
         * learnFinishStatus is added only when it is non-null, so the safe cast in onCreate yields
         * null otherwise.
         */
        fun createIntent(
            context: Context,
            from: String,
            bookType: Int,
            learnFinishStatus: LearnFinishStatus?
        ): Intent {
            val intent = Intent(context, StudyFinishActivityV2::class.java)
            intent.putExtra("key_from", from)
            intent.putExtra("key_book_type", bookType)
            learnFinishStatus?.let {
                intent.putExtra("key_learn_finish_status", it)
            }
            return intent
        }

        /**
         * Same as createIntent plus key_date, which is passed to the checkin status request and to
         * the study data fetch.
         */
        fun createIntentForDate(
            context: Context,
            from: String,
            date: String,
            bookType: Int,
            learnFinishStatus: LearnFinishStatus?
        ): Intent {
            val intent = Intent(context, StudyFinishActivityV2::class.java)
            intent.putExtra("key_from", from)
            intent.putExtra("key_date", date)
            intent.putExtra("key_book_type", bookType)
            learnFinishStatus?.let {
                intent.putExtra("key_learn_finish_status", it)
            }
            return intent
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(ViewIds.toolbar_white)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the achievement page's result re-enables the button, and only if the guard accepts
        // closePage.
        if (requestCode == 18945) {
            if (checkinGuard.closePage()) mPage.setCheckinEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is created and initialised first because the background load, the listeners and
        // every render use it.
        mPage = createPage()
        mPage.initView(this)
        loadBackground()
        // The extras are read before the upload starts because its success path uses date and
        // learnFinishStatus.
        date = intent.getStringExtra("key_date")
        learnFinishStatus = intent.getSerializableExtra("key_learn_finish_status") as? LearnFinishStatus
        initUploadController()

        mPage.setCheckinClickListener {
            if (doCheckin()) {
                // Tracked only when doCheckin accepted the click and study data has already been
                // rendered.
                viewModel?.let {
                    StudyTrackFacade.trackCheckinClick(
                        it.timeM, it.newCount, it.reviewCount,
                        AppSettings.isSingleHandMode(context), true
                    )
                }
            }
        }
        requestMarketRating()
    }

    override fun onDestroy() {
        // The guard is closed and the chains are dropped before the presenter is released and
        // super runs.
        checkinGuard.close()
        subscriptions.unsubscribe()
        uploadController.release()
        super.onDestroy()
    }
}
