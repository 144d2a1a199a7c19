/*
 * Base for a view that is built only when inflate is called: onBeforeInflate runs, then
 * createView, and the result is attached to the parent only if it has no parent yet. Subclasses
 * register subscriptions that release cancels together, and onRelease runs only when a view was
 * created.
 */
package ui.inflate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import rx.internal.util.SubscriptionList;
import rx.Subscription;

public abstract class LazyInflateView {

    private View view;
    private SubscriptionList subscriptions;

    protected void onBeforeInflate() {}

    protected abstract void onRelease();

    @NonNull
    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Creates the list on first use; it locks on the same monitor as release, so an add cannot
     * race with the cancel.
     */
    protected synchronized final void addSubscription(@NonNull Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new SubscriptionList();
        }
        subscriptions.add(subscription);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final void inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        onBeforeInflate();
        view = createView(layoutInflater, parent);
        ViewParent viewParent = view.getParent();
        // createView may attach the view itself, and adding a child that already has a parent
        // throws on Android.
        if (viewParent == null) {
            parent.addView(view);
        }
    }

    public final void release() {
        synchronized (this) {
            if (subscriptions != null) {
                subscriptions.unsubscribe();
                // Cleared so a later addSubscription starts a fresh list instead of reusing the
                // unsubscribed one.
                subscriptions = null;
            }
        }
        // view is never reset, so each further release after inflation calls onRelease again.
        if (view == null) {
            return;
        }
        onRelease();
    }

}
