/*
 * Checks a list of audio sources for local files and, on the IO scheduler, starts downloads for
 * the missing ones, then reports to a callback on the main thread. Every download subscription and
 * the outer batch subscription go into one SubscriptionList, so cancel stops them together.
 */
package words.audiosource;

import java.io.File;
import java.util.List;

import app.audio3.DualAccentAudioSource;
import com.solvilix.base.android.AndroidAppHolder;
import app.api.AudioDownloader;
import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;
import app.rx.SimpleSubscriber;
import scheduler.MainThreadScheduler;

public final class BatchAudioDownloader {

    private final SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Pause between emitting the single value and completing the stream.
     */
    private final long delayMillis = 500;

    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt only cuts the pause short; the stream still completes afterwards.
            e.printStackTrace();
        }
    }

    public void downloadAll(final List<DualAccentAudioSource> sources, final DownloadCallback callback) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                for (DualAccentAudioSource source : sources) {
                    DualAccentAudioSource.AudioSourceSpec spec = source.getSourceSpec();
                    // The spec's url is treated as a local file path. A missing file is fetched
                    // from the first backup URL into the same directory under the same name, so
                    // backupUrls must hold at least one entry.
                    File file = new File(spec.url);
                    if (!file.exists()) {
                        String saveDir = file.getParent();
                        String fileName = file.getName();

                        String url = spec.backupUrls.get(0);
                        subscriptions.add(AudioDownloader.getInstance(AndroidAppHolder.getApp())
                                .downloadAudioFile(url, fileName, saveDir)
                                .subscribe(new SimpleSubscriber<>()));
                    }
                }
                // One empty string is emitted once the downloads have been started; onSuccess is
                // driven by this value, not by the result of each download.
                subscriber.onNext("");
                sleep(delayMillis);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void handleValue(String s) {
                        callback.onSuccess();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        callback.onFailure();
                        Logger.log("BatchAudioDownloader", "batchDownload failure: " + e.getMessage());
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes the batch and every download subscription it added, then empties the list.
     */
    public void cancel() {
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * Both methods are called on the main thread because of observeOn.
     */
    public interface DownloadCallback {

        void onSuccess();

        void onFailure();
    }
}
