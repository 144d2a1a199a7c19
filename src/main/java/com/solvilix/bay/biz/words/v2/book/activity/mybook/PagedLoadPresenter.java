/*
 * Drives page-by-page loading of a list for a LoadingController: subclasses supply the request for
 * a page number, decide from each result whether it was the last page, and receive results through
 * onRefreshed or onPageLoaded. onLoad and onRefresh restart from page 1, cancel earlier requests
 * and create the subscription list that onLoadMore then adds to, so a refresh must run before the
 * first onLoadMore. Requests run on the io scheduler and results arrive on the main thread, where
 * currentPage, refreshing and lastPageReached are updated.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook;

import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;

import rx.Observable;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

import loading.LoadingController;
import loading.LoadingListener;

import com.solvilix.biz.common.error.ErrorHandler;
import app.error2.ErrorChecker;

import scheduler.MainThreadScheduler;

public abstract class PagedLoadPresenter<T> implements LoadingListener {

    /**
     * Next page to request; starts at 1 and advances only after a page succeeds, so a failed page
     * is requested again on the next load-more.
     */
    private int currentPage = 1;
    private SubscriptionList subscriptions;
    /**
     * True while a refresh request is in flight; load-more calls are ignored meanwhile so they
     * cannot interleave with the new first page.
     */
    private boolean refreshing = false;
    private boolean lastPageReached = false;

    @Override
    public void onLoadMore(final LoadingController controller) {
        if (refreshing) {
            return;
        }
        // Set from isLastPage after each success; once true, load-more shows the no-more state and
        // calls onAllLoaded without sending a request.
        if (lastPageReached) {
            controller.showNoMore();
            onAllLoaded();
            return;
        }
        controller.start();
        subscriptions.add(requestPage(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SBRespHandler<T>() {

                    @Override
                    public void onFailure(RespException e) {
                        // A not-found response is treated as the end of the list rather than as a
                        // failure.
                        if (ErrorChecker.isNotFound(e)) {
                            controller.showNoMore();
                            onAllLoaded();
                        } else {
                            controller.showFailure();
                            ErrorHandler.handle(e);
                        }
                    }

                    @Override
                    public void onSuccess(T data) {
                        // Example: after a refresh loads page 1, currentPage is 2, so this call
                        // requested page 2 and now moves on to 3.
                        currentPage++;
                        lastPageReached = isLastPage(data);
                        controller.finish();
                        onPageLoaded(data);
                    }
                }));
    }

    @Override
    public void onLoad(LoadingController controller) {
        onRefresh(controller);
    }

    public void onRefresh(final LoadingController controller) {
        currentPage = 1;
        refreshing = true;
        lastPageReached = false;
        // Unsubscribing the old list cancels any pending refresh or load-more, so late results
        // from an earlier round cannot arrive.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new SubscriptionList();
        controller.start();
        subscriptions.add(requestPage(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SBRespHandler<T>() {

                    @Override
                    public void onFailure(RespException e) {
                        if (ErrorChecker.isNotFound(e)) {
                            controller.showNoMore();
                            onAllLoaded();
                        } else {
                            controller.showFailure();
                            ErrorHandler.handle(e);
                        }
                        // Cleared on both outcomes so load-more is accepted again.
                        refreshing = false;
                    }

                    @Override
                    public void onSuccess(T data) {
                        currentPage++;
                        lastPageReached = isLastPage(data);
                        controller.finish();
                        onRefreshed(data);
                        // Unlike load-more, a refresh that returns the last page shows the no-more
                        // state at once.
                        if (lastPageReached) {
                            controller.showNoMore();
                            onAllLoaded();
                        }
                        refreshing = false;
                    }
                }));
    }

    /**
     * Hook run whenever the end of the list is reached; does nothing by default.
     */
    protected void onAllLoaded() {
    }

    protected abstract boolean isLastPage(T result);

    protected abstract void onRefreshed(T result);

    protected abstract void onPageLoaded(T result);

    /**
     * Page numbers start at 1 and grow by one per successful response.
     */
    protected abstract Observable<T> requestPage(int page);

}
