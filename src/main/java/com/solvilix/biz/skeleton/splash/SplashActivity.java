/*
 * Splash screen activity that acts as a UiHost. It picks a safe-mode or normal presenter at
 * construction, forwards lifecycle events to registered LifecycleCallback stages and to that
 * presenter, and offers them loading dialogs, toasts and state listeners. Navigation through
 * goToActivity starts the next screen and finishes the affinity at once if the activity is
 * resumed; otherwise it waits in pendingRunnable until the next onResume. Listeners registered for
 * the DESTROY state are told during onDestroy. Every method pairs MethodTrace.enter with
 * MethodTrace.exit on each return path, including early returns.
 */
package com.solvilix.biz.skeleton.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.collection.SparseArrayCompat;
import androidx.core.app.ActivityCompat;

import com.solvilix.biz.statusbar.StatusBarTint;
import com.solvilix.biz.common.cview.LoadingDialog;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.skeleton.R;
import com.solvilix.biz.skeleton.splash.normal.NormalSplashPresenter;
import com.solvilix.biz.skeleton.splash.presenter.SplashPresenter;
import com.solvilix.biz.skeleton.splash.sm.SafeModeSplashPresenter;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.log.AppLogger;
import com.solvilix.lib.runtime.RuntimeMode;
import com.solvilix.lib.runtime.ui.Renderable;
import com.solvilix.lib.runtime.ui.UiHost;

import java.util.ArrayList;
import java.util.List;

public final class SplashActivity extends Activity implements UiHost {

    private StatusBarTint statusBarTint;
    private LoadingDialog loadingDialog;
    /**
     * Listeners keyed by Renderable.State id, created on the first addRenderable; null means none
     * have been registered.
     */
    private SparseArrayCompat<List<Renderable.StateListener>> stateListeners;
    /**
     * Lifecycle callbacks in registration order; it stays null until addLifecycleCallback is first
     * called, which is why every lifecycle loop checks for null.
     */
    private List<LifecycleCallback> stages;
    private final SplashPresenter presenter;
    // 0: not resumed yet, 1: resumed, 2: paused
    private int lifecycleState = 0;
    // Navigation deferred until the activity is resumed
    private Runnable pendingRunnable = null;

    public SplashActivity() {
        MethodTrace.enter(15686);
        // Chosen once from RuntimeMode.isSafeMode() before onCreate runs; the field is final, so a
        // later mode change does not swap the presenter for this activity.
        presenter = RuntimeMode.isSafeMode() ? new SafeModeSplashPresenter(this) : new NormalSplashPresenter(this);
        MethodTrace.exit(15686);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTrace.enter(15687);
        logMessage("on create");
        super.onCreate(savedInstanceState);
        // The status bar is tinted right after super.onCreate, before any stage or the presenter
        // runs.
        applyToolbarColor();
        Intent intent = getIntent();
        // The size is re-read on each pass, so a stage added by another stage during this loop is
        // also called; stages get the launching intent and saved state before the presenter does.
        for (int i = 0; stages != null && i < stages.size(); i++) {
            LifecycleCallback stage = stages.get(i);
            stage.onCreate(this, intent, savedInstanceState);
        }
        presenter.onCreate(savedInstanceState);
        MethodTrace.exit(15687);
    }

    @Override
    protected void onResume() {
        MethodTrace.enter(15688);
        logMessage("on resume");
        super.onResume();
        for (int i = 0; stages != null && i < stages.size(); i++) {
            LifecycleCallback stage = stages.get(i);
            stage.onResume(this);
        }
        presenter.onResume();
        // Marked resumed only after stages and presenter have handled onResume, so a goToActivity
        // call made inside them is deferred and then run just below in this same pass.
        lifecycleState = 1;
        if (pendingRunnable != null) {
            pendingRunnable.run();
            // Cleared after running so the stored navigation happens only once.
            pendingRunnable = null;
        }
        MethodTrace.exit(15688);
    }

    @Override
    protected void onPause() {
        MethodTrace.enter(15689);
        // Set before the stages run, so a goToActivity call from a stage's onPause is deferred to
        // the next onResume instead of starting while pausing.
        lifecycleState = 2;
        for (int i = 0; stages != null && i < stages.size(); i++) {
            LifecycleCallback stage = stages.get(i);
            stage.onPause(this);
        }
        super.onPause();
        MethodTrace.exit(15689);
    }

    @Override
    protected void onDestroy() {
        MethodTrace.enter(15690);
        // Teardown order is presenter, loading dialog, stages, then DESTROY listeners, all before
        // super.onDestroy.
        presenter.onDestroy();
        dismissLoading();
        for (int i = 0; stages != null && i < stages.size(); i++) {
            LifecycleCallback stage = stages.get(i);
            stage.onDestroy(this);
        }
        dispatchState(Renderable.State.DESTROY);
        super.onDestroy();
        MethodTrace.exit(15690);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MethodTrace.enter(15691);
        // The presenter returns true when it handled the request; only results it did not handle
        // reach the framework.
        if (!presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        MethodTrace.exit(15691);
    }

    @Override
    public void onBackPressed() {
        MethodTrace.enter(15692);
        // Back finishes the splash screen directly.
        finish();
        MethodTrace.exit(15692);
    }

    public void goToActivity(final Intent intent){
        MethodTrace.enter(15693);
        // Example: called while lifecycleState is 0 (not yet resumed) or 2 (paused), the intent is
        // stored and started on the next onResume; called at 1 it starts now.
        if(lifecycleState == 1){
            logMessage("go to activity direct");
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, so back from the new screen does not land here.
            ActivityCompat.finishAffinity(this);
            MethodTrace.exit(15693);
            return;
        }
        logMessage("go to activity later");
        // A second call before resume replaces this runnable, so only the latest intent is
        // started.
        pendingRunnable = new Runnable() {
            {
                MethodTrace.enter(15684);
                MethodTrace.exit(15684);
            }

            @Override
            public void run() {
                MethodTrace.enter(15685);
                startActivity(intent);
                ActivityCompat.finishAffinity(SplashActivity.this);
                MethodTrace.exit(15685);
            }
        };
        MethodTrace.exit(15693);
    }

    private static void logMessage(String message) {
        MethodTrace.enter(15694);
        AppLogger.log("SkeletonSplash", message);
        MethodTrace.exit(15694);
    }

    public StatusBarTint getStatusBarTint() {
        MethodTrace.enter(15695);
        // Created on first use and reused afterwards.
        if (statusBarTint == null) {
            statusBarTint = new StatusBarTint(this);
        }
        StatusBarTint localStatusBarUITint = statusBarTint;
        MethodTrace.exit(15695);
        return localStatusBarUITint;
    }

    public void applyToolbarColor() {
        MethodTrace.enter(15696);
        // Both branches pass the same toolbar color resource; the theme only decides between the
        // light and dark tint calls.
        if (!ThemeUtils.isDarkTheme()) {
            getStatusBarTint().applyLight(R.color.color_base_toolbar_bg);
        } else {
            getStatusBarTint().applyDark(R.color.color_base_toolbar_bg);
        }
        MethodTrace.exit(15696);
    }

    @Override
    protected void onStart() {
        MethodTrace.enter(15697);
        super.onStart();
        if (stages == null) {
            MethodTrace.exit(15697);
            return;
        }

        for (LifecycleCallback l : stages) {
            l.onStart(this);
        }
        MethodTrace.exit(15697);
    }

    @Override
    protected void onStop() {
        MethodTrace.enter(15698);
        // Stages are stopped before super.onStop, in the same order as onPause.
        if (stages != null) {
            for (LifecycleCallback l : stages) {
                l.onStop(this);
            }
        }
        super.onStop();
        MethodTrace.exit(15698);
    }

    private void dispatchState(Renderable.State state) {
        MethodTrace.enter(15699);
        if (stateListeners == null) {
            MethodTrace.exit(15699);
            return;
        }

        // Only listeners registered under this exact state id are called, in the order they were
        // added.
        List<Renderable.StateListener> listeners = stateListeners.get(state.getId());
        if (listeners == null) {
            MethodTrace.exit(15699);
            return;
        }

        for (Renderable.StateListener l : listeners) {
            l.onStateChanged(state);
        }
        MethodTrace.exit(15699);
    }

    @Override
    public void dismissLoading() {
        MethodTrace.enter(15700);
        // Nulling the field makes the next showLoadingDialog build a new dialog instead of reusing
        // a dismissed one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MethodTrace.exit(15700);
    }

    @Override
    public Context getContext() {
        MethodTrace.enter(15701);
        MethodTrace.exit(15701);
        return this;
    }

    @Override
    public void showLoading() {
        MethodTrace.enter(15702);
        // Shows the dialog with no message and cancelable set to true.
        showLoading(null);
        MethodTrace.exit(15702);
    }

    public void showLoading(String message) {
        MethodTrace.enter(15704);
        showLoadingDialog(message, true);
        MethodTrace.exit(15704);
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        MethodTrace.enter(15705);
        // Once finish() has been called, no dialog is opened.
        if (isFinishing()) {
            MethodTrace.exit(15705);
            return;
        }
        // An existing dialog is reused; only its message and cancelable flag are updated before
        // showing it again.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
        MethodTrace.exit(15705);
    }

    @Override
    public void showToast(String message) {
        MethodTrace.enter(15706);
        // The toast is built with the application context rather than the activity.
        Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
        MethodTrace.exit(15706);
    }

    @Override
    public void addRenderable(Renderable.State state, Renderable.StateListener renderable) {
        MethodTrace.enter(15707);
        // A DESTROY listener added after the activity is destroyed missed the dispatch in
        // onDestroy, so it is told at once; it is still added to the list below.
        if (isDestroyedState(state)) {
            renderable.onStateChanged(state);
        }
        if (stateListeners == null) {
            stateListeners = new SparseArrayCompat<>();
        }

        // Listeners are grouped by state id; the first listener for an id creates that id's list.
        final int key = state.getId();
        List<Renderable.StateListener> listeners = stateListeners.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            stateListeners.put(key, listeners);
        }

        listeners.add(renderable);
        MethodTrace.exit(15707);
    }

    private boolean isDestroyedState(Renderable.State state) {
        MethodTrace.enter(15708);
        // Only DESTROY can return true, and only after isDestroyed() reports it.
        if (state == Renderable.State.DESTROY) {
            boolean isDestroyed = isDestroyed();
            MethodTrace.exit(15708);
            return isDestroyed;
        } else {
            MethodTrace.exit(15708);
            return false;
        }
    }

    @Override
    public void close() {
        MethodTrace.enter(15710);
        // Finishes only this activity, unlike goToActivity, which also closes its affinity.
        finish();
        MethodTrace.exit(15710);
    }

    @Override
    public void addLifecycleCallback(LifecycleCallback callback) {
        MethodTrace.enter(15711);
        // Registration order becomes the call order in every lifecycle loop.
        if (stages == null) {
            stages = new ArrayList<>();
        }
        stages.add(callback);
        MethodTrace.exit(15711);
    }

    @Override
    public Activity getActivity() {
        MethodTrace.enter(15713);
        MethodTrace.exit(15713);
        return this;
    }
}
