/*
 * Decides what happens after a user picks a book plan. Users who are not newbies go straight to
 * BookPlanJumper's routing. For newbies who already have a word book, a PG check and then a CET
 * check each return an Observable of Boolean, where true means an ad page was opened. A fold
 * chains them so a later check runs only if earlier ones emitted false. If nothing fires, the
 * normal routing runs. Each check does its lookup on the io scheduler and switches back to the
 * main thread before touching the activity.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect.ext

import com.solvilix.bay.biz.words.v2.base.speed.tp.api.CetBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.CetBizRepository
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.book.api.newbie.api.NewbieTaskApi
import com.solvilix.bay.biz.words.v2.book.bookselect.BookPlanJumper.handleBookPlanJump
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.base.CetIntentFactory
import registry.ComponentRegistryImpl
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import app.tags.TagCheckerAlt
import app.tags.TagCheckerPrimary
import app.tracking.KaoyanTracking

/**
 * 新人邀请状态是否开启
 */
fun NewbieTaskApi.NewbieInviteStatus?.isNewbieInvited(): Boolean = this.isInviteStatusOn()

/**
 * 选书成功后的扩展逻辑入口。
 *
 * 流程：
 * 1. 收集所有广告检查（PG + CET），依次执行。
 * 2. 任一广告命中 → 跳广告页。
 * 3. 全部未命中 → 走原有逻辑（跳单词本 / 回首页）。
 * 4. 用户已是老用户 → 直接走原有逻辑，不触发广告。
 *
 * @param stillNoUserBook 选书后仍是否没有单词本（true=未建本用户，需回首页）
 * @param bookTagIds      该书关联的 tag id 列表
 */
fun handleBookPlanSelect(
    activity: WgActivity,
    stillNoUserBook: Boolean,
    bookTagIds: List<String>,
    newbie: Boolean,
) {
    // 还是老用户，走原来的流程
    if (!newbie) {
        handleBookPlanJump(activity, stillNoUserBook)
        return
    }

    // 构建广告检查任务
    val checkTasks = mutableListOf<Observable<Boolean>>()


    // 日志埋点，记录所选书的第一个 tag
    if (stillNoUserBook && bookTagIds.isNotEmpty()) {
        // Only the first tag id is tracked, under the name bookId. The guard avoids indexing an
        // empty list.
        val bookId = bookTagIds[0]
        KaoyanTracking.trackChooseBookAdTest(false, bookId)
    }

    // The dialog is dismissed in the subscriber, and also inside each check before it decides
    // whether to open a page.
    activity.showProgressDialog()

    // PG 与 CET 广告
    if (!stillNoUserBook) {
        // PG is added before CET, so a PG hit means the CET ad request is never made.
        checkTasks += handlePg(activity, stillNoUserBook, bookTagIds)
        checkTasks += handleCet(activity, stillNoUserBook, bookTagIds)
    }


    // 多任务串行执行：逐个短路，命中广告则停止，全部未命中则走原有逻辑
    val flow = checkTasks.fold(Observable.just(false)) { acc, task ->
        acc.flatMap { handled -> if (handled) Observable.just(true) else task }
    }

    // Example: for a newbie with no word book the task list is empty, so the flow is just(false)
    // and normal routing runs. With PG and CET where PG emits true, CET is never subscribed and no
    // further routing happens.
    flow.bindLifecycle(activity).subscribeWithCallbacks(
        context = activity,
        onSuccess = { handled ->
            activity.dismissProgressDialog()
            if (!handled) handleBookPlanJump(activity, stillNoUserBook)
        },
        onFailure = {
            activity.dismissProgressDialog()
            handleBookPlanJump(activity, stillNoUserBook)
        },
    )
}

// ── 广告检查流程 ──────────────────────────────────────────────────────────────

/**
 * 获取 CET 广告，命中则跳转广告页，返回 true
 */
private fun handleCet(
    activity: WgActivity,
    stillNoUserBook: Boolean,
    tagIds: List<String>,
): Observable<Boolean> {
    // 是否命中 CET 相关 tag
    return Observable.just(
        TagCheckerPrimary.containsPrimaryTag(tagIds) || TagCheckerPrimary.containsSecondaryTag(
            tagIds
        )
    )
        .observeOn(Schedulers.io())
        .flatMap { isCet ->
            return@flatMap if (isCet) Observable.just(true) else Observable.just(false)
        }.flatMap { isCet ->
            // 根据 tag 选择等级，获取对应的广告
            if (!isCet) { return@flatMap Observable.just(null) as Observable<CetBizApi.CetAd?> }
            // A secondary tag selects level 2 even when a primary tag is also present. A primary
            // tag alone gives level 1.
            val cetLevel =
                if (TagCheckerPrimary.containsSecondaryTag(tagIds)) 2 else 1
            return@flatMap CetBizRepository.getInstance(activity).fetchCetAd(cetLevel)
        }
        .observeOn(MainThreadScheduler.mainThread())
        .flatMap { ad ->
            activity.dismissProgressDialog()
            // Books without a CET tag produce a null ad. A null ad gives false, so the next step
            // or the normal routing proceeds.
            if (ad != null) {
                activity.startActivity(
                    ComponentRegistryImpl.getInstance().get(CetIntentFactory::class.java)
                        .createCetAdIntent(activity, ad, stillNoUserBook)
                )
                Observable.just(true)
            } else
                Observable.just(false)
        }
        .onErrorResumeNext { e -> fallbackOnCetError(e as Throwable) }
}

/**
 * Any error in the CET chain becomes false. The user is then routed normally instead of seeing the
 * failure.
 */
private fun fallbackOnCetError(e: Throwable): Observable<Boolean> {
    // 普通流程下，获取接口数据的异常，不需要影响用户操作，继续之前的流程
    return Observable.just(false)
}

/**
 * 获取PG新人礼广告，命中则跳转PG页，返回 true
 */
private fun handlePg(
    activity: WgActivity,
    stillNoUserBook: Boolean,
    tagIds: List<String>,
): Observable<Boolean> {
    return Observable.just(TagCheckerAlt.containsAltTag(tagIds))
        .observeOn(Schedulers.io())
        .flatMap { isPg ->
            if (isPg) PgBizRepository.getInstance(activity).fetchReceiveStatus() else Observable.just(
                null
            )
        }
        .observeOn(MainThreadScheduler.mainThread())
        .flatMap { status ->
            activity.dismissProgressDialog()
            // Books without the alt tag produce a null status. Both a null status and one that
            // cannot be received give false.
            if (status != null && status.canReceive()) {
                activity.startActivity(
                    ComponentRegistryImpl.getInstance().get(CetIntentFactory::class.java)
                        .createCetIntent(activity, stillNoUserBook, status.coverImageUrl)
                )
                Observable.just(true)
            } else {
                Observable.just(false)
            }
        }
        .onErrorResumeNext { e -> fallbackOnPgError(e as Throwable) }
}

private fun fallbackOnPgError(e: Throwable): Observable<Boolean> {
    // 普通流程下，获取接口数据的异常，不需要影响用户操作，继续之前的流程
    return Observable.just(false)
}

// ── 新人任务流程 ──────────────────────────────────────────────────────────────

private fun NewbieTaskApi.NewbieInviteStatus?.isInviteStatusOn(): Boolean {
    // Null-safe: a missing status object counts as off, and only the value 1 counts as on.
    return this?.status == 1
}
