/*
 * Helpers that open the listen entry screen for the user's current word book. Each one fetches
 * that book through PrileVikService and hands the result to ListenEnterNavigator to build the
 * intent, in some cases with a start index. On failure, a not-found error prompts the user to pick
 * a book, and any other error gets the standard error toast. The variants differ in who shows the
 * progress dialog, whether the request is bound to the activity lifecycle, and whether an index is
 * passed.
 */
package com.solvilix.bay.biz.words.v2.walkman

import android.content.Context
import android.widget.Toast
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.walkman.next.enter.ListenEnterNavigator
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.error2.ErrorChecker
import app.error2.ErrorMessages
import page.ListenHost
import rx.Observable
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

/**
 * 听词页面启动器
 */
fun startListen(activity: WgActivity) {
    // Both callbacks dismiss the dialog, so whichever one runs also clears it.
    activity.showProgressDialog()
    // Any error from the book request is replaced by a single null value, so the navigator may
    // receive null. bindLifecycle then ties the subscription to the activity.
    PrileVikService
        .getInstance(activity).getCurrentUserBook()
        .onErrorResumeNext(Observable.just<UserPrileVikData>(null))
        .bindLifecycle(activity)
        .subscribeWithCallbacks(
            activity,
            onSuccess = {
                activity.dismissProgressDialog()
                activity.startActivity(ListenEnterNavigator.createIntent(activity, it))
            },
            onFailure = {
                activity.dismissProgressDialog()
                if (ErrorChecker.isNotFound(it)) {
                    // Not-found is taken to mean no book is selected, so the user is told to
                    // choose one first.
                    Toast.makeText(activity, "选书之后才能听词哦～快去选本单词书吧！", Toast.LENGTH_SHORT).show()
                } else {
                    // Every other error goes through the shared error toast helper.
                    ErrorMessages.showErrorToast(activity, it)
                }
            }
        )
}

/**
 * Same flow as startListen, but index is passed on so the intent is built with
 * createIntentWithIndex.
 */
fun startListenFrom(activity: WgActivity, index: String) {
    activity.showProgressDialog()
    PrileVikService
        .getInstance(activity).getCurrentUserBook()
        .onErrorResumeNext(Observable.just<UserPrileVikData>(null))
        .bindLifecycle(activity)
        .subscribeWithCallbacks(
            activity,
            onSuccess = {
                activity.dismissProgressDialog()
                activity.startActivity(
                    ListenEnterNavigator.createIntentWithIndex(
                        activity,
                        it,
                        index
                    )
                )
            },
            onFailure = {
                activity.dismissProgressDialog()
                if (ErrorChecker.isNotFound(it)) {
                    Toast.makeText(activity, "选书之后才能听词哦～快去选本单词书吧！", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorMessages.showErrorToast(activity, it)
                }
            }
        )
}

/**
 * Works from a bare Context, so no progress dialog is shown and the request is not bound to any
 * lifecycle.
 */
fun launchFromIndexForTp(context: Context) {
    PrileVikService
        .getInstance(context).getCurrentUserBook()
        .onErrorResumeNext(Observable.just<UserPrileVikData>(null))
        .subscribeWithCallbacks(
            context,
            onSuccess = {
                context.startActivity(ListenEnterNavigator.createIntent(context, it))
            },
            onFailure = {
                if (ErrorChecker.isNotFound(it)) {
                    Toast.makeText(context, "选书之后才能听词哦～快去选本单词书吧！", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorMessages.showErrorToast(context, it)
                }
            }
        )
}

/**
 * The progress dialog goes through the ListenHost, while its activity starts the screen and shows
 * toasts. Unlike startListen, the request is not bound to a lifecycle.
 */
fun startHostListen(renderable: ListenHost) {
    val activity = renderable.activity
    renderable.showProgressDialog()
    PrileVikService
        .getInstance(activity).getCurrentUserBook()
        .onErrorResumeNext(Observable.just<UserPrileVikData>(null))
        .subscribeWithCallbacks(
            activity,
            onSuccess = {
                renderable.dismissProgressDialog()
                activity.startActivity(ListenEnterNavigator.createIntent(activity, it))
            },
            onFailure = {
                renderable.dismissProgressDialog()
                if (ErrorChecker.isNotFound(it)) {
                    Toast.makeText(activity, "选书之后才能听词哦～快去选本单词书吧！", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorMessages.showErrorToast(activity, it)
                }
            }
        )
}

/**
 * Host-based counterpart of startListenFrom: from becomes the start index, and the ListenHost
 * shows the dialog.
 */
fun startHostListenFrom(renderable: ListenHost, from: String) {
    val activity = renderable.activity
    renderable.showProgressDialog()
    PrileVikService
        .getInstance(activity).getCurrentUserBook()
        .onErrorResumeNext(Observable.just<UserPrileVikData>(null))
        .subscribeWithCallbacks(
            activity,
            onSuccess = {
                renderable.dismissProgressDialog()
                activity.startActivity(
                    ListenEnterNavigator.createIntentWithIndex(
                        activity,
                        it,
                        from
                    )
                )
            },
            onFailure = {
                renderable.dismissProgressDialog()
                if (ErrorChecker.isNotFound(it)) {
                    Toast.makeText(activity, "选书之后才能听词哦～快去选本单词书吧！", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorMessages.showErrorToast(activity, it)
                }
            }
        )
}
