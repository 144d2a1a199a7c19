/*
 * Maps a stream of failures to a stream of retry signals. Each retryable error that arrives before
 * the limit becomes a timer item emitted after delayMillis. Any other error is passed on
 * unchanged.
 */
package app.retry;

import java.util.concurrent.TimeUnit;

import app.error2.ErrorChecker;

import rx.Observable;

import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * The count starts at 1 and is never reset. With maxRetries 5, retries happen at counts 1
     * through 5 and the sixth failure passes through. Every stream using this instance shares the
     * count.
     */
    private int retryCount = 1;
    private int maxRetries = 5;
    private int delayMillis = 0;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        if (maxRetries > 0) {
            this.maxRetries = maxRetries;
        }
        if (delayMillis > 0) {
            this.delayMillis = delayMillis;
        }
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                if (ErrorChecker.isRetryable(throwable) && !isRetryLimitReached()) {
                    retryCount++;
                    return Observable.just(null).flatMap(new Func1<Object, Observable<?>>() {
                        @Override
                        public Observable<?> call(Object o) {
                            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }
                    });
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    private boolean isRetryLimitReached() {
        return retryCount > maxRetries;
    }
}
