/*
 * Wraps the favorite and root-vocabulary network calls that the presenter uses. Each method builds
 * an Rx chain that runs the request on an io thread, delivers on the main thread and stops at the
 * activity's DESTROY event. Results reach the caller's lambdas through small ResultCallback
 * subclasses passed to SubscriberFactory. Every method casts mContext to WgActivity, so the model
 * only works when it is built with such an activity. fetchSingleRootVocabs splits the root ids
 * into batches of ten and zips the batch responses back into one list.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.mvp.model

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApiClient
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.trello.rxlifecycle.android.ActivityEvent
import subscriber.SubscriberFactory
import rx.Observable
import rx.schedulers.Schedulers
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import ids.IdsJoiner
import scheduler.MainThreadScheduler
import java.util.Collections

/**
 * mContext must be a WgActivity, because each request casts it to bind to that activity's
 * lifecycle.
 */
class RootDetailModel(val mContext: Context) :
    RootDetailModelContract {
    override fun fetchCollectStatus(
        vocabIdList: List<String>,
        onSuccess: (List<FavoriteApi.WordAddedStatus>) -> Unit,
        onFailure: ((Throwable) -> Unit)?
    ) {
        // All ids are joined into a single argument, so one request returns the status for the
        // whole list.
        FavoriteApiService.getInstance(mContext).fetchFavoriteStatus(IdsJoiner.joinList(vocabIdList))
            .compose((mContext as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                SubscriberFactory.create(
                    mContext, FetchCollectStatusCallback(
                        onSuccess = onSuccess, onFailure = onFailure
                    )
                )
            )
    }

    override fun collectVocab(
        vocabId: String,
        onSuccess: () -> Unit,
        onFailure: ((Throwable) -> Unit)?,
        needToastHttpError: Boolean
    ) {
        // needToastHttpError only reaches CollectVocabCallback, which returns it from
        // shouldShowErrorToast.
        FavoriteApiService.getInstance(mContext).addWordToFavorites(6, vocabId)
            .compose((mContext as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                SubscriberFactory.create(
                    mContext,
                    CollectVocabCallback(
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        toastHttpError = needToastHttpError
                    )
                )
            )
    }

    override fun unCollectVocab(
        vocabId: String,
        onSuccess: () -> Unit,
        onFailure: ((Throwable) -> Unit)?,
        needToastHttpError: Boolean
    ) {
        // The delete endpoint takes a list, so the single id is wrapped in a one-element list.
        FavoriteApiService.getInstance(mContext).deleteWordsFromFavorites(Collections.singletonList(vocabId))
            .compose((mContext as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                SubscriberFactory.create(
                    mContext,
                    UnCollectVocabCallback(
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        toastHttpError = needToastHttpError
                    )
                )
            )
    }

    override fun fetchSingleRootVocabs(
        rootIdList: List<String>,
        onSuccess: (List<RootApi.SingleRootVocabsData>) -> Unit,
        onFailure: ((Throwable) -> Unit)?,
        needToastHttpError: Boolean
    ) {
        // This holds one request Observable per batch of ten ids, in batch order.
        val requestList: MutableList<Observable<MutableList<RootApi.SingleRootVocabsData>>> = mutableListOf()
        // 每10个词根分一组请求，最后合并结果
        for (index in 0 until rootIdList.size step 10) {
            // Observable.from over a list emits synchronously, so subscribe runs inside this loop
            // and requestList is full before the zip below. For example, 23 ids give start indexes
            // 0, 10 and 20, and batches of 10, 10 and 3 ids.
            Observable.from(rootIdList).skip(index).take(10).collect({ ArrayList<String>() }) { list, item ->
                list.add(
                    item
                )
            }.subscribe {
                RootApiClient.getInstance(mContext).getSingleRootVocabs(it).apply {
                    requestList.add(this)
                }
            }
        }
        // zip waits until every batch has emitted, and any single failing batch fails the whole
        // call. With an empty rootIdList there are no batches, so there is no source to emit a
        // combined list.
        Observable.zip(requestList) { objectList ->
            val list = mutableListOf<RootApi.SingleRootVocabsData>()
            // The lists are appended in batch order, so the result keeps the order of rootIdList's
            // batches.
            objectList.forEach {
                // zip hands over the responses as plain Objects, so each one is cast back to the
                // batch's list type.
                list.addAll(it as List<RootApi.SingleRootVocabsData>)
            }
            list
        }.bindLifecycle(this@RootDetailModel.mContext as WgActivity)
            .subscribeWithCallbacks(mContext, onSuccess = { list ->
                onSuccess(list)
            }, onFailure = { e ->
                onFailure?.invoke(e!!)
            }, needToastHttpError = {
                needToastHttpError
            })
    }

    /**
     * This callback does not override shouldShowErrorToast, so the base ResultCallback decides
     * whether HTTP errors show a toast.
     */
    private class FetchCollectStatusCallback(
        private val onSuccess: (List<FavoriteApi.WordAddedStatus>) -> Unit,
        private val onFailure: ((Throwable) -> Unit)?
    ) : subscriber.ResultCallback<FavoriteApi.FavoriteStatusResp>() {
        override fun onSuccess(resp: FavoriteApi.FavoriteStatusResp) {
            // Only the status list inside the response is passed on, not the wrapper.
            onSuccess.invoke(resp.objects)
        }

        override fun onFailure(e: Throwable?) {
            onFailure?.invoke(e!!)
        }

    }

    /**
     * The response body is ignored; the caller is told only whether the add succeeded.
     */
    private class CollectVocabCallback(
        private val onSuccess: () -> Unit,
        private val onFailure: ((Throwable) -> Unit)?, private val toastHttpError: Boolean
    ) :
        subscriber.ResultCallback<JsonElement>() {
        /**
         * This lets the caller decide whether an HTTP error shows a toast.
         */
        override fun shouldShowErrorToast(): Boolean {
            return toastHttpError
        }

        override fun onSuccess(data: JsonElement) {
            onSuccess.invoke()
        }

        override fun onFailure(e: Throwable?) {
            onFailure?.invoke(e!!)
        }

    }

    /**
     * This mirrors CollectVocabCallback for the delete request: the body is ignored and the toast
     * flag comes from the caller.
     */
    private class UnCollectVocabCallback(
        private val onSuccess: () -> Unit,
        private val onFailure: ((Throwable) -> Unit)?, private val toastHttpError: Boolean
    ) :
        subscriber.ResultCallback<JsonElement>() {
        override fun shouldShowErrorToast(): Boolean {
            return toastHttpError
        }

        override fun onSuccess(data: JsonElement) {
            onSuccess.invoke()
        }

        override fun onFailure(e: Throwable?) {
            onFailure?.invoke(e!!)
        }

    }
}
