/*
 * Coordinates uploads of pending learn progress for the current book and reports results to
 * listeners. startUpload loads the pending update for the book from MainLearnDataStorage on an io
 * thread, then hands it to the UploadListeners on the main thread. upload sends data through the
 * shared PrileVikStudyRepository and reports the outcome to UploadCompletionListeners. The
 * uploading flag blocks overlapping startUpload calls and is cleared by every outcome or when a
 * Renderable activity is destroyed.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;
import android.util.Pair;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.lib.runtime.ui.Renderable;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.prilevik.cache.PrileVikCache;
import collection.LinkedSet;
import app.error2.ErrorChecker;
import scheduler.MainThreadScheduler;
import monitor.SentryManager;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import callback.LearnSubmitCallback;
import app.rx.SimpleSubscriber;

public class MainLearnDataUploader {

    /**
     * The holder class builds the instance on first use, and class initialization makes that
     * thread-safe.
     */
    public static MainLearnDataUploader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Guards startUpload against re-entry; it is cleared in both subscriber callbacks and in the
     * destroy hook.
     */
    private boolean uploading = false;
    /**
     * Set true only when the UploadListeners received pending data without throwing; the other
     * outcomes here set it to false.
     */
    private boolean uploadSucceeded = false;
    private final LinkedSet<UploadListener> uploadListeners = new LinkedSet<>();
    private final LinkedSet<UploadCompletionListener> completionListeners = new LinkedSet<>();
    private final List<PrileVikStudyRepository> pendingUploaders = new ArrayList<>();

    private final PrileVikStudyRepository uploader = new PrileVikStudyRepository();

    private MainLearnDataUploader() {
    }

    public void addUploadListener(UploadListener listener) {
        uploadListeners.add(listener);
    }

    public void removeUploadListener(UploadListener listener) {
        uploadListeners.remove(listener);
    }

    public void addCompletionListener(UploadCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void removeCompletionListener(UploadCompletionListener listener) {
        completionListeners.remove(listener);
    }

    public void cancelPending() {
        // Cancels the shared repository first, then each repository kept in pendingUploaders.
        uploader.cancelSubscriptions();
        for (PrileVikStudyRepository pendingUploader : pendingUploaders) {
            pendingUploader.cancelSubscriptions();
        }
    }

    public void upload(
            Context context,
            PrileVikApi.UserPrileVikData userPrileVik,
            final LearnApi.UpdateLearnItemData itemData
    ) {
        uploader.clearCache();
        LearnSubmitCallback callback = new LearnSubmitCallback() {

            @Override
            public void onSuccess() {
                // The completion listeners run before the flag is reset.
                notifyCompleted();
                uploadSucceeded = false;
            }

            @Override
            public void onError(Throwable error) {
                // Ignorable errors and an expired task count as completion, so listeners see
                // onCompleted instead of an error.
                if (ErrorChecker.isIgnorable(error) || (error instanceof ExpiredMainLearnTaskException)) {
                    notifyCompleted();
                    uploadSucceeded = false;
                } else {
                    // Other errors reach listeners only when the payload had no aItems and no
                    // cItems; for example, with 3 aItems the listeners get onCompleted despite the
                    // error.
                    if (itemData.aItems.size() == 0 && itemData.cItems.size() == 0) {
                        notifyError(error);
                    } else {
                        notifyCompleted();
                    }
                }
            }
        };
        uploader.uploadLearnDataDirect(context, userPrileVik, itemData, callback);
    }

    public void startUpload(WgActivity activity) {
        // A second call while a load is running returns at once, so listeners are notified once
        // per run.
        if (uploading) {
            return;
        }
        this.uploading = true;

        // The io work keeps only the application context, not the activity.
        final Context context = activity.getApplicationContext();
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Pair<PrileVikApi.UserPrileVikData, LearnApi.UpdateLearnItemData>>() {
                    @Override
                    public void call(Subscriber<? super Pair<PrileVikApi.UserPrileVikData, LearnApi.UpdateLearnItemData>> subscriber) {
                        PrileVikApi.UserPrileVikData current = PrileVikCache.getUserPrileVik(context);
                        if (current == null) {
                            // A missing current book goes to handleError, which calls
                            // onUploadStart on the listeners.
                            subscriber.onError(new FileNotFoundException("current book not exist"));
                            return;
                        }

                        MainLearnDataStorage.MainLearnDataWithUserBook cache = MainLearnDataStorage.getData(context, current.id);
                        if (cache == null) {
                            subscriber.onError(new FileNotFoundException());
                        } else {
                            PrileVikApi.UserPrileVikData userPrileVik = cache.userPrileVikData;
                            LearnApi.UpdateLearnItemData queueData = cache.updateLearnItemData;
                            subscriber.onNext(new Pair<>(userPrileVik, queueData));
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SimpleSubscriber<Pair<PrileVikApi.UserPrileVikData, LearnApi.UpdateLearnItemData>>() {

                    // Both a missing book and missing pending data end here; a listener that
                    // throws is captured, so the flags are still reset.
                    @Override
                    public void handleError(Throwable e) {
                        try {
                            notifyUploadReset();
                        } catch (Throwable throwable) {
                            SentryManager.captureException(throwable, "WgLearnDataUpload2");
                        }
                        uploading = false;
                        uploadSucceeded = false;
                    }

                    @Override
                    public void handleValue(Pair<PrileVikApi.UserPrileVikData, LearnApi.UpdateLearnItemData> value) {
                        // The flags change only after every listener returns; if a listener
                        // throws, the run counts as not succeeded.
                        try {
                            notifyUploadListeners(value.first, value.second);
                            uploading = false;
                            uploadSucceeded = true;
                        } catch (Throwable throwable) {
                            SentryManager.captureException(throwable, "WgLearnDataUpload2");
                            uploading = false;
                            uploadSucceeded = false;
                        }
                    }
                });

        // Only Renderable activities get the destroy hook; for any other activity the flag is
        // cleared only by the subscriber callbacks.
        if (activity instanceof Renderable) {
            ((Renderable) activity).bindState(Renderable.State.DESTROY, new Renderable.StateCallback() {
                @Override
                public void onState(Renderable.State state) {
                    subscription.unsubscribe();
                    uploading = false;
                    uploadSucceeded = false;
                }
            });
        }
    }

    private void notifyUploadListeners(PrileVikApi.UserPrileVikData userPrileVik, LearnApi.UpdateLearnItemData data) {
        // Iterating over a copy lets a listener add or remove listeners during its own callback.
        LinkedSet<UploadListener> listeners = new LinkedSet<>(uploadListeners);
        for (UploadListener listener : listeners) {
            listener.onUploadData(userPrileVik, data);
        }
    }

    private void notifyUploadReset() {
        LinkedSet<UploadListener> listeners = new LinkedSet<>(uploadListeners);
        for (UploadListener listener : listeners) {
            listener.onUploadStart();
        }
    }

    private void notifyCompleted() {
        LinkedSet<UploadCompletionListener> listeners = new LinkedSet<>(completionListeners);
        for (UploadCompletionListener listener : listeners) {
            listener.onCompleted();
        }
    }

    private void notifyError(Throwable error) {
        LinkedSet<UploadCompletionListener> listeners = new LinkedSet<>(completionListeners);
        for (UploadCompletionListener listener : listeners) {
            listener.onError(error);
        }
    }

    public interface UploadListener {
        void onUploadStart();

        void onUploadData(PrileVikApi.UserPrileVikData userPrileVik, LearnApi.UpdateLearnItemData data);
    }

    public interface UploadCompletionListener {
        void onCompleted();

        void onError(Throwable error);
    }

    private static class SingletonHolder {
        private static final MainLearnDataUploader INSTANCE = new MainLearnDataUploader();
    }
}
