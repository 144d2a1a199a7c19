/*
 * Ties a presenter's Rx requests to its panel. Requests are registered through addSubscription,
 * and all of them are unsubscribed when the panel detaches or when a subclass calls
 * clearSubscriptions itself.
 */
package app.listen.search;

import android.app.Activity;

import androidx.annotation.UiThread;

import rx.Subscription;
import rx.internal.util.SubscriptionList;
import app.prinemex.WindowPanel;

/**
 * BaseSearchPresenter 添加 RxJava 的生命周期绑定
 */
public abstract class SearchBasePresenter<T> extends WindowPanel<T> {

    private SubscriptionList subscriptions;

    public SearchBasePresenter(Activity activity) {
        super(activity);
    }

    @Override
    protected void onDetach() {
        clearSubscriptions();
    }

    @UiThread
    protected void addSubscription(Subscription subscription) {
        // An unsubscribed SubscriptionList cancels anything added to it immediately, so after
        // clearSubscriptions a fresh list is created on the next add.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new SubscriptionList();
        }
        subscriptions.add(subscription);
    }

    protected void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
