/*
 * Entry screen for walkman listening on one word book. It loads the user's walkman rights, the
 * book's learning status and progress, and favorite statistics together, and turns them into word
 * counts per vocabulary type. From there the user picks a vocabulary type and one of four
 * listening modes. fetchData feeds bindModeData, which stores the counts, refreshes the chooser
 * dialog, restores or picks a default selection and redraws the rights view. Starting a mode needs
 * active rights; with no walkman record, handleTry places a trial order and getOrderStatus polls
 * it, then may launch the mode that was pending.
 */
package com.solvilix.bay.biz.words.v2.walkman

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApiService
import com.solvilix.bay.biz.words.v2.walkman.api.findTrialItemId
import com.solvilix.bay.biz.words.v2.walkman.api.isOrderPaid
import com.solvilix.bay.biz.words.v2.walkman.api.isUserWalkmanActive
import com.solvilix.bay.biz.words.v2.walkman.view.ListenV3RightsView
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.TrialDialog
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanModeChooseDialog
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanPayDialog
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.error2.ErrorChecker
import app.pay.PayDialog
import walkman2.toRightsView
import rx.Observable
import rx.Subscription
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.walkman.WalkmanSettings
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import walkman.logging.WalkmanTracker
import com.bumptech.glide.request.transition.Transition
import vip.web.VipWebNavigator
import java.util.concurrent.TimeUnit

class ListenEnterV3Activity : WgActivity(), View.OnClickListener {

    companion object {
    }

    private lateinit var mWrapperContent: View
    private lateinit var mCVListenModeChoose: View
    private lateinit var mSelectSelectedItem: TextView
    private lateinit var mSelectScapeItem: TextView

    /**
     * Selected vocabulary type, 0 to 9, using the same codes as the chooser dialog callbacks in
     * initViews and the branches of buildWalkmanParams.
     */
    private var vocabType = 0

    private lateinit var mEnListenModeWrapper: View
    private lateinit var mCnListenModeWrapper: View
    private lateinit var mSleepListenModeWrapper: View
    private lateinit var mFreeModeWrapper: View
    private lateinit var mViewRight: ListenV3RightsView

    /**
     * Null until the first successful fetchData reaches bindModeData; buildWalkmanParams
     * dereferences it with !! for types 0 to 9.
     */
    private var modeData: WalkmanModeChooseDialog.ModeCounts? = null
    private val mModeSelectDialog by lazy { WalkmanModeChooseDialog(this) }

    /**
     * Listening mode (2 to 5) of the last mode tap, kept so a trial order that turns paid later in
     * getOrderStatus can open that mode without another tap.
     */
    private var pendingListenMode: Int? = null
    /**
     * On a successful payment the dialog is dismissed and fetchData reloads rights, so the rights
     * view and checkListenRights see the new state; error and timeout only dismiss.
     */
    private val mPayDialog by lazy {
        WalkmanPayDialog(this).apply {
            setListener(object : PayDialog.PayResultListener {
                override fun onSuccess() {
                    dismiss()
                    fetchData()
                }

                override fun onError(e: Throwable?) {
                    dismiss()
                }

                override fun onTimeout() {
                    dismiss()
                }
            })
        }
    }
    /**
     * Base parameters built once with the stored listen mode; buildWalkmanParams clones it for
     * each launch, so per-launch fields never leak into this instance.
     */
    private val mWalkmanParams: WalkmanParams by lazy {
        WalkmanParams().apply {
            listenMode = WalkmanParams.getListenMode(this@ListenEnterV3Activity)
        }
    }

    /**
     * Null means the rights request answered not-found (see walkmanFallback), which this screen
     * treats as eligible for a trial.
     */
    private var userWalkman: WalkmanApi.UserWalkman? = null
    /**
     * Holds only the latest order-polling subscription, so unsubscribeOrder can stop polling once
     * the order is paid or polling fails.
     */
    private var subscription: Subscription? = null
    /**
     * Requires the launching intent to carry a serializable "key_book" extra; the cast to a
     * non-null type throws on first access if it is missing.
     */
    private val mUserPrileVikData: UserPrileVikData by lazy { intent.getSerializableExtra("key_book") as UserPrileVikData }

    private val mRightToastView: View by lazy { LayoutInflater.from(this).inflate(WalkmanLayoutIds.biz_words_walkman_popup_toast, null) }

    private val mRightToast: Toast by lazy {
        Toast(this).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
        }
    }

    private val mTrialDialog by lazy {
        TrialDialog(this).apply {
            trialBtnClickFun = {
                handleTry(true)
                dismiss()
            }
        }
    }

    private var firstEnter = true

    /**
     * Three outcomes: no walkman record starts a trial and refuses, an inactive record shows a
     * toast and refuses, and only an active record allows the caller to launch.
     */
    private fun checkListenRights(): Boolean {
        val hasWalkmanRights = userWalkman
        if (hasWalkmanRights == null) {
            showTrialStarted()
            return false
        }
        if (!hasWalkmanRights.isUserWalkmanActive) {
            Toast.makeText(this, "你还没有随身听权益！", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Example: with vocabType 5 and learning 10, unlearned 20, simple 5, vocabCount becomes 35.
     * Types outside 0 to 9 get 0 without touching modeData.
     */
    private fun buildWalkmanParams(listenMode: Int): WalkmanParams {
        val newParams = mWalkmanParams.clone()
        newParams.vocabType = vocabType
        // Word count for the selected vocab type
        newParams.vocabCount = when (vocabType) {
            0 -> modeData!!.newCount
            1 -> modeData!!.reviewCount
            2 -> modeData!!.learningCount
            3 -> modeData!!.unlearnedCount
            4 -> modeData!!.simpleCount
            5 -> (modeData!!.learningCount + modeData!!.unlearnedCount + modeData!!.simpleCount)
            6 -> modeData!!.favoriteTodayCount
            7 -> modeData!!.favoriteLearningCount
            8 -> modeData!!.favoriteUnlearnedCount
            9 -> modeData!!.favoriteSimpleCount
            else -> 0
        }
        newParams.listenModeV3 = listenMode

        return newParams
    }

    /**
     * handleTry(true) is started before the toast shows, so once the trial order is paid the
     * pending listening mode opens on its own.
     */
    private fun showTrialStarted() {
        val title = "已为你开启3天试用！"
        handleTry(true)

        val v =
            mRightToastView.findViewById<TextView>(WalkmanViewIds.content)
        v.text = title
        mRightToast.view = mRightToastView
        mRightToast.show()
    }

    /**
     * Any failure becomes a zero progress, so this source never makes the combined request in
     * fetchData fail.
     */
    private fun fetchLearningProgress(): Observable<LexiconApi.LearningProgress> {
        return LexiconRepository.getInstance(this).getLearningProgress(mUserPrileVikData.prilevikId)
            .onErrorResumeNext { e: Throwable? -> emptyLearningProgress(e) }
    }

    private fun emptyLearningProgress(e: Throwable?): Observable<LexiconApi.LearningProgress> {
        val learningProgress = LexiconApi.LearningProgress().apply {
            // A single zero entry keeps the sum in fetchData defined and equal to 0.
            learningItemsCounts = arrayListOf(0)
            unlearnedItemsCount = 0
            simpleLearnedItemsCount = 0
        }
        return Observable.just(learningProgress)
    }

    /**
     * Observable.zip waits for one value from each of the four sources. Three of them fall back to
     * zero values, so only a walkman error other than not-found reaches the error callback, which
     * closes the screen.
     */
    private fun fetchData() {
        showProgressDialog()

        val walkmanObservable = fetchUserWalkman()
        val learningStatusObservable = fetchLearnStatus()
        val learningProgressObservable = fetchLearningProgress()
        val favoriteObservable = fetchFavorite()
        val observable = Observable.zip(
            walkmanObservable, learningStatusObservable, learningProgressObservable, favoriteObservable
        ) { walkman: WalkmanApi.UserWalkman?, data: LearnApi.LearnStatusData, progress: LexiconApi.LearningProgress, statistics: FavoriteApi.Statistics ->
            Triple(walkman, data, Pair(progress, statistics))
        }

        observable.bindLifecycle(this).subscribeWithCallbacks(this, {
            dismissProgressDialog()
            userWalkman = it.first
            val status = it.second
            val progress = it.third.first
            val favoriteStatistics = it.third.second
            // Words being learned are reported as a list of counts, and the total is their sum.
            val total = progress.learningItemsCounts.sum()
            // True only when all four favorite counts are zero; passed to the chooser dialog as
            // its empty flag.
            val isEmptyWordsV3 = favoriteStatistics.todayCount == 0 && favoriteStatistics.learningCount == 0
                    && favoriteStatistics.unlearnedCount == 0 && favoriteStatistics.simpleCount == 0

            // Constructor arguments are positional, so their order here must match ModeCounts.
            val modeCounts = WalkmanModeChooseDialog.ModeCounts(
                status.aCount,
                status.cCount,
                total,
                progress.unlearnedItemsCount,
                progress.simpleLearnedItemsCount,
                favoriteStatistics.todayCount,
                favoriteStatistics.learningCount,
                favoriteStatistics.unlearnedCount,
                favoriteStatistics.simpleCount
            )
            // bindModeData runs before tracking because it sets modeData, which buildWalkmanParams
            // needs.
            bindModeData(modeCounts, isEmptyWordsV3)
            trackPageEnter(userWalkman)
        }, {
            dismissProgressDialog()
            finish()
        }) { true }
    }

    /**
     * Both favorite requests must succeed, otherwise the whole result falls back to zero counts.
     */
    private fun fetchFavorite(): Observable<FavoriteApi.Statistics> {
        val simpleStatisticsObservable = FavoriteApiService.getInstance(this).fetchStatistics()
        val statusObservable = FavoriteApiService.getInstance(this).fetchLearnStatus()
        return Observable.zip(simpleStatisticsObservable, statusObservable) { s1: FavoriteApi.Statistics, r1: FavoriteApi.LearnStatusData ->
            s1.todayCount = r1.ccCount + r1.caCount
            s1
        }.onErrorResumeNext { e -> emptyFavorite(e) }

    }

    private fun emptyFavorite(e: Throwable?): Observable<FavoriteApi.Statistics> {
        val learningProgress = FavoriteApi.Statistics().apply {
            this.todayCount = 0
            this.learningCount = 0
            this.unlearnedCount = 0
            this.simpleCount = 0
        }
        return Observable.just(learningProgress)
    }

    /**
     * Errors turn into zero counts, as with the other fallbacks.
     */
    private fun fetchLearnStatus(): Observable<LearnApi.LearnStatusData> {
        return LearnApiClient.getInstance(this).getLearnStatus(mUserPrileVikData.prilevikId)
            .onErrorResumeNext { e -> emptyLearnStatus(e) }
    }

    private fun emptyLearnStatus(e: Throwable?): Observable<LearnApi.LearnStatusData> {
        val learnStatusData = LearnApi.LearnStatusData().apply {
            aCount = 0
            cCount = 0
        }
        return Observable.just(learnStatusData)
    }

    private fun fetchUserWalkman(): Observable<WalkmanApi.UserWalkman?> {
        return WalkmanApiService.get(this).fetchUserWalkman().onErrorResumeNext { walkmanFallback(it) }
    }

    /**
     * Not-found maps to a null record, which drives the trial path; any other error is passed on
     * so fetchData's error callback finishes the activity.
     */
    private fun walkmanFallback(e: Throwable?): Observable<WalkmanApi.UserWalkman?> {
        return if (ErrorChecker.isNotFound(e)) {
            Observable.just(null)
        } else {
            Observable.error(e)
        }
    }

    /**
     * Polls the order every 500 ms, first after 500 ms. count is checked before it is raised, so
     * ticks with count 0, 1 and 2 query the order and the fourth tick throws, sending polling to
     * the error callback.
     */
    private fun getOrderStatus(itemId: String, isNeedEnter: Boolean) {
        var count = 0
        val observable = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS)
            .flatMap {
                if (count > 2) {
                    throw Exception("try many times :$count")
                }
                count++
                WalkmanApiService.get(this).fetchWalkmanOrder(itemId)
            }
        subscription = observable.bindLifecycle(this).subscribeWithCallbacks(this, {
            if (it.isOrderPaid) {
                unsubscribeOrder()
                // The refresh runs asynchronously, so buildWalkmanParams below still reads the
                // modeData held before this refresh.
                fetchData()
                if (isNeedEnter) {
                    pendingListenMode?.let { mode ->
                        startActivity(ListenV3LearningBaseActivity.createIntent(this, mUserPrileVikData, buildWalkmanParams(mode)))
                    }
                } else {
                    // With isNeedEnter false (the trial banner path) no mode is launched; only a
                    // toast is shown.
                    showToast("")
                }
            }
        }, {
            unsubscribeOrder()
        }) { true }
    }

    /**
     * Finds the trial item in the item list and posts an order for it; without a trial item the
     * chain fails into the error toast. An order already paid refreshes data at once, otherwise
     * getOrderStatus polls it with the same isNeedEnter.
     */
    private fun handleTry(isNeedEnter: Boolean) {
        val fetchWalkmanItems = WalkmanApiService.get(this).fetchWalkmanItems()
        val observable: Observable<WalkmanApi.WalkmanOrderStatus> = fetchWalkmanItems
            .flatMap { list ->
                list.findTrialItemId()?.let {
                    WalkmanApiService.get(this).postWalkmanOrder(it)
                } ?: throw Throwable("trail item not found")
            }
        observable.bindLifecycle(this).subscribeWithCallbacks(this,
            {
                if (it.isOrderPaid) {
                    fetchData()
                    showToast("")
                } else {
                    getOrderStatus(it.id, isNeedEnter)
                }
            }, {
                showToast("")
            })
    }


    private fun initViews() {
        mWrapperContent = findViewById<View>(WalkmanViewIds.wrapper_content)
        mCVListenModeChoose =
            findViewById<View>(WalkmanViewIds.cv_listen_mode)
        mCVListenModeChoose.setOnClickListener(this)
        mSelectSelectedItem =
            findViewById<TextView>(WalkmanViewIds.tv_scape_selected)
        mSelectScapeItem =
            findViewById<TextView>(WalkmanViewIds.tv_scape_item)
        loadBackground()
        mEnListenModeWrapper =
            findViewById<View>(WalkmanViewIds.en_listen_mode_wrapper)
        mCnListenModeWrapper =
            findViewById<View>(WalkmanViewIds.cn_listen_mode_wrapper)
        mSleepListenModeWrapper =
            findViewById<View>(WalkmanViewIds.sleep_listen_mode_wrapper)
        mFreeModeWrapper =
            findViewById<View>(WalkmanViewIds.free_listen_mode_wrapper)
        mEnListenModeWrapper.setOnClickListener(this)
        mCnListenModeWrapper.setOnClickListener(this)
        mSleepListenModeWrapper.setOnClickListener(this)
        mFreeModeWrapper.setOnClickListener(this)
        mViewRight = findViewById<ListenV3RightsView>(WalkmanViewIds.view_rights)

        // Callback to vocabulary type: new 0, review 1, learned 2, unlearned 3, simple 4, whole
        // book 5, favorite today 6, favorite learning 7, favorite unlearned 8, favorite simple 9.
        mModeSelectDialog.modeListener = object : WalkmanModeChooseDialog.ModeSelectListener {
            override fun onNewWordsClick() {
                selectListenMode(0)
            }

            override fun onSimpleWordsClick() {
                selectListenMode(4)
            }

            override fun onAllBookWordsClick() {
                selectListenMode(5)
            }

            override fun onFavoriteLearningClick() {
                selectListenMode(7)
            }

            override fun onFavoriteSimpleClick() {
                selectListenMode(9)
            }

            override fun onUnlearnWordsClick() {
                selectListenMode(3)
            }

            override fun onLearnedWordsClick() {
                selectListenMode(2)
            }

            override fun onFavoriteTodayClick() {
                selectListenMode(6)
            }

            override fun onFavoriteUnlearnedClick() {
                selectListenMode(8)
            }

            override fun onReviewWordsClick() {
                selectListenMode(1)
            }

        }

        mViewRight.listener = object : ListenV3RightsView.RightsListener {
            override fun onTrialClick() {
                startActivity(VipWebNavigator.trialUnclaimedIntent(this@ListenEnterV3Activity))
            }

            override fun onExpiredClick() {
                startActivity(VipWebNavigator.expiredRemindIntent(this@ListenEnterV3Activity))
            }

            override fun onRenewClick() {
                startActivity(VipWebNavigator.upcomingExpirationIntent(this@ListenEnterV3Activity))
            }

            // Passes false, so a paid trial here refreshes data but opens no listening mode.
            override fun onTrialNotifyClick() {
                trackSimpleAction()
                handleTry(false)
            }

            // Both branches record the same button name.
            override fun onDueSoonClick(isRenew: Boolean) {
                mPayDialog.show()
                if (isRenew) {
                    trackAction("recharge")
                } else {
                    trackAction( "recharge")
                }

            }

        }

        // First data load of this instance; onResume also calls fetchData after restoring the
        // saved selection.
        fetchData()
    }

    private fun bindModeData(data: WalkmanModeChooseDialog.ModeCounts, isEmpty: Boolean) {
        // Stored before updateModeSelection, which may end in selectListenMode and a later launch
        // that reads modeData.
        modeData = data
        mModeSelectDialog.bindData(data, isEmpty, false)
        updateModeSelection(data)
        updateRights()
    }

    private fun updateRights() {
        mViewRight.data = userWalkman.toRightsView()
        // A trial is offered only when there is no walkman record at all, not when a record exists
        // but is inactive.
        if (userWalkman == null) {
            mViewRight.canTrial = true
        } else {
            mViewRight.canTrial = false
        }
    }

    /**
     * -1 means no selection; otherwise a vocabulary type restored from WalkmanSettings in onResume
     * or set by selectListenMode.
     */
    private var lastSelectedMode = -1

    /**
     * Drops a saved type 0 to 4 whose count is now zero; types 5 to 9 are kept whatever their
     * counts.
     */
    private fun updateModeSelection(data: WalkmanModeChooseDialog.ModeCounts) {
        when (lastSelectedMode) {
            0 -> {
                if (data.newCount == 0) lastSelectedMode = -1
            }
            1 -> {
                if (data.reviewCount == 0) lastSelectedMode = -1
            }
            2 -> {
                if (data.learningCount == 0) lastSelectedMode = -1
            }
            3 -> {
                if (data.unlearnedCount == 0) lastSelectedMode = -1
            }
            4 -> {
                if (data.simpleCount == 0) lastSelectedMode = -1
            }
        }

        // A saved type that is still valid wins over the default choice and skips highlighting
        // here.
        if (lastSelectedMode != -1) {
            selectListenMode(lastSelectedMode)
            return
        }

        // Default order: new words if any, else review words, else the whole book. For example,
        // new 0 and review 12 give type 1.
        if (data.newCount != 0) {
            vocabType = 0
            mSelectScapeItem.text = ""
        } else if (data.reviewCount != 0) {
            vocabType = 1
            mSelectScapeItem.text = ""
        } else {
            vocabType = 5
            mSelectScapeItem.text = ""
        }
        selectListenMode(vocabType)
        mModeSelectDialog.highlightMode(vocabType)

    }

    /**
     * Picks the dark or light background by theme. The custom target sets the drawable as the
     * content wrapper's background instead of an ImageView.
     */
    private fun loadBackground() {
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WalkmanDrawableIds.biz_words_walkman_v2_bg_dark else WalkmanDrawableIds.biz_words_walkman_v2_bg)
            .into(object : DrawableTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mWrapperContent.background = resource
                }

                // Nothing to release, since the drawable is only held as the wrapper's background.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun selectListenMode(mode: Int) {
        this.vocabType = mode
        lastSelectedMode = mode
        // Persisted so onResume can restore the choice through lastSelectedMode.
        WalkmanSettings.setSelectModeV2(this, mode)
        when (mode) {
            0 -> {
                mSelectScapeItem.text = ""
            }
            1 -> {
                mSelectScapeItem.text = ""
            }
            2 -> {
                mSelectScapeItem.text = ""
            }
            3 -> {
                mSelectScapeItem.text = ""
            }
            4 -> {
                mSelectScapeItem.text = ""
            }
            5 -> {
                mSelectScapeItem.text = ""
            }
            6 -> {
                mSelectScapeItem.text = ""
            }
            7 -> {
                mSelectScapeItem.text = ""
            }
            8 -> {
                mSelectScapeItem.text = ""
            }
            9 -> {
                mSelectScapeItem.text = ""
            }
        }
        when (vocabType) {
            0 -> mSelectSelectedItem.text = ""
            1 -> mSelectSelectedItem.text = ""
            2 -> mSelectSelectedItem.text = ""
            3 -> mSelectSelectedItem.text = ""
            4 -> mSelectSelectedItem.text = ""
            5 -> mSelectSelectedItem.text = ""
            6 -> mSelectSelectedItem.text = ""
            7 -> mSelectSelectedItem.text = ""
            8 -> mSelectSelectedItem.text = ""
            9 -> mSelectSelectedItem.text = ""
        }
        // Shows the chooser card once a type has been applied and closes the dialog, whether the
        // selection came from the dialog or from updateModeSelection.
        mCVListenModeChoose.setVisibility(View.VISIBLE)
        mModeSelectDialog.dismiss()
    }

    private fun unsubscribeOrder() {
        // Skipped when no polling has started or it has already ended.
        subscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
    }

    /**
     * Reports the entrance only once per activity instance, although fetchData runs again on each
     * resume and after payments.
     */
    private fun trackPageEnter(walkman: WalkmanApi.UserWalkman?) {
        if (firstEnter) {
            // Called on a possibly null record, so a missing record counts as locked.
            val walkState = if (!walkman.isUserWalkmanActive) "locked" else "unlock"
            // Known sources map to fixed keys, any other source is passed through unchanged, and a
            // missing extra becomes "".
            val pageKey =
                if (intent.getStringExtra("key_from") == "index") ""
                else if (intent.getStringExtra("key_from") == "wordlist") ""
                else if (intent.getStringExtra("key_from") == "new_index_more") "" else intent.getStringExtra(
                    "key_from"
                ) ?: ""
            val activity: String = ""
            WalkmanTracker.trackWalkmanEntranceView(walkState, pageKey, activity)

            firstEnter = false
        }
    }


    private fun trackAction(btn_name: String) {
        WalkmanTracker.trackWalkmanBuyClick(btn_name, "old")
    }

    private fun trackSimpleAction() {
        WalkmanTracker.trackWalkmanTryBannerClick("old")
    }


    override fun findToolbarById(): Toolbar {
        return findViewById<View>(WalkmanViewIds.toolbar_white)
                as Toolbar
    }

    /**
     * Each branch reports the click to the analytics helper, including the early returns when
     * rights are missing.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v == mCVListenModeChoose) {
            // Syncs the dialog with the current vocabulary type before showing it.
            mModeSelectDialog.selectMode(vocabType)
            mModeSelectDialog.highlightMode(vocabType)
            mModeSelectDialog.show()
        } else if (v == mEnListenModeWrapper) {
            // The four wrappers map to listening modes 2 to 5, stored in listenModeV3 and separate
            // from vocabType. The pending mode is set before the rights check so a trial that
            // turns paid can launch it.
            pendingListenMode = 2
            if (!checkListenRights()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

                return
            }
            startActivity(ListenV3LearningBaseActivity.createIntent(this, mUserPrileVikData, buildWalkmanParams(2)))
        } else if (v == mCnListenModeWrapper) {
            pendingListenMode = 3
            if (!checkListenRights()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

                return
            }
            startActivity(ListenV3LearningBaseActivity.createIntent(this, mUserPrileVikData, buildWalkmanParams(3)))
        } else if (v == mSleepListenModeWrapper) {
            pendingListenMode = 4
            if (!checkListenRights()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

                return
            }
            // Sleep mode is the only one that uses the sleep intent.
            startActivity(ListenV3LearningBaseActivity.createSleepIntent(this, mUserPrileVikData, buildWalkmanParams(4)))
        } else if (v == mFreeModeWrapper) {
            pendingListenMode = 5
            if (!checkListenRights()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

                return
            }
            startActivity(ListenV3LearningBaseActivity.createIntent(this, mUserPrileVikData, buildWalkmanParams(5)))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    /**
     * initViews needs the layout set first, because it binds views by id and starts the first
     * fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_enter_v2)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Restored before fetchData, so updateModeSelection can validate the saved type against
        // fresh counts.
        lastSelectedMode = WalkmanSettings.getSelectModeV2(this)
        fetchData()
    }

    override fun statusBarModeChange() {
        // Transparent status bar drawn behind the white toolbar.
        softBar.withToolbar(findToolbarById()).setColor(Color.TRANSPARENT).commit()
    }
}
