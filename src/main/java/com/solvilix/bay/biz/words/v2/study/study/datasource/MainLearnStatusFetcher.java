/*
 * Supplies each step that MainLearnStatusLoader needs for one user book, drawing on
 * MainLearnDataManager and MainLearnDataStorage. Remote status comes from the manager's
 * fetchLearnStatus. resolveStatusError either continues with a validated local source, by setting
 * the manager's usingLocalData and sourcesById, or asks for remote status. restorePendingLearnData
 * uploads the pending archive through a new PrileVikStudyRepository and emits true once the upload
 * reports success.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

import java.io.FileNotFoundException;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import callback.LearnSubmitCallback;

class MainLearnStatusFetcher implements MainLearnStatusLoader.MainLearnStatusSource {

    /**
     * One fetcher is built for each getLearnStatus call, holding the application context and the
     * user book it serves.
     */
    final MainLearnDataManager manager;
    final Context context;
    final PrileVikApi.UserPrileVikData data;

    MainLearnStatusFetcher(
            MainLearnDataManager manager,
            Context context,
            PrileVikApi.UserPrileVikData data
    ) {
        this.manager = manager;
        this.context = context;
        this.data = data;
    }

    @Override
    public Observable<LearnApi.LearnStatusData> fetchRemoteStatus() {
        return manager.fetchLearnStatus(context, data);
    }

    @Override
    public MainLearnDataStorage.MainLearnDataWithUserBook loadPendingBook() throws Exception {
        // An exception here is caught by MainLearnStatusLoader, which then asks for remote status.
        return MainLearnDataStorage.loadData(context, data.id);
    }

    @Override
    public Observable<LearnApi.LearnStatusData> resolveStatusError(
            MainLearnDataStorage.MainLearnDataWithUserBook archive,
            Throwable cause
    ) {
        // An expired task skips the local source entirely and always goes to remote status.
        if (cause instanceof ExpiredMainLearnTaskException) {
            Logger.warn("TRACK_UPLOAD", "expired main learn task archived; fetch current task");
            return manager.fetchLearnStatus(context, data);
        } else {
            // The same validation as hasValidLocalData, run against the archive the loader already
            // loaded.
            MainLearnDataSource cache = MainLearnDataManager.validateLocalSource(context, data, archive);
            if (cache == null) {
                // A null cause means no restore has been attempted yet, so the error triggers one
                return cause == null
                        ? Observable.error(new FileNotFoundException())
                        : manager.fetchLearnStatus(context, data);
            } else {
                // Turning local mode on makes getLearnItem serve this source without any server
                // call.
                manager.usingLocalData = true;
                manager.sourcesById.put(data.id, cache);
                Logger.info("TRACK_UPLOAD", "continue local main learn data, book=" + data.id);
                return Observable.just(cache.getStatus());
            }
        }
    }

    @Override
    public Observable<Boolean> restorePendingLearnData(
            final MainLearnDataStorage.MainLearnDataWithUserBook archive
    ) {
        Logger.info("TRACK_UPLOAD", "restore pending main learn data, book=" + data.id);
        // The upload starts only when subscribed; observeOn moves its result signals onto an io
        // thread.
        return Observable.<Boolean>create(subscriber -> restoreLocalLearnData(context, archive, subscriber))
                .observeOn(Schedulers.io());
    }

    private void restoreLocalLearnData(
            Context context,
            MainLearnDataStorage.MainLearnDataWithUserBook data,
            Subscriber<? super Boolean> subscriber
    ) {
        PrileVikStudyRepository uploader = new PrileVikStudyRepository();
        // Unsubscribing from the returned Observable calls cancelSubscriptions on this repository.
        subscriber.add(Subscriptions.create(uploader::cancelSubscriptions));
        uploader.uploadLearnDataDirect(
                context,
                data.userPrileVikData,
                data.updateLearnItemData,
                new RestoreCallback(this, subscriber));
    }

    /**
     * Passes the LearnSubmitCallback result on to the subscriber, and drops it once the subscriber
     * has unsubscribed, so a cancelled restore emits nothing.
     */
    class RestoreCallback implements LearnSubmitCallback {

        final MainLearnStatusFetcher fetcher;
        final Subscriber<? super Boolean> subscriber;

        RestoreCallback(MainLearnStatusFetcher fetcher, Subscriber<? super Boolean> subscriber) {
            this.fetcher = fetcher;
            this.subscriber = subscriber;
        }

        @Override
        public void onSuccess() {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(error);
            }
        }
    }
}
