/*
 * Decides how a finished sentence review closes. Without a trial entry the activity just finishes.
 * Otherwise it shows a progress dialog and reads the user's experiment plan. It fetches the
 * receive status only for the "study" plan, then dismisses the dialog, opens the finish page and
 * closes itself.
 */
package com.solvilix.bay.biz.words.speed.easyreview.sentence.ext

import app.abtest.AbTestHelper
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.study.finish.startFinishActivity
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import rx.Observable
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

/**
 * 句级复习拓展处理器
 */


// 判断是否启用拓展：实验分组为 "study" 时启用
private fun getExtEnable(activity: WgActivity): Observable<Boolean> {
    return AbTestHelper.fetchUserPlan(activity, "jihkl")
        .flatMap {
            // A null plan compares unequal to "study", so it yields false.
            Observable.just("study" == it)
        }
}

fun handleJumpToPgTrial(activity: WgActivity, showTrial: Boolean, status: LearnFinishStatus?) {
    // 1.不展示转化入口
    if (!showTrial) {
        activity.finish()
        return
    }
    activity.showProgressDialog()
    // 2.展示转化入口
    getExtEnable(activity)
        .flatMap {
            if (it) {
                // 拓展启用时获取领取状态
                PgBizRepository.getInstance(activity).fetchReceiveStatusFromExtern()
            } else {
                // Emits one null so the chain still reaches its callbacks without a network call.
                Observable.just<PgBizApi.ReceiveStatus?>(null)
            }
        }
        .bindLifecycle(activity)
        .subscribeWithCallbacks(activity, {
            activity.dismissProgressDialog()
            // 跳转到结束页
            startFinishActivity(activity, status, "main", 0)
            activity.finish()
        }, {
            activity.dismissProgressDialog()
            // 跳转到结束页
            startFinishActivity(activity, status, "main", 0)
            activity.finish()
        })
}
