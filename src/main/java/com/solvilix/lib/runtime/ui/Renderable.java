package com.solvilix.lib.runtime.ui;

import android.content.Context;
import android.content.Intent;

import rx.Subscription;

/**
 * A screen that the app's jobs draw into: it shows progress and toasts, starts activities, closes, and tells
 * listeners bound to one of its lifecycle states when it reaches that state.
 */
public interface Renderable {

    Context getContext();

    void startActivity(Intent intent);

    void bindState(State state, StateListener listener);

    void unbindState(State state, StateListener listener);

    void showProgressDialog();

    void showProgressDialog(String message);

    void dismissProgressDialog();

    void showToast(String message);

    void close();

    enum State {
        CREATE(0), START(1), RESUME(2), PAUSE(3), STOP(4), DESTROY(5);

        private final int id;

        State(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    interface StateListener {
        void onStateChanged(State state);
    }

    /**
     * A listener written against onState.
     */
    interface StateCallback extends StateListener {
        void onState(State state);

        @Override
        default void onStateChanged(State state) {
            onState(state);
        }
    }

    /**
     * Unsubscribes the subscription when the bound state comes.
     */
    abstract class UnsubscribeAction implements StateListener {
        private final Subscription subscription;

        protected UnsubscribeAction(Subscription subscription) {
            this.subscription = subscription;
        }

        @Override
        public void onStateChanged(State state) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
