/*
 * Moves from a study screen to a completion screen. Each helper opens the learn-finish activity
 * for a date and book type, or the book-finish screen, and then finishes the current activity.
 * finishAndJump first tells any registered ContextCallbacks that it is detaching.
 * checkReviewAndJump first asks the sentence-review service for the book's status and chooses the
 * destination from the reply.
 */
package com.solvilix.bay.biz.words.v2.study.finish

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.lifecycle2.ContextCallbacks
import app.base.BookFinishNavigator
import registry.ComponentRegistryImpl

/**
 * 学习完成页面跳转 Helper 类
 *
 */

/**
 * 完成学习并弹出完成学习Activity
 *
 * @param wgActivity          Activity
 * @param status              完成记录状态
 * @param date                learnCompleteDate
 * @param bookType            bookType
 */
fun finishAndJump(wgActivity: WgActivity, status: LearnFinishStatus?, from: String, date: String, bookType: Int) {
    // 通知已注册的上下文回调
    ComponentRegistryImpl.getInstance().get(ContextCallbacks::class.java)
            ?.onDetach(wgActivity.applicationContext)
    // 跳到学习完成Activity
    startFinishActivityForDate(wgActivity, status, from, date, bookType)
    // finish自己
    wgActivity.finish()
}

/**
 * JvmOverloads gives Java callers a version without isAnimated. The finish page is started before
 * the current activity is finished.
 */
@JvmOverloads
fun jump(wgActivity: WgActivity, status: LearnFinishStatus, from: String, date: String, bookType: Int, isAnimated: Boolean = false) {
    startFinishActivityForDate(wgActivity, status, from, date, bookType)
    wgActivity.finish()
}

/**
 * 查询材料书的句子复习状态：状态为 1 时进入书籍完成页，否则进入学习完成页
 */
@JvmOverloads
fun checkReviewAndJump(wgActivity: WgActivity, userPrileVikData: UserPrileVikData, status: LearnFinishStatus, date: String, bookType: Int, isAnimated: Boolean = false) {
    // The dialog is dismissed on both the success path and the error path before any navigation.
    wgActivity.showProgressDialog()
    EasyReviewSentenceService.getInstance(wgActivity)
            .fetchSentenceReviewStatus(userPrileVikData.prilevikId, 0)
            .bindLifecycle(wgActivity)
            .subscribeWithCallbacks(
                    wgActivity,
                    { sentence ->
                        wgActivity.dismissProgressDialog()
                        // A status of 1 leads to the book-finish screen through the registered
                        // BookFinishNavigator. Any other value, like the error path, opens the
                        // learn-finish page with from fixed to "main".
                        if (sentence.status == 1) {
                            ComponentRegistryImpl.getInstance().get(BookFinishNavigator::class.java)
                                    .navigateToBookFinish(wgActivity, userPrileVikData, status, date)
                            wgActivity.finish()
                        } else {
                            startFinishActivityForDate(wgActivity, status, "main", date, bookType)
                            wgActivity.finish()
                        }
                    },
                    {
                        // A failed lookup still leaves the screen and falls back to the
                        // learn-finish page.
                        wgActivity.dismissProgressDialog()
                        startFinishActivityForDate(wgActivity, status, "main", date, bookType)
                        wgActivity.finish()
                    }
            )
}
