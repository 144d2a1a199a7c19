/*
 * Loads per-dictionary vocabulary data in batches through a memory cache and a file cache, with
 * subclasses supplying storage, remote fetch, batch size and whether the data is core. requestMore
 * queues ids into pendingIds, and loadPending takes a batch and starts subscribeFetch, which reads
 * the file cache, fills gaps remotely and reports back on the main thread. A success or a non-core
 * failure marks the batch in tracker and, until isComplete holds, posts the next batch on the
 * main-thread handler; core failures go to failedBatches and are refetched a second later. load
 * answers callers from memory at once or parks them in pendingRequests, which the notify and
 * dispatch methods settle as batches land. release cancels the last subscription and posted
 * runnables and drops all queued state.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.filecache.CacheStore;
import app.rx.SimpleSubscriber;

import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

public abstract class BaseLoader<NetModel,CacheModel> {
    protected Context context;
    /**
     * Last subscription started by loadPending or resubscribe; release unsubscribes only this one.
     */
    private Subscription subscription;
    /**
     * Every dict and id list ever queued through addPendingIds; isComplete checks it against
     * tracker.
     */
    private final Map<String, List<String>> requestedIds;
    /**
     * Ids still waiting to be fetched; the LinkedHashMap keeps dicts in the order they were first
     * queued.
     */
    private final LinkedHashMap<String, List<String>> pendingIds;
    /**
     * Batches that finished, by success or by giving up, as stored by LoadTracker; copy-on-write
     * so it can be iterated while entries are added.
     */
    private final Set<String> tracker;
    /**
     * Bound to the main looper, so posted batches and retries run on the thread where subscribers
     * receive results.
     */
    private final Handler handler;
    /**
     * Last batch entry handed to subscribeFetch by loadPending.
     */
    private String currentDictId;
    private List<String> currentVocabIds;
    /**
     * Batches whose fetch failed, in order; each posted resubscribeRunnable fetches the first again.
     */
    private final List<Map.Entry<String, List<String>>> failedBatches = new ArrayList<>();
    /**
     * Gap before the next pending batch is fetched; it starts at 0 until requestMore sets it.
     */
    private int retryDelayMs = 0;

    private final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            loadPending();
        }
    };

    private final Runnable resubscribeRunnable = new Runnable() {
        @Override
        public void run() {
            resubscribe();
        }
    };
    /**
     * A load call that memory could not answer yet, kept until a notify or dispatch method gives
     * its callback a final result.
     */
    private class PendingRequest {
        public String dictId;
        public List<String> vocabIds;
        public LoadCallback<CacheModel> callback;
    }

    /**
     * Requests leave this list only once their callback has received onComplete or an incomplete
     * error.
     */
    private final List<PendingRequest> pendingRequests = new ArrayList<>();

    private final List<LoadListener> listeners = new ArrayList<>();

    /**
     * onLoading is sent when a request is parked, onPartial only from retryFetch, and the two
     * incomplete methods are chosen by isCore.
     */
    public interface LoadCallback<T>{
        void onLoading();

        void onPartial(Map<String,T> vocabMap);

        void onComplete(Map<String, T> vocabMap);

        void onCoreIncomplete(Throwable throwable);

        void onNonCoreIncomplete(Throwable throwable);
    }

    /**
     * onStart fires each time another batch is still to come, onFinish when isComplete holds after
     * a batch.
     */
    public interface LoadListener {
        void onStart();

        void onFinish();
    }

    /**
     * Keeps the application context, so a long-lived loader does not hold on to the caller's
     * context.
     */
    protected BaseLoader(Context appContext) {
        this.context = appContext.getApplicationContext();
        this.requestedIds = new HashMap<>();
        this.pendingIds = new LinkedHashMap<>();
        this.tracker = new CopyOnWriteArraySet<>();
        this.currentVocabIds=new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reached only for core loaders with an error other than NonCoreResGetFromNetException; the
     * batch is not marked in tracker, so isComplete stays false until a refetch succeeds.
     */
    private void onFetchFail(String dictId, List<String> vocabIdList, Throwable throwable) {
        Logger.log(getClass().getSimpleName(),
                "onFetchFail,dictId: " + dictId + ",  vocabId: "
            + vocabIdList + ",error: " + throwable);
        // Resubscribes the failed batch after one second.
        failedBatches.add(new AbstractMap.SimpleEntry<>(dictId, vocabIdList));
        postWithDelay(resubscribeRunnable);
    }

    /**
     * Marks the batch before onFetched and the completeness check, so isComplete already counts
     * it.
     */
    private void onFetchSuccess(String dictId, List<String> vocabIdList, NetModel data) {
        Logger.log(getClass().getSimpleName(),
                "onFetchSuccess,dictId: " + dictId + ",  vocabId: "
            + vocabIdList);
        markRequested(dictId, vocabIdList);

        onFetched(dictId, vocabIdList, data);
        // When done, listeners and every parked request get final answers; otherwise requests
        // already fully in memory complete early and the next batch is posted after retryDelayMs.
        if (isComplete()) {
            notifyFinishListeners();
        } else {
            notifyStartListeners();
            scheduleFetch(pendingRunnable);
        }
    }

    /**
     * Gives up on the batch but still marks it, so loading moves on instead of retrying.
     */
    private void onNeedRetry(String dictId, List<String> vocabIdList) {
        Logger.log(getClass().getSimpleName(),
                "onNeedRetry,dictId: " + dictId + ",  vocabId: "
            + vocabIdList);
        markRequested(dictId, vocabIdList);
        // If the batch now shows as tracked, every parked request is answered at once, whether or
        // not its data arrived.
        if (isTracked(dictId, vocabIdList)) {
            dispatchPending();
        }
        if (isComplete()) {
            notifyFinishListeners();
        } else {
            notifyStartListeners();
            scheduleFetch(pendingRunnable);
        }
    }

    /**
     * Appends to the dict's pending list, creating it on first use, then copies all pending
     * entries into requestedIds; putAll stores the same list objects, not copies. Duplicate ids
     * are kept.
     */
    private void addPendingIds(String dictId, List<String> vocabIds) {
        List<String> vocabIdList = pendingIds.get(dictId);
        if (vocabIdList == null) {
            vocabIdList = new ArrayList<>();
            pendingIds.put(dictId, vocabIdList);
        }

        vocabIdList.addAll(vocabIds);
        requestedIds.putAll(pendingIds);
    }

    /**
     * Takes the oldest failed batch; each onFetchFail adds one entry and posts one run, so runs
     * and entries pair up in order.
     */
    private void resubscribe() {
        Map.Entry<String, List<String>> failed = failedBatches.remove(0);
        subscription = subscribeFetch(failed.getKey(),failed.getValue());
    }

    private void postWithDelay(Runnable runnable) {
        handler.postDelayed(runnable, 1000L);
    }

    private void markRequested(String dictId, List<String> vocabIdList) {
        LoadTracker.add(tracker, dictId, vocabIdList);
    }

    /**
     * Keeps only the message of cause, prefixed by loader name, dict id and id list on separate
     * lines; the returned exception carries no cause.
     */
    private Throwable buildError(Throwable cause, String dictId, List<String> vocabIdList) {
        String className = getClass().getSimpleName();
        String vocabIdListStr = vocabIdList.toString();
        String errMsg = cause.getMessage();
        return new RuntimeException("loader : " + className +
                "\ndictId : " + dictId +
                "\nvocabIdList : " + vocabIdListStr +
                "\n" + errMsg);
    }

    /**
     * Afterwards requestedIds and tracker are both empty, so a later requestMore starts a fresh
     * round.
     */
    public void release() {
        clearTracker();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        handler.removeCallbacks(pendingRunnable);
        handler.removeCallbacks(resubscribeRunnable);

        requestedIds.clear();
        pendingIds.clear();
        pendingRequests.clear();
        failedBatches.clear();
        listeners.clear();
    }

    private void clearTracker() {
        LoadTracker.clear(tracker);
    }

    /**
     * The file cache is read first, and FetchFunc fills any gaps from the network. The work runs
     * on Schedulers.io(), and results are observed on the main thread.
     */
    private Subscription subscribeFetch(final String dictId, final List<String> vocabIdList) {
        return createFileSource(dictId, vocabIdList)
                .flatMap(new FetchFunc(this,vocabIdList,dictId))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleSubscriber<NetModel>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        Throwable cause = buildError(throwable, dictId, vocabIdList);
                        // Core loaders refetch on any error but NonCoreResGetFromNetException;
                        // non-core loaders, or that exception, give up on the batch.
                        if (!(throwable instanceof NonCoreResGetFromNetException) && isCore()) {
                            onFetchFail(dictId, vocabIdList, cause);
                        } else {
                            onNeedRetry(dictId, vocabIdList);
                        }
                    }

                    @Override
                    public void handleValue(NetModel data) {
                        onFetchSuccess(dictId, vocabIdList, data);
                    }
                });
    }

    private void scheduleFetch(Runnable runnable) {
        handler.postDelayed(runnable, retryDelayMs);
    }

    /**
     * Every parked request gets a final answer and is removed: onComplete when memory returns as
     * many entries as ids asked, otherwise an incomplete error chosen by isCore.
     */
    protected void notifyFinishListeners() {
        for (LoadListener listener : listeners) {
            listener.onFinish();
        }
        for(Iterator<PendingRequest> it = pendingRequests.iterator(); it.hasNext();) {
            PendingRequest request = it.next();
            Map<String, CacheModel> cachedVocabMap =
                    getCached(request.dictId, request.vocabIds);
            if (cachedVocabMap.size() == request.vocabIds.size()) {
                request.callback.onComplete(cachedVocabMap);
            } else if (isCore()) {
                String className = getClass().getSimpleName();
                request.callback.onCoreIncomplete(
                        new Exception(className + ": All data has been loaded, but the full data could not be found."));
            } else {
                String className = getClass().getSimpleName();
                request.callback.onNonCoreIncomplete(
                    new Exception(className + ": All data has been loaded, but the full data could not be found."));
            }
            it.remove();
        }
    }

    /**
     * Only requests already fully in memory are answered here; the rest stay parked for a later
     * batch.
     */
    protected void notifyStartListeners() {
        for (LoadListener listener : listeners) {
            listener.onStart();
        }

        for (Iterator<PendingRequest> it = pendingRequests.iterator(); it.hasNext(); ) {
            PendingRequest request = it.next();
            Map<String, CacheModel> cachedVocabMap = getCached(request.dictId, request.vocabIds);
            if (cachedVocabMap.size() == request.vocabIds.size()) {
                request.callback.onComplete(cachedVocabMap);
                it.remove();
            }
        }
    }

    public void addListener(LoadListener listener) {
        listeners.add(listener);
    }

    public boolean removeListener(LoadListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Goes straight to the network, bypassing the file cache, batching and tracker; on success
     * both caches are written and the callback gets onPartial with what memory now holds, while
     * errors are only logged.
     */
    public void retryFetch(final String dictId, final List<String> vocabIdList,@NonNull final LoadCallback<CacheModel> callback,boolean isCache){

        // defer calls fetchNetwork at subscription time, so the request is built on the io
        // scheduler.
        Observable.defer(() -> fetchNetwork(dictId, vocabIdList))
                .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new SimpleSubscriber<NetModel>() {

            @Override
            public void handleValue(NetModel netModel) {
                storeToMemory(dictId,vocabIdList,netModel);
                storeToFile(dictId,vocabIdList,netModel);

                Map<String,CacheModel> cachedSenses=getCached(dictId, vocabIdList);
                callback.onPartial(cachedSenses);
            }

            @Override
            public void handleError(Throwable throwable) {
                Logger.log("retryFetchDataFromNetWork","onFailure: "+throwable.getMessage());
            }
        });
    }

    private Observable<NetModel> fetchNetwork(String dictId, List vocabIdList) {
        return fetchRemote(dictId, vocabIdList, true);
    }

    /**
     * A full memory hit completes at once; a batch already tracked has finished loading, so the
     * caller gets an incomplete error; otherwise the request is parked. load starts no fetch
     * itself; requestMore does.
     */
    public void load(String dictId, List<String> vocabIdList, @NonNull LoadCallback<CacheModel> callback) {
        Map<String, CacheModel> cachedVocabMap = getCached(dictId, vocabIdList);
        if (cachedVocabMap.size() == vocabIdList.size()) {
            callback.onComplete(cachedVocabMap);
            return;
        }

        if (isTracked(dictId, vocabIdList)) {
            if (!isCore()){
                String className=getClass().getSimpleName();
                callback.onNonCoreIncomplete(new Exception(className + ": The data needs to be retrieved in the near future"));
            }else {
                String className = getClass().getSimpleName();
                callback.onCoreIncomplete(
                        new Exception(className + ": The data has been loaded, but the full data could not be found."));
            }
            return;
        }

        callback.onLoading();
        PendingRequest request = new PendingRequest();
        request.dictId = dictId;
        request.vocabIds = vocabIdList;
        request.callback = callback;
        pendingRequests.add(request);
    }

    public int pendingCount() {
        return tracker.size();
    }

    public boolean isTracked(String dictId, List<String> vocabIds) {
        return LoadTracker.contains(tracker, dictId, vocabIds);
    }

    private boolean isComplete() {
        return LoadTracker.containsAll(requestedIds, tracker);
    }

    /**
     * takeBatch splits off up to batchSize worth of pendingIds; null means nothing is queued, and
     * one subscription is started per returned dict.
     */
    private void loadPending() {
        Map<String, List<String>> first = MathUtil.takeBatch(pendingIds,batchSize());
        if (first == null) return;

        for (Map.Entry<String, List<String>> entry : first.entrySet()) {
            currentDictId=entry.getKey();
            currentVocabIds=entry.getValue();
            subscription=subscribeFetch(currentDictId,currentVocabIds);
        }
    }

    /**
     * Sets the gap between later batches to 1000 ms, queues the ids and starts the first batch
     * right away; later batches follow from onFetchSuccess and onNeedRetry.
     */
    public void requestMore(String dictId, List<String> vocabIds) {
        if (vocabIds.size() > 200) {
            retryDelayMs = 1000;
        } else {
            retryDelayMs = 1000;
        }
        addPendingIds(dictId, vocabIds);
        loadPending();
    }

    /**
     * Answers every parked request and empties the list, the same way notifyFinishListeners does
     * but without calling listeners.
     */
    private void dispatchPending() {
        Iterator<PendingRequest> it = pendingRequests.iterator();
        while (it.hasNext()) {
            PendingRequest request = it.next();
            Map<String, CacheModel> cachedVocabMap =
                    getCached(request.dictId, request.vocabIds);
            if (cachedVocabMap.size() == request.vocabIds.size()) {
                request.callback.onComplete(cachedVocabMap);
            } else if (isCore()) {
                String className = getClass().getSimpleName();
                request.callback.onCoreIncomplete(
                        new Exception(className + ": All data has been loaded, but the full data could not be found."));
            } else {
                String className = getClass().getSimpleName();
                request.callback.onNonCoreIncomplete(
                        new Exception(className + ": All data has been loaded, but the full data could not be found."));
            }
            it.remove();
        }
    }

    protected abstract void storeToFile(String dictId, List<String> vocabIds, NetModel data);

    protected abstract void storeToMemory(String dictId, List<String> vocabIds, NetModel data);

    protected abstract NetModel readFromFile(CacheStore.CacheFileMap cache);

    protected abstract void onFetched(String dictId, List<String> vocabIds, NetModel data);

    /**
     * Must emit the CacheFileMap that FetchFunc reads; subscribeFetch subscribes it on
     * Schedulers.io().
     */
    protected abstract Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds);

    /**
     * The flag is true from retryFetch and false from FetchFunc.
     */
    protected abstract Observable<NetModel> fetchRemote(final String dictId, List<String> vocabIds, boolean throwOnCNDFailure);

    /**
     * load and the notify methods treat a result with as many entries as ids as complete.
     */
    public abstract Map<String,CacheModel> getCached(String dictId, List<String> vocabIds);

    protected abstract boolean isCore();

    protected abstract int batchSize();

}
