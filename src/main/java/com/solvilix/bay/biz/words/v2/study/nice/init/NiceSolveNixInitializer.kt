/*
 * Builds the SolveNix study environment as an Observable, taking one of two paths depending on
 * whether the launch is for favorites. The favorite path first checks today's favorite learn
 * status: it may start a new round or fail early. It then zips eight parallel requests into one
 * environment. The main path resolves a word book from the launch params, the cache or the
 * network. It then loads learn status and zips nine sources. Both paths subscribe on the IO
 * scheduler and deliver on the main thread.
 */
package com.solvilix.bay.biz.words.v2.study.nice.init

import android.content.Context
import app.abtest.AbTestHelper
import app.prilevik.cache.PrileVikCache
import app.retry.ErrorFallbackFunc
import app.retry.RetryWithDelay
import abtest4.InquiryDialogStore
import applet.AppletStatusUtils
import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnItemData
import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.cas.CasApi.UgcSwitch
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictNameStore
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictService
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipInfo
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.UserCollectionBooks
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteManager
import com.solvilix.bay.biz.words.v2.study.init.StudyConfig
import com.solvilix.bay.biz.words.v2.study.init.SolveNix
import com.solvilix.bay.biz.words.v2.study.nice.core.StudyLaunchParams
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager
import registry.ComponentRegistryImpl
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import study.data.QueueChecker
import study.data.StudyDataReporter
import scheduler.MainThreadScheduler
import vip.web.VipWebNavigator
import features.FeatureFlags

/**
 * nice 学习页的环境初始化 [Observable]。
 *
 * [load] 以 [StudyLaunchParams.isFavorite] 决定加载收藏夹环境还是主学习环境。
 */
internal class NiceSolveNixInitializer(context: Context) {

    /**
     * The application context is kept so that requests which outlive the caller do not hold the
     * Context that was passed in.
     */
    private val appContext: Context = context.applicationContext
    private var subscription: Subscription? = null

    /**
     * Resolved once from the component registry and shared by both paths to fetch applets, save
     * them and build applet status.
     */
    private val appletManager: FeatureFlags =
        ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)

    /** 收藏夹走 [loadFavorite]，其余走 [loadMain]。 */
    fun load(params: StudyLaunchParams): Observable<SolveNix> =
        if (params.isFavorite) loadFavorite(params) else loadMain(params)

    /** 加载收藏夹学习环境。 */
    private fun loadFavorite(params: StudyLaunchParams): Observable<SolveNix> {
        val bookType = params.bookType

        // Failures in c2, c4 and c5 go to ErrorFallbackFunc, and c7 and c8 fall back to null. c1
        // is retried. c3 and c6 have no fallback, so an error in either fails the whole zip.
        fun requestFavorite(): Observable<SolveNix> {
            val c1 = loadLearnItemData(bookType)
            val c2 = appletManager.fetchUserApplets(appContext).onErrorResumeNext(ErrorFallbackFunc())
            val c3 = FavoriteApiService.getInstance(appContext).fetchLearnStatusWithType(bookType)
            val c4 = CasManager.getInstance(appContext).noteSwitch.onErrorResumeNext(ErrorFallbackFunc())
            val c5 = CasManager.getInstance(appContext).draftSwitch.onErrorResumeNext(ErrorFallbackFunc())
            val c6 = AbTestHelper.fetchUserPlan(appContext, "bkngcc")
            val c7 = VipWebNavigator.fetchVipInfo(appContext).onErrorResumeNext(Observable.just<VipInfo?>(null))
            val c8 = CustomizeFavoriteManager.getInstance(appContext).fetchUserCollectionBooks().onErrorResumeNext(Observable.just(null))
            // Zip waits until every source has emitted, then combines one item from each into a
            // single environment.
            return Observable.zip(c1, c2, c3, c4, c5, c6, c7, c8) { itemData, applets, favoriteLearnStatusData,
                                                                   noteSwitch, draftUgcSwitch, abPlan, vipInfo,
                                                                   userCollectionBooks ->
                StudyDataReporter.logFavoriteLearnStatus(favoriteLearnStatusData)
                QueueChecker.checkFavoriteItemData(itemData)

                appletManager.saveUserApplets(appContext, applets)

                // True only when the plan is exactly "new" and the inquiry has not been shown yet;
                // a plan of "old" or null gives false.
                val needShowInquiryDialog =
                    "new" == abPlan && !InquiryDialogStore.isInquiryShown(appContext)

                // Tags the items in place as type 0 or type 1 before mapping. The mapped
                // LearnItemData reuses these same list objects, so the tags carry over.
                itemData.caNotFinishedItems.forEach { it.type = 0 }
                itemData.ccNotFinishedItems.forEach { it.type = 1 }
                val dictInfo = resolveDictInfo(userCollectionBooks, bookType)
                val dictId = dictInfo.first
                val dictName = dictInfo.second
                // The arguments are positional. Compared with the main path, favorites pass true
                // for the extended example flag and false for the original example flag. They also
                // pass extended example type 1 and empty strings for both book ids.
                val env = SolveNix(
                    params.launcher,
                    toLearnItemData(itemData),
                    toLearnStatusData(favoriteLearnStatusData),
                    dictId,
                    dictName,
                    true,
                    false,
                    buildStudyConfig(
                        noteSwitch = noteSwitch,
                        draftSwitch = draftUgcSwitch,
                        needShowInquiryDialog = needShowInquiryDialog,
                        useMovieExample = false,
                    ),
                    AppletStatusUtils.buildStatus(appContext, appletManager),
                    1,
                    "",
                    "",
                )
                // May be null when the VIP request failed, because of the just(null) fallback.
                env.mVipInfo = vipInfo
                env
            }
        }

        // Only built here. Its requests run when the status check below reaches flatMap and
        // subscribes to it.
        val zipObs = requestFavorite()

        // Fetches status separately before the zip. An unfinished day goes straight on. A finished
        // day that can start a new round posts the next turn first, so c3 in the zip sees the
        // updated status. Any other finished day ends in an error carrying a user message.
        val setEnvToUi = FavoriteApiService.getInstance(appContext).fetchLearnStatusWithType(bookType)
            .flatMap { favoriteLearnStatusData ->
                when {
                    // Emits a single null so that the following flatMap still runs.
                    !favoriteLearnStatusData.isFinished -> Observable.just(null)
                    favoriteLearnStatusData.canInitNextTurn ->
                        FavoriteApiService.getInstance(appContext).postNextTurnWithType(bookType)
                    else -> Observable.error(Exception("今日学习任务已完成，明天再来吧"))
                }
            }.flatMap { zipObs }

        // Network work is subscribed on IO, and the environment or error is observed on the main
        // thread.
        return setEnvToUi
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
    }

    /** 加载主学习环境：优先使用参数中的词书，其次读缓存，最后请求网络并写入缓存。 */
    private fun loadMain(params: StudyLaunchParams): Observable<SolveNix> {
        // Takes the book from the launch params first, then from the cache, and only then from the
        // network.
        val book: Observable<PrileVikApi.UserPrileVikData> =
            params.userBookData?.let { Observable.just(it) } ?: run {
                // An exception while reading the cache is treated the same as a cache miss.
                val cached = runCatching { PrileVikCache.getUserPrileVik(appContext) }.getOrNull()
                if (cached != null) Observable.just(cached)
                else PrileVikService.getInstance(appContext).currentUserBook
                    .doOnNext { PrileVikCache.saveUserPrileVik(appContext, it) }
            }

        return book.flatMap { bookData -> loadMainWithBook(params, bookData) }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
    }

    /** 按指定词书组装主学习环境。 */
    private fun loadMainWithBook(
        params: StudyLaunchParams,
        bookData: PrileVikApi.UserPrileVikData,
    ): Observable<SolveNix> {
        val dataSourceManager = MainLearnDataManager.getInstance()
        // Learn status is loaded first. The item request and the other sources are created inside
        // flatMap, so they start only after the status arrives. The status then rejoins the zip
        // through c3.
        return dataSourceManager.getLearnStatus(appContext, bookData).flatMap { learnStatusData ->
            val c1 = dataSourceManager.getLearnItem(appContext, bookData)
            val c2 = appletManager.fetchUserApplets(appContext).onErrorResumeNext(ErrorFallbackFunc())
            val c3 = Observable.just(learnStatusData)
            val dictId = bookData.prilevik.dictionaryId
            val c4 = DictService.fetchDictName(appContext, dictId)
            // Here the note and draft switches fall back to null, whereas the favorite path uses
            // ErrorFallbackFunc. c1, c4 and c7 have no fallback and fail the zip on error.
            val c5 = CasManager.getInstance(appContext).noteSwitch.onErrorResumeNext(Observable.just(null))
            val c6 = CasManager.getInstance(appContext).draftSwitch.onErrorResumeNext(Observable.just(null))
            val c7 = AbTestHelper.fetchUserPlan(appContext, "bkngcc")
            val c8 = PgBizRepository.getInstance(appContext).getUserPackage("ksxwl").onErrorResumeNext(Observable.just(null))
            val c9 = VipWebNavigator.fetchVipInfo(appContext).onErrorResumeNext(Observable.just<VipInfo?>(null))
            Observable.zip(c1, c2, c3, c4, c5, c6, c7, c8, c9) { learnItemData, userAppletList, statusData,
                                                                dictName, ugcSwitch, draftUgcSwitch, abPlan,
                                                                tpVipStatus, vipInfo ->
                StudyDataReporter.logLearnStatus(statusData)
                appletManager.saveUserApplets(appContext, userAppletList)

                val needShowInquiryDialog =
                    "new" == abPlan && !InquiryDialogStore.isInquiryShown(appContext)

                // Same type tagging as the favorite path: items in the first list get type 0 and
                // items in the second get type 1.
                learnItemData.aNotFinishedItems.forEach { it.type = 0 }
                learnItemData.cNotFinishedItems.forEach { it.type = 1 }
                // Unlike favorites, the example flags, extended example type and book ids come
                // from the book, and movie examples are enabled.
                SolveNix(
                    params.launcher,
                    learnItemData,
                    statusData,
                    bookData.prilevik.dictionaryId,
                    dictName,
                    bookData.prilevik.useExtExample,
                    bookData.prilevik.useOriginalExample,
                    buildStudyConfig(
                        noteSwitch = ugcSwitch,
                        draftSwitch = draftUgcSwitch,
                        needShowInquiryDialog = needShowInquiryDialog,
                        useMovieExample = true,
                    ),
                    AppletStatusUtils.buildStatus(appContext, appletManager),
                    bookData.prilevik.extExampleType,
                    bookData.prilevik.id,
                    bookData.id,
                ).also { env ->
                    env.mVipInfo = vipInfo
                    // Null when the package request failed, because of its just(null) fallback.
                    env.mTpVipStatus = tpVipStatus
                    env.mPrileVikTabIds = bookData.prilevik.tabIds
                }
            }
        }
    }

    /** 拉取收藏夹学习项，失败时重试。 */
    private fun loadLearnItemData(bookType: Int): Observable<FavoriteApi.LearnItemData> =
        FavoriteApiService.getInstance(appContext)
            .fetchLearnDataAsync(bookType)
            .retryWhen(RetryWithDelay(20, 500))

    /** 从收藏夹书籍列表中解析 dictId/dictName（未命中则回退到默认释义）。 */
    private fun resolveDictInfo(books: UserCollectionBooks?, bookType: Int): Pair<String?, String> {
        // Picks the first book whose type matches and whose dictId is non-empty. For example, with
        // bookType 2 and books [{2, ""}, {2, "d1", name null}], the second book is the hit and its
        // name is looked up in DictNameStore. A null list, or null objects, counts as no hit.
        val hit = books
            ?.objects
            ?.firstOrNull { it.bookType == bookType && !it.dictId.isNullOrEmpty() }
        if (hit != null) {
            val name = if (hit.dictName.isNullOrEmpty()) DictNameStore.getDictName(appContext, hit.dictId)
            else hit.dictName
            return hit.dictId to name
        }
        // With no hit, the dictId is null and the name is a fixed default.
        return null to "海螺中解"
    }

    /** 将收藏夹学习数据映射为 LearnApi 对应类型。 */
    private fun toLearnItemData(data: FavoriteApi.LearnItemData): LearnItemData = LearnItemData().also {
        it.aNotFinishedItems = data.caNotFinishedItems
        it.cNotFinishedItems = data.ccNotFinishedItems
        it.date = data.date
        it.learningTime = data.learningTime
    }

    /**
     * Maps the favorite counts field by field: ca to a and cc to c. Flags, date and learning
     * figures are carried unchanged.
     */
    private fun toLearnStatusData(data: FavoriteApi.LearnStatusData): LearnStatusData = LearnStatusData().also {
        it.isFinished = data.isFinished
        it.aFinishedCount = data.caFinishedCount
        it.aCount = data.caCount
        it.cFinishedCount = data.ccFinishedCount
        it.cCount = data.ccCount
        it.canInitNextTurn = data.canInitNextTurn
        it.date = data.date
        it.learningCount = data.learningCount
        it.learningTime = data.learningTime
    }

    /** 构建学习配置。 */
    private fun buildStudyConfig(
        noteSwitch: UgcSwitch?,
        draftSwitch: UgcSwitch?,
        needShowInquiryDialog: Boolean,
        useMovieExample: Boolean,
    ): StudyConfig = StudyConfig().also {
        // Detailed progress is always on. Movie examples are on only for the main path.
        it.mShowDetailProgress = true
        it.mUseMovieExample = useMovieExample
        it.mNoteUgcSwitch = noteSwitch
        it.mDraftUgcSwitch = draftSwitch
        it.mIfNeedShowInquiryDialog = needShowInquiryDialog
    }

    /** 释放订阅。 */
    fun release() {
        // Unsubscribes only when a subscription exists and is still active, so repeated calls do
        // nothing more.
        subscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
    }
}
