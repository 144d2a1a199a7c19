/*
 * Runs a vocabulary-size test as a request/response loop between network callbacks and a listener
 * on the main thread. start sends the first request, and submitAnswer uploads an answer and
 * requests the next item; each response goes into a one-slot queue. startFetcher starts a getter
 * on a single worker thread that blocks on that queue and delivers the item, or an error, to its
 * listener through the main-thread handler. An error that arrives while no getter is waiting is
 * stored and handed to the next getter. Each startFetcher also arms a ten-second timeout that
 * cancels the request and fails the getter.
 */
package app.vocabsize2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestApiService;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi;

import java.net.SocketTimeoutException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class VocabSizeTestFetcher {

    private final Context context;

    /**
     * Set by dispatchError only when no getter is active; the next getter reports e and clears
     * both. Guarded by lock.
     */
    private boolean hasError;

    private Throwable e;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One worker thread with an unbounded queue, so getters run one after another in startFetcher
     * order. DiscardPolicy only drops tasks submitted after stop has shut the pool down.
     */
    private final ExecutorService workerExecutor = new ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Latest request, replaced by each new request, so stop and the timeout cancel only the most
     * recent one. start or submitAnswer must have set it before stop or the timeout runs.
     */
    private Subscription subscription;

    private final Object lock = new Object();

    /**
     * Incremented on the main thread each time an item reaches a listener, and read without
     * locking.
     */
    private int answerCount = 0;

    public int getAnswerCount() {
        return answerCount;
    }

    /**
     * The getter waiting for the next item, or null; dispatchError and the getter's own cleanup
     * change it under lock.
     */
    private DataGetterThread currentGetter;

    // holds the item delivered by the latest request until the getter takes it
    private final ArrayBlockingQueue<VocabSizeTestInnerApi.VocabSizeTestItemData> itemQueue;

    // cancels the request and fails the waiting getter when no item arrived in time
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            subscription.unsubscribe();
            if (currentGetter != null) {
                currentGetter.interruptWithError(new SocketTimeoutException());
            }
        }
    };

    public VocabSizeTestFetcher(Context context) {
        itemQueue = new ArrayBlockingQueue<>(1);
        this.context = context;
    }

    /**
     * Must run before stop, since stop dereferences the subscription set here.
     */
    public void start() {
        requestFirstItem();
    }

    /**
     * shutdown does not interrupt, so a getter already blocked on the queue keeps waiting until an
     * item or an interrupt arrives.
     */
    public void stop() {
        subscription.unsubscribe();
        workerExecutor.shutdown();
    }

    /**
     * Routes a failure to the waiting getter by interrupting it. With no getter waiting, the error
     * is kept so the next getter reports it at once instead of blocking.
     */
    private void dispatchError(Throwable throwable) {
        synchronized (lock) {
            if (currentGetter != null) {
                currentGetter.interruptWithError(throwable);
            } else {
                hasError = true;
                e = throwable;
            }
        }
    }

    private void requestFirstItem() {
        subscription = VocabSizeTestApiService.getInstance(context)
                .fetchTestItem()
                .subscribeOn(Schedulers.io())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<VocabSizeTestInnerApi.VocabSizeTestItemData>() {
                    @Override
                    public void onSuccess(VocabSizeTestInnerApi.VocabSizeTestItemData vocabSizeTestItemData) {
                        try {
                            // put blocks the callback thread while an earlier item still waits in
                            // the one-slot queue.
                            itemQueue.put(vocabSizeTestItemData);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dispatchError(throwable);
                    }
                }));
    }

    private void requestNextItem(VocabSizeTestInnerApi.VocabSizeTestItemAnswerBody answerBody) {
        subscription = VocabSizeTestApiService.getInstance(context)
                .uploadAndFetchNextTestItem(answerBody)
                .subscribeOn(Schedulers.io())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<VocabSizeTestInnerApi.VocabSizeTestItemData>() {
                    @Override
                    public void onSuccess(VocabSizeTestInnerApi.VocabSizeTestItemData vocabSizeTestItemData) {
                        try {
                            itemQueue.put(vocabSizeTestItemData);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dispatchError(throwable);
                    }
                }));
    }

    /**
     * Nothing is returned here; a getter started by startFetcher picks up the resulting item or
     * error.
     */
    public void submitAnswer(VocabSizeTestInnerApi.VocabSizeTestItemAnswerBody bodyData) {
        requestNextItem(bodyData);
    }

    /**
     * Each call replaces currentGetter and posts another timeout. The timeout is removed when the
     * getter finishes while still current: an item arriving after 3 seconds delivers onItem and
     * cancels the timeout before its 10,000 ms elapse.
     */
    public void startFetcher(@NonNull DataListener listener) {
        synchronized (lock) {
            DataGetterThread getter = currentGetter = new DataGetterThread(listener);

            mainHandler.postDelayed(timeoutTask, 10 * 1000);

            workerExecutor.execute(getter);
        }
    }

    /**
     * One-shot consumer of a single item; each startFetcher creates a new one.
     */
    private class DataGetterThread implements Runnable {

        private volatile Throwable throwable;

        private volatile Thread thread;

        private final DataListener listener;

        public DataGetterThread(DataListener listener) {
            this.listener = listener;
        }

        /**
         * Stores the error before interrupting, so the catch below finds it. If run has not
         * started yet, its opening check sees throwable and reports it without waiting.
         */
        public void interruptWithError(Throwable throwable) {
            this.throwable = throwable;
            if (thread != null) {
                thread.interrupt();
            }
        }

        @Override
        public void run() {
            (thread = Thread.currentThread()).setName("Thread-VocabSizeTestDataGetter-Next");

            // A stored error takes precedence over this getter's own error. Either way the
            // listener gets onError and nothing is taken from the queue.
            synchronized (lock) {
                if (hasError || throwable != null) {
                    final Throwable error = hasError ? e : throwable;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                    hasError = false;
                    e = null;
                    if (currentGetter == this) {
                        currentGetter = null;
                        mainHandler.removeCallbacks(timeoutTask);
                    }
                    return;
                }
            }

            try {
                // Blocks until a response is queued; an interrupt from dispatchError or the
                // timeout lands in the catch with throwable already set.
                VocabSizeTestInnerApi.VocabSizeTestItemData item = itemQueue.take();
                mainHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // answerCount changes on the main thread just before the listener
                                // sees the item.
                                answerCount += 1;
                                listener.onItem(item);
                            }
                        }
                );
            } catch (InterruptedException e1) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(throwable);
                    }
                });
            }

            // A newer startFetcher may have replaced currentGetter. Only the current getter clears
            // it and removes the timeout, so an older getter finishing late leaves the newer
            // getter's timeout in place.
            synchronized (lock) {
                if (currentGetter == this) {
                    currentGetter = null;
                    mainHandler.removeCallbacks(timeoutTask);
                }
            }
        }

    }

    /**
     * Both callbacks run on the main thread through mainHandler.
     */
    public interface DataListener {

        void onItem(VocabSizeTestInnerApi.VocabSizeTestItemData data);

        void onError(Throwable error);

    }

}
