package com.solvilix.ui.cview.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loading.LoadingController;
import loading.LoadingListener;

/**
 * A vertical list that loads its content page by page through a {@link LoadingListener}: startLoading asks
 * for the first page, and scrolling to the last row asks for the next one until the listener reports that
 * there is no more, or after a failure until the list is started again.
 */
public class LoadingRecyclerView extends RecyclerView implements LoadingController {
    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int NO_MORE = 2;
    private static final int FAILED = 3;

    private LoadingListener listener;
    private int state = IDLE;
    private boolean refreshEnabled = true;

    public LoadingRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Asks the listener for the first page. */
    public void startLoading() {
        state = IDLE;
        if (listener != null) {
            listener.refresh(this);
        }
    }

    /** With refresh off, the list only grows page by page after its first load. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** With refresh off, a list that is shown empty and idle asks for its first page itself. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!refreshEnabled && state == IDLE && (getAdapter() == null || getAdapter().getItemCount() == 0)) {
            startLoading();
        }
    }

    public void refresh() {
        if (refreshEnabled) {
            startLoading();
        }
    }

    public void reload() {
        startLoading();
    }

    public void addDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    private void loadMore() {
        if (listener != null && state == IDLE) {
            listener.loadMore(this);
        }
    }

    @Override
    public void start() {
        state = LOADING;
    }

    @Override
    public void finish() {
        state = IDLE;
    }

    @Override
    public void showNoMore() {
        state = NO_MORE;
    }

    @Override
    public void noMoreData() {
        showNoMore();
    }

    @Override
    public void showError() {
        state = FAILED;
    }

    @Override
    public void loadFailed() {
        showError();
    }

    @Override
    public void showFailure() {
        showError();
    }
}
