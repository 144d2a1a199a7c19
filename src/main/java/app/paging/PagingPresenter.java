/*
 * Loads data page by page. reload fetches page 1 and replaces the items, while loadMore fetches
 * nextPage and appends to them. Subclasses supply fetchPage and the count, append and replace
 * callbacks. The presenter keeps nextPage, totalCount and loadedCount to decide when to show "no
 * more". Requests run on io and results arrive on the main thread, where the counters are updated.
 * The busy flag blocks loadMore while a reload is in progress.
 */
package app.paging;

import android.content.Context;

import app.error2.ErrorChecker;
import app.error2.ErrorMessages;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import loading.LoadingController;
import loading.LoadingListener;

/**
 * 基于用户的下拉操作进行逐页请求的解决方案。
 * <p>
 * 典型情景是：页面初始化时显示第一页的数据，在第一页数据显示完毕的同时，提示用户可以通过网络请求加载下一页的数据。
 * 用户点击“加载更多”或“下拉加载”之后，发起请求并显示下一页的数据。
 * <p>
 * 请求第一页时使用 replaceItems 方法替换已有的数据。
 * {@link #replaceItems(Object)}
 */
public abstract class PagingPresenter<T> implements LoadingListener {
    // 应该加载第几页？在一般情景下，页号是从1开始的。
    // 每次上拉加载都会增加这个值，并且在 refresh 的时候，这个值会重置。
    private int nextPage = 1;

    // 保存逐页加载的过程中的信息
    private int totalCount = 0;
    /**
     * Running sum of countItems over every page loaded since the last reload; it is compared with
     * totalCount to detect the end.
     */
    private int loadedCount = 0;

    /**
     * Set only by reload; loadMore checks the flag but never sets it.
     */
    private boolean busy;
    private Context context;

    /**
     * The returned Observable is subscribed on the io scheduler, and its single result is
     * delivered on the main thread.
     */
    public abstract Observable<T> fetchPage(int nextPage);

    /**
     * 如果用户不关心OnSubscribe，默认这俩方法是空实现
     */
    public void subscribe(Subscription subscription) {
    }

    /**
     * Called whenever the presenter decides there is no more data, right after showNoMore.
     */
    public void onComplete() {
    }

    /**
     * 如果用户需要监听onError，需要自己处理，并且需要返回true，表示自己处理了
     */
    public boolean handleError(Throwable t, LoadingController controller) {
        // Returning false lets the presenter show "no more" or an error toast itself.
        return false;
    }

    public abstract void appendItems(T nextPage);

    // 当请求第一页的时候，使用这个方法来替代已经存在的页表。
    public abstract void replaceItems(T firstPage);

    /**
     * Number of items in one fetched page, added to loadedCount.
     */
    public abstract int countItems(T data);

    /**
     * Total item count across all pages; it is read only from the first page during reload.
     */
    public abstract int countTotal(T data);

    public PagingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadMore(final LoadingController controller) {
        if (busy) {
            return;
        }

        // Both counters are 0 before any reload, so loadMore shows "no more" straight away. With a
        // total of 25 and pages of 10, loaded goes 10, 20, 30, and the call after that stops here.
        if (loadedCount >= totalCount) {
            controller.showNoMore();
            onComplete();
            return;
        }

        controller.start();

        Subscription subscription = fetchPage(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<T>() {
                    @Override
                    public void onSuccess(T result) {
                        // nextPage advances only on success, so a failed page is retried with the
                        // same number.
                        nextPage = nextPage + 1;

                        // No end check follows an append; "no more" appears on the next loadMore
                        // call, when the check above passes.
                        loadedCount = loadedCount + countItems(result);

                        controller.finish();
                        appendItems(result);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!handleError(t, controller)) {
                            if (ErrorChecker.isNoMoreData(t)) {
                                controller.showNoMore();
                                onComplete();
                            } else {
                                // 显示出错，用户可以点击重试这个动作。
                                controller.showError();
                                ErrorMessages.showErrorToast(context, t);
                            }
                        }
                    }
                }));
        // Hands the subscription to the subclass hook, for example so it can be unsubscribed
        // later.
        subscribe(subscription);
    }

    @Override
    public void refresh(LoadingController controller) {
        reload(controller);
    }

    /**
     * 重新加载。
     */
    @Override
    public void reload(final LoadingController controller) {
        // 把分页刷新的参数都重置为初始化状态。
        nextPage = 1;
        // Resetting both counters makes loadMore report "no more" until this first page arrives
        // and sets them again.
        totalCount = 0;
        loadedCount = 0;

        // Blocks loadMore until this request finishes, so an append cannot run before the replace.
        busy = true;

        // 显示进度
        controller.start();

        Subscription subscription = fetchPage(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<T>() {
                    @Override
                    public void onSuccess(T result) {
                        // 可以上拉加载的页码是下一页
                        nextPage = 2;
                        // The total comes from the first page only and stays fixed until the next
                        // reload.
                        totalCount = countTotal(result);
                        loadedCount = countItems(result);

                        controller.finish();

                        replaceItems(result);
                        // If the first page already holds everything (for example a total of 5 and
                        // 5 items loaded), "no more" is shown at once.
                        if (loadedCount >= totalCount) {
                            controller.showNoMore();
                            onComplete();
                        }

                        // Cleared only after the counters and items are in place, so loadMore sees
                        // a consistent state.
                        busy = false;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!handleError(t, controller)) {
                            if (ErrorChecker.isNoMoreData(t)) {
                                controller.showNoMore();
                                onComplete();
                            } else {
                                controller.showError();
                                ErrorMessages.showErrorToast(context, t);
                            }

                            // When handleError returns true this line is skipped, so busy stays
                            // set and loadMore keeps returning early until a later reload
                            // succeeds.
                            busy = false;
                        }
                    }
                }));
        subscribe(subscription);
    }
}
