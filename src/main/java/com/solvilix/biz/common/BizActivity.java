package com.solvilix.biz.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.NetworkRespException;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.lib.runtime.ui.Renderable;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import res.StringIds;
import rx.subjects.BehaviorSubject;

/**
 * Base activity of the business modules: it publishes its lifecycle as {@link ActivityEvent}s so
 * requests can be cut off with {@link #bindUntilEvent} or {@link #bindToLifecycle}, installs the
 * toolbar that {@link #getToolbar()} returns as the action bar, tints the status bar through
 * {@link #getSoftBar()} and shows a shared progress dialog and toasts. As a {@link Renderable} it
 * also tells state listeners when it reaches their state.
 */
public class BizActivity extends AppCompatActivity implements Renderable, page.ListenHost {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private Toolbar toolbar;
    private boolean toolbarLookedUp;
    private boolean toolbarTitled;
    private SoftBar softBar;
    private ProgressDialog progressDialog;
    private final Map<State, List<StateListener>> stateListeners = new EnumMap<>(State.class);

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initNightMode();
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        dispatchState(State.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        dispatchState(State.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        dispatchState(State.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        dispatchState(State.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        dispatchState(State.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        dispatchState(State.DESTROY);
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void bindState(State state, StateListener listener) {
        List<StateListener> listeners = stateListeners.get(state);
        if (listeners == null) {
            listeners = new ArrayList<>();
            stateListeners.put(state, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unbindState(State state, StateListener listener) {
        List<StateListener> listeners = stateListeners.get(state);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void dispatchState(State state) {
        List<StateListener> listeners = stateListeners.get(state);
        if (listeners == null) {
            return;
        }
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Hook run before the window is created; subclasses apply their night mode here.
     */
    protected void initNightMode() {
    }

    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * Completes the stream once this activity reaches {@code event}.
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    /**
     * Completes the stream at the event that ends the state the activity is in now: a request made
     * in onCreate ends at DESTROY, one made in onResume ends at PAUSE.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        ActivityEvent current = lifecycleSubject.getValue();
        return bindUntilEvent(endOf(current));
    }

    static ActivityEvent endOf(@Nullable ActivityEvent event) {
        if (event == null) {
            return ActivityEvent.DESTROY;
        }
        switch (event) {
            case START:
                return ActivityEvent.STOP;
            case RESUME:
                return ActivityEvent.PAUSE;
            case PAUSE:
                return ActivityEvent.STOP;
            case CREATE:
            case STOP:
            default:
                return ActivityEvent.DESTROY;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setUpToolbar();
        statusBarModeChange();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setUpToolbar();
        statusBarModeChange();
    }

    /**
     * The toolbar of the layout, or null when it has none. Subclasses return theirs here.
     */
    @Nullable
    protected Toolbar findToolbarById() {
        return null;
    }

    /**
     * The screen's toolbar: the one that {@link #findToolbarById()} returns, unless a subclass
     * returns its own here.
     */
    @Nullable
    protected Toolbar getToolbar() {
        return findToolbarById();
    }

    /**
     * Looks the toolbar up once, after the content view is set, and makes it the action bar with
     * an up arrow that goes back.
     */
    private void setUpToolbar() {
        if (toolbarLookedUp) {
            return;
        }
        toolbarLookedUp = true;
        toolbar = getToolbar();
        if (toolbar != null) {
            // A theme with its own action bar keeps it; the toolbar then only goes back.
            if (getSupportActionBar() == null) {
                toolbarTitled = !TextUtils.isEmpty(toolbar.getTitle());
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(showsTitle(getTitle()));
                }
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        ActionBar actionBar = toolbar == null ? null : getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(showsTitle(title));
        }
    }

    /** A screen's own title shows; the application's label, which a screen with none takes, doesn't. */
    private boolean showsTitle(CharSequence title) {
        return toolbarTitled || !TextUtils.isEmpty(title)
                && !TextUtils.equals(title, getApplicationInfo().loadLabel(getPackageManager()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public SoftBar getSoftBar() {
        if (softBar == null) {
            softBar = new SoftBar(this);
        }
        return softBar;
    }

    /**
     * Applies the status bar of the current theme; called after each setContentView.
     */
    public void statusBarModeChange() {
        getSoftBar().setColor(com.solvilix.biz.common.utils.ThemeUtils.getStatusBarColor());
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(@Nullable String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message == null ? "" : message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Shows a short toast; an empty or null message shows nothing.
     */
    @Override
    public void showToast(@Nullable String message) {
        if (TextUtils.isEmpty(message) || isFinishing()) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the failures every screen treats alike: no answer shows the connect text, a missing
     * resource (404) or a server error (5xx) the server-failure text. Returns false for the rest,
     * whose own message the caller shows.
     */
    public boolean handleCommonException(@Nullable RespException error) {
        if (error instanceof NetworkRespException) {
            showToast(getString(StringIds.common_text_msg_connect_exception));
            return true;
        }
        if (error instanceof HttpRespException) {
            int code = ((HttpRespException) error).getHttpCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND || code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                showToast(getString(StringIds.common_text_msg_server_failure));
                return true;
            }
        }
        return false;
    }
}
