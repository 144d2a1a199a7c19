package app.paging2;

import android.content.Context;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import rx.Subscription;
import rx.Observable;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

import loading.LoadingController;
import loading.LoadingListener;

/**
 * Loads data page by page. reload fetches page 1 and sets the limit; loadMore fetches later pages
 * until loadedCount (the sum of countItems) reaches pageCount (from totalPagesOf).
 */
public abstract class PagedLoader<T> implements LoadingListener {

    private final Context appContext;
    private int currentPage;
    private int pageCount;
    private int loadedCount;
    private boolean loading;
    private Subscription moreSubscription;

    public PagedLoader(Context context) {
        this.appContext = context;
        this.currentPage = 1;
        this.pageCount = 0;
        this.loadedCount = 0;
    }

    /**
     * Define how to create an observable that emits the data of the given page.
     *
     * @param page the page to load, page starts from 1
     */
    public abstract Observable<T> createObservable(int page);

    /**
     * Count how many items the given result contains.
     *
     * @param result the result which is loaded
     * @return the item count
     */
    public abstract int countItems(T result);

    /**
     * Read the total count from the given result.
     *
     * @param result the result which is loaded
     * @return the total count
     */
    public abstract int totalPagesOf(T result);

    /**
     * Receives the subscription of each load request.
     */
    public abstract void subscribeTo(Subscription subscription);

    /**
     * Extension point for initializing data when first page comes.
     */
    public abstract void onPageReady(T firstPage);

    /**
     * Extension point called after a further page has loaded.
     */
    public abstract void onItemsLoaded(T result);

    /**
     * Called when there is no more data to load.
     */
    public void onLoadFinished() {

    }

    @Override
    public void loadMore(final LoadingController controller) {
        // Skips the call while a reload is in flight. In this class only reload sets this flag.
        if (loading) {
            return;
        }
        // Before the first successful reload pageCount is 0, so this reports no more data at once.
        // Example: pageCount 40, loadedCount 20 after reload, then a page of 20 gives 40 and the
        // next call stops here.
        if (loadedCount >= pageCount) {
            controller.noMoreData();
            onLoadFinished();
            return;
        }
        controller.start();
        Subscription subscription = createObservable(currentPage).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(SubscriberFactory.create(appContext,
                new ResultCallback<T>() {

                    @Override
                    public void onFailure(Throwable error) {
                        // End-of-data errors end paging quietly; other errors show a message and
                        // let the controller offer a retry.
                        if (ErrorChecker.isEndOfData(error)) {
                            controller.noMoreData();
                            onLoadFinished();
                        } else {
                            controller.loadFailed();
                            ErrorMessages.show(appContext, error);
                        }
                    }

                    @Override
                    public void onSuccess(T result) {
                        // The page advances only on success, so a failed page is requested again
                        // by the next loadMore.
                        currentPage += 1;
                        loadedCount += countItems(result);
                        controller.finish();
                        onItemsLoaded(result);
                    }
                }));
        // The subscription of every request, loadMore included, is handed to the subclass.
        moreSubscription = subscription;
        subscribeTo(subscription);
    }

    @Override
    public void refresh(final LoadingController controller) {
        reload(controller);
    }

    @Override
    public void reload(final LoadingController controller) {
        // Resets all paging state first, so progress from earlier loads is discarded.
        if (moreSubscription != null) {
            moreSubscription.unsubscribe();
            moreSubscription = null;
        }
        this.currentPage = 1;
        this.pageCount = 0;
        this.loadedCount = 0;
        // Blocks loadMore until this request succeeds or fails.
        this.loading = true;
        controller.start();
        Subscription subscription = createObservable(currentPage).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(SubscriberFactory.create(appContext,
                new ResultCallback<T>() {

                    @Override
                    public void onFailure(Throwable error) {
                        if (ErrorChecker.isEndOfData(error)) {
                            controller.noMoreData();
                            onLoadFinished();
                        } else {
                            controller.loadFailed();
                            ErrorMessages.show(appContext, error);
                        }
                        // Cleared on failure too, otherwise loadMore would stay blocked.
                        loading = false;
                    }

                    @Override
                    public void onSuccess(T result) {
                        // Page 1 is done, so the next loadMore asks for page 2.
                        currentPage = 2;
                        pageCount = totalPagesOf(result);
                        loadedCount = countItems(result);
                        controller.finish();
                        onPageReady(result);
                        // If the first page already covers the total, paging ends here without a
                        // loadMore round.
                        if (loadedCount >= pageCount) {
                            controller.noMoreData();
                            onLoadFinished();
                        }
                        loading = false;
                    }
                }));
        subscribeTo(subscription);
    }
}
