/*
 * A process-wide singleton that reads the locally saved favorites learning result off the main
 * thread and reports it to DataListeners. It re-submits that data through its own
 * LearnDataSyncManager and reports the outcome to CompletionListeners. loadFavorites reads on an
 * io thread, delivers on the main thread and stops when the activity is destroyed. Each notify
 * method iterates over a copy of its listener set, so a listener can remove itself during a
 * callback.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;

import callback.LearnSubmitCallback;
import collection.LinkedSet;
import app.error2.ErrorChecker;
import app.rx.SimpleSubscriber;

import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

/**
 * 收藏未提交成功的学习数据管理器
 */

public class FavoriteLearnDataManager {
    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final FavoriteLearnDataManager INSTANCE = new FavoriteLearnDataManager();
    }

    public static FavoriteLearnDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final LinkedSet<DataListener> dataListeners = new LinkedSet<>();
    private final LinkedSet<CompletionListener> completionListeners = new LinkedSet<>();
    private final LearnDataSyncManager syncManager = new LearnDataSyncManager();

    /**
     * Stops overlapping loads. A call made while one is running is dropped, not queued. It is
     * reset on a value, an error or the end of the stream, which a destroyed activity ends early.
     */
    private boolean loading = false;

    private FavoriteLearnDataManager() {
    }

    private void notifyDataLoaded(FavoriteApi.UpdateLearnItemData data) {
        // Iterating a copy lets a listener add or remove listeners inside its callback without
        // disturbing the loop.
        for (DataListener listener : new LinkedSet<>(dataListeners)) {
            listener.onDataLoaded(data);
        }
    }

    private void notifyLoadFailed() {
        for (DataListener listener : new LinkedSet<>(dataListeners)) {
            listener.onLoadFailed();
        }
    }

    private void notifyCompleted() {
        for (CompletionListener listener : new LinkedSet<>(completionListeners)) {
            listener.onCompleted();
        }
    }

    private void notifyError(Throwable error) {
        for (CompletionListener listener : new LinkedSet<>(completionListeners)) {
            listener.onError(error);
        }
    }

    public void addDataListener(DataListener dataListener) {
        dataListeners.add(dataListener);
    }

    public void addCompletionListener(CompletionListener completionListener) {
        completionListeners.add(completionListener);
    }

    public void cancelSync() {
        syncManager.cancelSubscriptions();
    }

    public void loadFavorites(WgActivity activity) {
        if (loading) {
            return;
        }
        loading = true;

        // The background read uses the application context, which outlives the activity.
        final Context context = activity.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<FavoriteApi.UpdateLearnItemData>() {
            @Override
            public void call(Subscriber<? super FavoriteApi.UpdateLearnItemData> subscriber) {
                // load may emit null for a missing or unreadable file; handleValue reports that as
                // a failure.
                subscriber.onNext(FavoriteDataStorage.load(context));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleSubscriber<FavoriteApi.UpdateLearnItemData>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // A read error is reported the same way as an empty file.
                        notifyLoadFailed();
                        loading = false;
                    }

                    @Override
                    public void handleValue(FavoriteApi.UpdateLearnItemData data) {
                        // Null data means nothing usable was stored, so listeners get onLoadFailed
                        // instead of onDataLoaded.
                        if (data == null) {
                            notifyLoadFailed();
                        } else {
                            notifyDataLoaded(data);
                        }
                        loading = false;
                    }
                });
    }

    public void removeDataListener(DataListener dataListener) {
        dataListeners.remove(dataListener);
    }

    public void removeCompletionListener(CompletionListener completionListener) {
        completionListeners.remove(completionListener);
    }

    /**
     * Known-item lists from earlier submissions are cleared first. The final true skips re-saving,
     * since this data was read from the local file; on success the file is deleted only if this is
     * the newest request.
     */
    public void syncFavorites(Context context, FavoriteApi.UpdateLearnItemData data, int retryCount) {
        syncManager.clearKnownItems();
        syncManager.submitFavoriteData(context, data, retryCount, new LearnSubmitCallback() {
            @Override
            public void onError(Throwable error) {
                // Errors that ErrorChecker treats as success are reported as completion, not as an
                // error.
                if (ErrorChecker.isTreatedAsSuccess(error)) {
                    notifyCompleted();
                } else {
                    notifyError(error);
                }
            }

            @Override
            public void onSuccess() {
                notifyCompleted();
            }
        }, true);
    }

    public interface DataListener {
        void onDataLoaded(FavoriteApi.UpdateLearnItemData data);
        void onLoadFailed();
    }

    public interface CompletionListener {
        void onCompleted();
        void onError(Throwable error);
    }
}
