/*
 * Routes a book selection through a status check and then to a dispatcher. It can first look for a
 * fission activity tied to the book. selectBookByTag loads activities for the book's first tag and
 * matches one by book id. It then fetches that activity's status and passes the unlocked flag and
 * URL as extras into selectBookWithExtras; with no match it falls back to selectBook.
 * selectBookWithExtras zips the VIP status with a user package lookup and then dispatches as
 * "skip", "unlock" or "common". The dispatcher is created lazily and released by dispose.
 */
package com.solvilix.bay.biz.words.v2.book.helper

import android.os.Bundle
import android.util.Log

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi.BookFissionActivities
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi.BookFissionActivity
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.bay.biz.words.v2.book.bookselect.BookSelectDispatcher
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model.BookStoreModel
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import vip.web.VipWebNavigator

import rx.Observable
import rx.Observer
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

class BookSelectHelper(private val activity: WgActivity) {

    /**
     * Kotlin lazy builds the dispatcher on first dispatch or dispose, so calling dispose before
     * any selection creates it just to release it.
     */
    private val bookSelectService by lazy { BookSelectDispatcher(activity) }

    fun getActivity(): WgActivity {
        return activity
    }

    fun dispose() {
        bookSelectService.release()
    }

    /** Back on the screen after a selection opened the next page: its progress dialog closes. */
    fun onResume() {
        activity.dismissProgressDialog()
    }

    fun selectBook(bookData: PrileVikData, hasNoBook: Boolean) {
        selectBookWithExtras(bookData, hasNoBook, null)
    }

    fun selectBookWithExtras(bookData: PrileVikData, hasNoBook: Boolean, extraData: Bundle?) {
        // Closed in this method only on the status-1 branch or on error; the "unlock" and "common"
        // branches leave it for onResume.
        activity.showProgressDialog()
        // zip emits once both sources have emitted; the pair's second element is the package
        // result whose status picks the route.
        Observable.zip(
            VipWebNavigator.fetchVipStatus(activity),
            PgBizRepository.getInstance(activity).getUserPackage("ksxwl")
        ) { vipStatus, userInPackage ->
            vipStatus to userInPackage
        }.bindLifecycle(this.activity).subscribeWithCallbacks(this.activity,
            {
                // Only status 1 takes "skip"; any other value, such as 0, goes on to the extras
                // check.
                if (it.second.status == 1) {
                    activity.dismissProgressDialog()
                    bookSelectService.dispatch(
                        bookData, hasNoBook,
                        "skip"
                    )
                } else {
                    // Either key alone is enough; selectBookByTag always puts both keys.
                    if (extraData != null && (extraData.containsKey("param_key_unlocked") || extraData.containsKey(
                            "param_key_url"
                        )) ) {
                        bookSelectService.dispatchWithArgs(bookData, hasNoBook, "unlock", extraData)
                    } else {
                        bookSelectService.dispatch(bookData, hasNoBook, "common")
                    }
                }
            }, {
                activity.dismissProgressDialog()
            }
        ) { true }
    }

    fun loadBookFissionActivities(
        tagId: String,
        onCallback: (List<BookFissionActivity>?) -> Unit
    ) {
        // onCallback fires from onNext, and from onError with null after the failure is logged.
        BookFissionApiService.getInstance(activity)
            .getBookFissionActivities(tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(BookFissionSubscriber(onCallback))
    }

    /**
     * Adapts the callback to an rx Observer; onCompleted does nothing because the result already
     * arrived through onNext.
     */
    private class BookFissionSubscriber(
        private val onCallback: (List<BookFissionActivity>?) -> Unit
    ) : Observer<BookFissionActivities> {

        override fun onNext(t: BookFissionActivities?) {
            // A null response and a null objects list both pass null, the same value onError
            // passes.
            onCallback.invoke(t?.objects)
        }

        override fun onError(e: Throwable?) {
            Log.d("BookFissionActivities", "onError: ", e)
            onCallback.invoke(null)
        }

        override fun onCompleted() {
        }
    }

    // 首先查询 bookId 对应的可用活动是否存在
    //  不存在 走正常流程
    //  存在 查询是否解锁，并带上 unlocked 与 url
    fun selectBookByTag(bookData: PrileVikData, hasNoBook: Boolean) {
        // Only the first tag is used; an empty tag list gives null and goes straight to
        // selectBook.
        val tag = bookData.tagIds.getOrNull(0)
        var bookFissionActivity: BookFissionActivity? = null
        if (tag != null) {
            loadBookFissionActivities(tag) { activities ->
                activities?.forEach {
                    // When several activities carry the same book id, the last one in the list
                    // wins.
                    if (it.book.id == bookData.id) {
                        bookFissionActivity = it
                    }
                }
                // Also reached with a null list after a load error, which then falls back to
                // selectBook.
                if (bookFissionActivity != null) {
                    BookStoreModel(this.activity)
                        .fetchActivityStatus(
                            bookFissionActivity!!.bookActivityId,
                            onSuccess = {
                                selectBookWithExtras(bookData, hasNoBook,
                                    Bundle().apply {
                                        // isCompleted becomes the unlocked flag; both keys
                                        // together route selectBookWithExtras to "unlock" unless
                                        // status is 1.
                                        putBoolean("param_key_unlocked", it.isCompleted())
                                        putString("param_key_url", bookFissionActivity!!.bookActivityUrl)
                                    }
                                )
                            },
                            needToastHttpError = true
                        )
                } else {
                    selectBook(bookData, hasNoBook)
                }
            }
        } else {
            selectBook(bookData, hasNoBook)
        }
    }

}
