/*
 * Opens the word-study screens and clears a cache directory. Most flows fetch the current user
 * book from PrileVikService, then query that book's learn status through LearnApiClient or
 * MainLearnDataManager. LexiconActivity or StudyActivity opens only after that status request
 * succeeds. Subscriptions are tied to the caller's lifecycle, through bindLifecycle on a
 * BizActivity or through a SubscriptionHolder bound to the DESTROY state. Two flows save the book
 * in PrileVikCache before asking for its status.
 */
package com.solvilix.bay.biz.words.tp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.setting.LearningSettingActivity
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconActivity
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.finish.startFinishActivity
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager
import com.solvilix.biz.common.BizActivity
import com.solvilix.lib.runtime.ui.Renderable
import app.filecache.CachePaths
import app.filecache.FileIoUtils
import logging.Logger
import page.ListenHost
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.retry.RetryWithDelay
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import app.prilevik.cache.PrileVikCache

class WordsForTpServiceImpl : WordsForTpService {

    /**
     * Shows a progress dialog, then chains book fetch, cache save and status query; the status
     * value is not read, it only gates opening LexiconActivity. Both outcomes dismiss the dialog,
     * and only success navigates.
     */
    override fun startLexiconActivity(activityPage: ListenHost) {

        val context = activityPage.context

        activityPage.showProgressDialog()
        // This subscription is handed to bindState below, so it is released when the host reaches
        // DESTROY.
        val subscription = PrileVikService.getInstance(context)
            .currentUserBook
            .flatMap {
                // Saving here, before the status call, keeps the book cached even if the status
                // request later fails after all its retries.
                PrileVikCache.saveUserPrileVik(context, it)

                // 查询book的学习状态
                LearnApiClient.getInstance(context).getLearnStatus(it.prilevikId)
                    .retryWhen(RetryWithDelay(10, 400))
            }
            .subscribeWithCallbacks(context, onSuccess = {
                // 进入单词列表
                activityPage.dismissProgressDialog()
                context.startActivity(LexiconActivity.createIntent(context, 0))
            }, onFailure = {
                activityPage.dismissProgressDialog()
                activityPage.showToast(it?.message ?: "未知错误")
                Logger.error("WordsForTpServiceImpl", "goToWordList error", it)
            }) { true }
        activityPage.bindState(Renderable.State.DESTROY, SubscriptionHolder(subscription))
    }

    /**
     * The context is cast to BizActivity for lifecycle binding, so callers must pass one. On
     * success the flow continues in checkLearnStatus.
     */
    override fun startStudyActivity(context: Context) {
        PrileVikService.getInstance(context)
            .currentUserBook
            .bindLifecycle(context as BizActivity)
            .subscribeWithCallbacks(context, onSuccess = {
                checkLearnStatus(context, it)

            }, onFailure = {
                if (it?.message == "not found current user book") {
                    // Only this exact error message opens the recommendation screen; any other
                    // failure is ignored.
                    context.startActivity(RecommendQuestionActivityV2.createIntent(context, "bbohes", "考研", true))
                }
            }) { false }
    }

    override fun openLearningSettings(context: Context) {
        context.startActivity(Intent(context, LearningSettingActivity::class.java))
    }

    /**
     * Both this and onStudyFinished open the finish page with a null second argument and 0,
     * differing only in the mode string.
     */
    override fun openFavorites(context: Context) {
        startFinishActivity(context, null, "favorites", 0)
    }

    /**
     * Runs synchronously on the calling thread. If onSuccess itself throws, the catch below also
     * calls onFailure, so the listener can receive both callbacks.
     */
    override fun prepareEnvironment(context: Context, listener: WordsForTpService.ResultListener) {
        try {
            FileIoUtils.deleteRecursively(CachePaths.getSpeedDir(context))
            listener.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFailure()
        }
    }

    override fun onStudyFinished(activity: Activity) {
        startFinishActivity(activity, null, "main", 0)
    }

    override fun openMyWordBook(context: Context) {
        context.startActivity(Intent(context, MyWordBookV2Activity::class.java))
    }

    /**
     * Like startStudyActivity, but it skips caching and the finished check, and passes from and
     * url into StudyActivity's launch intent. A failed status query does nothing; a failed book
     * fetch goes to ResultCallback's default handling. The context must be a BizActivity for the
     * inner bindLifecycle cast.
     */
    override fun goToLearn(context: Context, from: String, url: String) {
        PrileVikService.getInstance(context)
            .currentUserBook
            .subscribeOn(Schedulers.io())
            .subscribeOn(MainThreadScheduler.get())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<UserPrileVikData>() {
                override fun isEnabled() = true
                override fun onSuccess(data: UserPrileVikData) {
                    MainLearnDataManager.getInstance()
                        .getLearnStatus(context, data)
                        .bindLifecycle(context as BizActivity)
                        .subscribeWithCallbacks(context, onSuccess = {
                            context.startActivity(
                                StudyActivity.createMainLaunchIntent(
                                    context,
                                    data,
                                    from,
                                    url
                                )
                            )
                        }, onFailure = {}) { true }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                }
            }))
    }

    /**
     * Caches the book first, so it is stored whatever the status request returns.
     */
    private fun checkLearnStatus(context: Context, userBookData: UserPrileVikData) {

        PrileVikCache.saveUserPrileVik(context, userBookData)

        MainLearnDataManager.getInstance()
            .getLearnStatus(context, userBookData)
            .bindLifecycle(context as BizActivity)
            .subscribeWithCallbacks(context, onSuccess = { learnStatus ->
                if (learnStatus.isFinished) {
                    // When today's words are already done, only this toast appears and
                    // StudyActivity is not opened.
                    Toast.makeText(context, "真棒～今天的单词背完啦，明天还要来哦！", Toast.LENGTH_SHORT).show()
                } else {
                    context.startActivity(
                        StudyActivity.createMainIntent(context, userBookData)
                    )
                }
            }, onFailure = {
                // 查询学习状态失败，不做处理
            }) { true }
    }

    /**
     * Wraps an Rx Subscription as a Renderable.UnsubscribeAction so bindState can take it.
     */
    private class SubscriptionHolder(subscription: Subscription) : Renderable.UnsubscribeAction(subscription)
}
