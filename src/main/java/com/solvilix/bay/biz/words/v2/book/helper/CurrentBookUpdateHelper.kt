/*
 * Switches the user's current book while respecting the desk's book capacity.
 * updateCurrentBook(bookId) loads the user desk first. When the desk is at or under capacity, it
 * goes straight to the private update. Otherwise it zips the VIP status with the user package and
 * updates only when the package status is 1; if not, it reports the capacity. Results reach the
 * caller only through the listener, and each call is bound to the activity lifecycle.
 */
package com.solvilix.bay.biz.words.v2.book.helper

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.GetUserDeskData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.UpdateCurrentUserBookData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.retry.RetryWithDelay
import rx.Observable
import rx.schedulers.Schedulers
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import vip.web.VipWebNavigator

/**
 * Desc 封装更新当前书籍的相关逻辑，并处理超出容量的情况
 */

class CurrentBookUpdateHelper(val mActivity: WgActivity) {

    interface BookUpdateListener {
        fun onError(e: Throwable?)
        fun onCapacityExceeded(count: Int)
        fun onSuccess(userPrileVik: PrileVikApi.UserPrileVikData)
    }

    // 设置监听器
    private var listener: BookUpdateListener? = null

    /**
     * Until this is called the listener is null, so every outcome is dropped by the safe calls.
     */
    fun setListener(listener: BookUpdateListener) {
        this.listener = listener
    }

    /**
     * Every instance built by getVipInfo has fromTpApp set to true.
     */
    data class VipInfoCompact(
        val isVip: Boolean,
        val fromTpApp: Boolean,
        val words: VipStatus,
        val tp: PgBizApi.UserPackage
    )

    /**
     * Both sources run on the io scheduler, and zip waits for the slower one. isVip is true when
     * the VIP period holds or the package status is 1.
     */
    fun getVipInfo(): Observable<VipInfoCompact> {
        // Vip状态
        val vipOb = VipWebNavigator.fetchVipStatus(mActivity)
            .subscribeOn(Schedulers.io())
        // tp会员状态
        val tpOb = PgBizRepository.getInstance(mActivity)
            .getUserPackage("ksxwl")
            .subscribeOn(Schedulers.io())
        return Observable.zip(vipOb, tpOb) { vipStatus, userPackage ->
            //是否Vip标志
            val isVip = VipWebNavigator.isWithinPeriod(vipStatus) ||
                    (userPackage.status == 1)
            VipInfoCompact(isVip, true, vipStatus, userPackage)
        }
    }

    // 更新当前书籍
    fun updateCurrentBook(bookId: String) {
        PrileVikService.getInstance(mActivity)
            .userDesk
            .bindLifecycle(mActivity)
            .subscribeWithCallbacks(mActivity, {
                val data = UpdateCurrentUserBookData().apply {
                    prilevikId = bookId
                }
                //容量未满直接添加
                if (it.userMaterialBooksTotal <= it.capacity) {
                    // Example: total 10 with capacity 10 passes the <= check and updates without a
                    // VIP lookup, while total 11 goes to getVipStatus.
                    updateCurrentBook(data)
                } else {
                    getVipStatus(data, it)
                }
            }, { listener?.onError(it) })
    }

    // 检查 VIP 状态并更新当前书籍
    private fun getVipStatus(body: UpdateCurrentUserBookData, userDeskData: GetUserDeskData) {
        mActivity.showProgressDialog()
        // Both statuses are fetched together, but only the package status decides whether an
        // over-capacity book is still added.
        Observable.zip(
            VipWebNavigator.fetchVipStatus(mActivity),
            PgBizRepository.getInstance(mActivity).getUserPackage("ksxwl")
        ) { vipStatus, userPackage ->
            vipStatus to userPackage
        }.bindLifecycle(mActivity)
            .subscribeWithCallbacks(mActivity, { (_, userPackage) ->
                if (userPackage.status == 1) {
                    updateCurrentBook(body)
                } else {
                    listener?.onCapacityExceeded(userDeskData.capacity)
                }
            }, { listener?.onError(it) }, shouldHandle = { true })
    }

    // 执行当前书籍更新
    private fun updateCurrentBook(body: UpdateCurrentUserBookData) {
        // The learn status is fetched with RetryWithDelay(5, 800) and then mapped back to the
        // update response. onSuccess therefore fires only after both calls succeed, and a failure
        // in either step goes to onError.
        PrileVikService.getInstance(mActivity)
            .updateCurrentUserBook(body)
            .flatMap { userPrileVik ->
                LearnApiClient.getInstance(mActivity)
                    .getLearnStatus(userPrileVik.prilevikId)
                    .retryWhen(RetryWithDelay(5, 800))
                    .map { userPrileVik }
            }.bindLifecycle(mActivity)
            .subscribeWithCallbacks(mActivity, {
                listener?.onSuccess(it)
            }, { listener?.onError(it) })
    }
}
