/*
 * Submits learning results to the server through FavoriteApiService, optionally saving them to the
 * local favorites file first so they survive a failed upload. submitLearnDataAsync converts
 * LearnApi data to the favorites form and merges in known items gathered by earlier submissions on
 * this instance; submitFavoriteData sends its data unchanged. On the save-first path,
 * saveLocalAsync writes the file on an io thread and then uploads whether or not the write
 * succeeded. After a successful upload, or an error treated as success, the local file is deleted
 * only if the response belongs to the latest request by the static requestSequence. Each
 * subscription field holds only the most recent call of its kind, and cancelSubscriptions
 * unsubscribes those.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService;

import java.util.ArrayList;
import java.util.List;

import callback.LearnSubmitCallback;
import app.error2.ErrorChecker;
import app.lifecycle2.ContextCallbacks;
import registry.ComponentRegistryImpl;
import study.data.StudyDataReporter;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import app.rx.SimpleSubscriber;

/**
 * 学习数据同步管理器
 */
public class LearnDataSyncManager {
    // 全局请求计数器，只有最后发起的请求返回时才删除本地数据
    private static int requestSequence;

    private Subscription saveSubscription;
    private Subscription deleteSubscription;
    private Subscription updateSubscription;

    /**
     * May be null; it is checked before use.
     */
    private final ContextCallbacks studyService = ComponentRegistryImpl.getInstance()
            .get(ContextCallbacks.class);

    /**
     * Known items accumulate across submissions until clearKnownItems, so each upload carries
     * every known item seen so far.
     */
    private final List<LearnApi.ItemData> knownCaItems = new ArrayList<>();
    private final List<LearnApi.ItemData> knownCcItems = new ArrayList<>();

    /**
     * The delete result only reaches the empty SimpleSubscriber; a failed delete is not reported
     * anywhere else.
     */
    private void deleteLocalData(final Context context) {
        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (FavoriteDataStorage.deleteFile(context)) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("delete fail"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleSubscriber<>());
    }

    /**
     * Null lists become empty first so addAll is safe. If one submission knows [x] and the next
     * knows [y], the second sends [x, y]; an item known in both is sent twice. The request gets a
     * fresh copy, so later merges do not change a list already handed out.
     */
    private void mergeKnownItems(@NonNull FavoriteApi.UpdateLearnItemData updateLearnItemData) {
        if (updateLearnItemData.caItemsKnown == null) {
            updateLearnItemData.caItemsKnown = new ArrayList<>();
        }
        if (updateLearnItemData.ccItemsKnown == null) {
            updateLearnItemData.ccItemsKnown = new ArrayList<>();
        }

        knownCaItems.addAll(updateLearnItemData.caItemsKnown);
        updateLearnItemData.caItemsKnown = new ArrayList<>(knownCaItems);

        knownCcItems.addAll(updateLearnItemData.ccItemsKnown);
        updateLearnItemData.ccItemsKnown = new ArrayList<>(knownCcItems);
    }

    /**
     * Both the value and error handlers start the upload, so a failed local save never blocks
     * submission.
     */
    private void saveLocalAsync(final Context context, final FavoriteApi.UpdateLearnItemData data, final int retryCount, final LearnSubmitCallback callback) {
        // Advanced when the local save begins, so responses to earlier uploads no longer match.
        ++requestSequence;
        saveSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (FavoriteDataStorage.save(context, data)) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("save fail"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void handleError(Throwable e) {
                        uploadAsync(context, data, retryCount, callback);
                    }

                    @Override
                    public void handleValue(Object object) {
                        uploadAsync(context, data, retryCount, callback);
                    }
                });
    }

    /**
     * Maps the a lists to ca and the c lists to cc. The lists are shared by reference;
     * mergeKnownItems later swaps the known lists for copies, but the unknown lists stay shared.
     */
    @NonNull
    private FavoriteApi.UpdateLearnItemData toFavoriteData(@NonNull LearnApi.UpdateLearnItemData updateLearnItemData) {
        FavoriteApi.UpdateLearnItemData fData = new FavoriteApi.UpdateLearnItemData();
        fData.date = updateLearnItemData.date;
        fData.learningTime = updateLearnItemData.learningTime;
        fData.caItemsKnown = updateLearnItemData.aItemsKnown;
        fData.caItemsUnknown = updateLearnItemData.aItems;
        fData.ccItemsKnown = updateLearnItemData.cItemsKnown;
        fData.ccItemsUnknown = updateLearnItemData.cItems;
        return fData;
    }

    private void uploadAsync(final Context context, final FavoriteApi.UpdateLearnItemData data, final int retryCount, final LearnSubmitCallback callback) {
        // Each upload takes a new number. Upload A gets 5; if a later save then moves the counter
        // to 6 and its upload to 7, A's response sees 5 != 7 and keeps the file, which now holds
        // the newer data.
        final int sequence = ++requestSequence;
        updateSubscription = FavoriteApiService.getInstance(context)
                    .updateLearnData(data, retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement json) {
                        if (sequence == requestSequence) {
                            deleteLocalData(context);
                        }
                        if (studyService != null) {
                            studyService.onResume(context);
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        StudyDataReporter.logFavoriteUpdate(data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // An error treated as success deletes the file like a success would, but
                        // the callback still gets onError; FavoriteLearnDataManager turns that
                        // back into completion.
                        if (ErrorChecker.isTreatedAsSuccess(error) && sequence == requestSequence) {
                            deleteLocalData(context);
                        }
                        if (callback != null) {
                            callback.onError(error);
                        }
                        StudyDataReporter.reportFavoriteUploadError(error, data);
                    }
                }));
    }

    /**
     * Only the latest subscription of each kind can be cancelled, because every new call
     * overwrites its field.
     */
    public void cancelSubscriptions() {
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }

        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }

        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
    }

    public void clearKnownItems() {
        knownCaItems.clear();
        knownCcItems.clear();
    }

    /**
     * Saves locally before uploading.
     */
    public void submitLearnData(Context context, LearnApi.UpdateLearnItemData data, int retryCount, LearnSubmitCallback callback) {
        submitLearnDataAsync(context, data, retryCount, callback, false);
    }

    /**
     * 提交背词结果至云端
     *
     * @param updateLearnItemData 背词结果
     * @param async 是否跳过本地保存，直接提交到云端
     */
    public void submitLearnDataAsync(Context context, LearnApi.UpdateLearnItemData updateLearnItemData, int retryCount, LearnSubmitCallback callback, boolean async) {
        FavoriteApi.UpdateLearnItemData data = toFavoriteData(updateLearnItemData);
        mergeKnownItems(data);
        if (async) {
            uploadAsync(context, data, retryCount, callback);
        } else {
            saveLocalAsync(context, data, retryCount, callback);
        }
    }

    /**
     * No conversion or known-item merge takes place here.
     */
    public void submitFavoriteData(Context context, FavoriteApi.UpdateLearnItemData data, int retryCount, LearnSubmitCallback callback, boolean async) {
        if (async) {
            uploadAsync(context, data, retryCount, callback);
        } else {
            saveLocalAsync(context, data, retryCount, callback);
        }
    }

}
