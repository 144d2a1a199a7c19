/*
 * Populates the home entry view: fetchData loads entry data, builds an EntryUiState and binds it.
 * The state has a placeholder header when there is no learn status, which also triggers retry412
 * and then a fresh fetch; otherwise the header is built from the turn counts. For books with
 * status 1 and bookType 0 in the "Bar" test group, review progress is loaded from a local store
 * and then from the lexicon repository, and the last entry info is re-shown when it arrives. Each
 * asynchronous callback compares a captured request id and user id with the current ones, so
 * results from a superseded fetch or another user are dropped. fetchData and prepareReviewProgress
 * reset mBookId, mReviewProgress and mEntryModel together.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.main.home.abtest.TotalReviewAbTest
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryHeaderState
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryInfo
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryUiState
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.LearningProgress
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.book.api.BookTabUtils
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataFiles
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import words.entry.EntryData
import words.entry.EntryDataFetcher
import logging.Logger
import scheduler.MainThreadScheduler
import app.prilevik.cache.PrileVikCache
import app.retry.RetryWithDelay
import app.quota.DurationStats
import app.quota.ReviewProgressStore
import rx.schedulers.Schedulers
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import settings.AppSettings
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class WordsHomeViewService {
    /**
     * Both lateinit fields must be assigned before fetchData or retry412 runs; reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var mWordsEntryView: NewWordsEntryView

    // Incremented on every fetch; results of older requests are ignored
    private var mRequestId: Long = 0
    /**
     * Book whose review progress is loaded or requested; null when review progress does not apply,
     * so prepareReviewProgress starts a request for any eligible book after a reset.
     */
    private var mBookId: String? = null
    /**
     * Review counts for mBookId: the stored copy first, then the network result set by
     * applyReviewProgress.
     */
    private var mReviewProgress: DurationStats? = null
    /**
     * Entry info from the last successful bind, kept so late review progress or test-group results
     * can re-render it; cleared whenever the book changes.
     */
    private var mEntryModel: EntryInfo? = null
    /**
     * Setting a new subscription on a SerialSubscription unsubscribes the previous one, so at most
     * one progress request and one group request stay live.
     */
    private val mProgressSubscriptions = SerialSubscription()
    private val mDataSubscriptions = SerialSubscription()
    /**
     * Lazy, so it is created only after mContext has been assigned.
     */
    private val reviewCache by lazy { ReviewProgressStore(mContext) }

    /**
     * Plain holder filled by NextTurnInfoMapper.
     */
    class NextTurnInfo {
        var remainingCount: Int = 0
        var canInitNextTurn: Boolean = false
        var hasNewWords: Boolean = false
    }

    /**
     * Re-requests the learn status for the cached book with RetryWithDelay(5, 800). On success it
     * calls fetchData again, which bumps the request id and supersedes the current fetch. Does
     * nothing if no book is cached.
     */
    private fun retry412() {
        val userBook =
            PrileVikCache.getUserPrileVik(mContext)
                ?: return
        LearnApiClient.getInstance(mContext)
            .getLearnStatus(userBook.prilevikId)
            .bindLifecycle(mContext as WgActivity)
            .retryWhen(RetryWithDelay(5, 800))
            .subscribeWithCallbacks(mContext, {
                fetchData()
                Logger.info(TAG, "retry412: success")

            }, {
                Logger.info(TAG, "retry412: failed$it")
                mWordsEntryView.errorVisible = true
                mWordsEntryView.contentVisible = false
                mWordsEntryView.isRefreshing = false
            })
    }

    /**
     * The header is built unless the turn is finished and the check-in icon is shown. Counts go in
     * as strings. Example: aCount 20, aFinishedCount 5, cCount 10, cFinishedCount 3 leave 22
     * remaining in actionUrl, and the header is enabled only when progress is non-zero and at
     * least 22.
     */
    private fun buildLearningState(entryData: EntryData): EntryUiState {
        val state = EntryUiState()
        entryData.userPrileVik ?: return state
        fillCommonState(state, entryData)

        val learnStatus = entryData.learnStatus
        state.learnStatus = learnStatus
        state.iconList = entryData.iconDataList

        // A missing status counts as finished, which also makes showFavorite true.
        val finished = learnStatus?.isFinished ?: true

        state.showFavorite = finished

        if (!finished || !state.showIcon) {
            val headerState = EntryHeaderState()
            val enabled = learnStatus != null && entryData.progress != 0 && entryData.progress >= learnStatus.aCount + learnStatus.cCount - learnStatus.cFinishedCount - learnStatus.aFinishedCount
            headerState.isEnabled = enabled
            headerState.title = learnStatus!!.aCount.toString()
            headerState.subtitle = learnStatus.aFinishedCount.toString()
            headerState.buttonText = learnStatus.cCount.toString()
            headerState.iconUrl = learnStatus.cFinishedCount.toString()
            headerState.actionUrl = (learnStatus.aCount - learnStatus.aFinishedCount + learnStatus.cCount - learnStatus.cFinishedCount).toString()

            // When nothing in the turn is finished yet, startBookStudy passes the book id to
            // MainLearnDataFiles.purgeLearnDataIfHasItems.
            if (!finished && learnStatus.aFinishedCount == 0
                && learnStatus.cFinishedCount == 0
            ) {
                startBookStudy(entryData.userPrileVik!!)
            }
            headerState.tag = ""
            state.header = headerState
        }


        return state
    }


    /**
     * Common book info is still filled, but the header is disabled and every count shows a dash.
     */
    private fun buildEmptyState(entryData: EntryData): EntryUiState {
        val state = EntryUiState()
        entryData.userPrileVik ?: return state
        fillCommonState(state, entryData)
        state.showFavorite = false


        val headerState = EntryHeaderState()
        headerState.isEnabled = false
        headerState.title = "-"
        headerState.subtitle = "-"
        headerState.buttonText = "-"
        headerState.iconUrl = "-"
        headerState.actionUrl = "-"
        headerState.tag = ""
        state.header = headerState
        return state
    }

    /**
     * Result handler for the progress request. It returns without effect if a newer fetch started,
     * the user changed, mBookId moved to another book, the cached book differs or is no longer
     * eligible, or the group is not "Bar". Otherwise the counts are stored per user and book, and
     * the last entry info is re-shown with them.
     */
    private fun applyReviewProgress(
        requestId: Long,
        userId: String,
        bookId: String,
        reviewProgress: DurationStats?
    ) {
        val userBook =
            PrileVikCache.getUserPrileVik(mContext)
        if (requestId != mRequestId
            || userId != UserUtils.getUserId(mContext)
            || mBookId != bookId
            || userBook?.prilevik?.id != bookId
            || !isReviewAvailable(userBook)
        ) {
            return
        }

        if (TotalReviewAbTest.getGroup(mContext) != "Bar") {
            return
        }

        mReviewProgress = reviewProgress
        reviewCache.saveCounts(userId, bookId, reviewProgress)
        val entryInfo = mEntryModel
        if (entryInfo != null) {
            mWordsEntryView.showEntryInfo(entryInfo, mReviewProgress)
        }
    }

    private fun fillCommonState(state: EntryUiState, entryData: EntryData) {
        val userBook = entryData.userPrileVik!!

        val entryInfo = EntryInfo()
        entryInfo.word = userBook.prilevik.name
        entryInfo.example = userBook.prilevik.id
        // Review fields are set only for eligible books. audioUrl is "userId:bookId", and
        // learnedWord is attached only in group "Bar" when mBookId already points at this book.
        if (isReviewAvailable(userBook)) {
            var abTestGroup: String? = null
            if (TotalReviewAbTest.isEnabledFor(mContext)) {
                abTestGroup = TotalReviewAbTest.getGroup(mContext)
            }
            entryInfo.imageUrl = abTestGroup
            entryInfo.audioUrl =
                "${UserUtils.getUserId(mContext)}:${entryInfo.example}"
            if (entryInfo.imageUrl == "Bar"
                && mBookId == entryInfo.example
            ) {
                entryInfo.learnedWord = mReviewProgress
            }
        }
        // Shown only when status is not 1, so it never appears together with the review fields,
        // which need status 1. It is truncated to one decimal: 37 of 120 is 30.83, shown as
        // "30.8%". With totalCount 0 the double division yields NaN or Infinity instead of
        // throwing.
        var percent = ""
        if (userBook.status != 1) {
            val decimalFormat = DecimalFormat("#0.0")
            decimalFormat.roundingMode = RoundingMode.DOWN
            percent = (decimalFormat.format(userBook.finishedCount * 100.0 / userBook.totalCount) + "%"
                    )
        }
        entryInfo.meaning = percent
        entryInfo.phonetic = (userBook.finishedCount.toString() + "/"
                + userBook.totalCount.toString() + "")
        entryInfo.progress = userBook.totalCount
        entryInfo.total = userBook.finishedCount

        var collection = false
        if (userBook.prilevik.bookType == 0) {
            collection = true
        }
        entryInfo.collected = collection

        entryInfo.learned = BookTabUtils.hasSpecialBookTab(entryData.bookTabInfos)

        entryInfo.hasExample = entryData.hasSpecialTag
        state.entryInfo = entryInfo

        // A null check-in leaves showIcon false.
        state.showIcon = "HAVE_CHECKIN" == entryData.checkin?.status
    }

    private fun startBookStudy(userBook: UserPrileVikData) {
        MainLearnDataFiles.purgeLearnDataIfHasItems(mContext, userBook.id)
    }

    /**
     * Starts a new generation: the id is incremented, and the review state and both subscriptions
     * are reset before any request is made.
     */
    private fun fetchData() {
        val requestId = ++mRequestId
        val userId = UserUtils.getUserId(mContext)
        mProgressSubscriptions.set(Subscriptions.empty())
        mBookId = null
        mReviewProgress = null
        mEntryModel = null
        mDataSubscriptions.set(Subscriptions.empty())
        if (userId != null
            && userId.isNotEmpty()
        ) {
            // When the test group is not yet known it is fetched first. Its callback re-runs
            // prepareReviewProgress, because eligibility depends on the group.
            if (!TotalReviewAbTest.isEnabledFor(mContext)) {
                mDataSubscriptions.set(
                    TotalReviewAbTest.fetchGroup(mContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .bindLifecycle(mContext as WgActivity)
                        .subscribe({
                            if (requestId != mRequestId
                                || userId != UserUtils.getUserId(mContext)
                            ) {
                                return@subscribe
                            }

                            val userPrileVik =
                                PrileVikCache.getUserPrileVik(mContext)
                            // Captured before prepareReviewProgress, which clears mEntryModel when
                            // the book id changes, and written back below so the re-render still
                            // has a model.
                            val entryModel = mEntryModel
                            prepareReviewProgress(
                                userPrileVik,
                                requestId,
                                userId
                            )
                            // If entry data has not arrived yet or belongs to another book, its
                            // later bind picks up the group through fillCommonState.
                            if (entryModel == null
                                || entryModel.example != userPrileVik?.prilevik?.id
                            ) {
                                return@subscribe
                            }

                            mEntryModel = entryModel
                            var abTestGroup: String? = null
                            if (isReviewAvailable(userPrileVik)) {
                                abTestGroup = TotalReviewAbTest.getGroup(mContext)
                            }
                            entryModel.imageUrl = abTestGroup
                            mWordsEntryView.showEntryInfo(
                                entryModel,
                                mReviewProgress
                            )
                        }) { Logger.info(TAG, "fetchGroup: failed$it") })
            }
        }
        // Uses the cached book so stored review counts can load before fresh entry data arrives.
        prepareReviewProgress(
            PrileVikCache.getUserPrileVik(mContext),
            requestId,
            userId
        )
        mWordsEntryView.loading = true
        EntryDataFetcher(mContext)
            .fetchEntryData(true)
            .bindLifecycle(mContext as WgActivity)
            .subscribeWithCallbacks(mContext, { entryData: EntryData ->
                if (requestId != mRequestId || userId != UserUtils.getUserId(mContext)) {
                    return@subscribeWithCallbacks
                }
                Logger.info(TAG, "fetchData: ")
                // Caching the fresh book lets retry412, applyReviewProgress and the group callback
                // compare against it.
                if (entryData.userPrileVik != null) {
                    PrileVikCache.saveUserPrileVik(
                        mContext,
                        entryData.userPrileVik
                    )
                }
                // Re-evaluated with the fresh book; if its id still equals mBookId, the running
                // request is kept.
                prepareReviewProgress(
                    entryData.userPrileVik,
                    requestId,
                    userId
                )

                val state = if (entryData.learnStatus == null) {
                    buildEmptyState(entryData)
                } else {
                    buildLearningState(entryData)
                }
                // A missing learn status shows the placeholder state and starts retry412, whose
                // success runs fetchData again.
                val needRetry = entryData.learnStatus == null

                if (needRetry) {
                    mWordsEntryView.bind(state,  true)
                    retry412()
                    Logger.info(TAG, "need retry412: ")
                } else {
                    mWordsEntryView.bind(state, false)
                    Logger.info(TAG, "render")
                }
                mWordsEntryView.loading = false
                // Stored after prepareReviewProgress, which would otherwise have cleared it on a
                // book change.
                mEntryModel = state.entryInfo
            }) {
                // Errors from a superseded request are ignored; otherwise the error view replaces
                // the content.
                if (requestId != mRequestId || userId != UserUtils.getUserId(
                        mContext
                    )
                ) {
                    return@subscribeWithCallbacks
                }
                mWordsEntryView.loading = false
                mWordsEntryView.errorVisible = true
                mWordsEntryView.contentVisible = false
                mWordsEntryView.isRefreshing = false
            }
    }

    /**
     * A null book or prilevik fails, and so does any book when AppSettings.isPgModeAbTestNew is
     * true.
     */
    private fun isReviewAvailable(userBook: UserPrileVikData?): Boolean {
        return (userBook != null
                && userBook.status == 1
                && userBook.prilevik != null
                && userBook.prilevik.bookType == 0
                && !AppSettings.isPgModeAbTestNew(mContext))
    }

    /**
     * Picks the book that should have review progress and starts loading it. Each fetch can call
     * it three times: with the cached book, from the group callback and with the fresh book.
     * Returning early when the id equals mBookId keeps an in-flight request instead of restarting
     * it. A change cancels the old request and clears the progress and entry info.
     */
    private fun prepareReviewProgress(
        userBook: UserPrileVikData?,
        requestId: Long,
        userId: String?
    ) {
        val abTest = isReviewAvailable(userBook)
                && (TotalReviewAbTest.getGroup(mContext) == "Bar") && (userBook != null) &&
                (userId != null) &&
                userId.isNotEmpty()
        val bookId =
            if (abTest
            ) userBook?.prilevik?.id else null
        if (bookId == mBookId) {
            return
        }
        mProgressSubscriptions.set(Subscriptions.empty())
        mBookId = bookId
        mReviewProgress = null
        mEntryModel = null
        if (bookId == null
            || userId == null
            || userId.isEmpty()
        ) {
            return
        }
        // The stored counts are available at once; the network result replaces them.
        mReviewProgress =
            reviewCache.loadCounts(userId, bookId)
        mProgressSubscriptions.set(
            LexiconRepository.getInstance(mContext)
                .getLearningProgress(bookId)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .bindLifecycle(mContext as WgActivity)
                .subscribe(
                    { learningProgress: LearningProgress? ->
                        var reviewProgress: DurationStats? = null
                        // Missing counts, an error or a 10-second timeout all pass null on, so the
                        // stored counts are overwritten with null.
                        if (learningProgress != null && learningProgress.learningItemsCounts != null) {
                            reviewProgress = DurationStats(
                                learningProgress.learningItemsCounts,
                                learningProgress.simpleLearnedItemsCount
                            )
                        }
                        applyReviewProgress(
                            requestId, userId, bookId,
                            reviewProgress
                        )
                    }) { applyReviewProgress(requestId, userId, bookId, null) })
    }

    companion object {
        private const val TAG = "WordsHomeViewService"
    }
}
