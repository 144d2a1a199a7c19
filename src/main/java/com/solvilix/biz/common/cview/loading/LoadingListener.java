package com.solvilix.biz.common.cview.loading;

import android.content.Context;

import androidx.annotation.Nullable;

import loading.LoadingController;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a list page by page: the first page on refresh, the next one each time the list reaches
 * its end, until the pages hold {@link #getTotal} items. Pages are numbered from 1; each request
 * is handed to {@link #addSubscription} so the screen can end it.
 */
public abstract class LoadingListener<T> implements loading.LoadingListener {

    protected final Context context;
    private int loadedPages;
    private int loadedItems;
    private boolean loading;
    private Subscription current;

    protected LoadingListener(@Nullable Context context) {
        this.context = context;
    }

    public abstract Observable<T> fetchPage(int page);

    public abstract void addSubscription(Subscription subscription);

    public abstract void onFirstPageLoaded(T data);

    public abstract void onNextPageLoaded(T data);

    /** The number of items a page holds. */
    public abstract int getPageSize(T data);

    /** The number of items of all pages. */
    public abstract int getTotal(T data);

    @Override
    public void refresh(LoadingController controller) {
        loadedPages = 0;
        loadedItems = 0;
        if (current != null) {
            current.unsubscribe();
        }
        loading = false;
        load(controller, 1);
    }

    @Override
    public void loadMore(LoadingController controller) {
        if (loadedPages > 0) {
            load(controller, loadedPages + 1);
        }
    }

    private void load(final LoadingController controller, final int page) {
        if (loading) {
            return;
        }
        loading = true;
        controller.start();
        current = fetchPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    loading = false;
                    loadedPages = page;
                    loadedItems += getPageSize(data);
                    if (page == 1) {
                        onFirstPageLoaded(data);
                    } else {
                        onNextPageLoaded(data);
                    }
                    if (loadedItems >= getTotal(data)) {
                        controller.showNoMore();
                    } else {
                        controller.finish();
                    }
                }, error -> {
                    loading = false;
                    controller.showError();
                });
        addSubscription(current);
    }
}
