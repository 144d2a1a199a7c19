package com.solvilix.lib.runtime.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A screen that hosts start-up stages: it shows loading and toasts, runs lifecycle callbacks added to it and
 * tells state listeners when it reaches their state.
 */
public interface UiHost {

    Context getContext();

    Activity getActivity();

    void showLoading();

    void dismissLoading();

    void showToast(String message);

    void addRenderable(Renderable.State state, Renderable.StateListener listener);

    void addLifecycleCallback(LifecycleCallback callback);

    void close();

    void startActivity(Intent intent);

    interface LifecycleCallback {
        void onCreate(UiHost host, Intent intent, Bundle savedInstanceState);

        void onResume(UiHost host);

        void onPause(UiHost host);

        void onDestroy(UiHost host);
    }
}
