/*
 * Presenter base that gathers Rx subscriptions in one list and unsubscribes them all when the
 * panel detaches.
 */
package presenter;

import android.app.Activity;

import androidx.annotation.UiThread;

import app.prinemex.WindowPanel;
import rx.internal.util.SubscriptionList;
import rx.Subscription;

abstract public class BaseSubscriptionPresenter<T> extends WindowPanel<T> {

    public BaseSubscriptionPresenter(Activity activity) {
        super(activity);
    }

    @Override
    protected void onDetach() {
        unsubscribeAll();
    }

    @UiThread
    protected void addSubscription(Subscription subscription) {
        // An unsubscribed SubscriptionList unsubscribes anything added to it at once, so a fresh
        // list keeps later additions alive.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new SubscriptionList();
        }
        subscriptions.add(subscription);
    }

    protected void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    private SubscriptionList subscriptions;
}
