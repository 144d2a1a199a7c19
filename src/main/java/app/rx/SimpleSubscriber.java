/*
 * Adapts Observer so subclasses override only handleValue and handleError; each emitted value or
 * error is forwarded to them, and completion is ignored.
 */
package app.rx;

import rx.Observer;

public class SimpleSubscriber<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        handleValue(t);
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    public void handleValue(T value) {
    }

    public void handleError(Throwable error) {
    }
}
