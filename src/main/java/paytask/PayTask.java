package paytask;

import rx.Observable;

/**
 * One payment: {@link #pay()} emits true once the order is paid, false when it is not.
 */
public interface PayTask {

    Observable<Boolean> pay();
}
